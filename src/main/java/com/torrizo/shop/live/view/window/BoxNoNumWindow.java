/*
 * Shows a full-width popup with an action view and a cancel area, both handled by this window's
 * onClick, which dismisses first. The action does more only when the window was built with a
 * MyBoxcofficeActivity and the stored login flag is true. In that case it calls requestRoomInfo
 * with the activity's product and issue ids when roomId is 0, and registerModelTypes otherwise.
 * The passed backdrop view is hidden on dismiss.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;

/**夺宝币不足弹窗
 * 
 */
public class BoxNoNumWindow extends PopupWindow implements View.OnClickListener {
	private View mMenuView;
	private TextView win_lj_mb;
	private LinearLayout cannelLin;
	private Context context;

	@SuppressWarnings("deprecation")
	public BoxNoNumWindow(Context mContext, View bg) {
		context = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_shop_my_no_num, null);
		win_lj_mb = (TextView) mMenuView.findViewById(R.id.win_lj_mb);
		cannelLin = (LinearLayout) mMenuView.findViewById(R.id.cannel_lin);
		win_lj_mb.setOnClickListener(this);
		cannelLin.setOnClickListener(this);
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		// This window is focusable, so it takes key input while shown.
		setFocusable(true);
		this.setAnimationStyle(R.style.inToOut_anim);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				bg.setVisibility(View.GONE);
				// 取消削弱屏幕背景的指令
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dismissing first runs the dismiss listener, so the backdrop is gone before any activity
		// call.
		dismiss();
		switch (v.getId()) {
		case R.id.win_lj_mb:
				
				if(context instanceof MyBoxcofficeActivity){
					
					boolean isLogin=MyApplication.getInstance().getSharePreferenceUtil().isLogin();
					if(isLogin){
						MyBoxcofficeActivity activity=(MyBoxcofficeActivity)context;
						
						// A roomId of 0 sends the product and issue ids to requestRoomInfo. Any
						// other roomId goes straight to registerModelTypes.
						if(activity.roomId==0l){
							activity.requestRoomInfo(activity.productId, activity.issueId);
						}else{
							activity.registerModelTypes();
						}
						
					}
				}
			
			break;
		default:
			break;
		}
	}
}

/*
 * Bottom action sheet for one viewer in the live room. setData sets the target user, shows the
 * backdrop and decides whether the manager button appears. setIsmgr and setIsjinyan set the button
 * labels, and onClick reads the same flags to pick the request. A tap goes to LiveRoomActivity for
 * gag or ungag and to MessageSender for adding or removing a manager. Call the setters before
 * showing: the defaults false and 0 mean gag and add manager.
 */
package com.torrizo.shop.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

import app.live.gift.MessageSender;

/**
 * 直播间管理弹出框
 */
public class LivingManagerWindow extends PopupWindow implements OnClickListener {
	private View mMenuView;

	private TextView jy;// 禁言/取消禁言

	private TextView sz;// 设置管理员/取消设置

	private TextView qx;// 取消

	private Context context;
	
	private long userId;// 被操作的观众ID

	/**
	 * True means the viewer is currently gagged, so the button sends an ungag request.
	 */
	private boolean isjinyan;
	
	/**
	 * 0 means the viewer is not a manager, so the button adds one; any other value removes the
	 * role.
	 */
	private short ismgr;
	
	private View frameView;


	@SuppressLint({ "InflateParams", "InlinedApi" })
	public LivingManagerWindow(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_manager, null);
		jy = (TextView) mMenuView.findViewById(R.id.manager_jy);
		sz = (TextView) mMenuView.findViewById(R.id.manager_sz);
		qx = (TextView) mMenuView.findViewById(R.id.manager_cannel);
		
		jy.setOnClickListener(this);
		sz.setOnClickListener(this);
		qx.setOnClickListener(this);
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		ColorDrawable dw = new ColorDrawable(0000000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// frameView is only assigned by setData, so it may still be null here.
				if(LivingManagerWindow.this.frameView != null){
					LivingManagerWindow.this.frameView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * frameView must be non-null; it is shown at once and hidden again on dismiss.
	 */
	public void setData(long userId, boolean isSetMgr, View frameView){
		this.userId = userId;
		this.frameView = frameView;
		this.frameView.setVisibility(View.VISIBLE);
		if(isSetMgr){
			sz.setVisibility(View.VISIBLE);
		}else{
			sz.setVisibility(View.GONE);
		}
	}
	
	public void setIsmgr(short ismgr){
		this.ismgr = ismgr;
		if(ismgr == 0){//此时点击按钮是设置为管理员
			sz.setText(context.getString(R.string.win_manager_gly));
		}else{
			sz.setText(context.getString(R.string.win_manager_qx_gly));
		}
	}
	
	public void setIsjinyan(boolean isjinyan){
		this.isjinyan = isjinyan;
		if(isjinyan){
			jy.setText(context.getString(R.string.win_manager_qx_jy));
		}else{
			jy.setText(context.getString(R.string.win_manager_jy));
		}
	}

	@Override
	public void onClick(View v) {
		// Every tap closes the sheet, and cancel reaches the default branch only. The gag branch
		// casts context, so this window must have been built with a LiveRoomActivity or that cast
		// throws ClassCastException.
		dismiss();
		switch (v.getId()) {
		case R.id.manager_jy:// 禁言
			if(isjinyan){
				((LiveRoomActivity)context).sendUngagRequest(userId);
			}else{
				((LiveRoomActivity)context).sendGagRequest(userId);
			}
			break;
		case R.id.manager_sz:// 设置管理员
			if(ismgr == 0){
				MessageSender.getInstance().setManager(userId);
			}else{
				MessageSender.getInstance().cancelManager(userId);
			}
			break;
		default:
			break ;
		}
	}

	/** Static accessor for LivingManagerDismissListener. */
	public static View getFrameView(LivingManagerWindow window) {
		return window.frameView;
	}
}

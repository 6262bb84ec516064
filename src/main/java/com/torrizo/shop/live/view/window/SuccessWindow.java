/*
 * Full-screen focusable popup that shows a name and a description with two image buttons, anchored
 * to a given view of an activity. Callers build it and fill it with showData, whose click
 * listeners receive the caller's Handler. They then call showSuccessWin, which shows the window
 * only while the activity is still running. backgroundAlpha separately dims or restores the
 * activity window behind it.
 */
package com.torrizo.shop.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.Logger2;
import app.live.gift.SuccessConfirmClickListener;
import app.live.gift.SuccessDismissListener;
import app.live.gift.SuccessSendClickListener;

public class SuccessWindow extends PopupWindow {

	public static final int WIN_RECEIVER = 272;
	public static final int WIN_CLEAR = 273;
	public static final String TAG = SuccessWindow.class.getSimpleName();
	private ImageView iv_back;
	private ImageView iv_receive;
	private TextView  tv_num;
	private TextView tv_des;
	private Activity activity;
	private View view;
	public SuccessWindow(Activity activity, View view) {
		Context mcontext = activity;
		LayoutInflater inflater = LayoutInflater.from(mcontext);
		this.view = view;
		this.activity = activity;
		View contentView = inflater.inflate(R.layout.layout_miaobang_success,null);
		RelativeLayout rl_root = (RelativeLayout) contentView.findViewById(R.id.rl_root);
		tv_num = (TextView) contentView.findViewById(R.id.tv_num);
		tv_des = (TextView) contentView.findViewById(R.id.tv_des);
		iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
		iv_receive = (ImageView) contentView.findViewById(R.id.iv_receive);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);


		// Lets the popup work with the soft keyboard and resize with it instead of being covered.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.setAnimationStyle(R.style.pop_miaobang_success);
		this.setOnDismissListener(new SuccessDismissListener(this));
	}

	public void showSuccessWin(){
		// Showing a popup over a finishing activity fails with a bad token error, so that case is
		// logged instead.
		if(activity != null && !activity.isFinishing()) {
			showAtLocation(view,Gravity.CENTER,0,0);
			this.update();
		}else{
			Logger2.logError(TAG,"success window bad token exception");
		}
	}

	/**
	 * Listeners are created on each call with the given handler, so calling again replaces the
	 * earlier ones.
	 */
	public void showData(String nickFrom,String des,Handler handler){

		tv_num.setText(nickFrom);
		tv_des.setText(des);

		iv_receive.setOnClickListener(new SuccessSendClickListener(this,handler));
		//退出弹窗
		iv_back.setOnClickListener(new SuccessConfirmClickListener(this,handler));
	}

	/**
	 * 修改背景的透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Applied to the activity's whole window; 1.0 is fully opaque and 0.0 fully transparent.
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}
}

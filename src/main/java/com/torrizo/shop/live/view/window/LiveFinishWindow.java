/*
 * Centered notice shown when a live broadcast ends. The constructor inflates the layout once and
 * routes taps on the confirm text to LiveFinishCloseClickListener. showLiveFinishWindow sets which
 * message lines are visible and then shows the window centered over the given parent.
 */
package com.torrizo.shop.live.view.window;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

import app.live.gift.LiveFinishCloseClickListener;

public class LiveFinishWindow extends PopupWindow {
	private TextView tv_i_know;
	private TextView tv_contant;
	private TextView tv_contant_gz;
	private LiveRoomActivity context;
	
	public LiveFinishWindow(LiveRoomActivity context) {
		// No context is given to the superclass; the layout is inflated from the activity instead.
		super();
		this.context = context;
		initView(this.context);
	}

	private void initView(LiveRoomActivity context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_live_finish, null);
		tv_i_know = (TextView) view.findViewById(R.id.tv_i_know);
		tv_contant = (TextView) view.findViewById(R.id.tv_contant);
		tv_contant_gz = (TextView) view.findViewById(R.id.tv_contant_gz);
		tv_i_know.setOnClickListener(new LiveFinishCloseClickListener(this));
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so it takes input while shown, with outside touches turned off.
		setFocusable(true);
		setOutsideTouchable(false);
		setTouchable(true);
		// 设置弹出窗体可点击
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 动画效果
		setAnimationStyle(R.style.inToOut_anim);
	}
	
	/**
	 * 显示直播结束提示
	 * @param parent
	 * @param focued 是否有关注按钮
	 */
	public void showLiveFinishWindow(RelativeLayout parent,boolean focued){
		// tv_contant_gz is visible either way; focued only decides whether tv_contant is hidden
		// (true) or shown (false).
		if(focued){
			tv_contant_gz.setVisibility(View.VISIBLE);
			tv_contant.setVisibility(View.GONE);
		}else{
			tv_contant_gz.setVisibility(View.VISIBLE);
			tv_contant.setVisibility(View.VISIBLE);
		}
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}

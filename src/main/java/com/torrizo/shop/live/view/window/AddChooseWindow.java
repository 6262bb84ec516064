/*
 * A full-width popup offering photo choices. It inflates its layout and routes taps on the video
 * row, both photo rows and the cancel row to the one listener the caller passes in. The video row
 * stays hidden until showVideoView changes it. The window neither takes focus nor is told about
 * outside touches, and taps on the frame view go to an AddChooseWindowFrameClickListener bound to
 * this window.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.AddChooseWindowFrameClickListener;

public class AddChooseWindow extends PopupWindow {
	private View mMenuView,videoContainer;
	private TextView lookPhoto;
	private TextView localPhoto;
	private TextView cannelPhoto;
	private View frameView;

	@SuppressWarnings("deprecation")
	public AddChooseWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_add_choose, null);
		videoContainer = mMenuView.findViewById(R.id.look_video_container);
		lookPhoto = (TextView) mMenuView.findViewById(R.id.look_photo);
		localPhoto = (TextView) mMenuView.findViewById(R.id.local_photo);
		cannelPhoto = (TextView) mMenuView.findViewById(R.id.cannel_photo);
		frameView = (View) mMenuView.findViewById(R.id.set_pet_view);
		// The video row gets the listener even while hidden, so making it visible needs no further
		// setup.
		videoContainer.setVisibility(View.GONE);
		videoContainer.setOnClickListener(itemsOnClick);
		lookPhoto.setOnClickListener(itemsOnClick);
		localPhoto.setOnClickListener(itemsOnClick);
		cannelPhoto.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		frameView.setOnClickListener(new AddChooseWindowFrameClickListener(this));
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void showVideoView( int visibility) {
		videoContainer.setVisibility(visibility);
	}
	
}

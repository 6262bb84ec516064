/*
 * A full-screen popup with three items: camera, microphone and cancel. All three send their clicks
 * to the one listener the caller passes in, so the caller must tell them apart by view id. The
 * window is transparent and not focusable, and a VoicePhotoDismissListener built with this window
 * handles the dismiss event.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.VoicePhotoDismissListener;

public class VoicePhotoWindow extends PopupWindow {
	private  LinearLayout camera,mike;
	private Context context;
	private View mMenuView;
	private TextView cannelIT;
	
	@SuppressWarnings("deprecation")
	public VoicePhotoWindow(Context context, View.OnClickListener itemsOnClick) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mMenuView = inflater.inflate(R.layout.win_tanchu_voice_photo, null);
		camera = (LinearLayout) mMenuView.findViewById(R.id.win_it_cm_lin);
		mike = (LinearLayout) mMenuView.findViewById(R.id.win_it_mkf_lin);
		cannelIT = (TextView) mMenuView.findViewById(R.id.cannel_it);
		// 设置按钮监听
		camera.setOnClickListener(itemsOnClick);
		mike.setOnClickListener(itemsOnClick);
		cannelIT.setOnClickListener(itemsOnClick);

		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(-1);
		// 设置弹出窗体的高
		this.setHeight(-1);
		// 设置弹出窗体外部不可点击
		this.setOutsideTouchable(false);
		// Because the popup is not focusable, key events such as back are not taken by the popup.
		this.setFocusable(false);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0000000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 关闭时的监听
		this.setOnDismissListener(new VoicePhotoDismissListener(this));

	}


}

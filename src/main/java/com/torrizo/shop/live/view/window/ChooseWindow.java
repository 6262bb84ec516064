/*
 * Shows a full-width popup with four text options whose clicks all go to the caller's listener,
 * which can tell them apart by view id. The window dismisses itself only when the view found as
 * set_pet_view is tapped. Outside touches are off and the background is transparent.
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

/**
 * 弹出框
 */
public class ChooseWindow extends PopupWindow {
	private View mMenuView;
	private TextView chooseIcon;
	private TextView chooseBg;
	private TextView chooseDelete;
	private TextView chooseCannel;
	private View frameView;
	private Context context;

	@SuppressWarnings("deprecation")
	public ChooseWindow(Context mContext, View.OnClickListener itemOnClick) {
		super(mContext);
		context = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_choose_icon, null);
		chooseIcon = (TextView) mMenuView.findViewById(R.id.choose_icon);
		chooseBg = (TextView) mMenuView.findViewById(R.id.choose_bg);
		chooseDelete = (TextView) mMenuView.findViewById(R.id.choose_delete);
		chooseCannel = (TextView) mMenuView.findViewById(R.id.choose_cannel);
		frameView = mMenuView.findViewById(R.id.set_pet_view);
		// 设置按钮监听
		chooseIcon.setOnClickListener(itemOnClick);
		chooseBg.setOnClickListener(itemOnClick);
		chooseDelete.setOnClickListener(itemOnClick);
		chooseCannel.setOnClickListener(itemOnClick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体外部不可点击
		this.setOutsideTouchable(false);
		// The window is not focusable and ignores outside touches, so dismissal comes from
		// frameView's listener or from the caller.
		this.setFocusable(false);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 点击外层区域关闭弹出框
		frameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}

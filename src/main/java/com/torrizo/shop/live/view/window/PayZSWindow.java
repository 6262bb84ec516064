/*
 * Builds a full-width popup for a diamond top-up. It holds two payment-option layouts and a cancel
 * text, all reporting to one listener supplied by the caller, plus two text fields that the caller
 * fills through setNum and setPrice. The caller's companion view is shown at construction, its
 * clicks go to a listener built on this window, and it is also handed to the dismiss listener. The
 * popup takes no focus and ignores outside touches, so it closes only when code dismisses it.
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

import app.live.gift.PayZSClickListener;
import app.live.gift.PayZSDismissListener;

/**
 * 钻石充值窗口
 */
public class PayZSWindow extends PopupWindow {

	private View mMenuView;
	private TextView pay_num;/*钻石量*/
	private TextView pay_price;/*每个人民币支付的价钱*/
	private TextView cannel_pay;/* 取消 */
	private LinearLayout pay_wx;/* 支付 */
	private LinearLayout pay_zfb;
	private Context context;

	public PayZSWindow(Context context,
						View.OnClickListener clickListener, View frameView) {
		super(context);
		this.context = context;
		// frameView is used only in the constructor. Apart from the click set on it, the dismiss
		// listener is the only object given the reference.
		frameView.setVisibility(View.VISIBLE);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_pay_zs, null);

		pay_num = (TextView) mMenuView.findViewById(R.id.wode_pay_num);
		pay_price = (TextView) mMenuView.findViewById(R.id.wode_pay_pc);
		cannel_pay = (TextView) mMenuView.findViewById(R.id.cannel_pay);

		pay_wx = (LinearLayout) mMenuView.findViewById(R.id.wode_wx_pay);
		pay_zfb = (LinearLayout) mMenuView.findViewById(R.id.wode_zfb_pay);

		// The three views share one listener, so the caller tells them apart by the ids
		// wode_wx_pay, wode_zfb_pay and cannel_pay. No click here dismisses the window by itself.
		pay_wx.setOnClickListener(clickListener);
		pay_zfb.setOnClickListener(clickListener);
		cannel_pay.setOnClickListener(clickListener);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的外部触摸与焦点
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		//* 设置popupWindow隐藏时的监听事件 *//*
		this.setOnDismissListener(new PayZSDismissListener(this, frameView));

		// Clicks on the companion view go to a listener object built on this window.
		frameView.setOnClickListener(new PayZSClickListener(this));
	}

	/**
	 * setNum and setPrice show their strings exactly as given, so any formatting of the amounts is
	 * up to the caller.
	 */
	public void setNum(String num) {
		this.pay_num.setText(num);
	}/*钻石量*/
	public void setPrice(String price) {
		this.pay_price.setText(price);
	}/*每个人民币支付的价钱*/
}

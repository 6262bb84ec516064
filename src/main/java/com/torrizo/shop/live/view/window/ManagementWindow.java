/*
 * Shows a list of user entries in a horizontal list inside a full-width popup that slides up from
 * the bottom, with a cancel text that dismisses it. The adapter starts on an empty list.
 * updateAdapter replaces the adapter's users and updateData toggles the checked state of one user
 * id, and each is followed by a redraw. Item clicks, dismissal and clicks on a companion view set
 * through setFrameVisiable are handed to listener objects built on this window. getFrameView
 * exposes the current companion view. The view given to the constructor is stored but not made
 * visible here.
 */
package com.torrizo.shop.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.horizontalView.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.ManagementCloseClickListener;
import app.live.gift.ManagementDismissListener;
import app.live.gift.ManagementItemClickListener;
import app.live.gift.MgrUserInfo;
import app.live.gift.RoomManagerAdapter;

/**
 * 管理员管理窗口
 */
public class ManagementWindow extends PopupWindow implements View.OnClickListener {

	private Activity context;
	private View mMenuView;
	private TextView cannel;/* 取消 */
	private HorizontalListView horListView;
	private List<MgrUserInfo> horList;
	private RoomManagerAdapter adapter;
	private View frameView;

	public ManagementWindow(Activity context, View frameView) {
		super(context);
		this.context = context;
		this.frameView = frameView;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_management_layout, null);
		horListView = (HorizontalListView) mMenuView
				.findViewById(R.id.management_hor_lv);
		cannel = (TextView) mMenuView.findViewById(R.id.cannel_mgm);
		cannel.setOnClickListener(this);
		// The adapter is created over this empty list. Real entries arrive later through
		// updateAdapter.
		horList = new ArrayList<MgrUserInfo>();
		adapter = new RoomManagerAdapter(context, horList);
		horListView.setAdapter(adapter);
		horListView.setOnItemClickListener(new ManagementItemClickListener(this));
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的外部触摸与焦点
		this.setOutsideTouchable(false);
		// The popup neither takes focus nor closes on an outside touch, so it stays open until
		// cancel is pressed or outside code dismisses it.
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		/* 设置popupWindow隐藏时的监听事件 */
		this.setOnDismissListener(new ManagementDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		// dismiss runs for every click that reaches this method, before the id is checked, and the
		// cancel text is the only view registered here.
		dismiss();
		switch (v.getId()) {
		case R.id.cannel_mgm:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Flips the checked mark for one user id inside the adapter, then redraws the whole list.
	 */
	public void updateData(Long userId) {
		adapter.toggleChecked(userId);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Hands the new manager list to the adapter and redraws. The window keeps no copy of its own
	 * apart from the initial empty list.
	 */
	public void updateAdapter(List<MgrUserInfo> managers) {
		adapter.setUsers(managers);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores and shows the new companion view, and routes its clicks to a close listener built on
	 * this window.
	 */
	public void setFrameVisiable(View view) {
		this.frameView = view;
		this.frameView.setVisibility(View.VISIBLE);
		this.frameView.setOnClickListener(new ManagementCloseClickListener(this));
	}

	public static View getFrameView(ManagementWindow instance) {
		return instance.frameView;
	}
}

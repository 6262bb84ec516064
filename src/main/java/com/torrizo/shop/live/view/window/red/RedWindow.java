/*
 * Full-screen popup listing red-packet summaries in a pull-to-refresh list. getRedDatas records
 * the requested page and queues a paged request. updateData then takes the response: it replaces
 * the list on a first page, appends on later pages, and sets the pull modes from the batch size.
 * mDatas is shared with the adapter and is passed back to it after each change. Tapping tv_fill
 * dismisses the window, while tv_close and refresh gestures go to separate listener objects.
 */
package com.torrizo.shop.live.view.window.red;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.ProtocolRegistry;
import app.live.gift.UserSummaryPacket;
import app.live.gift.PageRequest;
import app.live.gift.TaskManager;
import app.live.gift.RedPacketAdapter;
import app.live.gift.RedRefreshListener;
import app.live.gift.RedWindowCloseListener;
import app.live.gift.ToastUtil2;

public class RedWindow extends PopupWindow implements OnClickListener {
	private PullToRefreshListView ptr_red;
	private ListView lv_red;
	private TextView tv_close;
	private View contentView;

	private List<UserSummaryPacket> mDatas = new ArrayList<UserSummaryPacket>();
	private RedPacketAdapter redAdapter;
	/**
	 * getRedDatas sets this to the requested page, and each non-empty response then advances it by
	 * the number of packets. A value of 1 or less marks a first-page load.
	 */
	private int pageIndex = 1;

	public static int getPageIndex(RedWindow window) {
		return window.pageIndex;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	public static int setPageIndex(RedWindow window, int pageIndex) {
		window.pageIndex = pageIndex;
		return pageIndex;
	}

	public RedWindow(final Activity context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.window_red, null);
		ptr_red = (PullToRefreshListView) contentView.findViewById(R.id.ptr_red);
		lv_red = ptr_red.getRefreshableView();
		tv_close = (TextView) contentView.findViewById(R.id.tv_close);
		contentView.findViewById(R.id.tv_fill).setOnClickListener(this);
		ptr_red.setMode(Mode.PULL_FROM_START);
		ptr_red.setOnRefreshListener(new RedRefreshListener(this));

		redAdapter = new RedPacketAdapter(mDatas, context);
		lv_red.setAdapter(redAdapter);

		tv_close.setOnClickListener(new RedWindowCloseListener(this));
		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		// The ColorDrawable set at the end of the constructor replaces this one. That later 0x0000
		// int is a fully transparent ARGB color.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim);
		this.setBackgroundDrawable(new ColorDrawable(0x0000));
	}

	public void updateData(List<UserSummaryPacket> packets) {
		// Ends the refresh indicator before anything else, so it stops even when the response is
		// empty.
		ptr_red.onRefreshComplete();
		// An empty or null result leaves the list and pageIndex unchanged. On a first page it
		// shows the no-packets toast, and on later pages it shows the no-more toast and turns off
		// pulling from the end.
		if (packets == null || packets.size() == 0) {
			if (pageIndex <= 1)
				ToastUtil2.showToast(BaseApp.gContext.getString(R.string.red_packet_no));
			else {
				ToastUtil2.showToast(BaseApp.gContext
						.getString(R.string.red_packet_no_more));
				ptr_red.setMode(Mode.PULL_FROM_START);
			}
			return;
		}

		// A first-page result replaces the old rows, and a later page appends to them.
		if (pageIndex <= 1) {
			if (mDatas != null && mDatas.size() > 0)
				mDatas.clear();
			mDatas.addAll(packets);
			redAdapter.setItems(mDatas);

		} else {
			mDatas.addAll(packets);
			redAdapter.setItems(mDatas);
		}

		// For example, getRedDatas(1) followed by 15 packets gives 16. A later batch of 7 then
		// moves it to 23.
		pageIndex+=packets.size();

		// A batch of at least 15 enables pulling from the end as well as the start. Smaller
		// batches allow pull-from-start only.
		if (packets.size() >= 15)
			ptr_red.setMode(Mode.BOTH);
		else
			ptr_red.setMode(Mode.PULL_FROM_START);
	}

	public void getRedDatas(int page) {
		// Stored before the request is sent, so updateData can tell a first-page reload from an
		// append. The response is not handled in this method.
		pageIndex = page;
		PageRequest pageRequest = (PageRequest) ProtocolRegistry
				.createRequest(11201);
		pageRequest.setPage(page);
		pageRequest.setType((short) 1);

		TaskManager.getInstance().addRequest(pageRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only tv_fill is routed to this listener. tv_close has its own listener.
		case R.id.tv_fill:
			this.dismiss(); // 关闭窗口
			break;
		default:
			break;
		}

	}
}

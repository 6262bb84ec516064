/*
 * Shows the user's recharge records as a paged list. The activity sets up the title bar and places
 * a RechargeMXFragment in all_container, keeping the same fragment instance across recreation
 * through the saved state. The fragment asks for pages of 10 records by queuing a command 11022
 * request on TaskManager. The replies come back on the main thread through EventBus. The static
 * pageIndex ties these together: loadData reads it, and the response handler advances it after
 * every non-empty page.
 */
package com.torrizo.shop.live.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.DateUtils;
import app.live.gift.EventBus;
import app.live.gift.GroupListResponse;
import app.live.gift.IntentNavigator;
import app.live.gift.ItemRangeRequest;
import app.live.gift.PlatformStatePacket;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;

public class MyRechargeMXActivity extends BaseActivity implements View.OnClickListener {

	private RechargeMXFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_fragment_all);
		SecondaryRegistry.register();
		initViews();
		initData();
		// Looks up the fragment saved under the same key onSaveInstanceState uses, so a recreated
		// activity reuses it instead of adding a second one.
		if (savedInstanceState != null) {
			fragment = (RechargeMXFragment) getSupportFragmentManager().getFragment(
					savedInstanceState, "rechargeMXFragment");
		}
		if (fragment == null) {
			fragment = new RechargeMXFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.all_container, fragment)
				.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null)
			getSupportFragmentManager().putFragment(outState, "rechargeMXFragment", fragment);
	}

	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
		// The titleLeft field is bound to the title_btn_right view, which initData fills with the
		// right-hand title text.
		titleLeft = (TextView) findViewById(R.id.title_btn_right);
	}

	@Override
	protected void initData() {
		titleCenter.setText(getString(R.string.shop_cz_jl));
		rightLayout.setVisibility(View.VISIBLE);
		titleLeft.setText(getString(R.string.title_wode_cz));
		titleLeft.setTextColor(getResources().getColor(R.color.color_d_lan));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout:
			IntentNavigator.startMyRecharge(this);
			break;
		}
	}

	public static class RechargeMXFragment extends
			PullListFragment<PlatformStatePacket> {

		/**
		 * Static, so every fragment instance shares it and it outlives a single fragment. It holds
		 * the page number to request next, starting at 1.
		 */
		private static long pageIndex = 1L;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			setEmptyText(R.string.diamand_null);
			super.onCreate(savedInstanceState);
			setRefreshInterval(Integer.MAX_VALUE);
			// Registering lets onEventMainThread receive the list replies; onDestroy unregisters
			// it.
			EventBus.getDefault().register(this);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}

		@Override
		public int getLayoutId() {
			return R.layout.pull_list_fragment;
		}

		@Override
		public void initView(View fragmentView) {

		}

		@Override
		protected int[] getLayoutIds() {
			return new int[] { R.layout.activity_shop_recharge_mx_layout, };
		}

		@Override
		protected void bindItemView(View itemView, PlatformStatePacket data, int position) {
			TextView rName = (TextView) itemView.findViewById(R.id.re_name);
			TextView rStata = (TextView) itemView.findViewById(R.id.re_stata);
			TextView rDate = (TextView) itemView.findViewById(R.id.re_date);
			TextView rMoney = (TextView) itemView.findViewById(R.id.re_money);
			rDate.setText(DateUtils.formatDateTime(data.getTime()));
			// The amount is divided by 100 before the int cast, so a num of 1999 is shown as 19.
			rMoney.setText(String.format(getString(R.string.money_format), (int) (data.getNum() / 100)));
			// Platform code 3 gets one label; every other value gets the other.
			if (data.getPlatform() == 3) {
				rName.setText(R.string.shop_my_recharge_wx);
			} else {
				rName.setText(R.string.shop_my_recharge_zfb);
			}
		}

		@Override
		protected void onItemClicked(PlatformStatePacket data) {

		}

		@Override
		protected void loadData(RefreshType type) {
			// A full refresh starts again from page 1; other refresh types keep requesting from
			// the current pageIndex.
			if (type == RefreshType.ReplaceAll) {
				pageIndex = 1L;
			}
			requestPage(pageIndex);
		}

		/**
		 * The page number itself is sent as the index, with a fixed length of 10; the result
		 * arrives later in onEventMainThread.
		 */
		private void requestPage(long offset) {
			ItemRangeRequest req = (ItemRangeRequest) ProtocolRegistry
					.createRequest(11022);
			req.setIndex(offset);
			req.setLength((short) 10);
			TaskManager.getInstance().addRequest(req);
		}

		public void onEventMainThread(ResponseHolderBean response) {
			// Only replies with the same command id 11022 used in requestPage are handled here.
			if (11022 == response.getData().getCommandId()) {
				GroupListResponse listResponse = (GroupListResponse) response.getData();
				PlatformStatePacket[] list = listResponse.getGroups();
				if (list.length > 0) {
					// Page 1 replaces the whole list; later pages are appended.
					if (pageIndex == 1L) {
						setData(Arrays.asList(list));
					} else {
						refreshData(Arrays.asList(list), RefreshType.LoadMore);
					}
					pageIndex++;
					// A full page of 10 means more rows may exist. A page of 7 turns loading more
					// off.
					if (list.length >= 10) {
						setLoadingMore(true);
					} else {
						setLoadingMore(false);
					}
				} else {
					// An empty reply clears the list on page 1, or appends nothing on later pages;
					// pageIndex is not advanced, and loading more stops.
					refreshData(new ArrayList<PlatformStatePacket>(),
							pageIndex == 1 ? RefreshType.ReplaceAll : RefreshType.LoadMore);
					setLoadingMore(false);
				}
			}
		}
	}

}

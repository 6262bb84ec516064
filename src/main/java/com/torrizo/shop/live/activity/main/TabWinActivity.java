/*
 * Hosts a two-column, paged grid of published orders inside a single fragment that survives state
 * saves. AnnounceFragment requests a page through HttpUtil.postSignedTyped. The reply arrives
 * later as a PublishedOrders event, not as a return value. The handler turns each item's remaining
 * time into an absolute end time and replaces or appends the grid data. While binding,
 * still-running items and their CountdownView are recorded in position-keyed maps. A timer started
 * in onResume and stopped in onPause drives AnnounceRefreshTask, and static accessors expose this
 * private state to such helper classes. RefreshRunnable delays a full reload until the socket
 * connection is up.
 */
package com.torrizo.shop.live.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullGridFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BackHomeActivity;
import com.torrizo.shop.live.common.GoodsAsyncTask;
import com.torrizo.shop.live.common.GoodsAsyncTask.Item;
import com.torrizo.shop.live.common.GoodsAsyncTask.PublishedOrders;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.autoimage.AutoAdjustImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

import app.live.gift.AnnounceEventHandler;
import app.live.gift.AnnounceRefreshTask;
import app.live.gift.CommonUtil;
import app.live.gift.CountdownRunnable;
import app.live.gift.DateUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.EventHub;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.SocketClient;
import app.live.gift.UrlBean;

public class TabWinActivity extends BackHomeActivity implements View.OnClickListener{

	/**
	 * Used by loadPage, through getTag, as the tag of each page request.
	 */
	private static String TAG=TabWinActivity.class.getSimpleName();
	private AnnounceFragment announceFragment;
	
	public static String getTag(){
		return TAG;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_fragment_all);
		initViews();
		initData();
		
		// A restored fragment is fetched under the same key that onSaveInstanceState stores it
		// with, so the existing instance is reused instead of a second one being created.
		if(savedInstanceState != null){
			announceFragment = (AnnounceFragment) getSupportFragmentManager().getFragment(savedInstanceState, "announceFragment");
		}
		
		if(null == announceFragment){
			announceFragment = new AnnounceFragment();
		}
		
		getSupportFragmentManager().beginTransaction().replace(R.id.all_container, announceFragment).commit();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		if(announceFragment != null){
			getSupportFragmentManager().putFragment(outState, "announceFragment", announceFragment);
		}
	}
	
	@Override
	protected void initViews() {
		titleCenter=(TextView)findViewById(R.id.title_btn_center);
		// The left title button is hidden on this screen.
		findViewById(R.id.title_btn_left_layout).setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		titleCenter.setText(R.string.tab_win_title);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
	
	/////////////////////////////////////////////////////
	public static class AnnounceFragment extends PullGridFragment<GoodsAsyncTask.Item> {

		/**手动控制定时器**/
		private boolean timerPaused = true;
		private CountdownView selectedCountdown;
		private GoodsAsyncTask.Item selectedItem;
		/**
		 * Both maps are keyed by adapter position and filled during binding; each page response
		 * clears them before new data is bound.
		 */
		private HashMap<Integer, GoodsAsyncTask.Item> pendingItems = new HashMap<>();
		private HashMap<Integer, CountdownView> countdownMap = new HashMap<>();
		
		private DisplayOptions imageOptions;
		private ImageLoader imageLoader;
		private Handler countdownHandler = new Handler();

		private int pageSize = 8;
		/**
		 * The 1-based page the next request asks for; it is reset to 1 on ReplaceAll and advanced
		 * after each non-empty page.
		 */
		private int pageIndex = 1;
		private boolean requesting;
		private long lastTimestamp;
		private RefreshRunnable refreshRunnable = new RefreshRunnable();
		private boolean loadingMore = false;//是否加载更多

		private int firstVisibleIndex = 0;
		/**
		 * Despite the name, onScroll stores one past the last visible position here; for example,
		 * first item 4 with 6 visible gives 10.
		 */
		private int visibleCount = 4;
		private Object eventListener = new AnnounceEventHandler(this);
		private Timer refreshTimer;

		private boolean initialized;
		private Runnable updateRunnable = new CountdownRunnable(this);

		/**
		 * getStatusText, peekStatusText and getStatusText2 all return the same noNetworkView, and
		 * getCountdownHandler and getHandler return the same handler.
		 */
		public static long setLastTimestamp(AnnounceFragment fragment, long timestamp) {
			fragment.lastTimestamp = timestamp;
			return timestamp;
		}

		public static TextView getStatusText(AnnounceFragment fragment) {
			return fragment.noNetworkView;
		}

		public static CountdownView setSelectedCountdown(AnnounceFragment fragment, CountdownView countdown) {
			fragment.selectedCountdown = countdown;
			return countdown;
		}

		public static GoodsAsyncTask.Item setSelectedItem(AnnounceFragment fragment, GoodsAsyncTask.Item item) {
			fragment.selectedItem = item;
			return item;
		}

		public static TextView peekStatusText(AnnounceFragment fragment) {
			return fragment.noNetworkView;
		}

		public static RefreshRunnable getRefreshRunnable(AnnounceFragment fragment) {
			return fragment.refreshRunnable;
		}

		public static HashMap getPendingItems(AnnounceFragment fragment) {
			return fragment.pendingItems;
		}

		public static int getFirstVisibleIndex(AnnounceFragment fragment) {
			return fragment.firstVisibleIndex;
		}

		public static int getVisibleCount(AnnounceFragment fragment) {
			return fragment.visibleCount;
		}

		public static GoodsAsyncTask.Item getSelectedItem(AnnounceFragment fragment) {
			return fragment.selectedItem;
		}

		public static HashMap getCountdownMap(AnnounceFragment fragment) {
			return fragment.countdownMap;
		}

		public static CountdownView getSelectedCountdown(AnnounceFragment fragment) {
			return fragment.selectedCountdown;
		}

		public static long getLastTimestamp(AnnounceFragment fragment) {
			return fragment.lastTimestamp;
		}

		public static Runnable getUpdateRunnable(AnnounceFragment fragment) {
			return fragment.updateRunnable;
		}

		public static Handler getCountdownHandler(AnnounceFragment fragment) {
			return fragment.countdownHandler;
		}

		public static Handler getHandler(AnnounceFragment fragment) {
			return fragment.countdownHandler;
		}

		public static TextView getStatusText2(AnnounceFragment fragment) {
			return fragment.noNetworkView;
		}
		
		@Override
		protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
			super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			this.firstVisibleIndex = firstVisibleItem;
			this.visibleCount = firstVisibleItem + visibleItemCount;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			setEmptyText(R.string.empty_list);
			super.onCreate(savedInstanceState);
			// Five minutes, 300000 ms, as the refresh interval.
			setRefreshInterval(5 * 60 * 1000L);
			
			imageLoader = ImageLoader.getInstance();
			imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
			
			EventHub.getInstance().register(this);
			// The fragment itself receives UrlBean and PublishedOrders events and eventListener is
			// registered separately; onDestroy unregisters both.
			EventHub.getInstance().register(eventListener);
			initialized = true;
		}

		@Override
		protected int[] getLayoutIds() {
			return new int[]{R.layout.item_shop_announce_two, R.layout.item_shop_announce_one};
		}
		
		@Override
		protected int getItemType(int position) {
			// Type 1 only for an item with state 1 and no remaining time, the same case
			// bindAnnounceView draws with the winner views; every other item is type 0.
			if(getItem(position).getState() == 1L && getItem(position).getRemainTime() == 0L){
				return 1;
			}
			
			return 0;
		}
		
		@Override
		protected int getColumnCount() {
			return 2;
		}
		
		@Override
		protected void bindItemView(View convertView, Item item, final int position) {
			bindAnnounceView(item, convertView, position);
		}

		private void bindAnnounceView(final Item item, View view, int position) {
			if(item.getRemainTime() == 0L && item.getState() == 1L){
				
				AutoAdjustImageView shopImage=(AutoAdjustImageView)view.findViewById(R.id.shop_img);
				TextView shopNick=(TextView)view.findViewById(R.id.shop_nick);
				TextView shopCYRC=(TextView)view.findViewById(R.id.shop_cyrc);
				TextView shopDate=(TextView)view.findViewById(R.id.shop_date);
				TextView shopTitle=(TextView)view.findViewById(R.id.shop_name);
				shopTitle.setText(item.getName());
				shopNick.setText(item.getGainerName());
				shopCYRC.setText(item.getUserQuantity()+"");
				// publishedTime is a string parsed as a long before it is formatted as a relative
				// time.
				shopDate.setText(DateUtils.formatRelativeTime(Long.parseLong(item.getPublishedTime())));
				ImageLoaderHelper.displayImage(imageLoader, item.getGoodsImg(), shopImage, imageOptions);
			}else{
				
				AutoAdjustImageView shopImage=(AutoAdjustImageView)view.findViewById(R.id.shop_img_two);
				CountdownView countdown = (CountdownView)view.findViewById(R.id.cv_countdownView);
				TextView shopTitle=(TextView)view.findViewById(R.id.shop_name_two);
				shopTitle.setText(item.getName());
				ImageLoaderHelper.displayImage(imageLoader, item.getGoodsImg(), shopImage, imageOptions);
				countdown.setEndTimeTips(item.getPrompt());

				if(item.getRemainTime() > 0L) {
					// Shows the time left until the absolute end time; for example, an end time
					// 90000 ms after now shows 90000 ms.
					countdown.updateShow(item.getEndTime() - System.currentTimeMillis(), null);
				}else{
					countdown.allShowZero();
				}

				// Only running items are recorded, under their position, so ended items are not
				// counted down. The lock on pendingItems keeps the two map writes together.
				if(item.getRemainTime() > 0L) {
					synchronized (pendingItems) {
						pendingItems.put(position, item);
						countdownMap.put(position, countdown);
					}
				}
			}
		}
		
		
		@Override
		public void onResume() {
			super.onResume();
			startTimer();
		}
		
		@Override
		public void onPause() {
			super.onPause();
			stopTimer();
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			EventHub.getInstance().unregister(this);
			if(eventListener != null) {
				EventHub.getInstance().unregister(eventListener);
			}
			
			if(refreshRunnable != null){
				// Removes a pending RefreshRunnable retry so it does not run after the fragment is
				// destroyed.
				BaseApp.gMainHandler.removeCallbacks(refreshRunnable);
			}
		}
		
		@Override
		protected void onItemClicked(Item item) {
			// The numeric order id becomes a BigInteger through its decimal string; for example,
			// 42 becomes BigInteger 42. The other arguments are fixed.
			IntentNavigator.startBoxOffice(activity, item.getGoodsId(),
					new BigInteger(String.valueOf(item.getOrderId())), "", false,
					false, item.getAnchorId(), "", 0L, false);
		}
		
		@Override
		public void loadData(RefreshType type) {
			// When the loading view is showing and a request is already marked, a reload happens
			// only if a pull-to-refresh is in progress; otherwise the request is marked and the
			// page is loaded. ReplaceAll restarts at page 1 in both paths.
			if (null != loadingView && loadingView.getVisibility() == View.VISIBLE && requesting) {
				if (null != refreshable && refreshable.isRefreshing()) {
					if(type == RefreshType.ReplaceAll) {
						pageIndex = 1;
					}
					loadPage(pageIndex);
				}
			} else {
				if(type == RefreshType.ReplaceAll) {
					pageIndex = 1;
				}
				requesting = true;
				loadPage(pageIndex);
			}
		}

		private void loadPage(int pageIndex) {
			// Any page after the first is a load-more, so the response handler appends rather than
			// replaces.
			if(pageIndex == 1){
				loadingMore = false;
			}else{
				loadingMore = true;
			}

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// Seconds, not milliseconds; for example, 12345678 ms gives "12345". The LinkedHashMap
			// keeps the parameters in insertion order.
			params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			//每页最多8个
			params.put("pageSize", String.valueOf(pageSize));
			params.put("pageIndex", String.valueOf(pageIndex));
			HttpUtil.postSignedTyped(TabWinActivity.getTag(), HttpUtil.publishedOrderPageUrl, params,
					GoodsAsyncTask.PublishedOrders.class);
		}

		@Override
		public int getLayoutId() {
			return R.layout.pull_grid_padding_fragment;
		}

		@Override
		public void initView(View view) {
			refreshable = (PullToRefreshAdapterViewBase) view.findViewById(R.id.pull_view);
		}

		public void onEventMainThread(UrlBean u) {
			// Only the "win" signal acts, and only while the pull view is idle: it stops any
			// fling, jumps to the top and starts a refresh.
			if ("win".equals(u.getUrl()) && refreshable.getState() == PullToRefreshBase.State.RESET) {
				stopFling();
				refreshable.getRefreshableView().setSelection(0);
				startRefreshing();
			}
		}
		
		public void onEventMainThread(PublishedOrders publishedOrders) {
			long code = publishedOrders.getCode();
			// A non-zero code is not processed as page data: on page 1 it clears the list, on a
			// later page it only ends the load.
			if (code == 0) {
				List<Item> items = publishedOrders.getUserPage().getItems();
				long date = System.currentTimeMillis();
				// Items with no remaining time are skipped. For the rest, the end time is the
				// remaining time plus the receipt time; for example, 60000 remaining at time T
				// ends at T+60000.
				for(Item item : items){
					if(item.getRemainTime() == 0L){
						continue;
					}
					
					item.setRemainTime(item.getRemainTime() + 0);
					item.setEndTime(item.getRemainTime() + date);
				}
				
				// Cleared because binding the new data re-registers running items under their new
				// positions.
				pendingItems.clear();
				countdownMap.clear();
				if (!CommonUtil.isEmpty(items)) {
					if (!loadingMore) {
						setData(items);
						// After a first page is replaced, pageIndex becomes 1 and then 2 below; a
						// later page only increments it.
						pageIndex = 1;
					}else {
						refreshData(items, RefreshType.LoadMore);
					}
					
					pageIndex = pageIndex + 1;
					// A full page of 8 items means more may exist; a shorter page turns load-more
					// off.
					if(items.size() >= pageSize){
						setLoadingMore(true);
					}else{
						setLoadingMore(false);
					}
				} else {
					RefreshType rt = RefreshType.LoadMore;
					// An empty first page clears the grid; an empty later page appends nothing.
					if(pageIndex == 1){
						rt = RefreshType.ReplaceAll;
					}
					refreshData(new ArrayList<Item>(), rt);
					setLoadingMore(false);
				}
			} else {
				refreshData(new ArrayList<Item>(), pageIndex == 1 ? RefreshType.ReplaceAll : RefreshType.LoadMore);
			}
		}

		public void startTimer() {
			// The paused guard stops repeated onResume calls from stacking timers. Any old timer
			// is cancelled, and the new one runs AnnounceRefreshTask at once and then every 20 ms.
			if(timerPaused) {
				if(refreshTimer != null){
					refreshTimer.cancel();
				}
				
				timerPaused = false;
				refreshTimer = new Timer();
				refreshTimer.schedule(new AnnounceRefreshTask(this), 0, 20);
			}
		}

		public void stopTimer() {
			// Marking the timer paused lets the next startTimer schedule a fresh one. Removing
			// updateRunnable drops any countdown update already queued on the handler.
			timerPaused = true;
			if(refreshTimer != null) {
				refreshTimer.cancel();
			}
			
			countdownHandler.removeCallbacks(updateRunnable);
		}

		@Override
		public boolean shouldRegisterListener() {
			return false;
		}

		@Override
		public boolean shouldRegisterEventBus() {
			return false;
		}
		
		
		public class RefreshRunnable implements Runnable{

			/**
			 * Private, so only the fragment's own refreshRunnable field creates it.
			 */
			private RefreshRunnable() {
			}

			@Override
			public void run() {
				// When the socket is connected, the no-network view is hidden and the list reloads
				// from page 1; otherwise the same runnable retries every 1000 ms on the main
				// handler.
				if(SocketClient.connected.get()){
					noNetworkView.setVisibility(View.INVISIBLE);
					loadData(RefreshType.ReplaceAll);
				}else{
					BaseApp.gMainHandler.postDelayed(refreshRunnable, 1000);
				}
			}
			
		}
	}
	
}

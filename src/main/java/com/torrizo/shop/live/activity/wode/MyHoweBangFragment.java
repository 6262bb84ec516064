/*
 * Shows one leaderboard of users ranked by join count, with a bar for the signed-in user's own
 * rank and count. The board is chosen by the "type" argument, which maps howeDayBang,
 * howeWeeksBang, howeMonthBang and howeAllBang to request types 0 to 3; requestRank sends message
 * 12041 and the answer comes back through EventBus to onEventMainThread, registered from onCreate
 * until onDestroy. The page field is the 1-based start index of the next request, and isLoadMore,
 * set by requestRank, decides whether a response replaces or extends the list. ScrollHelper
 * watches list scrolling and calls hideTopBar and showTopBar to toggle the rank bar.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.BuriedReporter;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.JoinRankResponse;
import app.live.gift.JoinUserItem;
import app.live.gift.ListPageRequestB;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ScrollHelper;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.Throttle;
import app.live.gift.UrlBean;
import app.live.gift.ValidateUtils;

public class MyHoweBangFragment extends PullListFragment<JoinUserItem> implements ScrollHelper.Listener{
	
	private String rankType;
	private DisplayOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * Request type values sent with 12041 and compared with the response type; the argument string
	 * picks one of them.
	 */
	private long typeDay = 0;
	private long typeWeek = 1;
	private long typeMonth = 2;
	private long typeAll = 3;
	/**
	 * Start index of the next request; grows by the number of items received.
	 */
	private long page=1;
	private LinearLayout rankLayout;
	private TextView myRankNum,myNameText,myCountText,noRankText;
	private RoundImageView myAvatar;
	private ScrollHelper scrollHelper;
	/**
	 * True when the last request started past index 1, telling the response handler to append
	 * rather than replace.
	 */
	private boolean isLoadMore = false;
	
	public MyHoweBangFragment() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.pull_list_howe_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRefreshInterval(Integer.MAX_VALUE);
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
		SecondaryRegistry.prepareRankList();
		EventBus.getDefault().register(this);
		
		this.scrollHelper = new ScrollHelper();
		this.scrollHelper.setListener(this);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The board type is read before super.onViewCreated, so it is already set if that call
		// starts a load through loadData.
		rankType = getArguments().getString("type", "");
		super.onViewCreated(view, savedInstanceState);
		
		// Scroll events on the list reach scrollHelper through onScroll below.
		this.scrollHelper.attach(this.refreshable.getRefreshableView());
	}
	
	@Override
	protected View createEmptyView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.my_red_null_layout, null);
		TextView textView = (TextView)view.findViewById(R.id.empty_text);
		ImageView imageView = (ImageView)view.findViewById(R.id.empty_icon);
		textView.setText(R.string.bang_null);
		imageView.setImageResource(R.drawable.bang_null_bg);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initView(View view) {
		rankLayout = (LinearLayout) view.findViewById(R.id.my_howe_lin);
		myRankNum = (TextView) view.findViewById(R.id.my_image_num);
		myAvatar = (RoundImageView) view.findViewById(R.id.my_howe_icon);
		myNameText = (TextView) view.findViewById(R.id.my_howe_name);
		myCountText = (TextView) view.findViewById(R.id.my_howe_count);
		noRankText = (TextView) view.findViewById(R.id.tv_wsb);
	}
	/**
	 * The bar is forced visible on a first-page response; after that its visibility follows
	 * hideTopBar and showTopBar.
	 */
	private void updateMyRank(long rank,long joinTimes){
		if (page == 1) {
			rankLayout.setVisibility(View.VISIBLE);
		}
		// Ranks 1 to 100 are shown as a number; 0, negative or above 100 show noRankText instead,
		// with the number kept INVISIBLE so the row keeps its space.
		if (rank > 0 && rank <= 100) {
			myRankNum.setVisibility(View.VISIBLE);
			noRankText.setVisibility(View.GONE);
			myRankNum.setText(String.valueOf(rank));
		} else {
			noRankText.setVisibility(View.VISIBLE);
			myRankNum.setVisibility(View.INVISIBLE);
		}
		// Avatar and name come from the signed-in user's data and are skipped when userDTO is
		// null.
		if (MyApplication.userDTO != null) {
			ImageLoaderHelper.displayImage(imageLoader,
					MyApplication.userDTO.getAvatar(), myAvatar, displayOptions);
			myNameText.setText(MyApplication.userDTO.getNickName());
		}
		myCountText.setText(String.valueOf(joinTimes));
	}
	public void onEventMainThread(final ResponseHolderBean holder) {
		if (12041 == holder.getResponse().getMessageId()) {
			JoinRankResponse tmp=(JoinRankResponse)holder.getResponse();
			// 只处理与当前榜单类型相符的回应
			if ((tmp.getType() != typeDay || "howeDayBang".equals(rankType)) 
					&& (tmp.getType() != typeWeek || "howeWeeksBang".equals(rankType)) 
					&& (tmp.getType() != typeMonth || "howeMonthBang".equals(rankType)) 
					&& (tmp.getType() != typeAll || "howeAllBang".equals(rankType))) {
				int datasize = tmp.getLists().length;
				if (datasize > 0) {
					updateMyRank(tmp.getMyselfRank(), tmp.getMyJoinTimes());
					List<JoinUserItem> datas = Arrays	.asList(tmp.getLists());
					
					// A fresh load replaces the data, scrolls to the top and resets page to 1
					// before the size is added, so 15 items leave page at 16.
					if(!this.isLoadMore){
						this.refreshData(datas);
						this.refreshable.getRefreshableView().setSelection(0);
						page = 1;
					}else{
						this.refreshData(datas, RefreshType.LoadMore);
					}
					page += datasize;
					
					// A full page of 15 or more keeps load-more on; anything shorter ends it.
					if(datasize >= 15){
						this.setLoadingMore(true);
					}else{
						this.setLoadingMore(false);
					}
					
				}else{
					List<JoinUserItem> datas = new ArrayList<JoinUserItem>();
					RefreshType refreshType = RefreshType.LoadMore;
					// An empty answer to a first page clears the list, while an empty later page
					// appends nothing; either way load-more stops and the rank bar is not updated.
					if(page == 1){
						refreshType = RefreshType.ReplaceAll;
					}
					this.refreshData(datas, refreshType);
					this.setLoadingMore(false);
				}
			} 
		} 
	}
	
	public void onEventMainThread(final UrlBean bean) {
		// This event restarts only the day board from index 1; other boards ignore it.
		if ("updataHoweDayBang".equals(bean.getUrl())) {
			if (!(ValidateUtils.isAnyBlank(rankType) == true)) {
				if (rankType.equals("howeDayBang")) {
					page = 1;
					this.requestRank(typeDay, page);
				}
			}
		}else if ("tab_list_refresh".equals(bean.getUrl())) {
			if (!(ValidateUtils.isAnyBlank(rankType) == true)) {
				if (rankType.equals("howeDayBang")) {
					page = 1;
					this.refreshable.getRefreshableView().setSelection(0);
					this.requestRank(typeDay, page);
				}else if (rankType.equals("howeWeeksBang")) {
					page = 1;
					this.refreshable.getRefreshableView().setSelection(0);
					this.requestRank(typeWeek, page);
				}else if (rankType.equals("howeMonthBang")) {
					page = 1;
					this.refreshable.getRefreshableView().setSelection(0);
					this.requestRank(typeMonth, page);
				}else if (rankType.equals("howeAllBang")) {
					page = 1;
					this.refreshable.getRefreshableView().setSelection(0);
					this.requestRank(typeAll, page);
				}
			}
		}
  	}

	@Override
	protected int[] getLayoutIds() {
		return new int[] { R.layout.activity_base_tab_howe_top, R.layout.item_tab_howe };
	}

	@Override
	protected int getItemType(int position) {
		// The first three positions use the top layout at index 0 of getLayoutIds; the rest use
		// item_tab_howe.
		return position < 3 ? 0 : 1;
	}
	
	@Override
	protected void bindItemView(View view, JoinUserItem item, int position) {
		if(position < 3) {
			ImageView topBg = (ImageView) view.findViewById(R.id.howe_top_bg);
			RoundImageView topIcon = (RoundImageView) view.findViewById(R.id.howe_top_icon);
			TextView topName = (TextView) view.findViewById(R.id.howe_top_name);
			TextView topCount = (TextView) view.findViewById(R.id.howe_top_count);
			ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(),
					topIcon, displayOptions);
			topName.setText(item.getUsername());
			topCount.setText(String.valueOf(item.getJoinTimes()));
			// Positions 0, 1 and 2 get the bang_one, bang_two and bang_three backgrounds.
			if (position == 0) {
				topBg.setImageResource(R.drawable.bang_one);
			}else if (position == 1) {
				topBg.setImageResource(R.drawable.bang_two);
			}else {
				topBg.setImageResource(R.drawable.bang_three);
			}
			
		} else {
			TextView bangNum = (TextView) view.findViewById(R.id.image_num);
			RoundImageView icon = (RoundImageView) view.findViewById(R.id.howe_icon);
			TextView name = (TextView) view.findViewById(R.id.howe_name);
			TextView count = (TextView) view.findViewById(R.id.howe_count);
			// The rank label is position + 1, e.g. position 3 shows 4; from position 99 on, the
			// label is hidden.
			if (position >= 99) {
				bangNum.setVisibility(View.INVISIBLE);
			} else {
				bangNum.setVisibility(View.VISIBLE);
				bangNum.setText(String.valueOf(position + 1));
			}
			ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(),
					icon, displayOptions);
			name.setText(item.getUsername());
			count.setText(String.valueOf(item.getJoinTimes()));
		}
	}

	@Override
	protected void onItemClicked(JoinUserItem item) {
		// Items with user id 0 are not opened, and Throttle.isRateLimited(500) drops repeated
		// clicks before navigating and reporting 20026L.
		if (item.getUserId() == 0) 
			return ;
		
		if (Throttle.isRateLimited(500)) 
			return ;
		
		IntentNavigator.startUserCircle(getActivity(), item.getUserId(), false);
		BuriedReporter.saveBuried(20026L);
	}
	
	
	@Override
	protected void loadData(RefreshType refreshType) {
		// Only a full refresh resets the index; load-more keeps the one left by the last response.
		// A blank or unknown rankType sends nothing.
		if(refreshType == RefreshType.ReplaceAll){
			page = 1;
		}
		if (!(ValidateUtils.isAnyBlank(rankType) == true)) {
			if (rankType.equals("howeDayBang")) {
				this.requestRank(typeDay, page);
			}else if (rankType.equals("howeWeeksBang")) {
				this.requestRank(typeWeek, page);
			}else if (rankType.equals("howeMonthBang")) {
				this.requestRank(typeMonth, page);
			}else if (rankType.equals("howeAllBang")) {
				this.requestRank(typeAll, page);
			}
		}
	}
	
	private void requestRank(long type, long startIndex){
		// The start index decides isLoadMore, so any caller that resets page to 1 gets a replacing
		// response.
		if(startIndex == 1){
			this.isLoadMore = false;
		}else{
			this.isLoadMore = true;
		}
		
		ListPageRequestB request = (ListPageRequestB)ProtocolRegistry.createRequest(12041);
		request.setType(type);
		request.setStartIndex(startIndex);
		// Each request asks for 15 items, matching the full-page check in the response handler.
		request.setNumber(15L);
		TaskManager.getInstance().addRequest(request);
	}

	@Override
	protected void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		this.scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void hideTopBar() {
		this.rankLayout.setVisibility(View.GONE);
	}

	@Override
	public void showTopBar() {
		this.rankLayout.setVisibility(View.VISIBLE);
	}

	
}

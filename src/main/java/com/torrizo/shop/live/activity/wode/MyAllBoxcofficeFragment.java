/*
 * Shows a paged ranking of players for one product. The first three positions use their own
 * layouts, and later rows use a shared layout that prints the rank number. loadData sends a 13403
 * request through TaskManager. The reply comes back over EventBus to onEventMainThread, which
 * replaces or appends rows and advances the offset. Requests are gated by the visible flag set in
 * onHiddenChanged. Replies are accepted only while the fragment is between onResume and onPause.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.DisplayOptions;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.PlayerRankInfo;
import app.live.gift.PlayerRankListResponse;
import app.live.gift.Protocol13403;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;

/**
 * Usage : 我的总(本次)获喜榜单
 */
public class MyAllBoxcofficeFragment extends
		PullListFragment<PlayerRankInfo> {

	private ImageLoader imageLoader;
	private DisplayOptions imageOptions;
	/**
	 * Holds the last hidden argument passed to onHiddenChanged; loadData sends a request only
	 * while it is true.
	 */
	private boolean visible;
	/**
	 * True between onResume and onPause; 13403 replies arriving outside that window are dropped.
	 */
	private boolean resumed;

	/**
	 * Read from the "product_id" argument with a default of 0; with 0, loadData sends nothing.
	 */
	private long productId;// 商品ID
	/**
	 * Start offset sent to the server, advanced by the number of items received rather than by one
	 * page. After a first reply of 15 items it becomes 16.
	 */
	private long page = 1;//起始位置
	/**
	 * Used only to decide whether more may exist: a reply with at least this many items keeps
	 * load-more on. It is not sent with the request.
	 */
	private short pageSize = 15;//每页个数
	private FrameLayout pullContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRefreshInterval(Integer.MAX_VALUE);
		//设置空布局显示
		setEmptyText(R.string.box_null);

		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageLoaderHelper.createDisplayOptions(true,
				R.drawable.default_phone_icon);
		SecondaryRegistry.init();

		// Registration lets onEventMainThread receive network replies; it is undone in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// productId is read before the superclass's onViewCreated runs.
		productId = getArguments().getLong("product_id",0);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int[] getLayoutIds() {
		// Array order matches the item types from getItemType: index 0 to 2 for the top three
		// rows, and 3 for all others.
		return new int[] { R.layout.item_boxcoffice_all_one_new,
				R.layout.item_boxcoffice_all_two_new,
				R.layout.item_boxcoffice_all_three_new,
				R.layout.item_boxcoffice_all_new };
	}

	@Override
	protected int getItemType(int position) {
		// Positions 0, 1 and 2 each get their own type; every later position shares type 3.
		if (position == 0) {
			return 0;
		} else if (position == 1) {
			return 1;
		} else if (position == 2) {
			return 2;
		}
		return 3;
	}

	@Override
	protected void bindItemView(View convertView, PlayerRankInfo boxcofficeData,
			int position) {
		// Each of the first three branches binds the same fields: avatar, nickname, allTimes and
		// score. Only the view ids differ per layout.
		if (position == 0) {
				RoundImageView iconView = (RoundImageView) convertView
						.findViewById(R.id.box_all_one_icon);
				TextView nameView = (TextView) convertView
						.findViewById(R.id.box_all_one_name);
				TextView zjNumView = (TextView) convertView
						.findViewById(R.id.box_all_zj_num);
				TextView priceView = (TextView) convertView
						.findViewById(R.id.box_all_price_one);

				ImageLoaderHelper.displayImage(imageLoader, boxcofficeData.getPicAvatar(), iconView,imageOptions);
				nameView.setText(boxcofficeData.getNickName());
				zjNumView.setText(String.valueOf(boxcofficeData.getAllTimes()));
				priceView.setText(String.valueOf(boxcofficeData.getScore()));
		} else if (position == 1) {
				RoundImageView iconView = (RoundImageView) convertView
						.findViewById(R.id.box_all_two_icon);
				TextView nameView = (TextView) convertView
						.findViewById(R.id.box_all_two_name);
				TextView zjNumView = (TextView) convertView
						.findViewById(R.id.box_all_two_zj_num);
				TextView priceView = (TextView) convertView
						.findViewById(R.id.box_all_price_two);
				ImageLoaderHelper.displayImage(imageLoader, boxcofficeData.getPicAvatar(), iconView,imageOptions);
				nameView.setText(boxcofficeData.getNickName());
				zjNumView.setText(String.valueOf(boxcofficeData.getAllTimes()));
				priceView.setText(String.valueOf(boxcofficeData.getScore()));
		} else if (position == 2) {
				RoundImageView iconView = (RoundImageView) convertView
						.findViewById(R.id.box_all_three_icon);
				TextView nameView = (TextView) convertView
						.findViewById(R.id.box_all_three_name);
				TextView zjNumView = (TextView) convertView
						.findViewById(R.id.box_all_three_zj_num);
				TextView priceView = (TextView) convertView
						.findViewById(R.id.box_all_price_three);

				ImageLoaderHelper.displayImage(imageLoader, boxcofficeData.getPicAvatar(), iconView,imageOptions);
				nameView.setText(boxcofficeData.getNickName());
				zjNumView.setText(String.valueOf(boxcofficeData.getAllTimes()));
				priceView.setText(String.valueOf(boxcofficeData.getScore()));
		}else {
				TextView iconFlagView = (TextView) convertView
						.findViewById(R.id.i_boxcoffice_icon_flag);
				RoundImageView iconView = (RoundImageView) convertView
						.findViewById(R.id.i_boxcoffice_icon);
				TextView nameView = (TextView) convertView
						.findViewById(R.id.i_boxcoffice_name);
				TextView zjNumView = (TextView) convertView
						.findViewById(R.id.box_all_item_zj_num);
				TextView priceView = (TextView) convertView
						.findViewById(R.id.box_all_price);

				ImageLoaderHelper.displayImage(imageLoader, boxcofficeData.getPicAvatar(), iconView,imageOptions);
				// The displayed rank is position + 1, so position 3 shows "4".
				iconFlagView.setText(""+(position+1));
				nameView.setText(boxcofficeData.getNickName());
				zjNumView.setText(String.valueOf(boxcofficeData.getAllTimes()));
				priceView.setText(String.valueOf(boxcofficeData.getScore()));
		}
	}

	@Override
	protected void onItemClicked(PlayerRankInfo item) {
		// A playerId of 0 opens nothing.
		if(item.getPlayerId()!=0){
			IntentNavigator.startUserCircle(getActivity(),
					item.getPlayerId(), false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		visible = hidden;
		// Inside MyBoxcofficeActivity, a full reload happens only while that activity reports it
		// has not loaded. In any other host every hidden change reloads.
		if (getActivity() instanceof MyBoxcofficeActivity) {
			if (!((MyBoxcofficeActivity) getActivity()).isLoaded()) {
				loadData(RefreshType.ReplaceAll);
			}
		} else {
			loadData(RefreshType.ReplaceAll);
		}
	}

	@Override
	protected void loadData(RefreshType refreshType) {
		if (visible) {
			// ReplaceAll resets the offset so the reply is treated as the first page.
			if (refreshType == RefreshType.ReplaceAll) {
				this.page = 1;
			}
			if(productId!=0) {
				requestList(productId, page);
			}
		}
	}

	@Override
	protected boolean isRefreshIntervalElapsed() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.pull_list_fragment;
	}

	@Override
	public void initView(View parent) {
		pullContainer = (FrameLayout) parent.findViewById(R.id.pull_view_fl);
		pullContainer.setBackgroundResource(R.drawable.wo_gxb_bg);
	}

	/************************** 请求获喜榜单 ***************************/

	public void requestList(long productId,long startIndex){
		// Only queues the request; the result arrives later through onEventMainThread.
		final Protocol13403 req = (Protocol13403) ProtocolRegistry.createRequest(13403);
		req.setProductId(productId);
		req.setStartAt(startIndex);
		TaskManager.getInstance().addRequest(req);
	}

	public void onEventMainThread(ResponseHolderBean event) {
		// Replies are matched by message id 13403, and only while resumed.
		if (13403 == event
				.getResponse().getMessageId() && resumed) {
			final PlayerRankListResponse response = (PlayerRankListResponse) event.getResponse();
			if (response.getItems().length > 0) {
				// Page 1 replaces the list through setData; later offsets append with LoadMore.
				if (page == 1) {// 第一页，设置新数据
					setData(Arrays.asList(response.getItems()));
				} else {// 其他页，追加数据
					refreshData(Arrays.asList(response.getItems()), RefreshType.LoadMore);
				}
				// Example: page 1 plus 15 items gives 16; a further 7 items gives 23 and turns
				// load-more off.
				page+=response.getItems().length;
				if (response.getItems().length >= pageSize) {
					setLoadingMore(true);
				} else {
					setLoadingMore(false);
				}
			} else {
				// An empty reply clears the list when on the first page, or appends nothing
				// otherwise, and stops further loading.
				refreshData(new ArrayList<PlayerRankInfo>(), page==1?RefreshType.ReplaceAll:RefreshType.LoadMore);
				setLoadingMore(false);
			}

		}
	}
}

/*
 * Lists rounds through message protocols rather than HTTP. loadData queues a 13405 request on
 * TaskManager, and replies arrive as ResponseHolderBean events in onEventMainThread, which
 * replaces or appends rows and sets whether more can load. The same handler also acts on message
 * id 13601, the id sendCardRequest uses for its request, by preparing a live session and opening
 * the live room. The fragment registers on the event bus in onCreate and unregisters in onDestroy.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.AnchorRoomResponse;
import app.live.gift.BitmapUtils;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LiveRoomInfo;
import app.live.gift.OnGoingClickListener;
import app.live.gift.SecondaryRegistry;
import app.live.gift.Protocol13601;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.RoundItem;
import app.live.gift.RoundListResponse;
import app.live.gift.Protocol13405;
import app.live.gift.TaskManager;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

public class MyOnGoingFragment extends PullListFragment<RoundItem> {

	private long userId;

	private int pageSize = 15;
	/**
	 * Used as a start index for 13405, not as a page number. It is advanced by the number of
	 * rounds received, and its value of 1 marks the first load.
	 */
	private int pageIndex = 1;
	private DisplayOptions imageOptions;
	private ImageLoader imageLoader;

	/**
	 * Returns the value it assigns. userId is used here only when opening a live room from a 13601
	 * reply.
	 */
	public long setUserId(long userId) {
		return this.userId = userId;
	}

	@Override
	public int getLayoutId() {
		return R.layout.pull_list_fragment_wode;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SecondaryRegistry.registerBatch23();
		// Paired with EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);
		imageOptions = ImageLoaderHelper.createDisplayOptions(true,
				R.drawable.shop_home_default);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEmptyText(R.string.text_empty);
	}

	@Override
	protected int[] getLayoutIds() {
		return new int[] { R.layout.item_my_on_going };
	}

	@Override
	protected void bindItemView(View convertView, RoundItem value, int position) {
		OnGoingItemHolder holder = null;
		if (convertView.getTag() == null) {
			holder = new OnGoingItemHolder();
			holder.goodsImage = (RoundImageView) convertView
					.findViewById(R.id.riv_goods_image);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.goodsTurn = (TextView) convertView
					.findViewById(R.id.tv_goods_turn);
			holder.participateIn = (TextView) convertView
					.findViewById(R.id.tv_participate_in);
			holder.schedule = (TextView) convertView
					.findViewById(R.id.tv_schedule);
			convertView.setTag(holder);
		} else {

			holder = (OnGoingItemHolder) convertView.getTag();
		}
		ImageLoaderHelper.displayImage(imageLoader, value.getProductImg(),
				holder.goodsImage, imageOptions);
		holder.goodsName.setText(value.getProductName());
		holder.goodsTurn.setText(String.valueOf(value.getIssueId()));
		holder.participateIn.setText(String.valueOf(value.getTimes())
				+ getText(R.string.mbq_goods_play_time_two));
		// Shows the remaining pieces over the total. Subtraction runs before string concatenation,
		// so pieceNum 100 and curSchedule 30 give "70/100".
		holder.schedule.setText(value.getPieceNum() - value.getCurSchedule()
				+ "/" + value.getPieceNum());
		convertView.setOnClickListener(new OnGoingClickListener(this, value));
	}

	@Override
	protected void onItemClicked(RoundItem data) {
	}

	@Override
	protected void loadData(PullFragment.RefreshType type) {
		// ReplaceAll sends start index 1 again. Other refresh types continue from wherever the
		// last reply left pageIndex.
		if (type == PullFragment.RefreshType.ReplaceAll) {

			pageIndex = 1;
		}

		requestPage();
	}

	private void requestPage() {
		Protocol13405 mGetGlamourRankListReq = (Protocol13405) ProtocolRegistry
				.createRequest(13405);

		mGetGlamourRankListReq.setStartIndex(pageIndex);
		mGetGlamourRankListReq.setNum(pageSize);
		TaskManager.getInstance().addRequest(mGetGlamourRankListReq);

	}

	/**
	 * Receives every ResponseHolderBean on the bus. Message ids other than 13405 and 13601 are
	 * ignored.
	 */
	public void onEventMainThread(ResponseHolderBean event) {

		if (event.getResponse().getMessageId() == 13405) {

			RoundListResponse mGlamourRankingResponse = (RoundListResponse) event
					.getResponse();
			if (mGlamourRankingResponse != null
					&& mGlamourRankingResponse.getRounds() != null) {
				// A start index of 1 means the reply replaces the list. Any later index means it
				// is appended with LoadMore.
				if (pageIndex == 1) {
					if (mGlamourRankingResponse.getRounds().length > 0) {
						pageIndex++;
						// The increment followed by adding length - 1 advances the index by
						// exactly the number of rounds. For example, starting at 1 with 15 rounds
						// gives 16, the start of the next request.
						pageIndex = pageIndex
								+ mGlamourRankingResponse.getRounds().length
								- 1;
						refreshData(
								Arrays.asList(mGlamourRankingResponse
										.getRounds()), PullFragment.RefreshType.ReplaceAll);
					} else {
						refreshData(new ArrayList<RoundItem>(),
								PullFragment.RefreshType.ReplaceAll);
					}
				} else {
					if (mGlamourRankingResponse.getRounds().length > 0) {
						pageIndex++;
						pageIndex = pageIndex
								+ mGlamourRankingResponse.getRounds().length
								- 1;
						refreshData(
								Arrays.asList(mGlamourRankingResponse
										.getRounds()), PullFragment.RefreshType.LoadMore);
					} else {
						refreshData(new ArrayList<RoundItem>(),
								PullFragment.RefreshType.LoadMore);
					}

				}
				// Load-more stays on only when a full page arrived. With pageSize 15, 15 rounds
				// enable it and 9 rounds disable it.
				if (mGlamourRankingResponse.getRounds().length >= pageSize) {
					setLoadingMore(true);
				} else {
					setLoadingMore(false);
				}
			} else {
				// A null reply or null round array stops load-more. It still clears the list on a
				// first load, or appends nothing otherwise.
				setLoadingMore(false);
				if (pageIndex == 1) {

					refreshData(new ArrayList<RoundItem>(),
							PullFragment.RefreshType.ReplaceAll);
				} else {

					refreshData(new ArrayList<RoundItem>(), PullFragment.RefreshType.LoadMore);
				}

			}
		}else if (event.getResponse().getMessageId() == 13601) {
			AnchorRoomResponse res = (AnchorRoomResponse)event.getResponse();
			// The session is initialised before the room is started.
			IntentNavigator.initLiveSession(res.getAnchorId(), res.getTxCloudId());
			
						// Loads the blurred background image with no listener before the room
						// opens.
						ImageLoader.getInstance()
										.loadImage(BitmapUtils.getBlurImageUrl(res.getRoomBgPic()),
														ImageLoaderHelper
																		.createArgbDisplayOptions(true, R.drawable.start_bg),
														null);
						// The room is opened with this fragment's userId, which only setUserId
						// assigns.
						IntentNavigator.startLiveRoomWithBigUrl(getActivity(), "", false, false,
										res.getAnchorId(), "", res.getRoomId(), userId, false, res.getRoomBgPic());

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Builds a 13601 request with the given room id as its product id, the issue id and type 2,
	 * then queues it on TaskManager.
	 */
	public void sendCardRequest(long roomId, BigInteger issueId){
		Protocol13601 request = (Protocol13601) ProtocolRegistry
				.createRequest(13601);
		request.setProductId(roomId);
		request.setIssueId(issueId);
		request.setType((short)2);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Static bridge so code holding only the fragment reference can send the request.
	 */
	public static void sendCardRequest(MyOnGoingFragment fragment, long roomId, BigInteger issueId){
		fragment.sendCardRequest(roomId, issueId);
	}
	
	/**
	 * Caches a row's views. bindItemView stores it as the row's tag and reuses it on later binds.
	 */
	class OnGoingItemHolder {
		RoundImageView goodsImage;
		TextView goodsName;
		TextView goodsTurn;
		TextView participateIn;
		TextView schedule;
	}

}

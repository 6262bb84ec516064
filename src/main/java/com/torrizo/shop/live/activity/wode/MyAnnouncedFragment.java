/*
 * Lists announced product rounds for one user, given by the "userId" argument. loadData sends a
 * 13406 request with the current offset, page size and user id. The reply comes back over EventBus
 * and replaces the list when the offset is 1, or appends to it otherwise. Each row is bound
 * through a ViewHolder cached in the row view's tag, and clicks are handled by an
 * AnnouncedClickListener set on the row.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.AnnouncedClickListener;
import app.live.gift.DisplayOptions;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ProductRoundItem;
import app.live.gift.ProductRoundListResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.Protocol13406;
import app.live.gift.TaskManager;

public class MyAnnouncedFragment extends PullListFragment<ProductRoundItem> {

	/**
	 * Stores the id under "userId", which onCreate reads back; created without arguments, the
	 * fragment keeps userId 0.
	 */
	public static MyAnnouncedFragment newInstance(long userId) {
		final MyAnnouncedFragment f = new MyAnnouncedFragment();
		final Bundle args = new Bundle();
		args.putLong("userId", userId);
		f.setArguments(args);
		return f;
	}

	private DisplayOptions imageOptions;
	// 存储商品图片的ImageLoader
	private ImageLoader imageLoader;
	private long userId;

	/**
	 * Start index sent to the server, advanced by the number of rounds received, e.g. 1 to 16
	 * after a reply of 15.
	 */
	private int page = 1;
	private int pageSize = 15;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SecondaryRegistry.setup();
		// Registered for 13406 replies; unregistered in onDestroy.
		EventBus.getDefault().register(this);
		Bundle arguments = getArguments();
		if(arguments != null){
			userId = arguments.getLong("userId");
		}
		//设置默认图片
		imageOptions = ImageLoaderHelper.createDisplayOptions(true,R.drawable.shop_home_default);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEmptyText(R.string.text_empty);
	}

	@Override
	public int getLayoutId() {
		return R.layout.pull_list_fragment_wode;
	}

	@Override
	protected int[] getLayoutIds() {
		return new int[] { R.layout.item_my_announced };
	}


	@Override
	protected void bindItemView(View convertView, ProductRoundItem item, int position) {
		ViewHolder holder;
		// The holder is built once per row view and kept in its tag, so a reused view skips the
		// findViewById lookups.
		if(convertView.getTag() == null){
			holder = new ViewHolder();
			holder.image = (RoundImageView) convertView.findViewById(R.id.riv_goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.turn = (TextView) convertView.findViewById(R.id.tv_goods_turn);
			holder.participate = (TextView) convertView.findViewById(R.id.tv_participate_in);
			holder.luckyNumber = (TextView) convertView.findViewById(R.id.tv_lucky_number);
			holder.luckyUser = (TextView) convertView.findViewById(R.id.tv_lucky_user);
			holder.countParticipate = (TextView) convertView.findViewById(R.id.tv_count_participate_in);
			holder.hintParticipate = (TextView) convertView.findViewById(R.id.tv_hint_participate_in);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoaderHelper.displayImage(imageLoader, item.getProductImg(), holder.image,imageOptions);
		holder.name.setText(item.getProductName());
		holder.turn.setText(String.valueOf(item.getIssueId()));
		holder.participate.setText(String.format(getString(R.string.tv_participate_in),String.valueOf(item.getTimes())));
		holder.luckyNumber.setText(String.valueOf(item.getLuckyNum()));
		String luckyUserName = "";
		if(item.getLuckyUserName() != null){
			// Names longer than four characters are cut to four plus ".", e.g. "abcdefg" shows
			// "abcd."; a null name shows empty.
			if(item.getLuckyUserName().length() > 4){
				luckyUserName = item.getLuckyUserName().substring(0,4) + ".";
			}else {
				luckyUserName = item.getLuckyUserName();
			}
		}

		// The hint text depends on whether the listed user is the signed-in user.
		if(userId == MyApplication.getUserID()){
			holder.hintParticipate.setText(getText(R.string.participate_in));
		}else {
			holder.hintParticipate.setText(getText(R.string.participate_in_other));
		}
		holder.luckyUser.setText(luckyUserName);
		holder.countParticipate.setText(String.format(getString(R.string.count_participate_in),String.valueOf(item.getLuckyUserTimes())));

		// A new listener is set on each bind so it refers to the current item; onItemClicked is
		// empty, so row clicks go through this listener.
		convertView.setOnClickListener(new AnnouncedClickListener(this,item));
	}

	@Override
	protected void onItemClicked(ProductRoundItem item) {

	}

	@Override
	protected void loadData(RefreshType refreshType) {
		// ReplaceAll resets the offset so the reply replaces the list.
		if (refreshType == RefreshType.ReplaceAll) {
			this.page = 1;
		}
		requestList();
	}

	private void requestList() {
		Protocol13406 request = (Protocol13406) ProtocolRegistry.createRequest(
				13406);
		request.setStartIndex(page);
		request.setNum(pageSize);
		// The listed user's id is passed through setTotal.
		request.setTotal(userId);
		TaskManager.getInstance().addRequest(request);
	}

	public void onEventMainThread(ResponseHolderBean event){
		// Any 13406 reply is handled while registered. Whether the offset is still 1 decides
		// between replace and append.
		if(event.getResponse().getMessageId() == 13406){
			ProductRoundListResponse response = (ProductRoundListResponse) event.getResponse();
			if(response != null && response.getRounds() != null){
				if(page == 1){
					if (response.getRounds().length > 0) {
						// The offset is advanced before refreshData is called.
						page += response.getRounds().length;
						refreshData(Arrays.asList(response.getRounds()), RefreshType.ReplaceAll);
					} else {
						refreshData(new ArrayList<ProductRoundItem>(), RefreshType.ReplaceAll);
					}
				}else {
					if (response.getRounds().length > 0) {
						page += response.getRounds().length;
						refreshData(Arrays.asList(response.getRounds()), RefreshType.LoadMore);
					} else {
						refreshData(new ArrayList<ProductRoundItem>(), RefreshType.LoadMore);
					}
				}

				// A full page of at least pageSize rounds keeps load-more on; a shorter one turns
				// it off.
				if (response.getRounds().length >= pageSize) {
					setLoadingMore(true);
				} else {
					setLoadingMore(false);
				}

			}else {
				// A null response or null rounds stops further loading and pushes an empty list,
				// replacing the list when the offset is 1.
				setLoadingMore(false);
				if (page == 1) {
					refreshData(new ArrayList<ProductRoundItem>(), RefreshType.ReplaceAll);
				} else {
					refreshData(new ArrayList<ProductRoundItem>(), RefreshType.LoadMore);
				}
			}
		}
	}

	@Override
	public void initView(View parent) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Caches the row's views; it is stored in the row's tag by bindItemView.
	 */
	class ViewHolder{
		RoundImageView image;
		TextView name;
		TextView turn;
		TextView participate;
		TextView luckyNumber;
		TextView luckyUser;
		TextView countParticipate;
		TextView hintParticipate;
	}
}

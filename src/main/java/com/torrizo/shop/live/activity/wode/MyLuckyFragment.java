/*
 * Shows a paged list of lucky-order records for one user, and turns each row's delivery method and
 * state into a claim, view-card, confirm or status button. loadData posts a signed page request
 * and hands the reply to a LuckyListCallback built with this fragment. The public static helpers
 * near the end take the fragment as their first argument. They give outside code, such as the
 * listener and callback classes created here, access to refreshData, the page counters, the
 * loading dialog, the root view and the private row actions. Row buttons appear only when isSelf
 * is set, which happens when the listed user is the logged-in one.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.LuckyRes.LuckyOrderPageBean.ItemsBean;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.CardPwdCheckCallback2;
import app.live.gift.GolGoodsPrizeCallback;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LuckyItemActionClickListener;
import app.live.gift.LuckyItemBlacklistClickListener;
import app.live.gift.LuckyItemClickListener;
import app.live.gift.LuckyItemConfirmClickListener;
import app.live.gift.LuckyItemOrderClickListener;
import app.live.gift.LuckyItemSecondaryAltClickListener;
import app.live.gift.LuckyItemSecondaryClickListener;
import app.live.gift.LuckyListCallback;
import app.live.gift.LuckySignCallback;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

public class MyLuckyFragment extends PullListFragment<ItemsBean> {

	public static final String TAG = MyLuckyFragment.class.getClass()
			.getSimpleName();
	/**
	 * Whose records are listed. It is sent as userId in each page request and compared with
	 * MyApplication.getUserID() in onCreate to set isSelf.
	 */
	private long userId;
	/**
	 * Sent as pageSize in every page request and exposed to callbacks through getPageSize.
	 */
	private int pageSize = 15;
	/**
	 * Starts at 1. loadData(ReplaceAll) resets it, and getAndIncrementPageIndex advances it.
	 */
	private int pageIndex = 1;

	private DisplayOptions imageOptions;
	private ImageLoader imageLoader;
	/**
	 * The activity's android.R.id.content view, captured in onCreate and handed out by
	 * getRootView.
	 */
	private ViewGroup rootView;
	/**
	 * True only when userId equals the logged-in user's id. When false, bindItemView hides every
	 * button and only the row click stays.
	 */
	private boolean isSelf;

	/**
	 * Shown by submitOrderCard and requestOrderReceipt only if it is not already showing. Outside
	 * code reaches it through getLoadingDialog.
	 */
	private AppLoadDialog loadingDialog;

	/**
	 * Puts the id under the "userId" argument key. onCreate reads that key only when the host
	 * activity is not a MyLuckyActivity.
	 */
	public static MyLuckyFragment newInstance(long arg0) {

		MyLuckyFragment frag = new MyLuckyFragment();
		Bundle b = new Bundle();
		b.putLong("userId", arg0);
		frag.setArguments(b);
		return frag;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEmptyText(R.string.gift_transfer_empty);
	}

	@Override
	public int getLayoutId() {
		return R.layout.pull_list_fragment_wode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting MyLuckyActivity's userId takes priority over the arguments. With neither
		// source, userId keeps its default of 0.
		if (getActivity() instanceof MyLuckyActivity) {
			this.userId = ((MyLuckyActivity) getActivity()).userId;
		} else if (getArguments() != null) {
			this.userId = getArguments().getLong("userId");
		}

		if (userId == MyApplication.getUserID()) {
			isSelf = true;
		}

		// Needs the fragment to be attached, since getActivity() is dereferenced here and for the
		// dialog builder.
		rootView = (ViewGroup) getActivity().findViewById(android.R.id.content);
		loadingDialog = new AppLoadDialog.Builder(getActivity())
				.setTitle2(getString(R.string.loading_data)).create();
		imageOptions = ImageLoaderHelper.createDisplayOptions(true,
				R.drawable.shop_home_default);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	protected int[] getLayoutIds() {
		return new int[] { R.layout.item_my_lucky };
	}

	/**
	 * Fills one row from the item, then chooses the button by the owner case on getToUserId. A
	 * value of 0 is the user's own record, a value equal to the logged-in id is a record given to
	 * the user, and any other value is a record the user gave away.
	 */
	@Override
	protected void bindItemView(View convertView, ItemsBean value, int position) {
		LuckyItemHolder holder = null;
		if (convertView.getTag() == null) {
			holder = new LuckyItemHolder();
			holder.goodsImage = (RoundImageView) convertView
					.findViewById(R.id.riv_goods_image);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.goodsTurn = (TextView) convertView
					.findViewById(R.id.tv_goods_turn);
			holder.luckyNumber = (TextView) convertView
					.findViewById(R.id.tv_lucky_number);
			holder.userWay = (TextView) convertView
					.findViewById(R.id.tv_user_way);
			holder.receive = (TextView) convertView
					.findViewById(R.id.tv_receive);
			holder.userWayLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_user_way);
			holder.participateIn = (TextView) convertView
					.findViewById(R.id.tv_participate_in);
			holder.ycyText = (TextView) convertView.findViewById(R.id.my_ycy);

		} else {

			holder = (LuckyItemHolder) convertView.getTag();
		}
		ImageLoaderHelper.displayImage(imageLoader, value.getGoodsImg(),
				holder.goodsImage, imageOptions);
		holder.goodsName.setText(value.getGoodsName());
		holder.goodsTurn.setText(String.valueOf(value.getOrderId()));
		holder.participateIn.setText(String.valueOf(value.getUserQuantity())
				+ getText(R.string.mbq_goods_play_time_two));
		holder.luckyNumber.setText(value.getLuckyNo());

		if (isSelf) {
			holder.ycyText.setText(R.string.participate_in);
		} else {
			holder.ycyText.setText(R.string.participate_in_other);
		}

		// Both are hidden first because row views are recycled. Each branch below re-shows only
		// what it needs, so a button left over from a previous item does not remain visible.
		holder.userWayLayout.setVisibility(View.GONE);
		holder.receive.setVisibility(View.GONE);
		int deliverMethod = value.getDeliverMethod();

		if (isSelf) {
			if (value.getToUserId() == 0) {
				// For methods 0 to 2 the state picks the button. State -1 gives an enabled claim
				// button, 0 a disabled awaiting-shipment label, 1 an enabled confirm-receipt
				// button that also receives the row position, and 2 a disabled signed label.
				switch (deliverMethod) {
				case 0:
				case 1:
				case 2:
					holder.receive.setVisibility(View.VISIBLE);
					if (value.getState() == -1) {// 未领取
						holder.receive.setText(getText(R.string.receive));
						holder.receive.setEnabled(true);
						holder.receive.setOnClickListener(new LuckyItemClickListener(
								this, value));
					} else if (value.getState() == 0) {// 待发出
						holder.receive
								.setText(getText(R.string.to_be_shipped));
						holder.receive.setOnClickListener(null);
						holder.receive.setEnabled(false);
					} else if (value.getState() == 1) {// 确认签收
						holder.receive
								.setText(getText(R.string.confirm_receipt));
						holder.receive.setEnabled(true);
						holder.receive
								.setOnClickListener(new LuckyItemActionClickListener(
										this, value, position));
					} else if (value.getState() == 2) {// 已签收
						holder.receive.setText(getText(R.string.already_sign));
						holder.receive.setOnClickListener(null);
						holder.receive.setEnabled(false);
					}

					break;
				// Method 3 shows only the user-way row with its text and no button.
				case 3:// 兑换成金币
					holder.userWayLayout.setVisibility(View.VISIBLE);
					holder.userWay.setText(getText(R.string.to_jinbi));
					break;
				// Method 5 shows both the row and an always-enabled view-card button, whatever the
				// state.
				case 5:// 卡密
					holder.receive.setVisibility(View.VISIBLE);
					holder.userWayLayout.setVisibility(View.VISIBLE);
					holder.userWay.setVisibility(View.VISIBLE);
					holder.userWay.setText(getText(R.string.receive_kami));
					holder.receive.setText(getText(R.string.look_kami));
					holder.receive.setEnabled(true);
					holder.receive
							.setOnClickListener(new LuckyItemSecondaryClickListener(
									this, value));
					break;
				// Method 6 shows a receive button only while unclaimed (state -1). Otherwise it
				// shows the user-way row with its text cleared.
				case 6:

					if (value.getState() == -1) {// 未领取
						holder.receive.setVisibility(View.VISIBLE);
						holder.receive.setText(getText(R.string.receive));
						holder.receive.setEnabled(true);
						holder.receive
								.setOnClickListener(new LuckyItemBlacklistClickListener(
										this, value));
					} else {
						holder.userWayLayout.setVisibility(View.VISIBLE);
						holder.userWay.setText("");
					}

					break;
				// Any other method, for example 4, leaves both the row and the button hidden.
				default:
					break;
				}
			} else if (value.getToUserId() == MyApplication.getUserID()) {// 别人赠送给我的

				// A record given to the user always shows the row with the giver's name, plus a
				// button whose text depends on the method and state below.
				holder.userWayLayout.setVisibility(View.VISIBLE);
				holder.receive.setVisibility(View.VISIBLE);
				String gainerName = value.getGainerName();
				// Names longer than 8 characters are cut to 8 and get "..." appended. For example,
				// "ABCDEFGHIJ" becomes "ABCDEFGH...", which is 11 characters, and that new length
				// drives the span offsets below.
				if (gainerName.length() > 8) {
					StringBuffer sb = new StringBuffer(gainerName.substring(0,
							8));
					sb.append("...");
					gainerName = sb.toString();
				}
				SpannableString orderTimeSpan = new SpannableString(
						String.format(MyApplication.gContext
								.getString(R.string.gift_transfer_from),
								gainerName));
				// The red style covers characters 0 up to gainerName.length() of the formatted
				// text, and the normal style covers the rest. With the 11-character truncated
				// name, indices 0 to 10 are red.
				orderTimeSpan.setSpan(new TextAppearanceSpan(getContext(),
						R.style.style_lucky_red), 0, gainerName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				orderTimeSpan
						.setSpan(new TextAppearanceSpan(getContext(),
								R.style.style_lucky_norm), gainerName.length(),
								orderTimeSpan.toString().length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.userWay.setText(orderTimeSpan, BufferType.SPANNABLE);

				// Methods other than 3 and 5 set no button text here, so only the state check
				// below can give the button a label.
				switch (deliverMethod) {
				case 3:// 兑换成金币
					holder.receive.setText(getText(R.string.already_exchange));
					holder.receive.setEnabled(false);
					holder.receive.setOnClickListener(null);
					break;
				case 5:// 卡密
					holder.receive.setText(getText(R.string.look_kami));
					holder.receive.setEnabled(true);
					holder.receive
							.setOnClickListener(new LuckyItemSecondaryAltClickListener(
									this, value));
					break;

				default:
					break;
				}
				// An unclaimed record (state -1) overrides whatever the switch set, for any
				// delivery method, with an enabled claim button driven by
				// LuckyItemConfirmClickListener.
				if (value.getState() == -1) {
					holder.receive.setText(getText(R.string.receive));
					holder.receive.setEnabled(true);
					holder.receive
							.setOnClickListener(new LuckyItemConfirmClickListener(
									this, value));
				}
			} else if (value.getToUserId() != MyApplication.getUserID()) {// 我赠送给别人的
				holder.userWayLayout.setVisibility(View.VISIBLE);
				String receiveName = value.getReceiveName();
				SpannableString orderTimeSpan = new SpannableString(
						String.format(
								MyApplication.gContext
										.getString(R.string.gift_transfer_to),
								receiveName));
				// The offsets are fixed. The first three characters use the normal style and index
				// 3 to the end uses red, regardless of how long receiveName is.
				orderTimeSpan.setSpan(new TextAppearanceSpan(getContext(),
						R.style.style_lucky_norm), 0, 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				orderTimeSpan
						.setSpan(new TextAppearanceSpan(getContext(),
								R.style.style_lucky_red), 3,
								orderTimeSpan.toString().length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.userWay.setText(orderTimeSpan, BufferType.SPANNABLE);
				// A record the user gave away always shows a disabled transferred label with no
				// new listener.
				holder.receive.setVisibility(View.VISIBLE);
				holder.receive.setText(getText(R.string.gift_transfered));
				holder.receive.setEnabled(false);
			}
		}

		// The row click is attached for every row, including when isSelf is false.
		convertView
				.setOnClickListener(new LuckyItemOrderClickListener(this, value));
	}

	/**
	 * Routes a claim by getIscard. A value of 1 opens the card chooser, 2 posts the gold-coin
	 * request through submitOrderCard, and any other value opens the address screen for the order.
	 */
	private void openGoods(ItemsBean lucky) {
		if (lucky.getIscard() == 1) {// 卡密
			// The order id is passed as a BigInteger built from its decimal string.
			IntentNavigator.startKaMiChoose(MyLuckyFragment.this.getActivity(),
					lucky.getGoodsId(),
					new BigInteger(String.valueOf(lucky.getOrderId())),
					lucky.getGoodsName());
		} else if (lucky.getIscard() == 2) {// 金币充值
			submitOrderCard(lucky);
		} else {
			IntentNavigator.startAddressForOrder(
					MyLuckyFragment.this.getActivity(), new BigInteger(
							String.valueOf(lucky.getOrderId())),
					lucky.getGoodsName());
		}
	}

	/**
	 * Same routing as openGoods, except that the card case opens the transfer chooser and passes
	 * isBlacklist through. The other two branches ignore the flag.
	 */
	private void openGoodsWithFlag(ItemsBean lucky, boolean isBlacklist) {
		if (lucky.getIscard() == 1) {
			IntentNavigator.startKaMiChooseTransfer(
					MyLuckyFragment.this.getActivity(), lucky.getGoodsId(),
					new BigInteger(String.valueOf(lucky.getOrderId())),
					lucky.getGoodsName(), isBlacklist);
		} else if (lucky.getIscard() == 2) {// 金币充值
			submitOrderCard(lucky);
		} else {
			IntentNavigator.startAddressForOrder(
					MyLuckyFragment.this.getActivity(), new BigInteger(
							String.valueOf(lucky.getOrderId())),
					lucky.getGoodsName());
		}
	}

	/**
	 * Posts the prize request for this order with the logged-in user's id, showing the loading
	 * dialog first. The reply goes to GolGoodsPrizeCallback built with this fragment.
	 */
	private void submitOrderCard(ItemsBean value) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", String.valueOf(MyApplication.getUserID()));
		params.put("orderId", String.valueOf(value.getOrderId()));
		params.put("goodsId", String.valueOf(value.getGoodsId()));
		// Sends an empty user name when no userDTO is loaded, so the request still goes out.
		params.put("userName",
				MyApplication.userDTO != null ? MyApplication.userDTO
						.getNickName() : "");
		HttpUtil.postSigned(TAG, HttpUtil.golGoodsPrizeUrl, params,
				new GolGoodsPrizeCallback(MyLuckyFragment.this));
	}

	/**
	 * Posts the record's luckyId to the confirm URL. The item and its row position are passed to
	 * LuckySignCallback together with the fragment.
	 */
	private void queryLuckyDetail(ItemsBean lucky, int pos) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id", String.valueOf(lucky.getLuckyId()));
		HttpUtil.postSigned(TAG, HttpUtil.luckyOrderConfirmUrl, params,
				new LuckySignCallback(MyLuckyFragment.this, lucky, pos));
	}

	/**
	 * Uses only the order id, turned into a string, to request the card details.
	 */
	private void requestOrderDetail(ItemsBean lucky) {
		requestOrderReceipt(String.valueOf(lucky.getOrderId()));
	}

	/**
	 * Sends order_id and user_id. The dialog is shown before the post so it is visible while the
	 * request is in flight.
	 */
	private void requestOrderReceipt(String orderId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("order_id", orderId);
		params.put("user_id", String.valueOf(MyApplication.getUserID()));

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// The callback receives the same orderId string that was sent.
		HttpUtil.postSigned(TAG, HttpUtil.showCardsUrl, params,
				new CardPwdCheckCallback2(this, orderId));
	}

	/**
	 * 更新某一行数据
	 * 
	 * @param pos
	 */
	public void refreshListItem(ListView list, int pos) {
		// Rebinds a row only if it is on screen. For example, with visible positions 5 to 12 and
		// pos 7, child index 7 - 5 = 2 is passed back to the adapter's getView as the convertView,
		// so the existing view is refilled in place. The returned view is not used.
		int firstVisPos = list.getFirstVisiblePosition();
		int lastVisPos = list.getLastVisiblePosition();

		if (pos >= firstVisPos && pos <= lastVisPos) {
			View v = list.getChildAt(pos - firstVisPos);
			list.getAdapter().getView(pos, v, list);
		}
	}

	@Override
	protected void onItemClicked(ItemsBean data) {
	}

	@Override
	public void loadData(PullFragment.RefreshType type) {
		// Only ReplaceAll resets to page 1. Any other refresh type requests the current pageIndex,
		// which callers advance through nextPageIndex.
		if (type == PullFragment.RefreshType.ReplaceAll) {

			pageIndex = 1;
		}

		requestPage();
	}

	private void requestPage() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", String.valueOf(userId));
		// The type is always "1". Only pageIndex and userId vary between requests.
		params.put("type", "1");
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		HttpUtil.postSigned(
				"WebViewActivity",
				HttpUtil.luckyOrderByGainerOrTypeUrl, params,
				new LuckyListCallback(MyLuckyFragment.this));
	}

	public static AppLoadDialog getLoadingDialog(MyLuckyFragment fragment) {
		return fragment.loadingDialog;
	}

	public static int getPageSize(MyLuckyFragment fragment) {
		return fragment.pageSize;
	}

	public static int getPageIndex(MyLuckyFragment fragment) {
		return fragment.pageIndex;
	}

	/**
	 * Post-increment returns the old value and then advances the field. For example, if pageIndex
	 * is 3, it returns 3 and leaves 4.
	 */
	public static int nextPageIndex(MyLuckyFragment fragment) {
		return fragment.pageIndex++;
	}

	public static ViewGroup getRootView(MyLuckyFragment fragment) {
		return fragment.rootView;
	}

	public static void refreshListItem(MyLuckyFragment fragment, ListView list,
			int position) {
		fragment.refreshListItem(list, position);
	}

	/**
	 * This and the five helpers below all forward the list and type unchanged to refreshData. They
	 * differ only in name.
	 */
	public static void showPageData(MyLuckyFragment fragment, List<ItemsBean> data,
			PullFragment.RefreshType type) {
		fragment.refreshData(data, type);
	}

	public static void refreshPageData(MyLuckyFragment fragment, List<ItemsBean> data,
			PullFragment.RefreshType type) {
		fragment.refreshData(data, type);
	}

	public static void appendPageData(MyLuckyFragment fragment, List<ItemsBean> data,
			PullFragment.RefreshType type) {
		fragment.refreshData(data, type);
	}

	public static void loadMorePageData(MyLuckyFragment fragment,
			List<ItemsBean> data, PullFragment.RefreshType type) {
		fragment.refreshData(data, type);
	}

	public static void replacePageData(MyLuckyFragment fragment,
			List<ItemsBean> data, PullFragment.RefreshType type) {
		fragment.refreshData(data, type);
	}

	public static void setPageData(MyLuckyFragment fragment, List<ItemsBean> data,
			PullFragment.RefreshType type) {
		fragment.refreshData(data, type);
	}

	public static void openGoods(MyLuckyFragment fragment, ItemsBean lucky) {
		fragment.openGoods(lucky);
	}

	public static void queryLuckyDetail(MyLuckyFragment fragment, ItemsBean lucky,
			int pos) {
		fragment.queryLuckyDetail(lucky, pos);
	}

	public static void openGoodsWithFlag(MyLuckyFragment fragment, ItemsBean lucky,
			boolean isBlacklist) {
		fragment.openGoodsWithFlag(lucky, isBlacklist);
	}

	public static void requestOrderDetail(MyLuckyFragment fragment, ItemsBean value) {
		fragment.requestOrderDetail(value);
	}

	/**
	 * Caches a row's child views so bindItemView can reuse them when the view carries it as its
	 * tag.
	 */
	class LuckyItemHolder {
		RoundImageView goodsImage;
		TextView goodsName;
		TextView goodsTurn;
		TextView participateIn;
		TextView luckyNumber;
		TextView userWay;
		TextView receive;
		TextView ycyText;
		LinearLayout userWayLayout;
	}

}

/*
 * Shows a paged list of a user's prize and gift-card orders for the card type picked in a radio
 * group, and for the signed-in owner it turns each row's button into an action for that order.
 * loadData and loadPage post the page request, tagged with requestTag, and hand the reply to
 * LuckyOrderListCallback. bindItemView picks a row's text, button and listener from three inputs:
 * the transfer target (toUserId), the delivery method and the order state. The row and button
 * listeners are built with this fragment and reach back through the static accessors to open
 * goods, post a receive or confirm request, or rebind one visible row. pageIndex, cardType and
 * loadingDialog are shared between the fragment and those callbacks.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.CardGiftRuleClickListener;
import app.live.gift.CardPwdCheckCallback;
import app.live.gift.CardTypeCheckedListener;
import app.live.gift.DisplayOptions;
import app.live.gift.GiftItemBindAltClickListener;
import app.live.gift.GiftItemBindClickListener;
import app.live.gift.GiftItemChooseClickListener;
import app.live.gift.GiftItemConfirmClickListener;
import app.live.gift.GiftItemPositionClickListener;
import app.live.gift.GiftItemSelectClickListener;
import app.live.gift.GiftOrderDetailClickListener;
import app.live.gift.GiftReceiveCallback;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LuckyOrderListCallback;
import app.live.gift.SignInCallback;

/**
 * @类的介绍 我的礼券
 */

public class MyCardGiftFragment extends PullListFragment<LuckyRes.LuckyOrderPageBean.ItemsBean> {
    public static final String TAG = MyLuckyFragment.class.getClass().getSimpleName();
    private   ViewGroup contentView;
    private AppLoadDialog loadingDialog;
    private DisplayOptions imageOptions;
    private ImageLoader imageLoader;
    private boolean isSelf;
    private long targetUserId;

    private TextView transferButton;
/**
 * The list request gets its own tag so that loadPage cancels only an earlier list request. The
 * receive and confirm posts use TAG, so loadPage does not cancel them.
 */
final private String requestTag = TAG+"getDatas";
    /**
     * Number of rows asked for per page. It is sent as the "pageSize" parameter.
     */
    private int pageSize = 15;
    /**
     * One-based page number sent with each list request. loadData resets it to 1 on a full
     * refresh.
     */
    private int pageIndex = 1;
    /**
     * Sent as the "type" filter. It starts at 2 and is changed through setCardType.
     */
    private int cardType = 2;//卡券类型

    /**
     * Static accessors for the list callbacks and the row click listeners.
     */
    public static ViewGroup getContentView(MyCardGiftFragment fragment) {
        return fragment.contentView;
    }

    public static AppLoadDialog getLoadingDialog(MyCardGiftFragment fragment) {
        return fragment.loadingDialog;
    }

    public static TextView getTransferButton(MyCardGiftFragment fragment) {
        return fragment.transferButton;
    }

    public static int getPageSize(MyCardGiftFragment fragment) {
        return fragment.pageSize;
    }

    public static int getPageIndex(MyCardGiftFragment fragment) {
        return fragment.pageIndex;
    }

    /**
     * Post-increment: returns the page being requested and leaves the field one ahead. For
     * example, when pageIndex is 1 it returns 1 and the field becomes 2.
     */
    public static int nextPageIndex(MyCardGiftFragment fragment) {
        return fragment.pageIndex++;
    }

    public static int getCardType(MyCardGiftFragment fragment) {
        return fragment.cardType;
    }

    /**
     * Returns the value it stores, so a caller can set the type and use it in one expression.
     */
    public static int setCardType(MyCardGiftFragment fragment, int cardType) {
        fragment.cardType = cardType;
        return cardType;
    }

    public static void openGoodsOf(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        fragment.openGoods(item);
    }

    public static void openGoodsWithFlagOf(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item, boolean flag) {
        fragment.openGoodsWithFlag(item, flag);
    }

    public static void fetchLuckyDetailOf(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item, int index) {
        fragment.fetchLuckyDetail(item, index);
    }

    public static void confirmOrderOf(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        fragment.confirmItemOrder(item);
    }

    public static void refreshChildOf(MyCardGiftFragment fragment, ListView listView, int index) {
        fragment.refreshChildView(listView, index);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target user comes from the host activity when that is MyLuckyActivity, and otherwise
        // from the "userId" argument. When neither is present it stays 0.
        if (getActivity() instanceof MyLuckyActivity) {
            targetUserId = ((MyLuckyActivity) getActivity()).userId;
        } else if (getArguments() != null) {
            targetUserId = getArguments().getLong("userId");
        }
        // The row action buttons are bound only when the list belongs to the signed-in user.
        if (targetUserId == MyApplication.getUserID()) {
            isSelf = true;
        }
        // Root content view of the host activity, handed out through getContentView.
        contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        loadingDialog = new AppLoadDialog.Builder(getActivity()).setTitle2(getString(R.string.loading_data)).create();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(R.string.gift_transfer_empty);
        // Runs after super.onViewCreated so that the base class has set up the list before the
        // header controls are wired.
        bindViews(view);
    }


    private void bindViews(View view) {
        //初始化Views和添加事件
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_card_type);
        transferButton = (TextView) view.findViewById(R.id.tv_want_transfer);
        transferButton.setOnClickListener(new CardGiftRuleClickListener(MyCardGiftFragment.this));
        radioGroup.setOnCheckedChangeListener(new CardTypeCheckedListener(MyCardGiftFragment.this));
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.item_my_lucky};
    }

    @Override
    protected void bindItemView(View view, LuckyRes.LuckyOrderPageBean.ItemsBean item, int position) {
        // Looks the child views up when the row has no tag yet. Otherwise it reuses the holder
        // already stored on the row.
        ViewHolder holder = null;
        if (view.getTag() == null) {
            holder = new ViewHolder();
            holder.goodsImage = (RoundImageView) view.findViewById(R.id.riv_goods_image);
            holder.goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.goodsTurn = (TextView) view.findViewById(R.id.tv_goods_turn);
            holder.luckyNumber = (TextView) view.findViewById(R.id.tv_lucky_number);
            holder.userWay = (TextView) view.findViewById(R.id.tv_user_way);
            holder.receiveButton = (TextView) view.findViewById(R.id.tv_receive);
            holder.userWayLayout = (LinearLayout) view.findViewById(R.id.ll_user_way);
            holder.participateText = (TextView) view.findViewById(R.id.tv_participate_in);
            holder.myYcy = (TextView) view.findViewById(R.id.my_ycy);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageLoaderHelper.displayImage(imageLoader, item.getGoodsImg(), holder.goodsImage, imageOptions);
        holder.goodsName.setText(item.getGoodsName());
        holder.goodsTurn.setText(item.getOrderId() + "");
        holder.participateText.setText(String.valueOf(item.getUserQuantity()) + getText(R.string.mbq_goods_play_time_two));
        holder.luckyNumber.setText(item.getLuckyNo());
        if (isSelf) {
            holder.myYcy.setText(R.string.participate_in);
        } else {
            holder.myYcy.setText(R.string.participate_in_other);
        }
        // Both widgets are hidden before the branches below. A reused row therefore does not keep
        // a button or transfer line from the item it showed before, and each branch shows only
        // what it needs.
        holder.userWayLayout.setVisibility(View.GONE);
        holder.receiveButton.setVisibility(View.GONE);
        int way = item.getDeliverMethod();  //发货方式
        if (isSelf) {
            // A toUserId of 0 means the order was not transferred, so the button follows the
            // delivery method and the state.
            if (item.getToUserId() == 0) {

                switch (way) {
                    case 0:
                    case 1:
                    case 2:
                        holder.receiveButton.setVisibility(View.VISIBLE);
                        // For methods 0 to 2 the state picks the button: -1 (unclaimed) enables
                        // receive, 0 (awaiting shipment) disables it, 1 (awaiting receipt) enables
                        // confirm with the row position, and 2 (done) disables it. Any other state
                        // leaves the visible button with whatever text it already had.
                        if (item.getState() == -1) {    //未领取

                            holder.receiveButton.setText(getText(R.string.receive));
                            holder.receiveButton.setEnabled(true);
                            holder.receiveButton.setOnClickListener(new GiftItemSelectClickListener(MyCardGiftFragment.this, item));
                        } else if (item.getState() == 0) {    //待发货
                            holder.receiveButton.setText(getText(R.string.to_be_shipped));
                            holder.receiveButton.setOnClickListener(null);
                            holder.receiveButton.setEnabled(false);

                        } else if (item.getState() == 1) {    //待收货
                            holder.receiveButton.setText(getText(R.string.confirm_receipt));
                            holder.receiveButton.setEnabled(true);
                            holder.receiveButton.setOnClickListener(new GiftItemPositionClickListener(MyCardGiftFragment.this, item, position));
                        } else if (item.getState() == 2) {    //已完成
                            holder.receiveButton.setText(getText(R.string.already_sign));
                            holder.receiveButton.setOnClickListener(null);
                            holder.receiveButton.setEnabled(false);
                        }
                        break;
                    case 3:
                        holder.userWayLayout.setVisibility(View.VISIBLE);
                        holder.userWay.setText(getText(R.string.to_jinbi));
                        break;
                    // Method 5 (card password) always shows the usage line and an enabled button
                    // that opens the card details, whatever the state.
                    case 5://卡密
                        holder.receiveButton.setVisibility(View.VISIBLE);
                        holder.userWayLayout.setVisibility(View.VISIBLE);
                        holder.userWay.setVisibility(View.VISIBLE);
                        holder.userWay.setText(getText(R.string.receive_kami));
                        holder.receiveButton.setText(getText(R.string.look_kami));
                        holder.receiveButton.setEnabled(true);
                        holder.receiveButton.setOnClickListener(new GiftItemBindClickListener(MyCardGiftFragment.this, item));
                        break;
                    case 6:
                        // Method 6 offers receive only while the state is -1. After that it shows
                        // the usage hint instead of the button.
                        if (item.getState() == -1) {
                            holder.receiveButton.setVisibility(View.VISIBLE);
                            holder.receiveButton.setText(getText(R.string.receive));
                            holder.receiveButton.setEnabled(true);
                            holder.receiveButton.setOnClickListener(new GiftItemChooseClickListener(MyCardGiftFragment.this, item));
                        } else {
                            holder.userWayLayout.setVisibility(View.VISIBLE);
                            holder.userWay.setText(getText(R.string.hint_choose_jinbi));
                        }
                        break;

                }
            } else if (item.getToUserId() == MyApplication.getUserID()) {
                holder.userWayLayout.setVisibility(View.VISIBLE);
                holder.receiveButton.setVisibility(View.VISIBLE);
                String userNameShort = item.getGainerName();
                // Names longer than 8 characters are cut to 8 characters plus "...". A
                // 10-character name therefore becomes 11 characters.
                if (userNameShort.length() > 8) {
                    StringBuffer nickBuffer = new StringBuffer(userNameShort.substring(0, 8));
                    nickBuffer.append("...");
                    userNameShort = nickBuffer.toString();
                }
                SpannableString msp = new SpannableString(String.format(MyApplication.gContext.getString(R.string.gift_transfer_from), userNameShort));
                // The first span colours exactly the name's length from index 0, which requires
                // the format string to start with the name. The rest of the text gets the normal
                // style.
                msp.setSpan(new TextAppearanceSpan(this.getContext(), R.style.style_lucky_red), 0, userNameShort.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new TextAppearanceSpan(this.getContext(), R.style.style_lucky_norm), userNameShort.length(), msp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.userWay.setText(msp, TextView.BufferType.SPANNABLE);
                // Only methods 3 and 5 set the button text here. For other methods the button is
                // hidden unless the state below gives it the receive action.
                switch (way) {
                    case 3:
                        holder.receiveButton.setText(getText(R.string.already_exchange));
                        holder.receiveButton.setEnabled(false);
                        holder.receiveButton.setOnClickListener(null);
                        break;
                    case 5:
                        holder.receiveButton.setText(getText(R.string.look_kami));
                        holder.receiveButton.setEnabled(true);
                        holder.receiveButton.setOnClickListener(new GiftItemBindAltClickListener(MyCardGiftFragment.this, item));
                        break;
                    default:
                        if (item.getState() != -1) {
                            holder.receiveButton.setVisibility(View.GONE);
                        }
                        break;
                }
                // An unclaimed received gift always ends with an enabled receive button. This
                // overrides the text and listener set by the switch above, including those for
                // methods 3 and 5.
                if (item.getState() == -1) {

                    holder.receiveButton.setText(getText(R.string.receive));
                    holder.receiveButton.setEnabled(true);
                    holder.receiveButton.setOnClickListener(new GiftItemConfirmClickListener(MyCardGiftFragment.this, item));
                }
            } else if (item.getToUserId() != MyApplication.getUserID()) {    //已转赠
                holder.userWayLayout.setVisibility(View.VISIBLE);
                String userName = item.getReceiveName();
                SpannableString msp = new SpannableString(String.format(MyApplication.gContext.getString(R.string.gift_transfer_to), userName));
                // The first 3 characters of the formatted text get the normal style and the
                // remainder, which holds the recipient's name, is red. This relies on the text
                // before the name being exactly 3 characters long.
                msp.setSpan(new TextAppearanceSpan(this.getContext(), R.style.style_lucky_norm), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new TextAppearanceSpan(this.getContext(), R.style.style_lucky_red), 3, msp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.userWay.setText(msp, TextView.BufferType.SPANNABLE);
                holder.receiveButton.setVisibility(View.VISIBLE);
                holder.receiveButton.setText(getText(R.string.gift_transfered));
                holder.receiveButton.setEnabled(false);
            }
        }


        // Every row opens the order detail on click, for the owner and for other viewers alike.
        // For this reason onItemClicked is left empty.
        view.setOnClickListener(new GiftOrderDetailClickListener(MyCardGiftFragment.this, item));


    }

    /**
     * 按iscard类型跳转或直接提交领取
     *
     * @param item
     */

    private void openGoods(LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        // iscard 1 opens the card-password picker. iscard 2 posts the receive request directly.
        // Any other value opens the address screen for physical delivery.
        if (item.getIscard() == 1) {
            // The order id is passed as a BigInteger built from its decimal string.
            IntentNavigator.startKaMiChoose(getActivity(), item.getGoodsId(), new BigInteger(String.valueOf(item.getOrderId())), item.getGoodsName());
        } else {
            if (item.getIscard() == 2) {
                requestCardOrder(item);
            } else {
                IntentNavigator.startAddressForOrder(getActivity(), new BigInteger(String.valueOf(item.getOrderId())), item.getGoodsName());
            }
        }
    }

    /**
     * Takes the same routes as openGoods, except that for iscard 1 the flag is passed on to the
     * transfer variant of the picker.
     */
    private void openGoodsWithFlag(LuckyRes.LuckyOrderPageBean.ItemsBean item, boolean flag) {
        if (item.getIscard() == 1) {
            IntentNavigator.startKaMiChooseTransfer(getActivity(), item.getGoodsId(), new BigInteger(String.valueOf(item.getOrderId())), item.getGoodsName(), flag);
        } else {
            if (item.getIscard() == 2) {
                requestCardOrder(item);
            } else {
                IntentNavigator.startAddressForOrder(getActivity(), new BigInteger(String.valueOf(item.getOrderId())), item.getGoodsName());
            }
        }
    }

    private void requestCardOrder(LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        // The dialog is shown only when it is not already up, so repeated taps do not stack
        // dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", String.valueOf(MyApplication.getUserID()));
        params.put("orderId", String.valueOf(item.getOrderId()));
        params.put("goodsId", String.valueOf(item.getGoodsId()));
        // When no user profile is loaded the nickname is sent as an empty string, so the request
        // is still sent.
        params.put("userName", ((MyApplication.userDTO != null) ? MyApplication.userDTO.getNickName() : ""));
        HttpUtil.postSigned(TAG, HttpUtil.golGoodsPrizeUrl, params, new GiftReceiveCallback(MyCardGiftFragment.this));

    }

    /**
     * 按中奖记录id提交请求，回调中刷新对应的列表项
     *
     * @param item
     * @param index
     */
    private void fetchLuckyDetail(LuckyRes.LuckyOrderPageBean.ItemsBean item, int index) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only the lucky-record id is sent. The callback receives the item and its index.
        params.put("id", String.valueOf(item.getLuckyId()));
        HttpUtil.postSigned(TAG, HttpUtil.luckyOrderConfirmUrl, params, new SignInCallback(MyCardGiftFragment.this, item, index));
    }

    private void confirmItemOrder(LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        confirmOrder(String.valueOf(item.getOrderId()));
    }

    private void confirmOrder(final String orderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This endpoint takes snake_case keys, unlike the camelCase keys of the other requests.
        // The order id is also handed to the callback.
        params.put("order_id", orderId);
        params.put("user_id", String.valueOf(MyApplication.getUserID()));
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HttpUtil.postSigned(TAG, HttpUtil.showCardsUrl, params, new CardPwdCheckCallback(MyCardGiftFragment.this, orderId));
    }

    private void refreshChildView(ListView listView, int index) {
        // Only rows that are on screen have a child view. Off-screen rows are left alone and are
        // rebound when they scroll into view.
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (index < first || index > last) {
            return;
        }
        // Converts the adapter position into a child index. For example, with first = 10 and index
        // = 12 it uses child 2.
        View view = listView.getChildAt(index - first);
        // Passing the existing child as convertView makes the adapter rebind that row in place,
        // without notifying the whole list.
        listView.getAdapter().getView(index, view, listView);
    }

    @Override
    protected void onItemClicked(LuckyRes.LuckyOrderPageBean.ItemsBean item) {
    }

    /**
     * Holds the lookups for one row of item_my_lucky.
     */
    class ViewHolder {
        RoundImageView goodsImage;
        TextView goodsName;
        TextView goodsTurn;
        TextView participateText;
        TextView luckyNumber;
        LinearLayout userWayLayout;
        TextView userWay;
        TextView receiveButton;
        TextView myYcy;
    }

    @Override
    public void loadData(PullFragment.RefreshType reason) {
        // A full refresh restarts at page 1. Any other reason sends the current pageIndex
        // unchanged, because this method does not advance it.
        if (reason == PullFragment.RefreshType.ReplaceAll) {
            pageIndex = 1;
        }
        loadPage();
    }

    private void loadPage() {
        // Drops any list request still pending before the new one is posted, so an older page
        // cannot arrive after a newer one.
        OkHttpUtils.getInstance().cancelTag(requestTag);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", String.valueOf(targetUserId));
        params.put("type", String.valueOf(cardType));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // Posted under requestTag so that the next loadPage can cancel it.
        HttpUtil.postSigned(requestTag, HttpUtil.luckyOrderByGainerOrTypeUrl, params, new LuckyOrderListCallback(MyCardGiftFragment.this));
    }

    @Override
    public int getLayoutId() {
        // This layout holds the card-type radio group and the transfer button that bindViews looks
        // up.
        return R.layout.pull_list_fragment_card_lucky;
    }

    @Override
    public void initView(View view) {

    }
}

/*
 * Lets the user pick one followed user as the receiver, then submits a batch transfer of the gift
 * items passed in the "gifts" intent extra. The activity hosts WoDeFollowFragment. That fragment
 * requests pages of the follow list through TaskManager, and the replies arrive on the main thread
 * through EventBus only while it is resumed. External listeners store the chosen receiver's id and
 * name through the fragment's setters. TransferUserClickListener calls triggerSubmit, which builds
 * a signed JSON request from the activity's gifts and posts it, and BatchTransferCallback handles
 * the reply. A ReplaceAll load clears the receiver and disables the transfer button.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.BatchTransferReq;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.torrizo.shop.live.paramater.SubmitBatchTransferReq;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.BatchTransferCallback;
import app.live.gift.DisplayOptions;
import app.live.gift.EventBus;
import app.live.gift.FollowCheckListener;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.Md5Util;
import app.live.gift.OptionListResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.TransferUserClickListener;
import app.live.gift.UserProfilePacket;
import app.live.gift.UserRangeRequest;
import app.live.gift.ValidateUtils;

/**
 * 礼物转让
 */
public class MyTransferUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read by the fragment in submitTransfer. It is null when the intent carries no "gifts" extra,
     * and the submit then sends nothing.
     */
    public ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean> gifts;

    private WoDeFollowFragment followFragment;
    public ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fragment_all);

        // Unchecked cast of the serialized extra to the item list type.
        gifts = (ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>) getIntent().getSerializableExtra("gifts");

        initViews();
        initData();

        // After recreation the fragment saved under "MyFollowFragment" is taken back instead of
        // building a new one.
        if (savedInstanceState != null) {
            followFragment = (WoDeFollowFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "MyFollowFragment");
        }
        if (followFragment == null) {
            // A new fragment gets the current user's id in its arguments, so it loads that user's
            // follow list.
            followFragment = WoDeFollowFragment.newInstance(MyApplication.getUserID());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, followFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            getSupportFragmentManager().putFragment(outState, "MyFollowFragment", followFragment);
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        // The activity's content frame, exposed as a public field.
        rootView = (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    protected void initData() {

        SpannableString spanText = new SpannableString(getString(R.string.gift_transfer_user));
        // The title is styled in two parts: characters 0 to 5 get style_title_norm and the rest
        // get style_title_little. The resource string must be at least 6 characters long, or
        // setSpan throws.
        spanText.setSpan(new TextAppearanceSpan(this, R.style.style_title_norm), 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new TextAppearanceSpan(this, R.style.style_title_little), 6,
                spanText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleCenter.setText(spanText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }

    /**
     * fragment in list
     */
    public static class WoDeFollowFragment extends PullListFragment<UserProfilePacket> {
        public static final String TAG = WoDeFollowFragment.class.getClass().getSimpleName();

        /**
         * Read from the arguments in onCreate, with 0 when the argument is missing, and sent as
         * the owner of the follow list.
         */
        private long userId;
        private DisplayOptions imageOptions;

        private AppLoadDialog loadingDialog;
        /**
         * A start offset counted in items, not a page number: it begins at 1 and grows by the size
         * of each page received.
         */
        private long pageCursor = 1;
        private short pageSize = 15;
        private ImageLoader imageLoader;

        // 批量转让
        private TextView transferButton;
        /**
         * receiveUserId and receiveUserName hold the chosen receiver. ReplaceAll sets them to 0
         * and "", and bindItemView checks the row whose user id equals receiveUserId.
         */
        private long receiveUserId;
        private String receiveUserName;
        private long selectedUserId;

        /**
         * Accessors for FollowCheckListener, TransferUserClickListener and BatchTransferCallback.
         */
        public long getReceiveUserId() {
            return receiveUserId;
        }

        /**
         * Like the other setters here, it returns its argument.
         */
        public long setSelectedUserId(long selectedUserId) {
            this.selectedUserId = selectedUserId;
            return selectedUserId;
        }

        public String setReceiveUserName(String receiveUserName) {
            this.receiveUserName = receiveUserName;
            return receiveUserName;
        }

        public long setReceiveUserId(long receiveUserId) {
            this.receiveUserId = receiveUserId;
            return receiveUserId;
        }

        public String getReceiveUserName() {
            return receiveUserName;
        }

        public void triggerSubmit() {
            submitTransfer();
        }

        public AppLoadDialog getLoadingDialog() {
            return loadingDialog;
        }

        public TextView getTransferButton() {
            return transferButton;
        }

        public long getSelectedUserId() {
            return selectedUserId;
        }

        /**
         * new instance
         *
         * @param userId
         * @return
         */
        public static WoDeFollowFragment newInstance(long userId) {
            // userId goes into the arguments Bundle so the fragment system keeps it across
            // recreation; onCreate reads it back.
            WoDeFollowFragment fragment = new WoDeFollowFragment();
            Bundle args = new Bundle();
            args.putLong("userId", userId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (null != getArguments()) {
                this.userId = getArguments().getLong("userId", 0);
            }

            imageLoader = ImageLoader.getInstance();
            imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);

            // Built once here; submitTransfer shows it, and the empty-gift case dismisses it.
            loadingDialog = new AppLoadDialog.Builder(getActivity()).setTitle2(getString(R.string.loading_data)).create();
            SecondaryRegistry.init();

            // Load-more starts on and is switched off when a page comes back shorter than
            // pageSize.
            setLoadingMore(true);
        }

        /* (non-Javadoc)
         * @see android.support.v4.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Text shown when the follow list is empty.
            setEmptyText(R.string.follow_null_card);

            transferButton = (TextView) view.findViewById(R.id.tv_transfer);
            // The listener gets this fragment, which lets it call triggerSubmit and the getters.
            transferButton.setOnClickListener(new TransferUserClickListener(this));
        }

        private void submitTransfer() {
            // Shown only when not already showing, so a second submit does not open it twice.
            if (null != loadingDialog && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean> items = null;
            // The gifts are read only when the host is MyTransferUserActivity; any other host
            // leaves items null and goes to the branch that sends nothing.
            if (getActivity() instanceof MyTransferUserActivity) {
                items = ((MyTransferUserActivity) getActivity()).gifts;
            }
            SubmitBatchTransferReq batchTransferReq = new SubmitBatchTransferReq();

            ArrayList<BatchTransferReq> transferInfos = new ArrayList<>();
            if (null != items && items.size() > 0) {
                // Each item becomes one BatchTransferReq holding its goods id and order id, in
                // list order.
                for (LuckyRes.LuckyOrderPageBean.ItemsBean itemsBean : items) {
                    BatchTransferReq transferReq = new BatchTransferReq();
                    transferReq.setGoodsId(itemsBean.getGoodsId());
                    transferReq.setOrderId(itemsBean.getOrderId());
                    transferInfos.add(transferReq);
                }
                // Param info.
                batchTransferReq.setTransferInfos(transferInfos);
                batchTransferReq.setReceive_user_id(receiveUserId);
                batchTransferReq.setReceive_user_name(receiveUserName);
                batchTransferReq.setTransfer_user_id(MyApplication.getUserID());
                // When userDTO is null, the sender name is empty, and that empty name also goes
                // into the digest below.
                batchTransferReq.setTransfer_user_name((null != MyApplication.userDTO) ? MyApplication.userDTO.getNickName() : "");

                // Generate md5 value.
                String currentTimeMillis = String.valueOf(System.currentTimeMillis() / 1000);
                // The timestamp is in whole seconds: 12345678 ms becomes "12345". The same string
                // is sent and hashed.
                batchTransferReq.setTimestamp(currentTimeMillis);

                Gson gson = new Gson();
                StringBuilder md5Sb = new StringBuilder();
                // The digest input joins, with no separators: the timestamp, sender id, sender
                // name, receiver id, receiver name, the Gson JSON of transferInfos and a fixed
                // suffix. Changing the order or the serialization changes the MD5.
                md5Sb.append(currentTimeMillis).append(batchTransferReq.getTransfer_user_id()).append(batchTransferReq.getTransfer_user_name())
                        .append(batchTransferReq.getReceive_user_id()).append(batchTransferReq.getReceive_user_name())
                        .append(gson.toJson(batchTransferReq.getTransferInfos())).append("SIGN_SALT_PLACEHOLDER");
                // md5 must be set before the whole request is serialized below, because the
                // request body carries it.
                batchTransferReq.setMd5(Md5Util.md5(md5Sb.toString()));

                String postParamStr = gson.toJson(batchTransferReq);
                // BatchTransferCallback receives this fragment, so it can reach the dialog and the
                // button through the getters.
                HttpUtil.postWithParam(HttpUtil.batchTransferUrl, postParamStr, new BatchTransferCallback(this));
            }
            else {
                // With no gifts nothing is posted, so the dialog opened above is closed here.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered only between onResume and onPause, so follow-list replies that arrive
            // while paused are not delivered to this fragment.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            EventBus.getDefault().unregister(this);
        }

        /**
         * @ClassName: FollowItemViewHolder
         */
        class FollowItemViewHolder {
            RoundImageView avatar;
            ImageView certificationIcon;
            TextView nameText;
            TextView remarkText;
            ImageView sexIcon;
            ImageView gradeIcon;
            TextView gradeText;

            CheckBox choseCheck;
        }

        @Override
        protected int[] getLayoutIds() {
            return new int[]{ R.layout.item_my_transfer_user };
        }

        @Override
        protected void bindItemView(View view, UserProfilePacket userinfo, int position) {
            FollowItemViewHolder vHolder;
            if (view.getTag() == null) {
                vHolder = new FollowItemViewHolder();
                vHolder.avatar = (RoundImageView) view.findViewById(R.id.i_f_icon);
                vHolder.certificationIcon = (ImageView) view.findViewById(R.id.i_f_certification);
                vHolder.nameText = (TextView) view.findViewById(R.id.i_f_name);
                vHolder.remarkText = (TextView) view.findViewById(R.id.i_f_remark);
                vHolder.sexIcon = (ImageView) view.findViewById(R.id.i_f_set_all);
                vHolder.gradeIcon = (ImageView) view.findViewById(R.id.i_f_grade_img);
                vHolder.gradeText = (TextView) view.findViewById(R.id.i_f_grade_tv);
                vHolder.choseCheck = (CheckBox) view.findViewById(R.id.cb_user_chose);

                // The holder is stored in the tag, so a recycled row skips the lookups.
                view.setTag(vHolder);
            }
            else {
                vHolder = (FollowItemViewHolder) view.getTag();
            }

            // text
            vHolder.nameText.setText(userinfo.getName());
            // A blank description falls back to a default remark string.
            if (ValidateUtils.isAnyBlank(userinfo.getDescription())) {
                vHolder.remarkText.setText(getContext().getString(R.string.remark_new_mr));
            }
            else {
                vHolder.remarkText.setText(userinfo.getDescription());
            }

            // Check status.
            vHolder.choseCheck.setOnCheckedChangeListener(null);
            // The listener was removed just above, so setting a recycled row's state does not fire
            // the previous row's FollowCheckListener. A row is checked only when its user id
            // equals receiveUserId, so after a reset (0) normally none is checked.
            if (receiveUserId == userinfo.getUserId()) {
                vHolder.choseCheck.setChecked(true);
            }
            else {
                vHolder.choseCheck.setChecked(false);
            }
            vHolder.choseCheck.setOnCheckedChangeListener(new FollowCheckListener(this, userinfo));

            // cert and grade
            GradeIconUtils.setAuthenticationIcon(vHolder.certificationIcon, userinfo.getCert13());

            GradeIconUtils.setGradeIcon(vHolder.gradeIcon, vHolder.gradeText, userinfo.getLevel());

            // icon
            ImageLoaderHelper.displayImage(imageLoader, userinfo.getAvatar(), vHolder.avatar, imageOptions);

            // sex type
            if (userinfo.getSex() == 1) {
                vHolder.sexIcon.setImageResource(R.drawable.person_sex_m);
            }
            else {
                vHolder.sexIcon.setImageResource(R.drawable.person_sex_w);
            }
        }

        @Override
        protected void onItemClicked(UserProfilePacket userinfo) {
            // No detail follow related userinfo.
        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            // Both branches request from pageCursor; ReplaceAll first sets it back to 1 and clears
            // the receiver.
            if (refreshType == PullFragment.RefreshType.ReplaceAll) {
                // init pageCursor
                pageCursor = 1;

                // reset related variant.
                receiveUserId = 0L;
                receiveUserName = "";
                // The button is disabled here, and no code in this file enables it again.
                transferButton.setEnabled(false);

                requestFollowPage(userId, pageCursor);
            }
            else {
                requestFollowPage(userId, pageCursor);
            }
        }

        /**
         * request
         *
         * @param userId
         * @param startIndex
         */
        public void requestFollowPage(long userId, long startIndex) {
            // 12000: message id of the follow list request
            UserRangeRequest request = (UserRangeRequest) ProtocolRegistry.createRequest(12000);
            request.setUserId(userId);
            request.setStartIndex(startIndex);
            request.setLength(pageSize);
            // The request is queued, and its reply comes back through onEventMainThread.
            TaskManager.getInstance().addRequest(request);
        }

        /**
         * EventBus receive
         *
         * @param event
         */
        public void onEventMainThread(ResponseHolderBean event) {
            // Replies with any other message id are ignored.
            if (12000 == event.getResponse().getMessageId()) {
                OptionListResponse resp = (OptionListResponse) event.getResponse();
                List<UserProfilePacket> list = new ArrayList<UserProfilePacket>();

                // Null or empty items leave an empty list.
                if (null != resp.getItems() && resp.getItems().length > 0) {
                    list = Arrays.asList(resp.getItems());
                }

                // A short page ends loading more: 15 items keep it on, and 7 turn it off.
                if (list.size() < pageSize) {
                    setLoadingMore(false);
                }
                else {
                    setLoadingMore(true);
                }

                // A cursor of 1 marks the first page, which replaces the list; later pages are
                // appended. For example, 15 items move the cursor to 16, and the next 15 move it
                // to 31. An empty first page leaves it at 1, so the next reply is treated as a
                // first page again.
                if (pageCursor == 1) {
                    if (list.size() > 0) {
                        pageCursor += list.size();
                    }

                    refreshData(list, PullFragment.RefreshType.ReplaceAll);
                }
                else {
                    if (list.size() > 0) {
                        pageCursor += resp.getItems().length;
                    }
                    refreshData(list, PullFragment.RefreshType.LoadMore);
                }
            }

        }

        /**
         * refresh the row of the given user id
         *
         * @param event
         */
        public void scrollToUserId(Long event) {

            // Find position of event in the dataList
            int position = -1;
            // Linear search of the adapter's items, where the first matching user id wins.
            List<UserProfilePacket> collect = getAdapter().getItems();
            for (int i = 0, n = collect.size(); i < n; i++) {
                UserProfilePacket userProfilePacket = collect.get(i);
                if (userProfilePacket.getUserId() == event) {
                    position = i;
                    break;
                }
            }

            // fire ListView.refreshItemView on position in dataList with header count.
            if (position != -1) {
                ListView listView = refreshable.getRefreshableView();
                // ListView positions count header views, so the header count is added to the data
                // index.
                refreshItemView(listView, position + listView.getHeaderViewsCount());
            }
        }

        /**
         * @param listView
         * @param position
         */
        private void refreshItemView(ListView listView, int position) {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            // Only visible rows are redrawn; off-screen rows are bound when they scroll into view.
            if (position >= first && position <= last) {
                View view = listView.getChildAt(position - first);
                Adapter adapter = listView.getAdapter();
                // Passing the existing child as convertView rebinds that row in place without
                // notifyDataSetChanged. The list's adapter is used because its positions include
                // the headers.
                adapter.getView(position, view, listView);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment_my_transfer_user;
        }

        @Override
        public void initView(View view) {

        }
    }
}

/*
 * Lists the user's shipping addresses in a pull-list fragment hosted by the activity. In order
 * mode (type 274) it lets the user pick one and submit it for the order. The fragment queues a
 * list request (id 11032) through TaskManager, turns each returned AddressItem into a LiveInfo row
 * and appends an empty LiveInfo as the add-address row at the end. Deleting queues request 11034
 * and reloads the list on success; confirming a pick posts the address over HTTP and stores its id
 * in userPrefs. The activity reloads the fragment when an add or edit screen returns resultCode,
 * and the fragment reads the activity's orderId, projectName and sureLayout directly.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.SubmitOrderRes;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.AddAddressClickListener;
import app.live.gift.AddAddressLimitClickListener;
import app.live.gift.AddressEditClickListener;
import common.AddressItem;
import app.live.gift.AddressItemClickListener;
import app.live.gift.AddressLongClickListener;
import app.live.gift.AddressSelectClickListener;
import app.live.gift.AddressSubmitCallback;
import app.live.gift.AddressDeleteConfirmListener;
import app.live.gift.BackClickListener;
import app.live.gift.EventDispatcher;
import app.live.gift.GiftListRequest;
import app.live.gift.ItemArrayResponse;
import app.live.gift.LiveInfo;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ReturnCodeResponse;
import app.live.gift.SecondaryRegistry;
import app.live.gift.StatusRequest;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;

public class WoDeAddressActivity extends BaseActivity{
    /**
     * Static and read by the fragment, which decides from it whether the confirm bar and the
     * selection tick show. It is set from the intent "type" extra.
     */
    public static int pageMode = 0;
    private static String TAG = WoDeAddressActivity.class.getSimpleName();
    private LinearLayout sureLayout;
    private ImageView centerIcon;
    private LinearLayout leftLayout2;
    private BigInteger orderId;
    private WoDeAddressFragment addressFragment;
    private ImageView rightDot;
    private String projectName;
    /**
     * Shared result code: WoDeAddAddressActivity and the fragment pass it to setResult, and
     * onActivityResult reloads the list only when this value comes back.
     */
    public static int resultCode = 272;

    /**
     * Static accessor for AddressSelectClickListener.
     */
    public static WoDeAddressFragment getAddressFragment(WoDeAddressActivity activity) {
        return activity.addressFragment;
    }
    public ViewGroup contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_address);
        SecondaryRegistry.initAddressList();

        if (getIntent() != null) {
            pageMode = getIntent().getIntExtra("type", 0);
            // A blank order id becomes "0"; a non-numeric one makes the BigInteger constructor
            // throw NumberFormatException.
            String orderIdStr = getIntent().getStringExtra("orderId");
            if (ValidateUtils.isAnyBlank(new String[]{orderIdStr})) {
                orderIdStr = "0";
            }
            orderId = new BigInteger(orderIdStr);
            projectName = getIntent().getStringExtra("projectName");
        }
        initViews();
        initData();

        // After recreation, the fragment stored in onSaveInstanceState is taken back from the
        // FragmentManager, so replace() reattaches that instance instead of building a second one.
        if (savedInstanceState != null) {
            addressFragment = (WoDeAddressFragment) getSupportFragmentManager().getFragment(savedInstanceState, WoDeAddressFragment.class.getSimpleName());
        }
        if (addressFragment == null) {
            addressFragment = new WoDeAddressFragment();
        }
        // replace() clears whatever sits in all_container before adding, so each onCreate leaves
        // exactly this fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, addressFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存Fragment的状态
        if (outState != null) {
            // Stored under the class simple name, which is the key onCreate reads back.
            getSupportFragmentManager().putFragment(outState, WoDeAddressFragment.class.getSimpleName(), addressFragment);
        }
    }

    @Override
    protected void initViews() {
        sureLayout = (LinearLayout) findViewById(R.id.ll_address_sure);
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        centerIcon = (ImageView) findViewById(R.id.title_iv_center);
        rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        titleRight = (TextView) findViewById(R.id.title_btn_right);
        rightDot = (ImageView) findViewById(R.id.title_btn_right_dot);
        leftLayout2 = (LinearLayout) findViewById(R.id.title_btn_left_layout);
        contentView=(ViewGroup)findViewById(android.R.id.content);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.my_address));
        titleCenter.setVisibility(View.VISIBLE);
        centerIcon.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.INVISIBLE);
        leftLayout2.setVisibility(View.VISIBLE);
        leftLayout2.setOnClickListener(new BackClickListener(this));
        // The confirm bar starts hidden. The list reply shows it only in mode 274 when at least
        // one address came back.
        sureLayout.setVisibility(View.GONE);
        sureLayout.setOnClickListener(new AddressSelectClickListener(this));
    }

    /**
     * 地址新建/编辑后返回更新地址列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter resultCode shadows the static field, so the class-qualified name is needed
        // to compare against 272.
        if (resultCode == WoDeAddressActivity.resultCode) {
            if (addressFragment != null) {
                addressFragment.loadData(PullFragment.RefreshType.ReplaceAll);
            }
        }
    }

    public static class WoDeAddressFragment extends PullListFragment<LiveInfo> {
        /**
         * Together with selectedAddressId, marks the ticked row in mode 274. The id starts from
         * the value saved in userPrefs after the last successful submit.
         */
        public LiveInfo selectedAddress;
        private int selectedAddressId;
        /**
         * Once a non-empty list has loaded, this ends with the placeholder add row, which
         * getItemType and bindItemView rely on.
         */
        private List<LiveInfo> addresses = new ArrayList<>();
        private AppLoadDialog loadDialog;
        private Dialog dialog;

        /**
         * Static accessors for the address row listeners and AddressSubmitCallback.
         */
        public static List<LiveInfo> getAddresses(WoDeAddressFragment fragment) {
            return fragment.addresses;
        }

        public static AppLoadDialog getLoadDialog(WoDeAddressFragment fragment) {
            return fragment.loadDialog;
        }

        public static Dialog getDialog(WoDeAddressFragment fragment) {
            return fragment.dialog;
        }

        public static Dialog setDialog(WoDeAddressFragment fragment, Dialog dialog) {
            fragment.dialog = dialog;
            return dialog;
        }

        public static void invokeDeleteAddress(WoDeAddressFragment fragment, short id) {
            fragment.deleteAddress(id);
        }

        public static void invokeSubmitSelectedAddress(WoDeAddressFragment fragment, LiveInfo liveInfo) {
            fragment.submitSelectedAddress(liveInfo);
        }

        public static void invokeSaveAddress(WoDeAddressFragment fragment, LiveInfo liveInfo) {
            fragment.saveAddress(liveInfo);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Passes the largest int as the refresh interval; reloads come from loadData instead.
            setRefreshInterval(Integer.MAX_VALUE);
            EventDispatcher.getDefault().register(this);
            loadDialog = new AppLoadDialog.Builder(getActivity()).setTitle2("").create();
            // Read once here; the SubmitOrderRes handler writes it back after a successful submit.
            selectedAddressId = BaseActivity.userPrefs.getAddressId();
        }

        private View createEmptyView3() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_address_empty, null);
            // This view shows when the list is empty; AddAddressClickListener receives this
            // fragment.
            view.findViewById(R.id.iv_add_address).setOnClickListener(new AddAddressClickListener(this));
            return view;
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Pull-to-refresh is off. The list reloads only through loadData, for example after
            // an add or edit returns.
            setRefreshMode(PullToRefreshBase.Mode.DISABLED);
            refreshable.getRefreshableView().setBackgroundResource(R.color.wode_add_address_bg);
        }

        @Override
        public void initView(View view) {

        }

        @Override
        protected View createEmptyView() {
            return createEmptyView3();
        }

        private void requestAddressList() {
            // The reply arrives as a ResponseHolderBean with message id 11032 and is handled in
            // onEventMainThread.
            GiftListRequest request = (GiftListRequest) ProtocolRegistry.createRequest(11032);
            TaskManager.getInstance().addRequest(request);
        }

        public void onEventMainThread(ResponseHolderBean bean) {
            if (11032 == bean.getResponse().getMessageId()) {
                AddressItem[] items = ((ItemArrayResponse) bean.getResponse()).getItems();
                List<LiveInfo> list = new ArrayList<>();

                // A null or empty array takes the else branch, which hides the confirm bar, clears
                // the selection and records that the user has no address.
                if (items != null && items.length > 0) {
                    MyApplication.hasAddress = true;
                    //刷新地址列表
                    for (AddressItem item : items) {
                        LiveInfo info = new LiveInfo();
                        // Null entries are skipped, so the list can be shorter than the array.
                        if (item != null) {
                            info.setCode(item.getCode());
                            info.setTitle(item.getTitle());
                            info.setUrl(item.getUrl());
                            info.setContent(item.getContent());
                            list.add(info);
                        }
                    }
                    //添加地址
                    list.add(new LiveInfo());
                    // The trailing empty LiveInfo is the add-address row. addresses is assigned
                    // only in this non-empty branch.
                    addresses = list;
                    //地址设置
                    if (pageMode == 274) {
                        ((WoDeAddressActivity) getActivity()).sureLayout.setVisibility(View.VISIBLE);
                        // If an id is saved, the row with that code is selected; if no row
                        // matches, or no id is saved, the first row is chosen. Example: saved id 5
                        // with codes 3 and 5 selects the second row, while saved id 9 selects the
                        // row with code 3. The appended placeholder means list.get(0) always has
                        // an entry.
                        if (selectedAddressId != 0) {
                            boolean isChoose = false;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCode() == selectedAddressId) {
                                    isChoose = true;
                                    selectedAddress = list.get(i);
                                    break;
                                }
                            }
                            if (!isChoose) {
                                selectedAddressId = list.get(0).getCode();
                                selectedAddress = list.get(0);
                            }
                        } else {
                            selectedAddressId = list.get(0).getCode();
                            selectedAddress = list.get(0);
                        }
                    }
                } else {
                    ((WoDeAddressActivity) getActivity()).sureLayout.setVisibility(View.GONE);
                    selectedAddressId = 0;
                    selectedAddress = null;
                    MyApplication.hasAddress = false;
                }
                //刷新地址数据
                refreshData(list, PullFragment.RefreshType.ReplaceAll);
                setLoadingMore(false);
            } else if (11034 == bean.getResponse().getMessageId()) {
                //删除地址
                ReturnCodeResponse ret = (ReturnCodeResponse) bean.getResponse();
                // ret 1 means the address was deleted. The list is requested again, so the rows,
                // the selection and the placeholder are rebuilt.
                if (ret.getRet() == 1) {
                    ToastUtil.showToast(getActivity(), getString(R.string.delete_success));
                    requestAddressList();
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.delete_fail));
                }
            }
        }

        /**
         * 删除收货地址
         */
        private void deleteAddress(short id) {
            // The address id travels as the request's status field.
            StatusRequest request = (StatusRequest) ProtocolRegistry.createRequest(11034);
            request.setStatus(id);
            TaskManager.getInstance().addRequest(request);
        }

        @Override
        protected int[] getLayoutIds() {
            //地址列表界面的列表项（地址列表项+空内容地址列表项）
            return new int[]{R.layout.item_wode_address, R.layout.layout_add_address};
        }

        /**
         *判断列表项是否为空内容地址项：空列表项（空内容地址列表项）或者最后一项也为空内容地址列表项
         */
        @Override
        protected int getItemType(int position) {
            // Type 1 uses the second layout from getLayoutIds (the add row) and type 0 an address
            // row. Example: with 3 addresses the list holds 4 entries, so positions 0 to 2 are
            // type 0 and position 3 is type 1.
            return addresses.size() == 0 || position == addresses.size() - 1 ? 1 : 0;
        }

        @Override
        protected void bindItemView(View convertView, final LiveInfo liveInfo, int position) {
            //非空列表项
            if (!(addresses.size() == 0 || position == addresses.size() - 1)) {
                // The name line shows the title, followed by the url in full-width brackets when
                // the url is not empty. Example: title "A" with url "123" shows "A（123）";
                // saveAddress sends this url as the phone.
                TextView nameTv = (TextView) convertView.findViewById(R.id.tv_address_name);
                TextView addressTv = (TextView) convertView.findViewById(R.id.tv_address_address);
                LinearLayout editLayout = (LinearLayout) convertView.findViewById(R.id.ll_address_edit);
                ImageView selectIcon = (ImageView) convertView.findViewById(R.id.iv_address_selected);

                //设置列表项文本
                nameTv.setText(liveInfo.getTitle() + (TextUtils.isEmpty(liveInfo.getUrl()) ? "" : "（" + liveInfo.getUrl() + "）"));
                addressTv.setText(liveInfo.getContent());

                //选中地址显示勾选图标
                if (pageMode == 274 && selectedAddress != null && selectedAddress.equals(liveInfo)) {
                    // The tick shows only in mode 274 and only for the row equal to
                    // selectedAddress.
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }

                //地址项监听
                convertView.setOnClickListener(new AddressItemClickListener(this, liveInfo));
                //长按地址项
                convertView.setOnLongClickListener(new AddressLongClickListener(this, liveInfo));
                // Each bind creates fresh listeners that carry the bound item, so a recycled view
                // acts on the row it now shows.
                editLayout.setOnClickListener(new AddressEditClickListener(this, liveInfo));
            } else {
                //空内容列表项监听（新建收货地址）
                LinearLayout addLayout = (LinearLayout) convertView.findViewById(R.id.ll_wode_address_add);
                addLayout.setOnClickListener(new AddAddressLimitClickListener(this));
            }
        }

        @Override
        protected void onItemClicked(LiveInfo liveInfo) {

        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            // Every refresh type does the same full reload, because the list reply rebuilds all
            // rows with ReplaceAll.
            requestAddressList();
        }

        /**
         * 确认收货地址操作
         */
        private void submitSelectedAddress(LiveInfo liveInfo) {
            // The cast is guarded because projectName lives on the host activity; with any other
            // host no dialog appears.
            if (getActivity() instanceof WoDeAddressActivity) {
                WoDeAddressActivity activity = (WoDeAddressActivity) getActivity();
                ToastUtil.showConfirmDialog(getActivity(), activity.projectName, liveInfo.getTitle(),
                        liveInfo.getUrl(), liveInfo.getContent(), new AddressDeleteConfirmListener(this, liveInfo));
            }
        }

        /**
         * 提交订单收货地址
         */
        private void saveAddress(LiveInfo liveInfo) {
            loadDialog.show();
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("userId", MyApplication.getUserID() + "");
            // Without a WoDeAddressActivity host, the orderId parameter is left out.
            if (getActivity() instanceof WoDeAddressActivity) {
                map.put("orderId", String.valueOf(((WoDeAddressActivity) getActivity()).orderId));
            }
            // The mapping mirrors the list conversion: url is the phone, title the name and
            // content the street address.
            map.put("tel", liveInfo.getUrl());
            map.put("realName", liveInfo.getTitle());
            map.put("address", liveInfo.getContent());
            // Seconds, not milliseconds: 12345678 ms becomes 12345.
            map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            //发送请求到服务器（POST）
            HttpUtil.postSigned(TAG, HttpUtil.submitOrderAddressUrl, map, new AddressSubmitCallback(this));
        }

        /**
         * 地址确认子页面订单信息提交结果
         */
        public void onEventMainThread(SubmitOrderRes sor) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            if (sor.getCode() == 0) {
                // Saving the code makes the next opening preselect this address through
                // selectedAddressId. It reads selectedAddress, not the liveInfo that was posted.
                BaseActivity.userPrefs.setAddressId(selectedAddress.getCode());
                ToastUtil.showToast(getActivity(), getString(R.string.order_submit_success));
                getActivity().setResult(WoDeAddressActivity.resultCode);
                getActivity().finish();
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.submit_fail));
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregisters so events stop reaching this fragment after it is destroyed.
            EventDispatcher.getDefault().unregister(this);
        }
    }
}

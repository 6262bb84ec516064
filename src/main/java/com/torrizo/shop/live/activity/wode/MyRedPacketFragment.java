/*
 * Shows the user's red packets as a pull-to-refresh list, either the not-used or the used set
 * depending on the "type" argument. loadData sends a paged list request (message 11201) through
 * TaskManager. The reply comes back on the main thread through EventBus to onEventMainThread,
 * which filters it by list type and then replaces or appends rows. pageIndex is shared by both
 * paths: loadData resets it to 1 on a full refresh, and the reply handler advances it by the
 * number of rows received. A detail request (message 11202) can be sent through the static helper,
 * and a successful reply shows a toast and reloads the first not-used page.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.ExpandClickListener;
import app.live.gift.ExpandTextListener;
import app.live.gift.ExpandVisibilityListener;
import app.live.gift.DateUtils;
import app.live.gift.ListTypeResponse;
import app.live.gift.NamedCountResponse;
import app.live.gift.PageRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RedPacketClickListener;
import app.live.gift.RedPaperRequest;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserSummaryPacket;
import app.live.gift.ValidateUtils;
import app.live.gift.EventBus;

public class MyRedPacketFragment extends PullListFragment<UserSummaryPacket> {

    /*protocol*/
    private final short statusNotUsed = 1;//未使用红包
    private final short statusUsed = 2;//已用红包
    /**
     * Acts as a row offset rather than a page number: it starts at 1 and the reply handler adds
     * the row count, so after a first reply of 15 rows the next request asks for 16.
     */
    private int pageIndex = 1;

    private String packetType;
    /**
     * Holds one expanded-or-collapsed flag per list position; it is handed to ExpandableTextView
     * together with the position on every bind, so a recycled row view is given the state of the
     * row it now holds.
     */
    private SparseBooleanArray expandStates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expandStates = new SparseBooleanArray();
        setRefreshInterval(Integer.MAX_VALUE);
        // Runs before the EventBus subscription and before this class creates any 11201 or 11202
        // request.
        SecondaryRegistry.registerRedPacketMessages();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be present, since getArguments() is dereferenced without a check; a
        // missing "type" key yields "", which loadData treats like the used list.
        Bundle args = getArguments();
        packetType = args.getString("type", "");
        // packetType is set before super.onViewCreated, so it is already in place if the base
        // class reaches createEmptyView or loadData from there.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_list_fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected View createEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_red_null_layout, null);
        TextView empty_text = (TextView) view.findViewById(R.id.empty_text);
        ImageView empty_icon = (ImageView) view.findViewById(R.id.empty_icon);
        // Only "notUsed" gets the not-used message; every other type, empty included, gets the
        // used one.
        if ("notUsed".equals(packetType)) {
            empty_text.setText(R.string.red_not_used);
        } else {
            empty_text.setText(R.string.red_used);
        }
        empty_icon.setImageResource(R.drawable.red_null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.activity_wode_redpk_layout};
    }

    @Override
    protected void bindItemView(View convertView, final UserSummaryPacket item, final int position) {
        RelativeLayout lin_top = (RelativeLayout) convertView.findViewById(R.id.lin_top);
        TextView red_num = (TextView) convertView.findViewById(R.id.red_num);
        TextView red_name = (TextView) convertView.findViewById(R.id.red_name);
        ExpandableTextView tv_desp = (ExpandableTextView) convertView.findViewById(R.id.tv_desp);
        TextView red_lj = (TextView) convertView.findViewById(R.id.red_lj);
        ImageView red_countdown = (ImageView) convertView.findViewById(R.id.red_countdown);
        TextView red_time = (TextView) convertView.findViewById(R.id.red_time);
        TextView tv_ex = (TextView) convertView.findViewById(R.id.tv_ex);
        TextView tv_used = (TextView) convertView.findViewById(R.id.tv_used);
        // Levels 4 and 5 hide the amount behind "?"; every other level shows getCount().
        if (item.getLevel() == 4 || item.getLevel() == 5) {
            red_num.setText("?");
        } else {
            red_num.setText(String.valueOf(item.getCount()));
        }
        red_name.setText(item.getName());
        // A score of 0 selects the fixed text, a zero total shows a single date taken from the
        // score, and otherwise the range runs from the total to the score, both formatted to the
        // minute.
        if (item.getScore() == 0) {
            red_time.setText(R.string.red_data_yj);
        } else if (item.getTotal() == 0) {
            red_time.setText(String.format(getString(R.string.valid_data_tips), String.valueOf(DateUtils.formatWith(item.getScore(), DateUtils.dateMinuteFormat))));
        } else {
            red_time.setText(String.format(getString(R.string.valid_date_from_to_tips), String.valueOf(DateUtils.formatWith(item.getTotal(), DateUtils.dateMinuteFormat)), String.valueOf(DateUtils.formatWith(item.getScore(), DateUtils.dateMinuteFormat))));
        }
        // The expand listeners are set again on each bind because convertView may come from
        // another row; mCollapsed is read only after setText, which receives this position's
        // stored state.
        tv_desp.setShowExpandListener(new ExpandVisibilityListener(this, tv_ex));
        tv_desp.setText(getString(R.string.usage_tips) + "：" + item.getAvatar(), expandStates, position);
        tv_desp.setOnExpandStateChangeListener(new ExpandTextListener(this, tv_ex));
        tv_ex.setOnClickListener(new ExpandClickListener(this, tv_desp));
        tv_ex.setText(tv_desp.mCollapsed ? getString(R.string.expand) : getString(R.string.collapse));

        //3：已使用 4：已过期
        if (item.getStatus() == 1 || item.getStatus() == 2) {
            tv_used.setVisibility(View.GONE);
            lin_top.setBackgroundResource(R.drawable.red_top_bg);
            red_countdown.setImageResource(R.drawable.red_countdown);
        } else {
            tv_used.setVisibility(View.VISIBLE);
            if (item.getStatus() == 3) {
                tv_used.setText(getString(R.string.red_packet_used));
            } else if (item.getStatus() == 4) {
                tv_used.setText(getString(R.string.red_packet_overdue));
            }
            lin_top.setBackgroundResource(R.drawable.red_top_overdue_bg);
            red_countdown.setImageResource(R.drawable.red_countdown_overdue_bg);
        }
        // The claim button is visible only for status 1, while its click listener is attached on
        // every bind.
        if (item.getStatus() == 1) {
            red_lj.setVisibility(View.VISIBLE);
        } else {
            red_lj.setVisibility(View.GONE);
        }
        red_lj.setOnClickListener(new RedPacketClickListener(this, item));
    }

    @Override
    protected void onItemClicked(UserSummaryPacket item) {

    }

    @Override
    protected void loadData(RefreshType refreshType) {
        // Only a full refresh rewinds the offset; a load-more keeps the value the last reply left.
        if (refreshType == RefreshType.ReplaceAll) {
            pageIndex = 1;
        }
        // isAnyBlank is checked before equals, so an empty type falls through to the used status.
        if (!ValidateUtils.isAnyBlank(packetType) && packetType.equals("notUsed")) {
            requestList(statusNotUsed, pageIndex);
        } else {
            requestList(statusUsed, pageIndex);
        }
    }

    private void requestList(short type, int page) {
        // Message 11201 is the paged list; the page value is the row offset held in pageIndex.
        PageRequest pageRequest = (PageRequest) ProtocolRegistry.createRequest(11201);
        pageRequest.setType(type);
        pageRequest.setPage(page);
        TaskManager.getInstance().addRequest(pageRequest);
    }

    // Lets listeners outside this class request a red packet detail
    public static void requestRedPaperDetail(MyRedPacketFragment fragment, long redPaperId) {
        fragment.requestDetail(redPaperId);
    }

    private void requestDetail(long redPaperId) {
        RedPaperRequest redPaperRequest = (RedPaperRequest) ProtocolRegistry.createRequest(11202);
        redPaperRequest.setRedPaperId(redPaperId);
        TaskManager.getInstance().addRequest(redPaperRequest);
    }

    public void onEventMainThread(ResponseHolderBean responseHolderBean) {
        // Each instance keeps only list replies that match its own tab: type 1 needs "notUsed" and
        // type 2 needs "used", while any other type passes both checks.
        if (11201 == responseHolderBean.getResponse().getMessageId()) {
            ListTypeResponse list = (ListTypeResponse) responseHolderBean.getResponse();
            if (list.getListType() == 1 && !"notUsed".equals(packetType)) {
                return;
            }
            if (list.getListType() == 2 && !"used".equals(packetType)) {
                return;
            }
            int count = list.getItems().length;
            if (count > 0) {
                // A pageIndex of 1 means this reply answers a fresh load, so it replaces the rows
                // and clears the red icon; later pages are appended.
                if (pageIndex == 1) {
                    MyApplication.util.setRedIcon(false);
                    setData(Arrays.asList(list.getItems()));
                } else {
                    refreshData(Arrays.asList(list.getItems()), RefreshType.LoadMore);
                }
                // A reply of 15 or more rows turns load-more on and a shorter one turns it off;
                // for example, 15 rows move the offset from 1 to 16 and load-more stays on.
                pageIndex = pageIndex + count;
                if (count >= 15) {
                    setLoadingMore(true);
                } else {
                    setLoadingMore(false);
                }
            } else {
                //考虑到没有数据的情况，就要调用此方法
                refreshData(new ArrayList<UserSummaryPacket>(), pageIndex == 1 ? RefreshType.ReplaceAll : RefreshType.LoadMore);
                // An empty reply on a later page appends nothing and ends load-more, leaving the
                // rows already shown.
                setLoadingMore(false);
            }
        } else if (11202 == responseHolderBean.getResponse().getMessageId()) {
            NamedCountResponse nc = (NamedCountResponse) responseHolderBean.getResponse();
            // Only the not-used tab acts on detail replies, and a ret value outside 0 to 3 shows
            // nothing.
            if (!ValidateUtils.isAnyBlank(packetType) && packetType.equals("notUsed")) {
                // 0：红包领取失败,1：领取成功
                if (nc.getRet() == 0) {
                    ToastUtil.showToast(activity, getString(R.string.get_red_packet_fail_tips));
                } else if (nc.getRet() == 1) {
                    ToastUtil.showToast(activity, String.format(getString(R.string.red_packet_usage_tips), nc.getNum()));//领取成功
                    // After a successful claim the offset is rewound and the first not-used page
                    // is requested, so its reply takes the setData path and replaces the list.
                    pageIndex = 1;
                    requestList(statusNotUsed, pageIndex);
                } else if (nc.getRet() == 2) {
                    //当前时间不在使用时间范围
                    ToastUtil.showToast(activity, getString(R.string.no_in_valid_date_tips));
                } else if (nc.getRet() == 3) {
                    //使用条件不足
                    ToastUtil.showToast(activity, getString(R.string.usage_condition_fail));
                }
            }
        }
    }
}

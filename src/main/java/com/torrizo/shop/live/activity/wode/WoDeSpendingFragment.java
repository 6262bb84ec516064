/*
 * Pages through the user's spending records and shows each one as a bill row. PullListFragment
 * calls loadData on refresh or load-more, which sends an 11207 request for the current pageIndex
 * with pageSize 15. The reply arrives through EventBus and replaces the list (page 1) or appends
 * to it. It then advances pageIndex and keeps further loading on only when a full page came back.
 * Each row shows the record's time, name, an optional red-paper amount and the spent amount with a
 * leading minus.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.live.gift.DateUtils;
import app.live.gift.EventBus;
import app.live.gift.EntryListResponse2;
import app.live.gift.NamedTriplePacket;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.SlotNumRequest;
import app.live.gift.TaskManager;

/**
 * @desc 账单：消费记录
 */
public class WoDeSpendingFragment extends PullListFragment<NamedTriplePacket> {

    private TextView allShowTipsView;
    /**
     * pageIndex is the next page to ask for, starting at 1. It advances only after a non-empty
     * reply, so after an empty reply the same page is asked for again.
     */
    private short pageIndex = 1,pageSize=15;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不自动刷新
        setRefreshInterval(2147483647L);

        //注册协议
        SecondaryRegistry.registerBillProtocols();

        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createEmptyView() {
        // Reuses the fragment_income_null layout and swaps in the spending-specific tip text.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.fragment_income_null, null);

        TextView emptyTips = (TextView) emptyView.findViewById(R.id.bill_empty_tips);
        emptyTips.setText(getString(R.string.wode_bill_spending_empty));

        return emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int[] getLayoutIds() {
        // A single row type; the layout named for income rows is reused for spending.
        return new int[]{R.layout.fragment_income_item};
    }

    @Override
    protected void bindItemView(View view, NamedTriplePacket item, int position) {

        TextView timeHourTv = (TextView) view.findViewById(R.id.bill_time_hour);
        TextView timeDateTv = (TextView) view.findViewById(R.id.bill_time_date);
        TextView titleTv = (TextView) view.findViewById(R.id.bill_title);
        TextView typeTv = (TextView) view.findViewById(R.id.bill_action);
        TextView moneyTv = (TextView) view.findViewById(R.id.bill_money);

        // getFirstValue is the record time, formatted twice: once as hour and minute, once as
        // month and day.
        timeHourTv.setText(DateUtils.formatWith(item.getFirstValue(), DateUtils.hourMinuteFormat));
        timeDateTv.setText(DateUtils.formatWith(item.getFirstValue(), DateUtils.monthDayFormat));

        titleTv.setText(item.getName());

        // A positive second value shows the red-paper view; for example, 50 shows the grey label
        // followed by "50" in red. Zero or a negative value hides the view.
        if (item.getSecondValue() > 0L) {
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText(buildAmountText("" + item.getSecondValue()));
        } else {
            typeTv.setVisibility(View.GONE);
        }
        // The third value is shown as money spent; for example, 30 becomes "-30".
        moneyTv.setText("-" + item.getThirdValue());
    }

    private SpannableStringBuilder buildAmountText(String amount) {
        // Builds the label and then the amount into one string. Each part carries a span over its
        // whole text, so each keeps its own colour after appending.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        ForegroundColorSpan valueSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_bill_red));
        SpannableString amountStr = new SpannableString(amount);
        amountStr.setSpan(valueSpan, 0, amount.length(),
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.append(buildLabelText(getString(R.string.wode_bill_redpaper)));
        stringBuilder.append(amountStr);

        return stringBuilder;
    }

    private SpannableString buildLabelText(String label) {
        ForegroundColorSpan labelSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_huise_two));
        SpannableString labelStr = new SpannableString(label);
        labelStr.setSpan(labelSpan, 0, label.length(),
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        return labelStr;
    }

    @Override
    protected void onItemClicked(NamedTriplePacket item) {
        //消费记录
    }

    @Override
    protected void loadData(PullFragment.RefreshType refreshType) {

        // Only a full refresh restarts at page 1. Load-more keeps the index that the last reply
        // advanced to.
        if (refreshType == PullFragment.RefreshType.ReplaceAll) {
            pageIndex = 1;
        }

        requestBillList();
    }


    //-----------------------请求:账单列表--------------------------
    private void requestBillList() {
        SlotNumRequest request = (SlotNumRequest) ProtocolRegistry.createRequest(11207);
        request.setIndex(pageIndex);
        request.setNum(pageSize);

        TaskManager.getInstance().addRequest(request);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pull_list_fragment_spending;
    }

    @Override
    public void initView(View view) {
        allShowTipsView = (TextView) view.findViewById(R.id.all_show_tips);
    }

    @Override
    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the all-shown tip once the last visible position reaches
        // WodeBillActivity.scrollThreshold; with 150, position 149 hides it and position 150 shows
        // it.
        if (view.getLastVisiblePosition() >= WodeBillActivity.scrollThreshold) {
            allShowTipsView.setVisibility(View.VISIBLE);
        } else {
            allShowTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onScrollStateChanged(int scrollState) {
        super.onScrollStateChanged(scrollState);
    }


    //----------------------指定线程的订阅方法：ResponseHolderBean--------------------
    public void onEventMainThread(final ResponseHolderBean bean) {
        if (11207 == bean.getResponse().getMessageId()) {
            EntryListResponse2 response = (EntryListResponse2) bean.getResponse();
            final int length = response.getItems().length;

            if (length > 0) {
                //第一页，替换已有数据
                if (pageIndex == 1) {
                    // On page 1, setData replaces the list; later pages are appended with
                    // LoadMore.
                    setData(Arrays.asList(response.getItems()));
                } else {//分页的数据
                    refreshData(Arrays.asList(response.getItems()), PullFragment.RefreshType.LoadMore);
                }

                pageIndex++;

                // A full page keeps loading on. For example, 15 rows move pageIndex from 1 to 2
                // and loading stays on; 9 rows move it to 2 as well, but loading stops.
                if (length == pageSize) {
                    setLoadingMore(true);
                } else {
                    setLoadingMore(false);
                }

            } else {//获取不到账单列表
                //将原来有分页数据清空
                refreshData(new ArrayList<NamedTriplePacket>(), pageIndex == 1 ? PullFragment.RefreshType.ReplaceAll : PullFragment.RefreshType.LoadMore);
                // An empty page 1 clears the list with ReplaceAll, and an empty later page appends
                // nothing. Either way, loading stops.
                setLoadingMore(false);
            }
        }
    }

}

/*
 * Shows a paged list of income entries fetched from the server. loadData sends a message-11206
 * request carrying currentPage and pageSize through TaskManager, and the reply arrives
 * asynchronously in onEventMainThread via EventDispatcher. That handler replaces the list on page
 * one or appends to it otherwise, advances currentPage, and keeps load-more on only when a full
 * page came back. Responses are handled only between the register call in onCreate and the
 * unregister call in onDestroy. onScroll shows a tip view once the last visible row reaches
 * WodeBillActivity.scrollThreshold.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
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
import app.live.gift.EventDispatcher;
import app.live.gift.IndexNumRequest;
import app.live.gift.NamedPairPacket;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.SubItemListResponse;
import app.live.gift.TaskManager;

public class WoDeIncomeFragment extends PullListFragment<NamedPairPacket> {

    /**
     * One-based page number, advanced only after a non-empty reply, so it always names the next
     * page to request.
     */
    private short currentPage = 1;
    /**
     * Compared with each reply's item count to decide whether another page may exist.
     */
    private short pageSize = 15;
    private TextView showTipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshInterval(Integer.MAX_VALUE);
        SecondaryRegistry.onIncomeCreate();
        EventDispatcher.getInstance().register(this);
    }



    @Override
    protected View createEmptyView() {
        View savestyleMainViewNull = LayoutInflater.from(activity).inflate(R.layout.fragment_income_null, null);
        TextView textViewNull = (TextView) savestyleMainViewNull.findViewById(R.id.bill_empty_tips);
        textViewNull.setText(getString(R.string.wode_bill_income_empty));
        return savestyleMainViewNull;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.fragment_income_item};
    }

    @Override
    protected void bindItemView(View convertView, final NamedPairPacket m, final int pos) {
        TextView tv_bill_time_hour = (TextView) convertView.findViewById(R.id.bill_time_hour);
        TextView tv_bill_time_date = (TextView) convertView.findViewById(R.id.bill_time_date);
        TextView tv_title = (TextView) convertView.findViewById(R.id.bill_title);
        TextView tv_bill_action = (TextView) convertView.findViewById(R.id.bill_action);
        TextView tv_bill_money = (TextView) convertView.findViewById(R.id.bill_money);
        tv_bill_time_hour.setText(DateUtils.formatWith(m.getFirstValue(), DateUtils.hourMinuteFormat));
        tv_bill_time_date.setText(DateUtils.formatWith(m.getFirstValue(), DateUtils.monthDayFormat));
        tv_title.setText(m.getName());
        String str = m.getDescription();
        // Descriptions longer than 10 characters are cut to their first 9 plus "...": a
        // 12-character text shows 9 characters and an ellipsis, while a 10-character one is shown
        // whole, both inside parentheses.
        boolean hasReason = str.length() > 10;
        tv_bill_action.setText(hasReason ? "(" + str.substring(0, 9) + "...)" : "(" + str + ")");
        // The second value is shown with a leading "+" as an income amount.
        tv_bill_money.setText("+" + m.getSecondValue());
    }

    @Override
    protected void onItemClicked(NamedPairPacket a) {

    }

    @Override
    protected void loadData(PullFragment.RefreshType refreshType) {
        // A full refresh restarts at page one so the reply takes the setData branch; other refresh
        // types keep currentPage and fetch the page after the last one loaded.
        if (refreshType == PullFragment.RefreshType.ReplaceAll) {
            currentPage = 1;
        }
        requestIncomeData();
    }

    private void requestIncomeData() {
        IndexNumRequest r = (IndexNumRequest) ProtocolRegistry.create(11206);
        r.setPageIndex(currentPage);
        r.setPageSize(pageSize);
        TaskManager.getInstance().send(r);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_list_fragment_income;
    }

    @Override
    public void initView(View view) {
        showTipsView = (TextView) view.findViewById(R.id.all_show_tips);
    }

    @Override
    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisibleIndex = view.getLastVisiblePosition();
        // showTipsView is assigned in initView, which has to run before scrolling reaches this
        // method.
        if(lastVisibleIndex >= WodeBillActivity.scrollThreshold){
            showTipsView.setVisibility(View.VISIBLE);
        }else{
            showTipsView.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ResponseHolderBean responseHolder) {
        // Every response posted to the dispatcher reaches this method, so only message id 11206 is
        // handled here.
        if (11206 == responseHolder.getResponse().getMessageId()) {
            SubItemListResponse r = (SubItemListResponse) responseHolder.getResponse();
            int size = r.getItems().length;
            if (size > 0) {
                if (currentPage == 1)
                    setData(Arrays.asList(r.getItems()));
                else
                    refreshData(Arrays.asList(r.getItems()), PullFragment.RefreshType.LoadMore);
                currentPage++;
                // With pageSize 15, a reply of 15 items leaves load-more on and a reply of 7 turns
                // it off; a total that is an exact multiple of 15 costs one extra request, which
                // comes back empty and lands in the else branch.
                if (size == pageSize)
                    setLoadingMore(true);
                else
                    setLoadingMore(false);
            } else {
                // An empty reply clears the list when it is for page one, appends nothing
                // otherwise, and in both cases ends load-more without advancing currentPage.
                refreshData(new ArrayList<NamedPairPacket>(), currentPage == 1 ? PullFragment.RefreshType.ReplaceAll : PullFragment.RefreshType.LoadMore);
                setLoadingMore(false);
            }
        }
    }
}

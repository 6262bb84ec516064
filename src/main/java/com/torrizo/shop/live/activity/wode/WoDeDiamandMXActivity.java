/*
 * Pages through diamond records: it sends message 11021 with a start index and a page size of 15,
 * then adds each reply's records to the list. loadedCount is both the next start index and the
 * running total; it starts at 1, and a reply that arrives while it is 1 clears the list first. A
 * new page is requested when scrolling stops at the end of the list, and hasMore stops further
 * requests once a short page arrives. The static accessors let DiamandRefreshListener2 and
 * DiamandRefreshDoneCallback reset these fields.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.DiamandRefreshDoneCallback;
import app.live.gift.DiamandRefreshListener2;
import app.live.gift.DiamondRecordAdapter;
import app.live.gift.GainRecordPacket;
import app.live.gift.IndexRangeRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RecordListResponse;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;

public class WoDeDiamandMXActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private PullToRefreshListView refreshList;
    private ListView listView;
    private List<GainRecordPacket> diamondList;
    private DiamondRecordAdapter adapter;
    private Dialog loadingDialog9;

    /**
     * Increased by the number of records in each reply: 1, then 16 after a full first page of 15.
     */
    private long loadedCount = 1;
    private short pageSize = 15;
    /**
     * Cleared before a scroll-triggered request, so a second idle event cannot send a duplicate,
     * and set again from the size of the reply.
     */
    private boolean hasMore = true;

    /**
     * Static accessors for DiamandRefreshListener2 and DiamandRefreshDoneCallback.
     */
    public static long getLoadedCount(WoDeDiamandMXActivity activity) {
        return activity.loadedCount;
    }

    public static long setLoadedCount(WoDeDiamandMXActivity activity, long loadedCount) {
        activity.loadedCount = loadedCount;
        return loadedCount;
    }

    public static boolean setHasMore(WoDeDiamandMXActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static PullToRefreshListView getRefreshList(WoDeDiamandMXActivity activity) {
        return activity.refreshList;
    }
    /**
     * Both are updated in onScroll: the first is restored after a redraw, and the second is
     * compared with the adapter count.
     */
    private int firstVisible = 0;
    private int lastVisibleEnd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_diamand_detail);
        SecondaryRegistry.onDiamondDetailOpened();
        EventBus.getDefault().register(this);
        initViews();
        initData();
        // Set to 1 so the reply handler clears the list before filling it.
        loadedCount = 1;
        // Registration happens above, before this request, so the first reply is delivered.
        requestDiamondList(loadedCount);
    }

    public void registerModelTypes() {
        adapter.setItems(diamondList);
        // Re-selects the top row seen before the update, so appending a page keeps the scroll
        // position.
        listView.setSelection(firstVisible);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left_layout:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        refreshList = (PullToRefreshListView) findViewById(R.id.diamand_d_lv);
        listView = refreshList.getRefreshableView();
        listView.setOnScrollListener(this);
        refreshList.setOnRefreshListener(new DiamandRefreshListener2(this));
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wo_tab_diamand_mx));
        diamondList = new ArrayList<GainRecordPacket>();
        adapter = new DiamondRecordAdapter(this, diamondList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any refresh indicator that is still running when the screen is left.
        refreshList.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog9 != null && loadingDialog9.isShowing()) {
            loadingDialog9.dismiss();
        }
    }

    public void requestDiamondList(long loadedCount) {
        IndexRangeRequest request = (IndexRangeRequest) ProtocolRegistry.createRequest(11021);
        request.setIndex(loadedCount);
        request.setLength(pageSize );
        TaskManager.getInstance().addRequest(request);
    }

    public void onEventMainThread(ResponseHolderBean rB) {
        if (11021 == rB.getResponse().getMessageId()) {
            System.out.println("----------------------" + "钻石明细列表" + "--------------" + rB.getResponse().getMessageId());
            refreshList.onRefreshComplete();
            if (loadingDialog9 != null && loadingDialog9.isShowing()) {
                loadingDialog9.dismiss();
            }
            RecordListResponse response = (RecordListResponse) rB.getResponse();
            // Only a reply while loadedCount is 1 replaces the list; later pages are appended.
            if (loadedCount == 1) {
                diamondList.clear();
            }
            if (response.getRecords().length > 0) {
                loadedCount += response.getRecords().length;
                // A full page means more may follow: 15 records set hasMore, 7 clear it. An empty
                // reply leaves hasMore as it was, which is false after a scroll-triggered request.
                if (response.getRecords().length >= pageSize ) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                diamondList.addAll(Arrays.asList(response.getRecords()));
            }
            registerModelTypes();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // Loads only when the last visible row is the last item and at least a page is shown:
            // with 15 items, first row 8 and 7 rows visible, 8 + 7 = 15 equals the count.
            if (hasMore && (lastVisibleEnd == adapter.getCount() && lastVisibleEnd >= pageSize )) {
                hasMore = false;
                loadingDialog9 = ToastUtil.loadingDialog(WoDeDiamandMXActivity.this, getString(R.string.loading_data)).create();
                // The dialog is dismissed after 3000 ms, and then DiamandRefreshDoneCallback runs.
                ToastUtil.dismissLaterThen(loadingDialog9, 3000 ,new DiamandRefreshDoneCallback(this));
                requestDiamondList(loadedCount);
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The index just past the last visible row, compared with the adapter count when scrolling
        // goes idle.
        lastVisibleEnd = firstVisibleItem + visibleItemCount;
        firstVisible = firstVisibleItem;
    }

}

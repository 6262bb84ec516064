/*
 * Registers its protocol batch and subscribes to the event bus, then queues a 16001 request and
 * fills the list from the reply. requestExchange queues an 11020 for the chosen offer, and its
 * reply becomes a toast. Every reply arrives through onEventMainThread, which tells them apart by
 * message id. The subscription lasts from onCreate to onDestroy.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.EntryListResponse4;
import app.live.gift.EventBus;
import app.live.gift.ItemCountInfo;
import app.live.gift.PayGainResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RechargeAdapter;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.TypeRequest;

/**
 * Exchanges the user's earnings for diamonds (from the withdraw screen). 16001 lists the offers
 * (item id, diamonds, coins); tapping one sends 11020 with the item id, answered by a
 * PayGainResponse.
 */
public class WoDeExchangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced as a whole on each 16001 reply; the adapter is handed the new list through
     * setItems.
     */
    private List<ItemCountInfo> items = new ArrayList<ItemCountInfo>();
    private RechargeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_exchange);
        // Runs before initData, which creates the first request through ProtocolRegistry.
        SecondaryRegistry.registerBatch9();
        // Subscribed before the 16001 request is queued in initData, so its reply has a receiver.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.wode_exchange_lv);
        adapter = new RechargeAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wode_exchange_title));
        TaskManager.getInstance().addRequest(ProtocolRegistry.createRequest(16001));
    }

    /**
     * Called from a row's exchange button with that offer's item id.
     */
    public void requestExchange(long itemId) {
        TypeRequest request = (TypeRequest) ProtocolRegistry.createRequest(11020);
        // setType takes an int, so the long item id is narrowed. An id of 5 stays 5; an id outside
        // the int range would not.
        request.setType((int) itemId);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Every reply holder posted on the bus arrives here; message ids other than 16001 and 11020
     * are ignored.
     */
    public void onEventMainThread(ResponseHolderBean holder) {
        int id = holder.getResponse().getMessageId();
        if (id == 16001) {
            EntryListResponse4 response = (EntryListResponse4) holder.getResponse();
            // A reply with null entries leaves the current list on screen.
            if (response.getEntries() != null) {
                // Copied into a new ArrayList because Arrays.asList returns a fixed-size view of
                // the array.
                items = new ArrayList<ItemCountInfo>(Arrays.asList(response.getEntries()));
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        } else if (id == 11020) {
            PayGainResponse response = (PayGainResponse) holder.getResponse();
            // Only a result of 1 counts as success; any other value shows the error text.
            ToastUtil.showToast(this, getString(response.getResult() == 1
                    ? R.string.exchange_success : R.string.exchange_error));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_left_layout) {
            finish();
        }
    }
}

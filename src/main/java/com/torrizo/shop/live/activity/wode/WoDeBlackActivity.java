/*
 * Shows the user's blacklist in a pull-to-refresh list and lets entries be removed. Requests go
 * out through TaskManager as protocol messages: 12010 fetches the list and 12013 removes one user.
 * Replies come back on the EventBus to onEventMainThread, which picks the branch by message id.
 * blackList is the list shared with the adapter; each 12010 reply clears and refills it, and a
 * successful 12013 reply removes one entry.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.live.gift.BannerListResponse;
import app.live.gift.BareRequest12010;
import app.live.gift.BlackListAdapter;
import app.live.gift.BlackRefreshListener;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RelationDetailResponse;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserInfoDetail;
import app.live.gift.UserStatusRequest;
import app.live.gift.EventBus;

public class WoDeBlackActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView refreshList;
    private ListView listView;
    private List<UserInfoDetail> blackList;
    private BlackListAdapter adapter;
    private Dialog loadingDialog7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_black);
        SecondaryRegistry.onBlackListOpened();
        // Registers before the first request is sent, so its reply is not missed.
        EventBus.getDefault().register(this);
        initViews();
        initData();
        // false takes the loading-dialog path rather than the pull-to-refresh path.
        notifyLoginState(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismisses a dialog still showing so it does not outlive the activity's window.
        if (loadingDialog7 != null && loadingDialog7.isShowing()) {
            loadingDialog7.dismiss();
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        refreshList = (PullToRefreshListView) findViewById(R.id.black_lv);
        listView = refreshList.getRefreshableView();
        refreshList.setOnRefreshListener(new BlackRefreshListener(this));
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.set_hmd));
        // The same list object is given to the adapter and later changed in place by the reply
        // handler.
        blackList = (List<UserInfoDetail>) new ArrayList<UserInfoDetail>();
        adapter = new BlackListAdapter(this, blackList);
        listView.setAdapter(adapter);
    }

    public void notifyLoginState(boolean isRefresh) {
        BareRequest12010 request = (BareRequest12010) ProtocolRegistry.createRequest(12010);
        TaskManager.getInstance().addRequest(request);
        // true only schedules the pull-to-refresh to complete after 3000 ms; false creates the
        // loading dialog and schedules its dismissal after 3000 ms, whether or not a reply has
        // arrived.
        if (isRefresh) {
            ToastUtil.completeRefreshLater(refreshList, 3000);
        } else {
            loadingDialog7 = ToastUtil.loadingDialog(this, getString(R.string.loading_data)).create();
            ToastUtil.dismissLater(loadingDialog7, 3000);
        }
    }

    /**
     * Only sends the request; the list changes when the 12013 reply arrives.
     */
    public void removeFromBlackList(long userId) {
        UserStatusRequest request = (UserStatusRequest) ProtocolRegistry.createRequest(12013);
        request.setUserId(userId);
        TaskManager.getInstance().addRequest(request );
    }

    public void onEventMainThread(ResponseHolderBean rB) {
        if (12010 == rB.getResponse().getMessageId()) {
            System.out.println("------------------------" + "黑名单" + "-----" + rB.getResponse().getMessageId());
            refreshList.onRefreshComplete();
            if (loadingDialog7 != null && loadingDialog7.isShowing()) {
                loadingDialog7.dismiss();
            }
            BannerListResponse response = (BannerListResponse) rB.getResponse();
            blackList.clear();
            // An empty reply leaves the list cleared, so the screen shows no entries.
            if (response.getItems().length > 0) {
                blackList.addAll(Arrays.asList(response.getItems()));
            }
            registerModelTypes();
        } else if (12013 == rB.getResponse().getMessageId()) {
            RelationDetailResponse response = (RelationDetailResponse) rB.getResponse();
            if (response.getRet() == 1) {
                Iterator<UserInfoDetail> iterator = blackList.iterator();
                while (iterator.hasNext()) {
                    // Matches on the userId carried in the reply and removes only the first match.
                    if (iterator.next().getUserId() == response.getUserId()) {
                        iterator.remove();
                        break;
                    }
                }
                registerModelTypes();
            } else {
                ToastUtil.showTip(this, getString(R.string.cancel_black_list_fail));
            }
        }
    }

    public void registerModelTypes() {
        // Gives the adapter the current list and then redraws it.
        adapter.updateData(blackList);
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

}

/*
 * Manages push reminders: a main on/off toggle and a paged list of users whose own reminder flag
 * can be switched. The wanted toggle state is stored from outside through setRemindEnabled and
 * decides how the 12008 reply is read. The list is fetched with 12007 requests of 15 items,
 * starting at an item offset, pageNumber, that grows by the number of items received. The next
 * batch is requested when scrolling stops at the bottom. Per-user changes go out as 12009
 * requests, and their reply updates the row remembered in pendingPosition.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.ProtocolRegistry;
import app.live.gift.EventBus;
import app.live.gift.FetchHistoryRequest;
import app.live.gift.GroupListResponse2;
import app.live.gift.PlainResultResponse;
import app.live.gift.PushSettingAdapter;
import app.live.gift.RemindSetRequest;
import app.live.gift.RemindUserRequest;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SimpleResultResponse;
import app.live.gift.TaskManager;
import app.live.gift.TertiaryRegistry;
import app.live.gift.ToastUtil;
import app.live.gift.TuisongCheckedListener;
import app.live.gift.UserInfoEntry;

/**
 * 消息推送
 */
public class WoDeTuisongActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{

	private ListView listView;
	/**
	 * Set from outside through setRemindEnabled. The 12008 branch reads it to decide whether
	 * success means on or off, and which failure toast to show.
	 */
	private boolean remindEnabled;	//开关是否开启
	private ToggleButton remindToggle;//开关

	private PushSettingAdapter adapter;

	private List<UserInfoEntry> dataList;

	/**
	 * pendingState and pendingPosition hold the one item change in flight. requestUpdateItemState
	 * sets them, and the 12009 reply applies them; a second call before that reply replaces them.
	 */
	private short pendingState,pageSize=15;
	private int pendingPosition;
	/**
	 * The start offset for the next 12007 request, not a page number. It begins at 1 and grows by
	 * each reply's item count; for example, it goes from 1 to 16 after 15 items. Resetting it to 1
	 * makes the next reply clear dataList.
	 */
	private long pageNumber=1;
	/**
	 * True while the last non-empty reply returned at least pageSize items.
	 */
	private boolean hasMore=true;
	//当前第一条或最后条数
	private int lastVisibleIndex=0,firstVisibleIndex=0;

	private Dialog loadingDialog;

	//供开关监听类访问的存取方法
	public static ListView getListView(WoDeTuisongActivity activity) {
		return activity.listView;
	}

	public static boolean setRemindEnabled(WoDeTuisongActivity activity, boolean remindEnabled) {
		activity.remindEnabled = remindEnabled;
		return remindEnabled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_tuisong);

        //注册协议
        TertiaryRegistry.registerTuisongProtocols();
        //注册EventBus
        EventBus.getDefault().register(this);

		initViews();
		initData();

        //请求消息提醒列表
        if (null != MyApplication.userDTO && MyApplication.userDTO.getIs_remind()==1) {
            // The list is fetched only when userDTO already has reminders on; otherwise it stays
            // empty until the toggle succeeds.
            requestMessageList(1L);
        }
	}


	@Override
	protected void initViews(){
		titleCenter = (TextView)findViewById(R.id.title_btn_center);
		listView    = (ListView)findViewById(R.id.tuisong_lv);
		listView.setOnScrollListener(this);

		remindToggle = (ToggleButton)findViewById(R.id.tog_btn);

		// The checked state is set before the listener is attached at the end of initViews, so
		// this seeding never reaches TuisongCheckedListener.
		if(null!=MyApplication.userDTO){
			if(MyApplication.userDTO.getIs_remind()==1){
				remindToggle.setChecked(true);
			}else{
				remindToggle.setChecked(false);
			}
		}

        remindToggle.setOnCheckedChangeListener(new TuisongCheckedListener(this));
	}


	@Override
	protected void initData(){
		titleCenter.setText(getString(R.string.wo_tx_title));//标题
        dataList = new ArrayList<UserInfoEntry>();

        // The adapter shares dataList. Replies change the list in place, and refreshList tells the
        // adapter.
        adapter      = new PushSettingAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
	}

    //更新推送列表适配器
    public void refreshList() {
        adapter.setItems(dataList);
        // setSelection returns to the first row seen before the change, so appending a batch keeps
        // the user's place.
        listView.setSelection(firstVisibleIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.title_btn_left_layout://返回
			finish();
			break;
		default:
			break;
		}
	}



    //发送请求:消息提醒列表
    public void requestMessageList(long startIndex) {
        FetchHistoryRequest request = (FetchHistoryRequest) ProtocolRegistry.createRequest(12007);

        request.setUserId(userConfig.getUserId());
        request.setStartIndex(startIndex);
        request.setLen(pageSize);

        TaskManager.getInstance().addRequest(request);
    }


    //请求：开启或关闭消息提醒
    public void requestToggleRemind(short isRemind) {
        RemindSetRequest request = (RemindSetRequest) ProtocolRegistry.createRequest(12008);

        request.setUserId(userConfig.getUserId());
        request.setRemind(isRemind);

        TaskManager.getInstance().addRequest(request);
    }

    //发送请求:改变推送列表中的状态
    public void requestUpdateItemState(long tarUserId, short state, int position) {
        // Position and state are saved before sending, because the reply is matched only by
        // message id and must still find the right row.
        pendingPosition = position;
        pendingState = state;
        RemindUserRequest request = (RemindUserRequest) ProtocolRegistry.createRequest(12009);

        request.setUserId(userConfig.getUserId());
        request.setTarUserId(tarUserId);
        request.setRemind(state);

        TaskManager.getInstance().addRequest(request);
    }

	//----------------------指定线程的订阅方法：ResponseHolderBean--------------------
	public void onEventMainThread(final ResponseHolderBean bean) {

        //消息提醒列表
        if (12007 == bean.getResponse().getMessageId()) {//信息列表
            System.out.println("----------------------消息提醒列表--------------" + bean.getResponse().getMessageId());
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            GroupListResponse2 response = (GroupListResponse2) bean.getResponse();

            // An offset of 1 means a fresh list, so old rows are dropped before the first batch is
            // added, even when the reply is empty.
            if(pageNumber==1L){
                dataList.clear();
            }
            if (response.getItems().length > 0) {
                pageNumber += (long) response.getItems().length;

                // A full batch of 15 or more keeps hasMore true; fewer, for example 6, stops
                // further loads. An empty reply leaves hasMore and pageNumber unchanged.
                if (response.getItems().length >= pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                dataList.addAll(Arrays.asList(response.getItems()));
            }

            refreshList();
        }
        //请求：是否提醒
        else if (12008 == bean.getResponse().getMessageId()) {//开关是否开启消息推送
            short ret = ((SimpleResultResponse) bean.getResponse()).getRet();

            if (ret == 1) {
                // On success, turning reminders on copies 1 into userConfig and userDTO and
                // reloads from offset 1. Turning them off clears dataList and records 0 in both
                // places.
                if (remindEnabled) {
                    userConfig.setRemind(1);
                    if (null != MyApplication.userDTO) {
                        MyApplication.userDTO.setIs_remind((short)1);
                    }
                    //刷新消息推送列表
                    pageNumber = 1L;
                    requestMessageList(1L);
                } else {
                    dataList.clear();
                    userConfig.setRemind(0);
                    if (null != MyApplication.userDTO) {
                        MyApplication.userDTO.setIs_remind((short)0);
                    }
                }
            } else {
                // On failure, the toast reflects the state that was asked for, not the state that
                // was reached.
                if (remindEnabled) {
                    ToastUtil.showToast(this, getString(R.string.push_open_fail));
                } else {
                    ToastUtil.showToast(this, getString(R.string.push_close_fail));
                }
            }
        }
        //消息提醒
        else if (12009 == bean.getResponse().getMessageId()) {
            if (((PlainResultResponse) bean.getResponse()).getRet() == 1) {
                // Uses the position saved in requestUpdateItemState, then redraws the list.
                dataList.get(pendingPosition).setRemind(pendingState);
                refreshList();
            } else {
                ToastUtil.showToast(this, getString(R.string.setting_fail));
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到底部
                if (hasMore && lastVisibleIndex == adapter.getCount() && lastVisibleIndex >= pageSize) {

                    // Reached only when scrolling stops with the last row visible, more data is
                    // expected and at least 15 rows are shown. For example, with 15 rows, stopping
                    // at the end requests offset 16.
                    loadingDialog = ToastUtil.createLoadingDialog(this, getString(R.string.loading_data)).build();
                    ToastUtil.dismissDelayed(loadingDialog,3000);

                    //请求下一页数据
                    requestMessageList(pageNumber);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // firstVisibleItem + visibleItemCount is one past the last visible index, so it equals the
        // adapter count exactly when the last row is on screen.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        firstVisibleIndex = firstVisibleItem;
    }
}

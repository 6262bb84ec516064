/*
 * Lists the user's past live broadcasts under two sort tabs and lets the user delete one. Message
 * 13210 requests the list with the user id and the tab's order type, and message 13212 deletes one
 * entry by id. Both go out through TaskManager, and their replies arrive in onEventMainThread.
 * That handler refills or edits liveList and then pushes it into HistoryAdapter through
 * registerModelTypes. Listener classes in another package reach the private state and methods
 * through the static accessors. showDeleteDialog stores the chosen id in pdid, where getPdid
 * exposes it, before showing a confirm dialog wired to deleteClickListener.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.live.gift.Protocol13212;
import app.live.gift.EventDispatcher;
import app.live.gift.HistoryAdapter;
import app.live.gift.LiveHistoryDialogClickListener;
import app.live.gift.LiveHistoryItemClickListener;
import app.live.gift.LiveHistoryRefreshListener;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ReplayVideoInfo;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultIssueResponse;
import app.live.gift.SecondaryRegistry;
import app.live.gift.SimpleListResponse;
import app.live.gift.Protocol13210;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;

public class WoDeLiveHistoryActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView refreshListView;
	private ListView listView;
	
	private LinearLayout headerView,emptyHeaderView;
	private TextView emptyHeaderText;
	private ImageView newIcon,hotIcon;
	private TextView newText,hotText;
	/**
	 * 1 for the "new" tab and 2 for the "hot" tab, as set in onClick, and sent as the request's
	 * order type.
	 */
	private short tabType;
	/**
	 * Tracks whether emptyHeaderView is currently attached, so repeated empty replies do not add
	 * it again.
	 */
	private boolean isShowEMpty;
	private List<ReplayVideoInfo> liveList;
	private HistoryAdapter adapter;
	private LayoutInflater inflater;
	private Dialog dialog;
	/**
	 * One listener instance, created with the activity, serves every delete dialog.
	 */
	private View.OnClickListener deleteClickListener = new LiveHistoryDialogClickListener(this);;
	private BigInteger pdid;

	// Accessors used by the listener classes
	public static short getTabType(WoDeLiveHistoryActivity activity) {
		return activity.tabType;
	}

	/**
	 * Forwards to the private method so listener classes can start a delete.
	 */
	public static void requestDeleteLive(WoDeLiveHistoryActivity activity, BigInteger pdid) {
		activity.requestDeleteLive(pdid);
	}

	public static void loadLiveHistory(WoDeLiveHistoryActivity activity, short tabType) {
		activity.loadLiveHistory(tabType);
	}

	public static HistoryAdapter getAdapter(WoDeLiveHistoryActivity activity) {
		return activity.adapter;
	}

	public static Dialog getDialog(WoDeLiveHistoryActivity activity) {
		return activity.dialog;
	}

	public static BigInteger getPdid(WoDeLiveHistoryActivity activity) {
		return activity.pdid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_live);
		inflater = LayoutInflater.from(this);
		SecondaryRegistry.onLiveHistoryCreate();
		EventDispatcher.getInstance().register(this);
		initViews();
		initData();

		// The else branch assigns a fresh list, which is no longer the one given to the adapter in
		// initData; registerModelTypes passes the current list back with setItems after each
		// reply.
		if(!ValidateUtils.isListEmpty(liveList)){
			registerModelTypes();
		}else{
			liveList = new ArrayList<ReplayVideoInfo>();
			// The first load uses tab 1, matching the "new" tab.
			tabType = 1;
			loadLiveHistory(tabType);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventDispatcher.getInstance().unregister(this);
	}
	
	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		// Inflated once and then attached or detached as a list header as replies switch between
		// empty and non-empty.
		emptyHeaderView = (LinearLayout) inflater.inflate(R.layout.tab_live_rb_null, null);
		emptyHeaderText = (TextView) emptyHeaderView.findViewById(R.id.base_data_null_txt);
		
		headerView = (LinearLayout) inflater.inflate(R.layout.tab_friend_new_hort_label, null);
		newIcon = (ImageView) headerView.findViewById(R.id.person_new_icon);
		newText = (TextView) headerView.findViewById(R.id.person_new_txt);
		hotIcon = (ImageView) headerView.findViewById(R.id.person_hort_icon);
		hotText = (TextView) headerView.findViewById(R.id.person_hort_txt);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.live_lv);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new LiveHistoryRefreshListener(this));
		// The tab header is added here, before initData sets the adapter, an order that older
		// ListView versions require.
		listView.addHeaderView(headerView);
	}

	@Override
	protected void initData() {
		emptyHeaderText.setText(getString(R.string.livehis_null));
		titleCenter.setText(getString(R.string.wo_live_title));
		liveList = new ArrayList<ReplayVideoInfo>();
		newText.setOnClickListener(this);
		hotText.setOnClickListener(this);
		adapter = new HistoryAdapter(this, liveList, userPrefs.getPhoneWidth());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LiveHistoryItemClickListener(this));
	}

	private void loadLiveHistory(short tabType){
		Protocol13210 rTarOrderTypeRequest = (Protocol13210) ProtocolRegistry.create(13210);
		rTarOrderTypeRequest.setTarget(userPrefs.getUserId());
		rTarOrderTypeRequest.setOrderType(tabType);
		TaskManager.getInstance().send(rTarOrderTypeRequest);
		ToastUtil.completeRefreshAfter(refreshListView,3000);
	}
	
	private void requestDeleteLive(BigInteger pdid){
		Protocol13212 rHistoryReq = (Protocol13212) ProtocolRegistry.create(13212);
		rHistoryReq.setId(pdid);
		TaskManager.getInstance().send(rHistoryReq);
	}
	
	public void onEventMainThread(ResponseHolderBean responseHolder) {
		System.out.println("------------------------直播回放-----");
		// The dispatcher delivers every response, so the branch is chosen by message id.
		if(13210 == responseHolder.getResponse().getMessageId()){
			SimpleListResponse r = (SimpleListResponse) responseHolder.getResponse();
			refreshListView.onRefreshComplete();
			// Each list reply replaces the whole contents rather than appending.
			liveList.clear();
			if(r.getItems().length>0){
				// Detaches the empty header that an earlier empty reply may have added.
				listView.removeHeaderView(emptyHeaderView);
				listView.setDivider(getResources().getDrawable(R.color.color_bg));
				emptyHeaderView.setVisibility(View.GONE);
				isShowEMpty = false;
				liveList.addAll(Arrays.asList(r.getItems()));
			}else if(!isShowEMpty){
				isShowEMpty = true;
				listView.setDivider(null); //清除分隔线
				listView.addHeaderView(emptyHeaderView);
				emptyHeaderView.setVisibility(View.VISIBLE);
			}
			registerModelTypes();
		}else if(13212 == responseHolder.getResponse().getMessageId()){
			ResultIssueResponse resultf =  (ResultIssueResponse) responseHolder.getResponse();
			// A result of 1 removes the first entry with the returned id; ids are compared through
			// intValue, that is, on their low 32 bits.
			if(resultf.getResult() == 1){
				for (Iterator<ReplayVideoInfo> it = liveList.iterator(); it.hasNext();) {
					ReplayVideoInfo videoInfo = it.next();
					if(videoInfo.getId().intValue() == resultf.getIssueId().intValue()){
						it.remove();
						break;
					}
				}
				registerModelTypes();
			}else{
				// Any other result leaves the list unchanged and shows a retry message.
				ToastUtil.showToast(this, "删除失败,请重试。");
			}
		}
	}
	
	public void showDeleteDialog(BigInteger pdid) {
		this.pdid = pdid;
		// The dialog is kept in a field so getDialog can return it to the listener classes.
		dialog = ToastUtil.createConfirmDialog(true, true, this,getString(R.string.wo_live_delete), deleteClickListener).create();
		dialog.show();
	}
	
	/**
	 * Called after every change to liveList: it hands the list and the current user id to the
	 * adapter and redraws.
	 */
	public void registerModelTypes() {
		adapter.setItems(liveList);
		adapter.setUserId(MyApplication.userDTO.getUserId());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.person_hort_txt:
			hotIcon.setVisibility(View.VISIBLE);
			newIcon.setVisibility(View.INVISIBLE);
			hotText.setTextColor(getResources().getColor(R.color.color_red));
			newText.setTextColor(getResources().getColor(R.color.color_black_two));
			// Selecting the hot tab swaps the highlight, sets order type 2 and reloads. The new
			// tab below mirrors this with type 1.
			tabType = 2;
			loadLiveHistory(tabType);
			break;
		case R.id.person_new_txt:
			newIcon.setVisibility(View.VISIBLE);
			hotIcon.setVisibility(View.INVISIBLE);
			newText.setTextColor(getResources().getColor(R.color.color_red));
			hotText.setTextColor(getResources().getColor(R.color.color_black_two));
			tabType = 1;
			loadLiveHistory(tabType);
			break;
		default:
			break;
		}
	}

}

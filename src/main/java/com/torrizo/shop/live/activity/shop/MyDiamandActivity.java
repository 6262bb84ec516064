/*
 * Shows the user's remaining diamond count in a list header, with a server-paged list of
 * RoomMemberBrief rows beneath it. onCreate wires the views, builds the adapter over dataList and
 * sends the first message-13001 request. Replies arrive through onEventMainThread, which appends
 * rows and advances the page cursor. Scrolling to the end of a full page sends the next request.
 * Listener classes built with this activity read and reset page, hasMore and dataList through the
 * static accessors, and an IntBean event with value 3 refreshes the header count from
 * MyApplication.userDTO.
 */
package com.torrizo.shop.live.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.WoDeDiamandMXActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.IntentNavigator;
import app.live.gift.IntBean;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.RoomMemberBrief;
import app.live.gift.SliceRequest;
import app.live.gift.Currency3ListResponse;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.DiamandRefreshListener;
import app.live.gift.DiamandItemClickListener;
import app.live.gift.DiamandDialogListener;
import app.live.gift.DiamondRankAdapter;

public class MyDiamandActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	private LayoutInflater inflater;

	private LinearLayout emptyView; //大厅空页面布局
	private TextView emptyText; //大厅空页面提示

	private RelativeLayout topView ; //头部布局
	private TextView diamondLabel, diamondText, rechargeButton;//头部虚拟币信息布局
	
	private PullToRefreshListView refreshListView;
	private ListView listView;//展示列表

	private List<RoomMemberBrief> dataList; //数据列表
	private DiamondRankAdapter adapter; //列表适配器

	/**
	 * Ensures the empty-page header is added to listView at most once while it is showing; it is
	 * cleared when a non-empty first page removes that header.
	 */
	private boolean emptyHeaderShown; //是否显示空页面
	/**
	 * Sent as the request start rather than a page number. After each non-empty reply it grows by
	 * the number of rows received, so 15 rows from start 1 move it to 16. A value of 1 also marks
	 * a load whose reply replaces dataList.
	 */
	private long page = 1;
	/**
	 * Set to false before a scroll-triggered request so that repeated idle events cannot queue
	 * duplicate requests; each non-empty reply sets it again from the row count.
	 */
	private boolean hasMore = true; //是否有更多内容
	private short pageSize = 15; //每页多少记录
	private Dialog loadingDialog4 ; //刷新提示框
	
	/**
	 * Recorded by onScroll and reapplied by showList, so rebinding the adapter keeps the list near
	 * where the user was.
	 */
	private int scrollPosition = 0; //滚动条位置
	/**
	 * The first visible position plus the visible count, which is one past the last visible
	 * position; header rows are counted too.
	 */
	private int lastVisibleIndex = 0; //最后一行的位置

	// 供外部监听器类访问的存取方法
	public static long getPage(MyDiamandActivity activity) {
		return activity.page;
	}

	/**
	 * Static so listener classes holding this activity can move the cursor, for example back to 1;
	 * returns the value that was set.
	 */
	public static long setPage(MyDiamandActivity activity, long page) {
		activity.page = page;
		return page;
	}

	public static boolean setHasMore(MyDiamandActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	public static List getDataList(MyDiamandActivity activity) {
		return activity.dataList;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wode_diamand);
		
		inflater = LayoutInflater.from(this);
		// Protocol registration and EventBus registration both happen before the first request, so
		// the reply event has a registered receiver.
		SecondaryRegistry.registerDiamondProtocols();
		EventBus.getDefault().register(this);//注册事件接收
		
        // initViews must run first because initData fills those views and creates dataList and the
        // adapter that the reply handler needs.
        initViews();
        initData();
        
        requestDiamondList(page); //页面加载时，数据列表
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// A scroll-triggered load may leave its dialog showing; dismiss it here and unregister so
		// that no further events reach this activity.
		if (loadingDialog4!=null && loadingDialog4.isShowing()) {
			loadingDialog4.dismiss();
		}
		EventBus.getDefault().unregister(this);
		
	}
	
	@Override
	protected void initViews() {

		// Inflated without a parent; it joins the list as a header only when the first page comes
		// back empty.
		emptyView = (LinearLayout) inflater.inflate(R.layout.tab_live_rb_null, null); //大厅空页面布局
		emptyText = (TextView) emptyView.findViewById(R.id.base_data_null_txt); //大厅空页面提示
		
		topView = (RelativeLayout) inflater.inflate(R.layout.activity_wode_diamand_top, null); //头部布局
		
		//初始化头部标题和按钮
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
		titleLeft = (TextView) findViewById(R.id.title_btn_right);
		
		//头部钻石信息
		diamondLabel = (TextView) topView.findViewById(R.id.wo_b_label); //剩余钻石
		diamondText = (TextView) topView.findViewById(R.id.wo_b_txt); //剩余金额
		rechargeButton = (TextView) topView.findViewById(R.id.wo_b_btn); //充值
		
		//列表布局
		refreshListView = (PullToRefreshListView) findViewById(R.id.diamand_lv);
		listView = (ListView) refreshListView.getRefreshableView();

		refreshListView.setOnRefreshListener(new DiamandRefreshListener(this));//刷新监听器
		//头部添加
		listView.addHeaderView(topView);
		
	}

	@Override
	protected void initData() {
		
		// When nothing is cached, falls back to a local lookup by the stored user id; if that also
		// yields null, the count text is left unset.
		if (MyApplication.userDTO==null) {
			MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
		}
		if (MyApplication.userDTO!=null) {
			diamondText.setText(""+MyApplication.userDTO.getDiamond());
		}
		emptyText.setText(getString(R.string.diamand_null)); //大厅空页面提示
		
		titleCenter.setText(getString(R.string.wo_diamand_title)); //标题
		rightLayout.setVisibility(View.VISIBLE); //右侧按钮显示
		titleLeft.setText(getString(R.string.wo_tab_diamand_mx)); //右侧按钮
		titleLeft.setOnClickListener(this); 
		
		diamondLabel.setVisibility(View.VISIBLE); //头部钻石显示
		diamondText.setVisibility(View.VISIBLE);
		rechargeButton.setVisibility(View.VISIBLE);
		
		diamondLabel.setText(getString(R.string.wo_diamand_surplus)); //头部钻石里面值填充
		rechargeButton.setText(getString(R.string.wo_diamand_recharge));
		
		dataList = new ArrayList<RoomMemberBrief>(); //数据列表
		adapter = new DiamondRankAdapter(this, dataList); //列表适配器
		listView.setAdapter(adapter);
		
		listView.setOnScrollListener(this); //列表滚动监听器
		listView.setOnItemClickListener(new DiamandItemClickListener(this)); //列表点击监听器
		
	}

	public void requestDiamondList(long page) {
        // Each call builds a new 13001 request whose start is the cursor passed in and whose
        // length is pageSize, which is 15.
        SliceRequest request = (SliceRequest) ProtocolRegistry.createRequest(13001);
        request.setStart(page);
        request.setLen(pageSize);
        TaskManager.getInstance().addRequest(request);
 		// Hands refreshListView to ToastUtil with a 3000 ms delay; the reply handler also calls
 		// onRefreshComplete directly when the reply arrives.
 		ToastUtil.completeRefreshDelayed(refreshListView, 3000);
    }
	
	/**
	 * Receives every response posted on the bus; only message id 13001 is handled here, and other
	 * ids are ignored after the log line.
	 */
	public void onEventMainThread(ResponseHolderBean res) {
		System.out.println("-------------------------钻石列表---------"+res.getResponse().getMessageId());
        if (13001 == res.getResponse().getMessageId()) {
        	
        	if (loadingDialog4!=null && loadingDialog4.isShowing()) {
    			loadingDialog4.dismiss();
    		}
        	refreshListView.onRefreshComplete();
        	
        	Currency3ListResponse response = (Currency3ListResponse) res.getResponse();
        	
        	// page still equal to 1 means the cursor was never advanced or was set back through
        	// setPage, so this reply replaces the old rows instead of adding to them.
        	if (page==1) {
    			dataList.clear();
    		}
        	
        	if (response.getList().length>0) {
        		
        		if (page==1) {
        			listView.removeHeaderView(emptyView);
        			listView.setDivider(getResources().getDrawable(R.color.color_bg));
        			emptyView.setVisibility(View.GONE);
        			emptyHeaderShown = false;
        		}
        		
        		// Runs after the page==1 checks above, so those checks see the cursor value from
        		// before this reply.
        		page = page + response.getList().length;
            	
            	// A full page suggests more rows exist. For example, 15 rows keep hasMore true,
            	// while 7 rows stop scroll paging.
            	if (response.getList().length>=pageSize) {
        			hasMore=true;
        		}else {
        			hasMore=false;
        		}
            	
            	dataList.addAll(Arrays.asList(response.getList()));
            	
			}else {
				// Only an empty first load shows the placeholder; the divider is removed so the
				// placeholder does not sit under a line.
				if (page==1 && !emptyHeaderShown) {
					listView.setDivider(null);
					emptyHeaderShown = true;
					listView.addHeaderView(emptyView);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
        	
			// Also runs for empty replies, so a list that was just cleared is redrawn as empty.
			showList(dataList);
        }
    }
	
    
    public void onEventMainThread(IntBean event) {
    	System.out.println("---------------------钻石变化------------");
		// Values other than 3 are ignored. This handler reads MyApplication.userDTO without a null
		// check, so that field must be set when the event arrives.
		if (event.getValue()==3) {
			diamondText.setText(""+MyApplication.userDTO.getDiamond());
		}
		
	}
	
	public void showList(List<RoomMemberBrief> list) {
		
		adapter.setItems(list);
		
		// Restores the first visible position that onScroll recorded before the adapter is told
		// its data changed.
		listView.setSelection(scrollPosition);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 跳转到充值界面
	 */
	public void onClickBtn(View v) {
		
		IntentNavigator.startMyRecharge(this);
	}
	
	
    @Override
	public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.title_btn_left_layout:
    		finish();
    		break;
    	case R.id.title_btn_right: //跳转到钻石明细界面
    		startActivityOf(WoDeDiamandMXActivity.class);
    		break;
    	}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: //停止滚动
			
			// Subtracting one removes the header from the visible index before comparing it with
			// the adapter count, and the count must be a non-zero multiple of 15. For example, 30
			// rows with index 31 load the next page; 22 rows never do, because 22 % 15 != 0.
			if (hasMore && (lastVisibleIndex-1)==adapter.getCount() && (lastVisibleIndex-1)>=pageSize && (lastVisibleIndex-1)%pageSize==0) { //如果滚动到最后一行
				hasMore=false;
				
				//显示加载提示框
				loadingDialog4 = ToastUtil.createLoadingDialog(this, getString(R.string.loading_data)).show();
				// The dialog is dismissed after 3000 ms, and a DiamandDialogListener holding this
				// activity is attached to that dismissal.
				ToastUtil.dismissDelayed(loadingDialog4, 3000, new DiamandDialogListener(this));
				
				requestDiamondList(page);
				
			}
			
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Called on every scroll step; onScrollStateChanged reads only these two values, the
		// latest ones recorded.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
		scrollPosition = firstVisibleItem;
	}

}

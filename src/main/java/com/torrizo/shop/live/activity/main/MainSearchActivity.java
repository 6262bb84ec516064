/*
 * Search screen for users. The typed keyword is sent as request 14000 in pages. When there is no
 * keyword, or a keyword has no match, the screen falls back to a default list from request 14001,
 * which is kept in the static CacheSearchResultList. Requests go out through TaskManager, and each
 * reply comes back through EventBus to onEventMainThread, which rebuilds items and the empty or
 * no-more header views and then hands the rows to the adapter through updateList. Listener classes
 * created in initViews and initData reach the private state through the static accessors. The
 * screen is subscribed only between onResume and onPause, so onResume re-sends the current request
 * to replace any reply missed while paused.
 */
package com.torrizo.shop.live.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.PrimaryRegistry;
import app.live.gift.UserInfo;
import app.live.gift.UserCard;
import app.live.gift.UserQueryRequest;
import app.live.gift.UserProfileRequest;
import app.live.gift.Protocol14000;
import app.live.gift.Protocol14001;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.DualItemListResponse;
import app.live.gift.ItemArrayResponse3;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.MainSearchRefreshListener;
import app.live.gift.MainSearchItemClickListener;
import app.live.gift.MainSearchTextWatcher;
import app.live.gift.MainSearchReloadListener;
import app.live.gift.SearchAdapter;

/**
 * 类名称：MainSearchActivity</br>
 * 搜索页面
 */
public class MainSearchActivity extends BaseActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	private EditText searchEdit;

	private PullToRefreshListView refreshList;

	private SearchAdapter adapter;
	private ListView listView;

	/**
	 * Rows handed to the adapter. After a 14001 reply, index 0 holds a plain Object and UserInfo
	 * entries follow it; 14000 replies append their entries as they come.
	 */
	private List<Object> items = new ArrayList<Object>();

	private LayoutInflater inflater;
	/**
	 * Header views added to the list only when needed: nullDataView for a keyword with no results,
	 * noMoreView for an empty 14001 reply.
	 */
	private View nullDataView, noMoreView;

	private ImageView nullDataIcon, deleteButton;
	private TextView nullDataText;

	private Dialog loadingDialog3;

	/**
	 * Static, so it outlives this activity instance and is shared with any other instance; it
	 * holds the rows of the last non-empty 14001 reply and is cleared in onDestroy.
	 */
	public static List<Object> CacheSearchResultList = new ArrayList<Object>();

	// 有null和more的情况
	private boolean nullDataShow = false, moreDataShow = false, noResultForQueryString = false;
	
	/**
	 * First visible position reported by onScroll; updateList scrolls back to it, so replacing the
	 * data keeps the view where it was.
	 */
	private int firstVisbleItem = 0;
	
	/**
	 * Sent as the page number of request 14000. It starts at 1, and each non-empty reply adds its
	 * entry count, so a first reply of 10 entries makes it 11. While it is 1, a reply counts as a
	 * first page and clears items.
	 */
	private short requestPageIndex = 1;
	/**
	 * firstVisibleItem plus visibleItemCount from onScroll; compared with the adapter count to
	 * detect that the end of the list is showing.
	 */
	private int lastVisbleItem = 0;
	
	/**
	 * Entry count of the latest non-empty 14000 reply, used by onResume to take that batch back
	 * off the list.
	 */
	private int lastPageCount;

	/**
	 * A reply with at least this many entries means another page may follow; it is also the least
	 * row count at which scrolling loads more.
	 */
	private short dataPageSize = 10;
	/**
	 * Set to false when a load-more request is sent, so further idle scroll events don't resend it
	 * before the reply arrives.
	 */
	private boolean isHasMore = true;
	/**
	 * Keyword stored through setKeyword; onResume re-sends a search for it whenever it isn't
	 * blank.
	 */
	private String requestQuery = "";
	/**
	 * Text read from the box in notifyLoginState; load-more in onScrollStateChanged searches with
	 * this value.
	 */
	private String queryString = "";

	/**
	 * List position whose 12002 or 12005 request is pending; the reply updates the UserInfo at
	 * this position.
	 */
	private int dialogId;

	/**
	 * Static accessors give the search listeners and text watcher access to this activity's
	 * private fields.
	 */
	public static List<Object> getItems(MainSearchActivity activity) {
		return activity.items;
	}

	public static boolean isNullDataShown(MainSearchActivity activity) {
		return activity.nullDataShow;
	}

	public static void setNullDataShown(MainSearchActivity activity, boolean shown) {
		activity.nullDataShow = shown;
	}

	public static String getKeyword(MainSearchActivity activity) {
		return activity.requestQuery;
	}

	public static void setKeyword(MainSearchActivity activity, String keyword) {
		activity.requestQuery = keyword;
	}

	public static void setQueryText(MainSearchActivity activity, String text) {
		activity.queryString = text;
	}

	public static short getPageIndex(MainSearchActivity activity) {
		return activity.requestPageIndex;
	}

	public static void setPageIndex(MainSearchActivity activity, short pageIndex) {
		activity.requestPageIndex = pageIndex;
	}

	public static void setHasMore(MainSearchActivity activity, boolean hasMore) {
		activity.isHasMore = hasMore;
	}

	public static ImageView getDeleteButton(MainSearchActivity activity) {
		return activity.deleteButton;
	}

	public static ListView getListView(MainSearchActivity activity) {
		return activity.listView;
	}

	public static View getNullDataView(MainSearchActivity activity) {
		return activity.nullDataView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_search);
		inflater = LayoutInflater.from(this);
		PrimaryRegistry.registerExtraClasses();
		// initViews must run before initData, which uses the views it looks up.
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause means replies that arrive while paused are
		// dropped, which is why the request is sent again below.
		EventBus.getDefault().register(this);
		// 如果搜索词不为空
		if (!ValidateUtils.isAnyBlank(requestQuery)) {
			// 如果当前的页大于1，那么重新对齐数据
			if (requestPageIndex > 1) {
				// Example: after two replies of 10 entries, the index is 21 and items hold 20
				// rows; this makes the index 11 and cuts items to 10, so the re-sent request
				// fetches the last batch again.
				requestPageIndex -= lastPageCount;
				// 移除最后一批数据，由重新请求的结果替换
				items.subList(Math.max(0, items.size() - lastPageCount), items.size()).clear();
				updateList(items);
			}
			// 发出重新请求
			requestSearch(requestQuery, requestPageIndex);
		} else {
			// 判断搜索结果是否为空，如果为空就调用14001协议
			if (ValidateUtils.isListEmpty(CacheSearchResultList)) {
				// Nothing is cached, so the default list is requested; its 14001 reply fills the
				// cache.
				registerModelTypes();
			}
			// 否则，更新搜索结果的列表
			else {
				updateList(CacheSearchResultList);
			}
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing is dismissed here so its window doesn't outlive the activity.
		if (null != loadingDialog3 && loadingDialog3.isShowing()) {
			loadingDialog3.dismiss();
		}
		if (!ValidateUtils.isListEmpty(CacheSearchResultList)) {
			// The cache is static, so without this it would carry over into the next search
			// screen.
			CacheSearchResultList.clear();
		}
	}

	/**
	 * 初始化view(控件先在xml中搜索一遍,再把共有变量一一对应)
	 */
	@Override
	protected void initViews() {
		searchEdit = (EditText) findViewById(R.id.m_search_edit);
		refreshList = (PullToRefreshListView) findViewById(R.id.m_search_lv);
		deleteButton = (ImageView) findViewById(R.id.m_search_delete);
		nullDataView = inflater.inflate(R.layout.tab_live_rb_null, null);
		nullDataIcon = (ImageView) nullDataView.findViewById(R.id.base_data_null_iv);
		nullDataText = (TextView) nullDataView.findViewById(R.id.base_data_null_txt);
		noMoreView = inflater.inflate(R.layout.search_mr_null, null);
		// PullToRefreshListView wraps a ListView: the scroll and item listeners go on the inner
		// view, and the refresh listener goes on the wrapper.
		listView = refreshList.getRefreshableView();
		listView.setOnScrollListener(this);
		refreshList.setOnRefreshListener(new MainSearchRefreshListener(this));
	}

	/**
	 * 初始化数据
	 */
	@Override
	@SuppressLint("HandlerLeak")
	protected void initData() {
		nullDataIcon.setBackgroundResource(R.drawable.search_null_img);
		nullDataText.setText(R.string.wo_search_null_msg);
		adapter = new SearchAdapter(this);
		// ListView keeps a single item click listener, so the MainSearchItemClickListener set two
		// lines below replaces this one.
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MainSearchItemClickListener(this));
		searchEdit.addTextChangedListener(new MainSearchTextWatcher(this));
	}

	/**
	 * 发送协议12002
	 */
	public void requestItemDetail(int itemPosition, long userId) {
		// Remembers which row the reply belongs to; any later 12002 or 12005 request overwrites
		// this value.
		dialogId = itemPosition;
		UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * 发送协议12005
	 */
	public void requestItemStatus(int itemPosition, long userId) {
		dialogId = itemPosition;
		// 添加请求到请求队列中，进行请求分发
		UserProfileRequest request = (UserProfileRequest) ProtocolRegistry.createRequest(12005);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	public void notifyLoginState(boolean byPush) {
		// A blank box sends nothing and, for a pull refresh (byPush true), just ends the refresh.
		// Otherwise the search is sent, and the wait is bounded at 3000 ms either on the refresh
		// view or on a loading dialog.
		queryString = searchEdit.getText().toString();
		if (ValidateUtils.isAnyBlank(queryString)) {
			if (byPush) {
				refreshList.onRefreshComplete();
			}
			return;
		} else {
			hideKeyboard();
			// Page 0 is raised to 1 so the reply is handled as a first page and clears the old
			// rows.
			if (requestPageIndex == 0) {
				requestPageIndex = 1;
			}
			requestSearch(queryString, requestPageIndex);
			if (byPush) {
				ToastUtil.setRefreshTimeout(refreshList, 3000);
			} else {
				loadingDialog3 = ToastUtil.createLoadingDialog(MainSearchActivity.this,
						getString(R.string.loading_data)).create();
				loadingDialog3.show();
				ToastUtil.setDialogTimeout(loadingDialog3, 3000);
			}
		}
	}

	/**
	 * 发送协议14001,获取搜索的内容
	 */
	public void registerModelTypes() {
		Protocol14001 request = (Protocol14001) ProtocolRegistry.createRequest(14001);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * 发送协议14000,按关键字分页搜索
	 */
	public void requestSearch(String query, short pageIndex) {
		Protocol14000 request = (Protocol14000) ProtocolRegistry.createRequest(14000);
		request.setQuery(query);
		request.setPageNum(pageIndex);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * 处理响应信息
	 */
	public void onEventMainThread(ResponseHolderBean response) {
		// Replies are routed by message id; each branch casts the response to the type that id
		// carries.
		if (14001 == response.getResponse().getMessageId()) {
			if (null != loadingDialog3 && loadingDialog3.isShowing()) {
				loadingDialog3.dismiss();
			}
			refreshList.onRefreshComplete();
			ItemArrayResponse3 resultResponse = (ItemArrayResponse3) response.getResponse();
			// items is cleared even when the reply is empty, so an empty 14001 reply leaves no
			// rows, only the header if one is added.
			items.clear();
			if (resultResponse.getItems().length > 0) {
				CacheSearchResultList.clear();
				// A plain Object at index 0 comes before the users, so the Nth user of the reply
				// ends up at position N.
				items.add(new Object());
				for (UserCard mUserCard : resultResponse.getItems()) {
					UserInfo mUserInfo = new UserInfo();
					mUserInfo.setUserId(mUserCard.getUserId());
					mUserInfo.setNickName(mUserCard.getNickName());
					mUserInfo.setSex(mUserCard.getSex());
					mUserInfo.setAvatar(mUserCard.getAvatar());
					mUserInfo.setLevel(mUserCard.getLevel());
					mUserInfo.setDesc(mUserCard.getDesc());
					mUserInfo.setRelation(mUserCard.getRelation());
					mUserInfo.setFansNum(mUserCard.getFansNum());
					items.add(mUserInfo);
				}
				// The cache gets the same rows, placeholder included, for onResume and for keyword
				// searches that come back empty.
				CacheSearchResultList.addAll(items);
				if (moreDataShow) {
					listView.removeHeaderView(noMoreView);
					moreDataShow = false;
				}
			} else {
				// noMoreView is added only once, and only when the last keyword search didn't come
				// back empty, since nullDataView covers that case.
				if ((!this.noResultForQueryString) && (!this.moreDataShow)) {
					listView.addHeaderView(noMoreView);
					moreDataShow = true;
				}
			}
			updateList(items);
		} else if (14000 == response.getResponse().getMessageId()) {
			if (null != loadingDialog3 && loadingDialog3.isShowing()) {
				loadingDialog3.dismiss();
			}
			refreshList.onRefreshComplete();
			DualItemListResponse resultResponse = (DualItemListResponse) response.getResponse();
			// 判断是否是第一页数据，如果是需要清空items
			if (requestPageIndex == 1) {
				items.clear();
			}
			// 定位此次请求的数据是否大于数据量
			if (resultResponse.getFirstItems().length >= dataPageSize) {
				// Example: with dataPageSize 10, a reply of 10 entries allows another page, and a
				// reply of 7 ends paging.
				isHasMore = true;
			} else {
				isHasMore = false;
			}
			// 判断返回的数据是否大于0
			if (resultResponse.getFirstItems().length > 0) {
				// 已经有返回结果
				noResultForQueryString = false;
				// 定位最大页，用来重新刷新数据
				lastPageCount = resultResponse.getFirstItems().length;
				// 重置页数
				requestPageIndex += lastPageCount;
				items.addAll(Arrays.asList(resultResponse.getFirstItems()));
				// 更新界面
				updateList(items);
				// 如果空页面还在，就取缔掉
				if (nullDataShow) {
					listView.removeHeaderView(nullDataView);
					nullDataShow = false;
				}
				// 如果没有更多的页面
				if (moreDataShow) {
					listView.removeHeaderView(noMoreView);
					moreDataShow = false;
				}
			} else {
				// 如果搜索的页码等于1
				if (requestPageIndex == 1) {
					// 为空标志
					noResultForQueryString = true;
					// 展示没有数据的页面
					if (!nullDataShow) {
						listView.addHeaderView(nullDataView);
						nullDataShow = true;
					}
					// 更多的数据集不显示
					if (moreDataShow) {
						listView.removeHeaderView(noMoreView);
						moreDataShow = false;
					}
					// With no matches, the cached default list is shown below nullDataView, or it
					// is requested when nothing is cached.
					if (ValidateUtils.isListEmpty(CacheSearchResultList)) {
						registerModelTypes();
					} else {
						items.clear();
						items.addAll(CacheSearchResultList);
						updateList(CacheSearchResultList);
					}

				}
			}
		} else if (12002 == response.getResponse().getMessageId()) {
			// The size check skips the update when the list has shrunk to dialogId rows or fewer
			// since the request was sent.
			RelationResponse resultResponse = (RelationResponse) response.getResponse();
			// 返回值为1，代表成功
			if (resultResponse.getRet() == 1) {
				// 更新对应条目的关系
				if (!ValidateUtils.isListEmpty(items) && items.size() > dialogId) {
					((UserInfo) items.get(dialogId)).setRelation(resultResponse.getRelation());
					updateList(items);
				}
			}
		} else if (12005 == response.getResponse().getMessageId()) {
			RelationStatusResponse resultResponse = (RelationStatusResponse) response.getResponse();
			// 返回值为1，代表成功
			if (resultResponse.getRet() == 1) {
				// 修改对应关系条目,改变其对应的关系
				if (!ValidateUtils.isListEmpty(items) && items.size() > dialogId) {
					((UserInfo) items.get(dialogId)).setRelation(resultResponse.getRelation());
					updateList(items);
				}
			}
		}
	}

	/**
	 * 改变列表中的数据
	 */
	public void updateList(List<Object> list) {
		// Before initViews has run, listView is null and nothing happens; otherwise the adapter
		// gets the list and the view returns to firstVisbleItem.
		if (listView != null) {
			adapter.setItems(list);
			listView.setSelection(firstVisbleItem);
			adapter.notifyDataSetChanged();
		}
	}

	public void onClickCannel(View v) {
		finish();
	}

	public void onClickDelete(View v) {
		// Clearing the text reaches MainSearchTextWatcher like any other edit.
		searchEdit.setText("");
	}

	public void onClickCannelLin(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		switch (scrollState) {
		// More rows load only when scrolling stops, a keyword is in use, more pages are expected,
		// and the last visible position equals the adapter count with at least dataPageSize rows.
		// Example: with 20 rows, first visible 14 and 6 visible give 20, so the next page is
		// requested.
		case SCROLL_STATE_IDLE:
			// 是否更多
			if (!ValidateUtils.isAnyBlank(queryString)) {
				if (isHasMore) {
					if ((lastVisbleItem == adapter.getCount())
							&& (lastVisbleItem >= dataPageSize)) {
						isHasMore = false;
						// 创建加载更多的对话框
						loadingDialog3 = ToastUtil.createLoadingDialog(MainSearchActivity.this,
								getString(R.string.loading_data)).create();
						// 设置等待3000之后关闭对话框，时长提醒
						ToastUtil.setDialogTimeout(loadingDialog3, 3000, new MainSearchReloadListener(this));
						// 请求下一页数据
						requestSearch(queryString, requestPageIndex);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView paramAdapterView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 14 with 6 visible stores 20, the position just past the last
		// visible row.
		lastVisbleItem = firstVisibleItem + visibleItemCount;
		this.firstVisbleItem = firstVisibleItem;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		try {
			// If no view has focus, getCurrentFocus returns null; the resulting exception is
			// caught and the keyboard stays as it is.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

}

/*
 * Screen for searching the audience by name and removing chosen members. The activity only hosts
 * SearchKickOutFragment and keeps the same fragment instance across saved state. The fragment
 * sends request 13128 with the typed name, fills its pull list with the AudienceDetailV2 entries
 * of the reply, and records checked rows in selectedIds. Listener classes created in initView and
 * bindItemView drive searching, selecting and submitting through the static accessors; removal is
 * request 13104 with a target id string. Replies arrive through EventBus at onEventMainThread, and
 * a successful removal clears the selection and searches again.
 */
package com.torrizo.shop.live.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.AudienceDetailV2;
import app.live.gift.TargetIdRequest;
import app.live.gift.Protocol13128;
import app.live.gift.ReasonOnlyResponse;
import app.live.gift.EntryListResponse3;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.KickOutCheckClickListener;
import app.live.gift.KickOutSubmitClickListener;
import app.live.gift.KickOutSearchTextWatcher;
import app.live.gift.KickOutEditorActionListener;

/**
 * 类名称：SearchKickOutActivity</br>
 * 搜索并踢出观众页面
 */
public class SearchKickOutActivity extends BaseActivity {

	/**
	 * Key under which the fragment is stored in, and read back from, the saved-state bundle.
	 */
	private final String str = "searchKickOutFragment";
	private SearchKickOutFragment kickSearchFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kick_search);
		initViews();
		initData();
		// After a restart the FragmentManager returns the saved fragment; a new one is made only
		// when none was saved, and replace installs it either way.
		if (savedInstanceState != null) {
			kickSearchFragment = (SearchKickOutFragment) getSupportFragmentManager().getFragment(
					savedInstanceState, str);
		}
		if (kickSearchFragment == null) {
			kickSearchFragment = new SearchKickOutFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.kick_search_fragment, kickSearchFragment).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Stores a reference to the current fragment so onCreate can fetch the same instance.
			getSupportFragmentManager().putFragment(outState, str, kickSearchFragment);
		}
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
	}

	public static class SearchKickOutFragment extends PullListFragment<AudienceDetailV2> implements
			View.OnClickListener {

		private EditText searchEdit;

		private ImageView deleteButton;
		private TextView kickOutButton;
		private LinearLayout cancelLayout;
		private ImageLoader imageLoader;
		private DisplayOptions imageOptions;

		/**
		 * Maps a list position to the audience id of the checked row at that position; each
		 * position has at most one entry.
		 */
		public Map<Integer, Long> selectedIds = new HashMap<Integer, Long>(); // 存储选中位置

		/**
		 * Set through setAutoSearch; while false, loadData sends nothing, including the re-search
		 * after a removal.
		 */
		private boolean openSearch;

		/**
		 * Keyword of the latest search sent by loadData, or the value stored through setKeyword.
		 */
		private String searchEditStr;

		/**
		 * Static accessors for the search box and kick listeners.
		 */
		public static EditText getSearchEdit(SearchKickOutFragment fragment) {
			return fragment.searchEdit;
		}

		public static ImageView getDeleteButton(SearchKickOutFragment fragment) {
			return fragment.deleteButton;
		}

		/**
		 * Returns the value it stores so a caller can use the call inline.
		 */
		public static boolean setAutoSearch(SearchKickOutFragment fragment, boolean openSearch) {
			fragment.openSearch = openSearch;
			return openSearch;
		}

		public static String getKeyword(SearchKickOutFragment fragment) {
			return fragment.searchEditStr;
		}

		public static String setKeyword(SearchKickOutFragment fragment, String keyword) {
			fragment.searchEditStr = keyword;
			return keyword;
		}

		public static FragmentActivity getHostActivity(SearchKickOutFragment fragment) {
			return fragment.activity;
		}

		public static void searchUsers(SearchKickOutFragment fragment, String audienceName) {
			fragment.requestUserSearch(audienceName);
		}

		public static void kickOutUsers(SearchKickOutFragment fragment, String tarId) {
			fragment.requestKickOut(tarId);
		}

		public static boolean isItemSelected(SearchKickOutFragment fragment, int index) {
			return fragment.containsSelected(index);
		}

		public static void selectItem(SearchKickOutFragment fragment, int index, long audienceId, CheckBox box) {
			fragment.markItemSelected(index, audienceId, box);
		}

		public static void unselectItem(SearchKickOutFragment fragment, int index, CheckBox box) {
			fragment.markItemUnselected(index, box);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The largest int is passed as the refresh interval and load-more is switched off;
			// results reach the list through refreshData in onEventMainThread.
			setRefreshInterval(Integer.MAX_VALUE);
			setLoadingMore(false);
			imageLoader = ImageLoader.getInstance();
			imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
			SecondaryRegistry.registerExtraClasses();
			// Subscribed for the fragment's whole life, from onCreate to onDestroy, so replies are
			// handled even while the fragment is paused.
			EventBus.getDefault().register(this);
		}

		@Override
		public boolean shouldShowLoading() {
			return false;
		}

		@Override
		protected View createEmptyView() {
			return LayoutInflater.from(activity).inflate(R.layout.search_kick_null_layout, null);
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}

		@Override
		protected int[] getLayoutIds() {
			return new int[] { R.layout.item_kick_out };
		}

		@Override
		protected void bindItemView(View view, AudienceDetailV2 entry, int index) {
			RelativeLayout allRe = (RelativeLayout) view.findViewById(R.id.all_re);
			RoundImageView userIcon = (RoundImageView) view.findViewById(R.id.i_kick_icon);
			ImageView isCertify = (ImageView) view.findViewById(R.id.i_kick_certification);
			TextView nickName = (TextView) view.findViewById(R.id.i_kick_name);
			TextView remark = (TextView) view.findViewById(R.id.i_kick_remark);
			ImageView mSet = (ImageView) view.findViewById(R.id.i_kick_set_all);
			ImageView levelIcon = (ImageView) view.findViewById(R.id.i_kick_grade_img);
			TextView levelText = (TextView) view.findViewById(R.id.i_kick_grade_tv);
			CheckBox isCkChecked = (CheckBox) view.findViewById(R.id.iv_kick_xz);
			nickName.setText(entry.getNickname());
			
			GradeIconUtils.setAuthenticationIcon(isCertify, entry.getCertificationState());
			/** 设置等级 */
			GradeIconUtils.setGradeIcon(levelIcon, levelText, entry.getLv());
			ImageLoaderHelper.displayImage(imageLoader, entry.getAvatar(), userIcon, imageOptions);
			// A blank signature shows the default remark text instead.
			if (!ValidateUtils.isAnyBlank(entry.getSignature())) {
				remark.setText(entry.getSignature());
			} else {
				remark.setText(getContext().getString(R.string.remark_new_mr));
			}
			// Sex value 1 picks the male icon; any other value, 0 included, picks the female icon.
			if (entry.getSex() == 1) {
				mSet.setImageResource(R.drawable.person_sex_m);
			} else {
				mSet.setImageResource(R.drawable.person_sex_w);
			}
			// Row views are reused, so the check box is always set from selectedIds for this
			// position rather than left as a previous row had it.
			if (containsSelected(index)) {
				isCkChecked.setChecked(true);
			} else {
				isCkChecked.setChecked(false);
			}
			// A new listener is made on each bind and carries this row's position, check box and
			// entry.
			allRe.setOnClickListener(new KickOutCheckClickListener(this, index, isCkChecked, entry));
		}

		@Override
		protected void onItemClicked(AudienceDetailV2 entry) {

		}

		@Override
		protected void loadData(PullFragment.RefreshType type) {
			// Reads the box at request time, so the re-search after a removal uses whatever text
			// is there now.
			if (openSearch) {
				searchEditStr = searchEdit.getText().toString();
				requestUserSearch(searchEditStr);
			}
		}

		@Override
		public int getLayoutId() {
			return R.layout.pull_list_kick_search_fragment;
		}

		@Override
		public void initView(View root) {
			searchEdit = (EditText) root.findViewById(R.id.search_kick_edit);
			deleteButton = (ImageView) root.findViewById(R.id.search_kick_delete);
			cancelLayout = (LinearLayout) root.findViewById(R.id.search_kick_lin);
			kickOutButton = (TextView) root.findViewById(R.id.kick_out_live);
			// Starts unselected; the button's selected state marks that at least one row is
			// checked.
			kickOutButton.setSelected(false);
			kickOutButton.setOnClickListener(new KickOutSubmitClickListener(this));
			deleteButton.setOnClickListener(this);
			cancelLayout.setOnClickListener(this);
			searchEdit.addTextChangedListener(new KickOutSearchTextWatcher(this));
			searchEdit.setOnEditorActionListener(new KickOutEditorActionListener(this));
		}

		/**
		 * 发送协议13128,查询观众名单
		 */
		private void requestUserSearch(String audienceName) {
			Protocol13128 searchRequest = (Protocol13128) ProtocolRegistry.createRequest(13128);
			searchRequest.setAudienceName(audienceName);
			TaskManager.getInstance().addRequest(searchRequest);
		}

		/**
		 * 发送协议13104,踢出观众
		 */
		private void requestKickOut(String tarId) {
			TargetIdRequest targetIdRequest = (TargetIdRequest) ProtocolRegistry.createRequest(13104);
			targetIdRequest.setTarId(tarId);
			TaskManager.getInstance().addRequest(targetIdRequest);
		}

		/**
		 * 处理响应信息
		 */
		public void onEventMainThread(ResponseHolderBean response) {
			if (13128 == response.getResponse().getMessageId()) {
				EntryListResponse3 entryResponse = (EntryListResponse3) response.getResponse();
				List<AudienceDetailV2> resultList = new ArrayList<AudienceDetailV2>();
				// A null or empty entries array gives an empty list, clears the selection, and
				// resets and hides the button.
				if (entryResponse.getEntries() != null && entryResponse.getEntries().length > 0) {
					kickOutButton.setVisibility(View.VISIBLE);
					resultList = Arrays.asList(entryResponse.getEntries());
				} else {
					if (!selectedIds.isEmpty()) {
						selectedIds.clear();
					}
					kickOutButton.setSelected(false);
					kickOutButton.setTextColor(getResources().getColor(R.color.live_not_start_tv));
					kickOutButton.setVisibility(View.GONE);
				}
				// ReplaceAll swaps in the new list; when entries come back, existing selections
				// stay keyed by the same positions.
				refreshData(resultList, PullFragment.RefreshType.ReplaceAll);
			} else if (13104 == response.getResponse().getMessageId()) {
				ReasonOnlyResponse kickResposne = (ReasonOnlyResponse) response.getResponse();
				// Reason 1 counts as success; any other value shows the failure toast and keeps
				// the selection.
				if (kickResposne.getReason() == 1) {
					// The search reply arrives later through EventBus, so the list is replaced
					// after the selection and button have been reset.
					loadData(PullFragment.RefreshType.ReplaceAll);// 按当前关键字重新搜索
					selectedIds.clear();
					kickOutButton.setSelected(false);
					kickOutButton.setTextColor(getResources().getColor(R.color.live_not_start_tv));
					ToastUtil.showToast(activity, getString(R.string.kick_out_success));
				} else {
					ToastUtil.showToast(activity, getString(R.string.kick_out_fail));
				}
			}
		}

		/**
		 * item选中
		 * 
		 * @param index
		 * @param audienceId
		 */
		private void markItemSelected(int index, long audienceId, CheckBox box) {
			// A repeated position overwrites its id; the button switches to its active look only
			// on the first selection.
			selectedIds.put(index, audienceId);
			box.setChecked(true);
			if (!kickOutButton.isSelected()) {
				kickOutButton.setSelected(true);
				kickOutButton.setTextColor(getResources().getColor(R.color.color_white));
			}
		}

		/**
		 * item未选中
		 * 
		 * @param index
		 */
		private void markItemUnselected(int index, CheckBox box) {
			// Removing a position that isn't there changes nothing; the button resets only when
			// the last selection goes.
			selectedIds.remove(index);
			box.setChecked(false);
			if (selectedIds.isEmpty()) {// 如果取消选择时,选中列表已空
				kickOutButton.setSelected(false);
				kickOutButton.setTextColor(getResources().getColor(R.color.live_not_start_tv));
			}
		}

		/**
		 * item是否选中
		 * 
		 * @param index
		 */
		private boolean containsSelected(int index) {
			return selectedIds.containsKey(index);
		}

		/**
		 * 隐藏软键盘
		 */
		public void hideKeyboard() {
			try {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// If no view has focus, getCurrentFocus returns null; the exception is caught and
				// the keyboard stays shown.
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.getStackTrace();
			}
		}

		@Override
		public void onClick(View v) {
			// Only the delete and cancel views are registered with this listener; any other id
			// matches no case.
			switch (v.getId()) {

			case R.id.search_kick_delete:// 点击X时
				searchEdit.setText("");
				break;
			case R.id.search_kick_lin:// 取消
				activity.finish();
				break;
			}
		}
	}

}

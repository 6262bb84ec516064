/*
 * Shows the list of users that a given user follows, fetched a page at a time and updated in place
 * when a follow or unfollow succeeds. MyFollowActivity reads the "userId" extra and hosts a
 * WoDeFollowFragment, keeping the same fragment across recreation through the saved state. The
 * fragment sends list, follow and unfollow requests to TaskManager and gets the answers back
 * through EventBus in onEventMainThread, which it only receives between onResume and onPause. The
 * shared page field is the start index of the next request, and followStates holds the per-user
 * followed flag that bindItemView reads when drawing each row.
 */
package com.torrizo.shop.live.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.FollowEntryAltClickListener;
import app.live.gift.FollowEntryClickListener;
import app.live.gift.FollowItemOpenClickListener;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.OptionListResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil2;
import app.live.gift.UserProfilePacket;
import app.live.gift.UserQueryRequest;
import app.live.gift.UserRangeRequest;
import app.live.gift.UserProfileRequest;
import app.live.gift.ValidateUtils;

public class MyFollowActivity extends BaseActivity implements View.OnClickListener{
	
	private WoDeFollowFragment followFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_fragment_all);
		
		Intent intent = getIntent();
		
		// A missing extra gives 0, which is passed on to the fragment as the user whose list is
		// loaded.
		long userIds = intent.getLongExtra("userId", 0);// 要查看别人 关注列表 的ID
		
		// initViews must run before initData, since initData writes to titleCenter, the inherited
		// field that initViews looks up.
		initViews();
		initData();
		
		// After recreation the fragment saved in onSaveInstanceState is fetched back under the
		// same key, so the existing instance is reused and no second one is created for the
		// container.
		if (savedInstanceState != null) {
			followFragment = (WoDeFollowFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MyFollowFragment");
		} 
		if (followFragment == null) {
			followFragment = WoDeFollowFragment.newInstance(userIds);
		}

		// replace puts the single fragment in all_container, whether it was restored or just
		// created.
		getSupportFragmentManager().beginTransaction().replace(R.id.all_container, followFragment).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(outState != null) {
			// Stores a reference to followFragment under the key that onCreate reads back.
			getSupportFragmentManager().putFragment(outState, "MyFollowFragment", followFragment);
		}
	}
	


	@Override
	protected void initViews() {
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
	}

	@Override
	protected void initData() {
		titleCenter.setText(getText(R.string.main_title_gz));
	}

	@Override
	public void onClick(View v) {
		// Only the left title area is handled here; it closes the screen.
		switch(v.getId()) {
		case R.id.title_btn_left_layout:
			this.finish();
			break;
		}
	}
    
    
    // 关注
	public static class WoDeFollowFragment extends PullListFragment<UserProfilePacket> {
		
		/**
		 * Whose follow list is shown; stays 0 when arguments are missing.
		 */
		private long userId;
		/**
		 * Carries userId in the arguments so onCreate can read it back after the system recreates
		 * the fragment.
		 */
		public static WoDeFollowFragment newInstance(long userId) {
			 WoDeFollowFragment fragment = new WoDeFollowFragment();
			 Bundle args = new Bundle();
			 args.putLong("userId", userId);
			 fragment.setArguments(args);
			 return fragment;
		}

		private ImageLoader imageLoader;
	    private DisplayOptions displayOptions;
	    /**
	     * Used as a 1-based start index: it grows by the number of items each list response
	     * returns, e.g. 1 becomes 16 after a full page of 15, and the next load then asks from 16.
	     */
	    private long page = 1;
	    /**
	     * Items per request; a response shorter than this turns off load-more.
	     */
	    private short pageSize = 15;
	    
	    // 记录关注状态
	    private HashMap<Long, Boolean> followStates = new HashMap<Long, Boolean>();  
	    
	    @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			Bundle args = getArguments();
			if(args != null) {
				userId = args.getLong("userId", 0);
			}
			
			imageLoader = ImageLoader.getInstance();
			displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
			SecondaryRegistry.prepare();
			setLoadingMore(true);// 开启上拉加载
		}

	    @Override
	    public void onViewCreated(View v, Bundle savedInstanceState) {
	    	super.onViewCreated(v, savedInstanceState);
	    	// Picks the empty-list text by whether the list shown belongs to the signed-in user.
	    	if (userId == BaseActivity.userPrefs.getUserId()) {
	    		setEmptyText(R.string.follow_null);
			}else {
				setEmptyText(R.string.follow_null_friend);
			}
	    	
	    }

		@Override
		public void onResume() {
			super.onResume();
			// Registered only while resumed, so responses arriving while paused are not handled by
			// this fragment.
			EventBus.getDefault().register(this);
		}
		
		@Override
		public void onPause() {
			super.onPause();
			EventBus.getDefault().unregister(this);
		}
	    
		@Override
		protected int[] getLayoutIds() {
			return new int[]{ R.layout.item_follow };
		}

		@Override
		protected void bindItemView(View view, final UserProfilePacket item, int position) {
			ViewHolder viewHolder = null;
			// The holder is built once per recycled row and kept in the tag, so later binds skip
			// the findViewById lookups.
			if(view.getTag() == null) {
				viewHolder = new ViewHolder();
				viewHolder.avatar = (RoundImageView)view.findViewById(R.id.i_f_icon);
				viewHolder.certification = (ImageView) view.findViewById(R.id.i_f_certification);
				viewHolder.nameText = (TextView)view.findViewById(R.id.i_f_name);
				viewHolder.remarkText = (TextView)view.findViewById(R.id.i_f_remark);
				viewHolder.gzLayout = (LinearLayout)view.findViewById(R.id.i_f_gz_layout);
				viewHolder.gzButton = (TextView)view.findViewById(R.id.i_f_gz_btn);
				viewHolder.sexIcon = (ImageView)view.findViewById(R.id.i_f_set_all);
				viewHolder.gradeImage = (ImageView)view.findViewById(R.id.i_f_grade_img);
				viewHolder.gradeText = (TextView)view.findViewById(R.id.i_f_grade_tv);
				viewHolder.followLayout = (RelativeLayout)view.findViewById(R.id.rl_follow);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)view.getTag();
			}

			viewHolder.nameText.setText(item.getName());
			
			// 设置 无签名
			String descri = item.getDescription();// 个性签名
			// A blank signature falls back to the remark_new_mr text.
			if (!ValidateUtils.isAnyBlank(descri)) {
				viewHolder.remarkText.setText(item.getDescription());
			} else {
				viewHolder.remarkText.setText(getContext().getString(R.string.remark_new_mr));
			}
			
			GradeIconUtils.setAuthenticationIcon(viewHolder.certification, item.getCert13());  //认证类型
			GradeIconUtils.setGradeIcon(viewHolder.gradeImage, viewHolder.gradeText, item.getLevel());  // 等级
			
			ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(), viewHolder.avatar, displayOptions);
			// Sex value 1 gets person_sex_m; any other value gets person_sex_w.
			if (item.getSex() == 1) {
				viewHolder.sexIcon.setImageResource(R.drawable.person_sex_m);
			} else {
				viewHolder.sexIcon.setImageResource(R.drawable.person_sex_w);
			}
			
			// The flag comes from followStates, filled in by the list response and flipped by
			// toggleFollowState.
			isFollowed = followStates.get(item.getUserId());  // 是否关注
			// The follow button is shown only when the list belongs to the user from
			// MyApplication.getUserID(); on anyone else's list it is hidden.
			if (userId == MyApplication.getUserID()) {
				viewHolder.gzLayout.setVisibility(View.VISIBLE);  // 显示 关注打开按钮
				// Followed and not-followed rows get different background, text, colour and click
				// listener, so rebinding after a toggle switches the whole button.
				if (isFollowed) {
					viewHolder.followLayout.setBackgroundResource(R.drawable.shape_bg_gz_gz);
					viewHolder.gzButton.setTextColor(getResources().getColor(R.color.color_huise_three));
					viewHolder.gzButton.setText(getContext().getString(R.string.wo_follow_cancel));
					viewHolder.gzLayout.setOnClickListener(new FollowEntryClickListener(this, item));
				} else {
					viewHolder.followLayout.setBackgroundResource(R.drawable.shape_bg_gz_no_gz);
					viewHolder.gzButton.setText(getContext().getString(R.string.wo_follow_to_gz));
					viewHolder.gzButton.setTextColor(getResources().getColor(R.color.gz_no_gz));
					viewHolder.gzLayout.setOnClickListener(new FollowEntryAltClickListener(this, item));
				}
			} else {
				viewHolder.gzLayout.setVisibility(View.GONE);
			}
					
			// Set on every bind, so a recycled row always opens the item it now shows.
			view.setOnClickListener(new FollowItemOpenClickListener(this, item));
		}
		
		class ViewHolder {
			RoundImageView avatar;
			ImageView certification;
			TextView nameText,remarkText,gzButton, gradeText;
			LinearLayout gzLayout;
			ImageView sexIcon,gradeImage;
			RelativeLayout followLayout;
		}

		@Override
		protected void onItemClicked(UserProfilePacket item) {
		}
		
		
		
		/**
		 * Scratch value for the row being bound; each bind overwrites it.
		 */
		private boolean isFollowed;
		
		@Override
		protected void loadData(RefreshType refreshType) {
			// A full refresh restarts at index 1; a load-more reuses the index left by the
			// previous response.
			if (refreshType == RefreshType.ReplaceAll) {
				page = 1;
				loadFollowList(userId, page);
			} else {
				loadFollowList(userId, page);
			}
		}
		
		/***********************关注 取消关注**************************************************/
		
		public void followUser(long userId) {
			UserQueryRequest queryRequest = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
			queryRequest.setUserId(userId);
			TaskManager.getInstance().addRequest(queryRequest);
		}
		
		public void unfollowUser(long userId) {
			UserProfileRequest profileRequest = (UserProfileRequest) ProtocolRegistry.createRequest(12005);
			profileRequest.setUserId(userId);
			TaskManager.getInstance().addRequest(profileRequest);
		}
		
		
		// 请求 关注列表
		public void loadFollowList(long userId, long pageNumber) {
			UserRangeRequest userRangeRequest = (UserRangeRequest) ProtocolRegistry.createRequest(12000);
			userRangeRequest.setUserId(userId);
			userRangeRequest.setStartIndex(pageNumber);
			userRangeRequest.setLength(pageSize);
			TaskManager.getInstance().addRequest(userRangeRequest);
		}

		
		public void onEventMainThread(ResponseHolderBean holder) {
			// Message ids tie each response to its request: 12000 list, 12002 follow, 12005
			// unfollow, as sent by the methods above.
			if(12000 == holder.getResponse().getMessageId()) { // 获取关注列表
				OptionListResponse userProfile = (OptionListResponse) holder.getResponse();
				
				List<UserProfilePacket> list = new ArrayList<UserProfilePacket>();
				// A null or empty item array leaves an empty list, so the size checks below still
				// work.
				if(userProfile.getItems() != null && userProfile.getItems().length > 0) {
					list = Arrays.asList(userProfile.getItems());
				}
				
				// Fewer than pageSize items means no further page; e.g. 7 items turns load-more
				// off, 15 keeps it on.
				if (list.size() < pageSize) {
					setLoadingMore(false);
				} else {
					setLoadingMore(true);
				}
				
				// page still at 1 means this answers a fresh load, so states are rebuilt and the
				// adapter data is replaced; an empty first page leaves page at 1 and replaces the
				// list with nothing.
				if(page == 1) {
					
					if(list.size() > 0) {
						page += list.size();
					}

					followStates.clear();// 清空item 关注状态
					for (int i=0; i < list.size(); i++) {
						followStates.put(list.get(i).getUserId(), true);
					}
					
					refreshData(list, RefreshType.ReplaceAll);
					
				} else {
					
					// Later pages only add entries; states already recorded are kept.
					if(list.size() > 0) {
						page += userProfile.getItems().length;
						
						for (int i=0; i < list.size(); i++) {
							followStates.put(list.get(i).getUserId(), true);
						}
					
					}
					
					refreshData(list, RefreshType.LoadMore);
					
				}
					
			} else if (12002 == holder.getResponse().getMessageId()) {// 关注
				System.out.println("----------------------关注--------------"+holder.getResponse().getMessageId());
				
				RelationResponse relationResponse = (RelationResponse) holder.getResponse(); 
				if(relationResponse.getRet() == 1) {  // 成功
					ToastUtil2.showToast(R.string.show_msg_gz_success);  // 关注成功！
					// A successful follow moves the next start index forward by one, and a
					// successful unfollow below moves it back by one.
					page += 1;
					toggleFollowState(relationResponse.getUserId());
					
				} else {
					ToastUtil2.showToast(R.string.follow_fail);  // 关注失败
				}
				
			} else if (12005 == holder.getResponse().getMessageId()) {// 取消关注
				System.out.println("----------------------取消关注--------------"+holder.getResponse().getMessageId());
				
				RelationStatusResponse statusResponse = (RelationStatusResponse) holder.getResponse();
				if(statusResponse.getRet() == 1) {
					ToastUtil2.showToast(R.string.cancel_follow_success);  // 取消关注成功
					page -= 1;
					toggleFollowState(statusResponse.getUserId());
				} else {
					ToastUtil2.showToast(R.string.cancel_follow_fail);  // 取消关注失败
				}
			}
		}
		
		
		// 设置 关注改变状况
		public void toggleFollowState(Long userId) {  
			// Flips the stored flag for this user; the id must already be in followStates.
			followStates.put(userId, !followStates.get(userId));
			
			// 从新数据中  找到 usre的 位置 
			List<UserProfilePacket> totalDatas = getAdapter().getItems();
			int usePosition = -1;  
			for(int i = 0, length = totalDatas.size(); i < length; i++) {
				if(totalDatas.get(i).getUserId() == userId) {
					usePosition = i;
					break;
				}
			}
			
			if(usePosition != -1) {
				ListView listView = refreshable.getRefreshableView();
				// ListView positions include header views, so the header count is added to the
				// adapter index before refreshing.
				refreshItemView(listView, usePosition + listView.getHeaderViewsCount());
			}
			
		}
		
		private void refreshItemView(ListView listView, int position) {
			// Only a row on screen is rebound: getView is called with the existing child view so
			// bindItemView updates it in place. Rows off screen pick up the new state when they
			// are next bound.
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition();
			
			if(position >= first && position <= last) {
				View view = listView.getChildAt(position - first);
				listView.getAdapter().getView(position, view, listView);
			}
		}

		@Override
		public int getLayoutId() {
			return R.layout.pull_list_fragment;
		}

		@Override
		public void initView(View view) {
			
		}
	}

	


}

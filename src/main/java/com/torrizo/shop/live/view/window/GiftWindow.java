/*
 * Bottom popup gift panel for a live room, with paging, selection, combo sending and a red-packet
 * entry. The constructor inflates the layout, wires the buttons and attaches a pager whose adapter
 * wraps the still-empty gridViews list. updateData shows the balance, sets the all-in gift's price
 * to surplus and, the first time, initData cuts the gifts into pages of 8. A selection stored by
 * selectedTilteStr is sent by sendGiftBtn, which queues a red-packet or gift request on
 * TaskManager and, for combo gifts, starts a 3-second countdown. The static combo counter and the
 * shared GiftAdapter.checkedGifts are reset by clearData on every page change, and dismissing the
 * window hides frameView.
 */
package com.torrizo.shop.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.GiftDTO;
import com.torrizo.shop.live.view.window.red.RedWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.gift.BufferPayload;
import app.live.gift.CommonUtil;
import app.live.gift.CountdownTextTimer;
import app.live.gift.GiftAdapter;
import app.live.gift.GiftSendRequest;
import app.live.gift.IntentNavigator;
import app.live.gift.PrefsStore;
import app.live.gift.ProtocolRegistry;
import app.live.gift.TypeRequest2;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.ViewListPagerAdapter;

@SuppressLint({ "ResourceAsColor", "InlinedApi" })
public class GiftWindow extends PopupWindow implements OnClickListener{
	// Gift id whose price is not fixed: updateData and updateAllInData overwrite it with the
	// surplus value, and sendGiftProtocal sends its amount through setLast.
	public static final int ALL_IN_GIFT_ID = 10000;//全进的ID
	
	private LiveRoomActivity context;
	private View mMenuView;
	private ViewPager viewPager;//用于放置礼物的控件
	// One GridView per page of up to 8 gifts; the pager adapter wraps this same list, so pages
	// appear only after initData adds to it and notifyDataSetChanged runs.
	private List<View> gridViews = new ArrayList<View>();//List<GridView>
	private LinearLayout pointLayout;//用于放置底部圆点
	// Indicator dots kept parallel to gridViews: dot i belongs to page i, and PageChangeListener
	// looks them up by page position.
	private List<View> pointViews = new ArrayList<View>();//List<TextView>
	private TextView diamandCount;//钻石余额
	private LinearLayout chongzhiBtn;//充值按钮
	private TextView titleTxt;
	private long liveUserId;//主播ID
	private int gridViewBackColor;//礼物界面的背景颜色
	// Gift id of the current selection, 0 when none; a different non-zero id on the next selection
	// is what resets the combo.
	private long beforeId;//上一个选择礼物ID
	public static long beforeGift;//上一个选择礼物ID
	private View frameView;
	private TextView sendBtn;
	private List<BufferPayload> list = new ArrayList<BufferPayload>();
	private RelativeLayout sendTimeLayout;//送礼物倒数时间布局
	private TextView sendTime;//送礼物倒数时间
	private RelativeLayout ll_red;
	private TextView tv_red_num;
	
	private int red_num = 0;//总的红包数量
	
	public RedWindow redWindow;

	public Map<Integer, GiftAdapter> adapterMap = new HashMap<Integer, GiftAdapter>();//礼物适配器的集合
	// Incremented before the request is built, so three quick sends of a combo gift carry 1, 2 and
	// 3; reset to 0 by clearData or by switching gifts.
	public static int combo = 0;//礼物连送个数
	private ViewListPagerAdapter myPagerAdapter;//adapter
	private int currentItem = 0;//当前位置
	private GiftDTO selectedDTO = null;//当前选中的礼物
	// At most one countdown runs, because each new one cancels the previous before starting.
	CountdownTextTimer timer = null;//倒计时控件
	private long surplus;
	
	/**
	 * @param context
	 * @param frameView
	 * @param liveUserId
	 * @param surplus 全进数值
	 */
	public GiftWindow(LiveRoomActivity context, View frameView, long liveUserId, long surplus) {
		super(context);
		this.context = context;
		this.frameView = frameView;
		this.liveUserId = liveUserId;
		this.surplus = surplus;
		gridViewBackColor = context.getResources().getColor(R.color.color_gift_bg);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.frameView.setVisibility(View.VISIBLE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_gift, null);
		viewPager = (ViewPager) mMenuView.findViewById(R.id.gift_pager);
		pointLayout = (LinearLayout) mMenuView.findViewById(R.id.gift_point_layout);
		diamandCount = (TextView) mMenuView.findViewById(R.id.win_gift_count);
		chongzhiBtn = (LinearLayout) mMenuView.findViewById(R.id.win_gift_chongzhi);
		titleTxt = (TextView) mMenuView.findViewById(R.id.win_gift_title);
		sendBtn = (TextView) mMenuView.findViewById(R.id.win_gift_send);
		sendTimeLayout = (RelativeLayout) mMenuView.findViewById(R.id.win_gift_send_time_layout);
		sendTime = (TextView) mMenuView.findViewById(R.id.win_gift_send_time);
		ll_red = (RelativeLayout) mMenuView.findViewById(R.id.ll_red);
		tv_red_num = (TextView) mMenuView.findViewById(R.id.tv_red_num);
		tv_red_num.setText(red_num + "");
		ll_red.setVisibility(red_num > 0 ? View.VISIBLE : View.GONE);
		ll_red.setOnClickListener(this);
		chongzhiBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		sendTimeLayout.setOnClickListener(this);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		 // The leading zeros make an octal literal equal to 0, a fully transparent color; it
		 // replaces the BitmapDrawable set above, and a non-null background is what lets outside
		 // touches dismiss a PopupWindow on older Android releases.
		 ColorDrawable dw = new ColorDrawable(0000000000);
		 this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				GiftWindow.this.frameView.setVisibility(View.GONE);
			}
		});
		// Pages do not exist yet; initData fills gridViews later and the same adapter then shows
		// them.
		myPagerAdapter = new ViewListPagerAdapter(gridViews);
		viewPager.setAdapter(myPagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(0);//初始化化显示第一个界面
	}

	// Replaces the backdrop view, shows it and makes a tap on it close the popup; the dismiss
	// listener reads the field, so it hides this new view.
	public void setFrameVisiable(View v) {
		frameView = v;
		frameView.setVisibility(View.VISIBLE);
		frameView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss(); 
			}
		});
	}

	// The red-packet badge is shown only for positive counts; 0 or a negative count hides it but
	// still prints the number.
	public void setRed_num(int red_num) {
		this.red_num = red_num;
		if(this.red_num > 0){
			ll_red.setVisibility(View.VISIBLE);
		}else{
			ll_red.setVisibility(View.GONE);
		}
		tv_red_num.setText(red_num + "");
	}

	/**
	 * 清除选中的礼物和连送状态
	 */
	public void clearData(){
		// Because beforeId also returns to 0, the next selection is not treated as a switch away
		// from a running combo.
		GiftAdapter.checkedGifts.clear();
		sendTimeLayout.setVisibility(View.GONE);
		sendBtn.setVisibility(View.VISIBLE);
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		titleTxt.setText(R.string.win_gift_no_select);
		selectedDTO = null;
		beforeId = 0;
		combo = 0;
	}
	
	public void updateData(List<BufferPayload> list){
		// The stored list is what updateAllInData searches; the adapters hold sublists of the list
		// passed on the call that built the pages.
		this.list = null;
		this.list = list;
		// Falls back to the local user record for the stored user id; if that is still null,
		// neither balance, prices nor pages are updated.
		if(MyApplication.userDTO == null){
			MyApplication.userDTO = UserDao.findUserDTOById(new PrefsStore(context, "YMSHOPLIVE_INFO").getUserId());
		}
		
		if(null != MyApplication.userDTO){
			diamandCount.setText(MyApplication.userDTO.getDiamond()+"");
			// Only the first entry with the all-in id is patched; the loop stops there.
			for (BufferPayload bufferPayload : list) {
				if(bufferPayload.getId() == GiftWindow.ALL_IN_GIFT_ID){
					bufferPayload.setPrice(this.surplus);
					break;
				}
			}
			// Pages are built only while gridViews is empty, so later calls just refresh the
			// existing pages.
			if(ValidateUtils.isListEmpty(gridViews)){
				initData(list);
			}
			myPagerAdapter.notifyDataSetChanged();
		}
	}
	
	public void updateMyDiamind(long diamind){
		diamandCount.setText(diamind+"");
	}
	
	/**
	 * 初始化每个视图的数据
	 * @param list 礼物数组
	 */
	public void initData(List<BufferPayload> list){
		// An empty list changes nothing, not even the dot row.
		if(!ValidateUtils.isListEmpty(list)){
			adapterMap.clear();
			int pageSize = 8;
			// Rounds up, e.g. 19 gifts: 19 / 8 = 2 with remainder 3, giving 3 pages holding items
			// 0–7, 8–15 and 16–18; 16 gifts give exactly 2 pages.
			int needView = list.size() / pageSize;//num /8
			if(list.size() % pageSize != 0){//计算余数
				needView += 1;
			}
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					 16,18);
			 mParams.setMargins(8, 0, 8, 0);
			pointLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < needView; i++) {
				GridView grid = new GridView(context);
				GiftAdapter adapter;
				// The last page takes everything up to the end and is flagged true; every other
				// page takes exactly 8 and is flagged false.
				if(i == needView - 1){
					adapter = new GiftAdapter(context, list.subList(i * pageSize, list.size()),true);
				}else{
					adapter = new GiftAdapter(context, list.subList(i * pageSize, (i + 1) * pageSize),false);
				}
				
				grid.setAdapter(adapter);
				grid.setNumColumns(4);
				grid.setHorizontalSpacing(1);
				grid.setVerticalSpacing(1);
				grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				grid.setBackgroundColor(gridViewBackColor);
				gridViews.add(grid);
				
				TextView point = new TextView(context);
				point.setBackgroundResource(R.drawable.dot_normal_two);
				point.setHeight(1);
				point.setWidth(1);
				point.setLayoutParams(mParams);
				pointLayout.addView(point);
				pointViews.add(point);
				// Page 0 starts focused, matching the pager's initial item.
				if(0 == i){
					point.setBackgroundResource(R.drawable.dot_focused_two);
				}
				adapterMap.put(i, adapter);
			}
			// A single page needs no indicator, so the dot row is hidden.
			if(needView <= 1){
				pointLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The countdown layout also routes to sendGiftBtn, so tapping it during a combo sends
		// again and raises combo.
		switch (v.getId()) {
		case R.id.win_gift_chongzhi://充值
			IntentNavigator.startMyRecharge(context);
			break;
		case R.id.win_gift_send://送出
			sendGiftBtn();
			break;
		case R.id.win_gift_send_time_layout:
			sendGiftBtn();
			break;
		case R.id.ll_red://直播间红包
			showRedWindow();
			break;
		}
	}
	
	private void showRedWindow() {
		// The red-packet window is created once and reused; each time it reloads its data with
		// argument 1 before showing at the bottom of frameView.
		if (redWindow == null) {
			redWindow = new RedWindow(context);
		}
		redWindow.getRedDatas(1);
		redWindow.showAtLocation(frameView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 选择礼物
	 * @param selectedDTO
	 */
	public void selectedTilteStr(GiftDTO selectedDTO){
		// Switching to another gift during a combo resets combo and swaps the countdown back to
		// the send button; choosing the same gift again keeps the combo going.
		if(beforeId > 0 && beforeId != selectedDTO.getGiftId()){//取消倒计时
			combo = 0;
			sendTimeLayout.setVisibility(View.GONE);
			sendBtn.setVisibility(View.VISIBLE);
			if(timer != null){
				timer.cancel();
			}
		}
		this.selectedDTO = selectedDTO;
		beforeId = this.selectedDTO.getGiftId();
		// 10000 equals ALL_IN_GIFT_ID; that gift gets a fixed title instead of the name-and-price
		// text.
		if(selectedDTO.getGiftId() == 10000){//全进特殊处理
			titleTxt.setText(R.string.gift_luck);
		}else{
			titleTxt.setText(String.format(BaseApp.gContext.getString(R.string.buy_gift_price_format),
					selectedDTO.getName(), String.valueOf(selectedDTO.getDiamond()), String.valueOf(selectedDTO.getDiamond())));
		}
	}
	/**
	 * 送礼按钮点击响应事件
	 */
	public void sendGiftBtn() {
		// Nothing is sent unless the shared checked-gift collection holds something.
		if(GiftAdapter.checkedGifts.size() <= 0){
			return;
		}
		// With a balance of 50 and a price of 100 the panel closes and the activity shows its
		// notice; no request is queued and combo is unchanged.
		if(null != selectedDTO && MyApplication.userDTO.getDiamond() < selectedDTO.getDiamond()){
			dismiss();
			context.showGoldNotEnough();//提示钻石不够
			return;
		}
		
		// 发送红包或送礼协议
		if(null != selectedDTO){
			// Each send of a combo gift restarts the 3000 ms countdown and increments combo; other
			// gifts send the current combo value unchanged.
			if(selectedDTO.getSupport_combo() == 1){
				// 送礼物
				sendTimeLayout.setVisibility(View.VISIBLE);
				if(timer != null){
					timer.cancel();
				}
				timer = new CountdownTextTimer(3000, sendTimeLayout, sendTime, sendBtn);
				timer.start();
				combo ++;
			}
			// Per the inline notes, ids 10025 and 10026 are red packets sent as type 1 (single) or
			// 2 (whole room); every other id is sent as a gift.
			if(selectedDTO.getGiftId() == 10025){//个人普通红包
				sendRedPacket((short)1);
			}else if(selectedDTO.getGiftId() == 10026){//全直播间群体红包
				sendRedPacket((short)2);
			}else{//其它普通礼物
				sendGiftProtocal(selectedDTO);
			}
		}
	}
	/**
	 * 13013红包协议
	 */
	public void sendRedPacket(short flag){//1单个红包 2群体红包
		// The request is created from the registry by protocol number and queued on the
		// TaskManager singleton; no reply is handled here.
		TypeRequest2 request = (TypeRequest2) ProtocolRegistry.createRequest(13013);
		request.setType(flag);
		TaskManager.getInstance().addRequest(request);
	}
	/**
	 * 13011协议，送礼
	 * @param dto
	 */
	public void sendGiftProtocal(GiftDTO dto){
		GiftSendRequest request1 = (GiftSendRequest) ProtocolRegistry.createRequest(13011);
		request1.setTargetUserId(liveUserId);
		request1.setGiftId(dto.getGiftId());
		// Always one gift per tap; repeated taps show up through combo instead.
		request1.setNum(1);
		request1.setCombo(combo);
		// Only the all-in gift carries its amount; every other gift sends 0.
		if(dto.getGiftId() == GiftWindow.ALL_IN_GIFT_ID){//全进的礼物要传数额
			request1.setLast(dto.getDiamond());
		}else{
			request1.setLast(0L);
		}
		TaskManager.getInstance().addRequest(request1);
	}
	
	class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		/**
		 * Previous page, starting at 0 to match the pager's first item.
		 */
		private int lastPosition = 0;
		@Override
		public void onPageSelected(int position) {
			// Moves the focused dot, clears the selection and combo, then refreshes the page being
			// left so its grid redraws against the now-empty checked collection.
			currentItem = position;
			pointViews.get(lastPosition).setBackgroundResource(R.drawable.dot_normal_two);
			pointViews.get(position).setBackgroundResource(R.drawable.dot_focused_two);
			clearData();
			if(null != adapterMap.get(lastPosition)){
				adapterMap.get(lastPosition).notifyDataSetChanged();
			}
			lastPosition = position;
		}
		
	}
	// Stores the new value in surplus, so later updateData calls reuse it; with an empty list or
	// no all-in entry, surplus stays unchanged. Only the page-0 adapter is refreshed.
	public void updateAllInData(long surplusPrice){
		if(!CommonUtil.isEmpty(list)){
			for (BufferPayload bufferPayload : list) {
				if(bufferPayload.getId() == GiftWindow.ALL_IN_GIFT_ID){
					surplus = surplusPrice;
					bufferPayload.setPrice(surplusPrice);
					if(null != adapterMap.get(0)){
						adapterMap.get(0).notifyDataSetChanged();
					}
					return;
				}
			}
		}
		
	}

	/** Static accessor for GiftWindowCloseClickListener. */
	public static View getFrameView(GiftWindow window) {
		return window.frameView;
	}
}

/*
 * Builds the gift panel view from its layout and forwards most list work to the embedded
 * GiftPager, keeping the title, gold, red packet and combo state itself. initView inflates the
 * layout, binds child views and then attaches listeners. Button clicks go to mGiftListener, and
 * selection goes through GiftViewSelectListener. startContinuous, resetCombo and the timer hold
 * the rapid-send state. The static accessors let code outside the instance read and write the
 * private combo, last selection and timer.
 */
package com.torrizo.shop.live.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.util.LinkedList;
import java.util.List;

import app.live.gift.BufferPayload;
import app.live.gift.CountdownTextTimer;
import app.live.gift.GiftCache;
import app.live.gift.GiftViewResetListener;
import app.live.gift.GiftViewSelectListener;

/**
 * 礼物界面
 */
public class GiftView extends BaseGiftView implements View.OnClickListener {
	private long lastSelectId;
	private GiftPager mGiftPager;

	/**
	 * Static setters return the value they stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setCombo(GiftView view, int combo) {
		view.combo = combo;
		return combo;
	}

	public static long getLastSelectId(GiftView view) {
		return view.lastSelectId;
	}

	public static long setLastSelectId(GiftView view, long lastSelectId) {
		view.lastSelectId = lastSelectId;
		return lastSelectId;
	}

	public static void showTitleDesc(GiftView view, BufferPayload gift) {
		view.setTitleDesc(gift);
	}

	public static CountdownTextTimer getTimer(GiftView view) {
		return view.timer;
	}

	public void resetViewIndex() {
		mGiftPager.reset();
	}

	public void notifyDataSetChanged() {
		mGiftPager.notifyDataSetChange();
	}

	public int getSelection() {
		return mGiftPager.getSelectedPropsType();
	}

	public void setSelection(int position) {
		mGiftPager.setUniqueSelection(position);
	}

	@Override
	public void setItemIconSize(int width, int height) {
		mGiftPager.setGiftIconSize(width, height);
	}

	public BufferPayload getSelectedGift() {
		return mGiftPager.getSelectGift();
	}

	public void updateAllInData(long giftId) {
		mGiftPager.updateAllInData(giftId);
	}

	private CountdownTextTimer timer;
	private long surplus; // 只能在运气礼物中设置获取

	// 在选择礼物之后，初始化标题
	private void setTitleDesc(BufferPayload gift) {
		if (gift == null) {
			return;
		}
		// 运气礼物
		if (gift.getLocation() == 3) {
			mTitleView.setText(R.string.gift_luck);
		} else {
			mTitleView.setText(String.format(BaseApp.gContext.getString(R.string.buy_gift_price_format), gift.getName(), String.valueOf(gift.getPrice()), String.valueOf(gift.getPrice() / GiftCache.getInstance().getVersion())));
		}
	}

	public void updateGoldNum(long goldNumber) {
		mGoldView.setText(String.valueOf(goldNumber));
	}

	public Object getSelectGift() {
		return getSelectedGift();
	}

	public GiftView(Context context) {
		super(context);
	}

	public GiftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initView(Context context) {
		// bindViews must run after the inflate, because it looks up children of the inflated
		// layout. bindListeners must come last, because it uses the fields that bindViews fills.
		setBackgroundColor(getResources().getColor(R.color.transparency_70));
		LayoutInflater.from(context).inflate(R.layout.living_gift_container, this, true);
		setOrientation(VERTICAL);
		bindViews();
		bindListeners();
	}

	public void setSurplus(long surplus) {
		this.surplus = surplus;
	}

	@Override
	public void showItems(List<BufferPayload> gifts, boolean flag) {
		super.showItems(gifts, flag);
		// When the pager has no selection after the refresh, the title falls back to the generic
		// tip built from GiftCache.getVersion().
		if (getSelectedGift() == null) {
			mTitleView.setText(String.format(BaseApp.gContext.getString(R.string.gift_panel_tips), String.valueOf(GiftCache.getInstance().getVersion())));
		}

		// The list is a new container holding the same gift objects. Luck gifts are changed in
		// place, so callers see the changed price too.
		List<BufferPayload> gifts1 = new LinkedList<BufferPayload>();
		for (BufferPayload gift : gifts) {
			// Every luck gift's price is overwritten with surplus. setSurplus must therefore be
			// called before showItems, or the previous (initially zero) value is shown.
			if (gift.getLocation() == 3) {
				gift.setPrice(surplus);
			}
			gifts1.add(gift);
		}

		mGiftPager.setGifts(gifts1, flag);
	}

	@Override
	public void onClick(View view) {
		// The send button and the continuous-send view both lead to onSendGift, so tapping during
		// a countdown sends again. Every case does nothing when no listener is set.
		switch (view.getId()) {
		case R.id.props_refresh:
			// The loading state is shown before the listener is asked, so it is visible while the
			// refresh runs.
			showLoading();
			if (mGiftListener != null) {
				mGiftListener.onRefreshGiftList();
			}
			break;
		case R.id.props_red_packet_ll:
			if (mGiftListener != null) {
				mGiftListener.onRedPacket();
			}
			break;
		case R.id.props_recharge_ll:
			if (mGiftListener != null) {
				mGiftListener.onRecharge();
			}
			break;
		case R.id.props_gift_send:
			if (mGiftListener != null) {
				mGiftListener.onSendGift();
			}
			break;
		case R.id.gift_continuous_view:
			if (mGiftListener != null) {
				mGiftListener.onSendGift();
			}
			break;
		default:
			break;
		}
	}

	private void bindViews() {
		mGiftMainView = findViewById(R.id.gift_main_view);
		mTitleView = (TextView) findViewById(R.id.gift_title_desc);

		mGiftPager = (GiftPager) findViewById(R.id.props_pager);
		mLoadProgress = (ProgressBar) findViewById(R.id.props_loading_progress);
		mLoadTips = (TextView) findViewById(R.id.props_loading_tips);
		mRefreshView = findViewById(R.id.props_refresh);
		mBtnSend = (TextView) findViewById(R.id.props_gift_send);
		mGoldView = (TextView) findViewById(R.id.props_gold_tv);
		mRechargeView = findViewById(R.id.props_recharge_ll);
		mRedPacketView = findViewById(R.id.props_red_packet_ll);
		mRedNumView = (TextView) findViewById(R.id.tv_red_num);

		mContinuousView = findViewById(R.id.gift_continuous_view);
		mTimeView = (TextView) findViewById(R.id.gift_continuous_time_tv);
		// The countdown label starts with the same tip text that showItems uses when nothing is
		// selected.
		mTimeView.setText(String.format(BaseApp.gContext.getString(R.string.gift_panel_tips), String.valueOf(GiftCache.getInstance().getVersion())));
	}

	private void bindListeners() {
		mGiftPager.setOnItemSelectedListener(new GiftViewSelectListener(this));
		mRechargeView.setOnClickListener(this);
		mRedPacketView.setOnClickListener(this);
		mRefreshView.setOnClickListener(this);
		mBtnSend.setOnClickListener(this);
		mContinuousView.setOnClickListener(this);
	}

	public void setRedNum(int redNum) {
		// The red packet entry is hidden for zero or negative counts, but the count text is still
		// updated either way.
		if (redNum > 0) {
			mRedPacketView.setVisibility(VISIBLE);
		} else {
			mRedPacketView.setVisibility(GONE);
		}
		mRedNumView.setText(String.valueOf(redNum));
	}

	private int combo = 0;

	// 重置连击次数
	public void resetCombo() {
		combo = 0;
	}

	// 连击次数
	public int getCombo() {
		return combo;
	}

	// 连续赠送时间计时
	public void startContinuous() {
		mContinuousView.setVisibility(View.VISIBLE);
		if (timer != null) {
			timer.cancel();
		}
		timer = new CountdownTextTimer(3000, mContinuousView, mTimeView, mBtnSend);
		timer.setOnFinishedListener(new GiftViewResetListener(this));
		timer.start();
		combo++;
	}

}

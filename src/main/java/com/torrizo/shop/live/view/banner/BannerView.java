/*
 * Shows a list of image URLs as an endlessly swipeable banner with a row of dots and an optional
 * timed advance. init stores the loader settings and the list, rebuilds the dots and installs a
 * fresh adapter. The adapter's huge page count is folded back onto list indexes by wrapPosition.
 * startAuto and stopAuto run a chain of AutoRunner tasks, each moving the pager one page forward
 * after 5 seconds.
 */
package com.torrizo.shop.live.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.live.gift.DisplayOptions;
import app.live.gift.ImageClickListener;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.PageChangeListener;
import app.live.gift.ValidateUtils;

public class BannerView extends RelativeLayout {
	private Context context;
	private boolean iscache;
	private ImageLoader imageLoader;
	private DisplayOptions options;
	private BaseViewPager mBannerViewPager;
	private DotsView mDots;
	private List<String> mBeans;
	private OnPageChangedListener mPageChangedListener;
	private OnItemClickListener mOnItemClickListener;
	private TextView mTitle;
	private boolean mIsAuto = false;
	private AutoRunner mAutoRun = null;

	// Static accessors used by the page change and item click listeners
	public static int getRealPosition(BannerView view, int position, int size) {
		return view.wrapPosition(position, size);
	}

	public static boolean isAuto(BannerView view) {
		return view.mIsAuto;
	}

	public static List<String> getBeans(BannerView view) {
		return view.mBeans;
	}

	public static DotsView getDots(BannerView view) {
		return view.mDots;
	}

	public static OnPageChangedListener getPageChangedListener(BannerView view) {
		return view.mPageChangedListener;
	}

	public static OnItemClickListener getOnItemClickListener(BannerView view) {
		return view.mOnItemClickListener;
	}

	public BannerView(Context context) {
		super(context);
		initView(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		mPageChangedListener = listener;
	}

	/**
	 * Cancels any earlier chain so only the new one keeps advancing; the first step comes 5 s
	 * after this call.
	 */
	public void startAuto() {
		if (mAutoRun != null) {
			mAutoRun.cancel();
		}
		mAutoRun = new AutoRunner();
		BaseApp.runAsyncDelay(mAutoRun, 5 * 1000L);
		mIsAuto = true;
	}

	/**
	 * The cancelled flag makes a runner that still fires return without moving the pager or
	 * scheduling another.
	 */
	public void stopAuto() {
		if (mAutoRun != null) {
			mAutoRun.cancel();
			BaseApp.gMainHandler.removeCallbacks(mAutoRun);
		}
		mIsAuto = false;
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.homepage_hot_live_banner, this);
		mBannerViewPager = (BaseViewPager) view.findViewById(R.id.banner_view_pager);
		mDots = (DotsView) view.findViewById(R.id.dots);
		mTitle = (TextView) view.findViewById(R.id.title);
	}

	//初始化数据
	public void init(Context context, List<String> beans, boolean iscache, ImageLoader imageLoader, DisplayOptions op) {
		if(!ValidateUtils.isListEmpty(beans)){
			this.iscache = iscache;
			this.imageLoader = imageLoader;
			this.options = op;
			this.context = context;
			mBeans = beans;
			updateDots();
			initPager();
		}
	}

	private void initPager() {
		mBannerViewPager.setAdapter(new BannerAdapter(mBeans));
		mBannerViewPager.setOnPageChangeListener(new PageChangeListener(this));
		// A start far from 0 allows swiping backward at once, and as a multiple of the size it
		// wraps to index 0, matching the dot selected in updateDots. For 3 URLs, 30000 % 3 = 0.
		int half = 10000 * mBeans.size();
		mBannerViewPager.setCurrentItem(half);
	}

	private void updateDots() {
		mDots.setCount(mBeans.size());
		mDots.dotSelect(0);
		mDots.setVisibility(mBeans.size() == 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Java's % keeps the sign of the dividend, so a negative remainder is shifted up. For size 3,
	 * 7 gives 1 and -1 gives 2.
	 */
	private int wrapPosition(int position, int size) {
		int mod = position % size;
		if (mod < 0) {
			return mod + size;
		}
		return mod;
	}

	class AutoRunner implements Runnable //automatic rolling play
	{
		private boolean cancelled = false;
		private AutoRunner() {
		}
		public void cancel() {
			cancelled = true;
		}
		@Override
		public void run() {
			if (cancelled == false) {
				// Each run moves one page ahead and stores a fresh runner in mAutoRun, so stopAuto
				// cancels the pending one and the chain ends.
				mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
				mAutoRun = new AutoRunner();
				BaseApp.runAsyncDelay(mAutoRun, 5 * 1000L);
			}
		}
	}

	public interface OnItemClickListener {
		void onItemClick(int pos);
	}

	public interface OnPageChangedListener {
		void onPageChanged(int pos);
	}

	public class BannerAdapter extends PagerAdapter {
		/**
		 * Views removed in destroyItem are reused by instantiateItem instead of building new ones.
		 */
		private LinkedList<View> recycledViews = new LinkedList<View>();
		private List<String> beans = new ArrayList<String>();
		private int size;

		public BannerAdapter(List<String> beans) {
			size = beans.size();
			fillBeans(beans);
		}

		/** The banner this adapter feeds, for the item click listener. */
		public BannerView getBannerView() {
			return BannerView.this;
		}

		/**
		 * Copies the banner's list once, or twice when it holds exactly 2 entries, so 2 URLs give
		 * 4 entries; the copy's size only decides getCount.
		 */
		private void fillBeans(List<String> b) {
			beans.clear();
			int count = 1;
			//BannerView数量等于2,扩充一倍
			if (2 == b.size()) {
				count = 2;
			}
			for (int i = 0; i < count; ++ i) {
				for (int j = 0; j < getBeans(BannerView.this).size(); ++ j) {
					beans.add(getBeans(BannerView.this).get(j));
				}
			}
		}

		@Override
		public int getCount() {
			// One entry gives a single fixed page; otherwise the pager gets Integer.MAX_VALUE
			// pages that wrap onto the list.
			return(beans.size() == 1 ? 1 : Integer.MAX_VALUE);
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return (view == o);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Wraps against the constructor's list length, e.g. 30001 with 3 URLs gives 1, which
			// picks both the image and the index passed to the click listener.
			int realPos = getRealPosition(BannerView.this, position, size);
			ImageView item = null;
			if (recycledViews.isEmpty()) {
				item = new ImageViewBanner(getContext());
			} else {
				item = (ImageView) recycledViews.getFirst();
				recycledViews.removeFirst();
			}
			item.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoaderHelper.displayImage(imageLoader, getBeans(BannerView.this).get(realPos), item, options);
			// Set again on every reuse so a recycled view reports the index of its current page.
			item.setOnClickListener(new ImageClickListener(this,realPos));
			container.addView(item);
			return (item);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object o) {
			View item = (View) o;
			container.removeView(item);
			recycledViews.add(item);
		}
	}
}

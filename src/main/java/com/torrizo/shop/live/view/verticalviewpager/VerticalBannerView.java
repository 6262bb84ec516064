/*
 * Shows a list of image URLs as a banner that pages vertically and wraps without end, and can also
 * advance itself. init stores the loader, display options and URLs, then setupPager attaches a
 * BannerPagerAdapter. The adapter's page count is effectively unbounded and the pager starts far
 * from zero, so each page position is folded back onto a URL with wrapIndex. startAuto and
 * stopAuto drive a chain of AutoRunner tasks, each moving one page forward and scheduling its
 * successor 3000 ms later. Static accessors give code outside the class the listeners, the URL
 * list and the auto flag.
 */
package com.torrizo.shop.live.view.verticalviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.banner.ImageViewBanner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ScreenUtils;
import app.live.gift.ValidateUtils;
import app.live.gift.VerticalBannerItemClickListener;
import app.live.gift.VerticalBannerPageChangeListener;

public class VerticalBannerView extends RelativeLayout {
	private VerticalViewPager mBannerViewPager;
	private List<String> mBeans;
	private boolean mIsAuto = false;
	private AutoRunner mAutoRun = null;
	private Context context;
	
	private ItemClickListener mOnItemClickListener;
	private PageChangedListener mPageChangedListener;
	public interface ItemClickListener {
		public void onItemClick(int position);
	}
	public interface PageChangedListener{
		public void onPageChanged(int position);
	}

	public void setOnItemClickListener(ItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
	public void setOnPageChangedListener(PageChangedListener onPageChangedLisetener){
		this.mPageChangedListener = onPageChangedLisetener;
	}
	
	public VerticalBannerView(Context context) {
		super(context);
		this.initView(context);
	}
	public VerticalBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}
	public VerticalBannerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}
	
	/**
	 * Cancelling the previous runner before scheduling a new one keeps a single chain advancing
	 * the pager.
	 */
	public void startAuto(){
		if(mAutoRun != null)
		{
			mAutoRun.cancel();
		}
		mAutoRun = new AutoRunner();
		BaseApp.runAsyncDelay(mAutoRun, 3000);
		mIsAuto = true;
	}
	public void stopAuto(){
		// Removes a pending runner from BaseApp.gMainHandler and also sets its cancel flag. The
		// flag still stops a runner that was posted through another handler, as AutoRunner.run
		// does.
		if(mAutoRun != null){
			BaseApp.gMainHandler.removeCallbacks(mAutoRun);
			mAutoRun.cancel();
		}
		
		mIsAuto = false;
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.homepage_vertical_bannerview, this);
		mBannerViewPager = (VerticalViewPager) view.findViewById(R.id.banner_vertival_pager);
	}
	
	private boolean iscache;
	private ImageLoader imageLoader;
	private DisplayOptions options;
	
	/**
	 * Returns early when ValidateUtils reports the list empty, leaving any earlier pager in place.
	 * Otherwise each field must be set before setupPager, because the adapter reads mBeans,
	 * imageLoader and options as it builds pages.
	 */
	public void init(Context context,List<String> imageURLs,boolean iscache,ImageLoader imageLoader,DisplayOptions options){
		if (ValidateUtils.isListEmpty(imageURLs)) {
			return;
		}
		this.iscache = iscache;
		this.imageLoader = imageLoader;
		this.options = options;
		this.context = context;
		this.mBeans = imageURLs;
		setupPager();
	}
	
	private void setupPager() {
		BannerPagerAdapter adapter = new BannerPagerAdapter(mBeans);
		mBannerViewPager.setAdapter(adapter);
		mBannerViewPager.setOnPageChangeListener(new VerticalBannerPageChangeListener(this));
		// Starting at size times 10000 leaves room to scroll backwards and still lands on the
		// first image: with 3 URLs the pager opens at 30000, and 30000 % 3 is 0.
		mBannerViewPager.setCurrentItem(mBeans.size() * 10000);
	}
	
	public class BannerPagerAdapter extends PagerAdapter {

		private LinkedList<View> recycledViews = new LinkedList<View>();
		private List<String> beans = new ArrayList<String>();
		private int size;

		public BannerPagerAdapter(List<String> beans2) {
			size = beans2.size();
			populateBeans(beans2);
		}

		/** The banner this adapter feeds, for the item click listener. */
		public VerticalBannerView getBannerView() {
			return VerticalBannerView.this;
		}

		private void populateBeans(List<String> beans2) {
			this.beans.clear();
			// a list of exactly two beans is repeated twice, any other list once
			final int repeatCount = 2 == beans2.size() ? 2 : 1;
			for (int i = 0; i < repeatCount; ++i) {
				for (int j = 0; j < mBeans.size(); ++j) {
					beans.add(mBeans.get(j));
				}
			}
		}

		@Override
		public int getCount() {
			// Any count other than one gives Integer.MAX_VALUE pages for endless paging; a single
			// URL gives one page.
			return beans.size() != 1 ? Integer.MAX_VALUE : 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Wraps with the original URL count, not the size of the repeated list, so the index
			// always addresses mBeans.
			final int wrappedIndex = wrapIndex(position, size);
			ImageView view;
			// Reuses an ImageView that destroyItem put back if one is waiting, otherwise creates
			// an ImageViewBanner.
			if (recycledViews.isEmpty()) {
				view = new ImageViewBanner(getContext());
			} else {
				view = (ImageView) recycledViews.getFirst();
				recycledViews.removeFirst();
			}
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoaderHelper.displayImage(imageLoader, mBeans.get(wrappedIndex), view, options);
			view.setOnClickListener(new VerticalBannerItemClickListener(this,wrappedIndex));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
			recycledViews.add(view);
		}
	}
	
	public static int getWrappedIndex(VerticalBannerView banner,int position, int mSize) {
		return banner.wrapIndex(position, mSize);
	}

	/**
	 * Java's remainder keeps the sign of the position, so a negative result is shifted up:
	 * position -1 with 3 URLs gives -1, then 2. A zero size would throw ArithmeticException.
	 */
	private int wrapIndex(int position, int mSize) {
		int index = position % mSize;
		return index < 0 ? (index + mSize) : index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to exactly ScreenUtils.screenLongSide whatever the parent asks; the
		// width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ScreenUtils.screenLongSide, MeasureSpec.EXACTLY));
	}

	class AutoRunner implements Runnable{
		private boolean cancelled = false;
		public void cancel(){
			cancelled = true;
		}
		@Override
		public void run() {
			// Each run moves one page on and replaces mAutoRun with its successor before posting
			// it, so stopAuto reaches the newest pending runner.
			if(!cancelled)
			{
				mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
				mAutoRun = new AutoRunner();
				Handler handler = new Handler();
				handler.postDelayed(mAutoRun, 3000);
			}
		}
	}
	public static boolean isAuto(VerticalBannerView banner) {
		return banner.mIsAuto;
	}
	public static PageChangedListener getPageChangedListener(VerticalBannerView banner) {
		return banner.mPageChangedListener;
	}

	public static List getBeans(VerticalBannerView banner) {
		return banner.mBeans;
	}
	public static ItemClickListener getOnItemClickListener(VerticalBannerView banner) {
		return banner.mOnItemClickListener;
	}
}

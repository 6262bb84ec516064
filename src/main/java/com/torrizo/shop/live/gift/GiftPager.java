/*
 * FrameLayout that splits a gift list into pages of up to 8 gifts, each page a 4-column
 * GiftGirdView inside a ViewPager, with a DotsView for the page count. setGifts hands the list to
 * the inner GiftPagerAdapter, which refills existing grids, creates new ones, drops extra ones and
 * sets the pager height to one or two item rows; the dots are then refreshed and page 0 is shown.
 * Selection queries scan the grids in page order and take the first one that has a selection.
 * setGiftIconSize must be called before setGifts, because new grids and the pager height use the
 * stored item size, which starts at -1.
 */
package com.torrizo.shop.live.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.banner.DotsView;

import java.util.LinkedList;
import java.util.List;

import app.live.gift.BufferPayload;
import app.live.gift.CommonUtil;
import app.live.gift.GiftPagerChangeListener;
import app.live.gift.GiftPagerSelectListener;

public class GiftPager extends FrameLayout {

    /**
     * 每页最多列数
     */
    public static final int PAGE_COLUMN_COUNT = 4;
    /**
     * 每页的item数
     */
    public static final int PAGE_COUNT = 8;
    /**
     * 显示道具的ViewPager
     */
    private MobileGiftViewPager mMobileGiftViewPager;
    /**
     * 页面切换用
     */
    private DotsView mDotsView;

    private int mItemWidth = -1;
    private int mItemHeight = -1;
    private GiftGirdView.OnItemSelectedListener mOnItemSelectedListener = null;

    /**
     * Static accessors expose private fields to code that holds a GiftPager.
     */
    public static DotsView getDotsView(GiftPager pager) {
        return pager.mDotsView;
    }

    public static GiftGirdView.OnItemSelectedListener getOnItemSelectedListener(GiftPager pager) {
        return pager.mOnItemSelectedListener;
    }

    public GiftPager(Context context) {
        super(context);
        initView(context);
    }

    public GiftPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 设置每个道具的图标大小
     */
    public void setGiftIconSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
    }

    /**
     * 设置道具列表，第二参数是否更新以设置的选择
     */
    public void setGifts(List<BufferPayload> gifts, boolean resetSelection) {
        GiftPagerAdapter adapter = (GiftPagerAdapter) mMobileGiftViewPager.getAdapter();
        adapter.setGifts3(gifts, resetSelection);
        // 设置dot
        updateDots(adapter.getCount());
        // 设置当前页
        setCurrentPage(0);
    }

    /**
     * notify data set change
     */
    public void notifyDataSetChange() {
        GiftPagerAdapter adapter = (GiftPagerAdapter) mMobileGiftViewPager.getAdapter();
        for (GiftGirdView g : adapter.gridViews) {
            g.notifyDataSetChanged();
        }
    }

    /**
     * 获取选择的道具类型,依次检测每个GridView的选择点
     *
     *
     * @return -1，如果没有选择
     */
    public int getSelectedPropsType() {
        GiftPagerAdapter adapter = (GiftPagerAdapter) mMobileGiftViewPager.getAdapter();
        for (GiftGirdView g : adapter.gridViews) {
            if (g.getSelection() != -1) {
                // The value is the gift id from GiftGirdView.getSelection, narrowed to int.
                return (int) g.getSelection();
            }
        }
        return -1;
    }

    /**
     * 获取用户选择的Prop
     *
     *
     * @return null，如果没有选择
     */
    public BufferPayload getSelectGift() {
        GiftPagerAdapter adapter = (GiftPagerAdapter) mMobileGiftViewPager.getAdapter();
        for (GiftGirdView g : adapter.gridViews) {
            if (g.getSelection() != -1) {
                return g.getSelectedItem();
            }
        }
        return null;
    }

    /**
     * 重置不选择
     */
    public void reset() {
        // 设置当前页
        setCurrentPage(0);
        // dot更新
        mDotsView.dotSelect(0);
        // 清除选择
        setUniqueSelection(-1l);
    }

    private void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.living_gift_pager, this, true);

        mMobileGiftViewPager = (MobileGiftViewPager) findViewById(R.id.gift_view_pager);
        mDotsView = (DotsView) findViewById(R.id.gift_dot_view);

        // 设置适配器
        mMobileGiftViewPager.setAdapter(new GiftPagerAdapter());
        mMobileGiftViewPager.setOnPageChangeListener(new GiftPagerChangeListener(this));

        // 初始隐藏
        mDotsView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置页
     */
    private void setCurrentPage(int page) {
        // Ignores pages beyond the adapter's count, and skips setCurrentItem when that page is
        // already current.
        if (mMobileGiftViewPager.getAdapter().getCount() > page) {
            if (mMobileGiftViewPager.getCurrentItem() != page)
                mMobileGiftViewPager.setCurrentItem(page);
        }
    }

    /**
     * @param gifts      整页数据，最好不要超过PAGE_COUNT
     */
    private GiftGirdView createGridView(List<BufferPayload> gifts, int rowCount) {

        GiftGirdView gridView = new GiftGirdView(getContext(), mItemWidth, mItemHeight);
        gridView.setRowCount(rowCount);
        gridView.setNumColumns(PAGE_COLUMN_COUNT);
        gridView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setOnItemSelectedListener(new GiftPagerSelectListener(this));
        // New grids start with their selection reset.
        gridView.setGifts(gifts, true);

        return gridView;
    }



    /**
     * 设置dot,为空时隐藏
     */
    private void updateDots(int count) {
        mDotsView.setCount(count);
        // With zero or one page the dots are GONE; otherwise dot 0 is selected and the dots are
        // shown.
        if (1 >= count) {
            mDotsView.setVisibility(View.GONE);
        } else {
            // 定位到0
            mDotsView.dotSelect(0);
            mDotsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用于展示唯一选择的数据
     */
    public void setUniqueSelection(long giftId) {
        // Each page runs its own id lookup, so only a page containing the id keeps a selection and
        // the rest clear; an id found on no page, such as the -1 passed by reset, clears them all.
        GiftPagerAdapter adapter = (GiftPagerAdapter) mMobileGiftViewPager.getAdapter();
        adapter.selectProp(giftId);
    }

    /**
     * 更新最后一页中第一个location为3的礼物的价格
     */
    public void updateAllInData(long price){
        GiftPagerAdapter adapter = (GiftPagerAdapter) mMobileGiftViewPager.getAdapter();
        // Only the last page is searched, and only its first gift with location 3 is changed. The
        // price is written into the shared BufferPayload, so the caller's object changes too, and
        // only that grid is redrawn.
        if(adapter == null || CommonUtil.isEmpty(adapter.gridViews))
            return;
        GiftGirdView girdView = adapter.gridViews.get(adapter.gridViews.size() - 1);
        boolean hasChange = false;
        for(BufferPayload gift : girdView.getGifts()){
            if(gift.getLocation() == 3){
                gift.setPrice(price);
                hasChange = true;
                break;
            }
        }
        if(hasChange)
            girdView.notifyDataSetChanged();
    }


    public void setOnItemSelectedListener(GiftGirdView.OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    class GiftPagerAdapter extends PagerAdapter {
        private List<GiftGirdView> gridViews = new LinkedList<GiftGirdView>();

        private GiftPagerAdapter() {}

        // 设置数据，第二参数是否更新以设置的选择
        public void setGifts3(List<BufferPayload> gifts, boolean resetSelection) {

            // 道具列表长度
            int listSize = gifts.size();
            // 需要分页数
            int requiredPageCount = (int) Math.ceil((float) listSize / PAGE_COUNT);

            // 识别页
            if (requiredPageCount < getCount()) {
                // Example: 17 gifts need ceil(17 / 8) = 3 pages, so with 5 existing grids the list
                // is cut to the first 3, and 0 gifts cut it to none. gridViews then becomes a
                // subList view over the old list.
                gridViews = gridViews.subList(0, requiredPageCount);
            }

            // The row count follows the whole list, not each page: up to 4 gifts give one row,
            // more give two, and the pager height is rows times mItemHeight. Only grids created in
            // this call take the new row count; reused grids keep theirs.
            int rowCount = (listSize <= PAGE_COLUMN_COUNT) ? 1 : 2;

            // 设置viewPager上下张高度，分别按1/2行设置
            int height = 0;
            if (rowCount == 1) {
                // 一行，不用设置多余高度
                height = mItemHeight;
            } else {
                // 两行
                height = 2 * mItemHeight;
            }
            mMobileGiftViewPager.setHeight(height);

            int currentPageCount = getCount();
            // 依次设置每页数据
            for (int i = 0; i < requiredPageCount; i++) {
                // 当前页的结束点
                int end = (i + 1) * GiftPager.PAGE_COUNT;
                // end is clamped to the list size, so 17 gifts are split into [0,8), [8,16) and
                // [16,17).
                if (end >= listSize) {
                    end = listSize;
                }
                // Existing grids are refilled and honour resetSelection; pages beyond the old
                // count get new grids.
                if (i < currentPageCount) {
                    GiftGirdView gridView = gridViews.get(i);
                    gridView.setGifts(gifts.subList(i * GiftPager.PAGE_COUNT, end), resetSelection);
                } else {
                    GiftGirdView gridView = createGridView(
                            gifts.subList(i * GiftPager.PAGE_COUNT, end), rowCount);
                    gridViews.add(gridView);
                }
            }
            // After this, getItemPosition reports POSITION_NONE for grids no longer in the list,
            // so the ViewPager removes them, and the current index for the grids that remain.
            notifyDataSetChanged();
        }

        /**
         * 用于展示唯一选择的数据
         *
         * @param propId 选中的道具ID, 为-1时即清除所有选择效果
         */
        public void selectProp(long propId) {
            for (GiftGirdView pa : gridViews) {
                pa.setPropSelected(propId);
            }
        }

        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the grid view itself, added to the container in instantiateItem
            // and removed in destroyItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            int index = gridViews.indexOf(object);
            if (-1 == index) {
                return POSITION_NONE;
            } else {
                return index;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((GiftGirdView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }
    } // End of class - GiftPagerAdapter


}

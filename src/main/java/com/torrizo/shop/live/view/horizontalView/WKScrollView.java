/*
 * A horizontally scrolling view that lays items from an adapter out in a row: the adapter's
 * inflated and bound item views are placed, in position order, in one horizontal LinearLayout that
 * is the scroll view's only child. Setting an adapter hands it a ScrollChangeListener for this
 * view and fills the row at once. After that, the row is rebuilt only through the static
 * refreshView call. resetScrollWidth scrolls so a chosen item ends at the right edge.
 */
package com.torrizo.shop.live.view.horizontalView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import listener.ScrollChangeListener;

/**
 * 横向排列子view的scrollview
 */
public class WKScrollView extends HorizontalScrollView {
    /**
     * Horizontal row holding every item view; it is created in each constructor, so it is never
     * null after construction.
     */
    private LinearLayout mContain;
    private ScrollAdapter mScrollAdapter;

    public WKScrollView(Context context) {
        super(context);
        initContainer(context);
    }

    public WKScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer(context);
    }

    public WKScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer(context);
    }

    /**
     * Runs from every constructor, so the row exists before any adapter or scroll call reaches it.
     */
    private void initContainer(Context context) {
        mContain = new LinearLayout(context);
        mContain.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mContain, lp);
    }

    /**
     * 设置adapter
     */
    public void setAdapter(ScrollAdapter scrollAdapter) {
        // Clearing the old adapter's listener means its later notifyChanged calls no longer reach
        // this view.
        if (mScrollAdapter != null) {
            mScrollAdapter.listener = null;
        }
        mScrollAdapter = scrollAdapter;
        if (mScrollAdapter != null) {
            // The ScrollChangeListener is stored in a field of type ChangeListener, so it must be
            // one; a null adapter leaves the current item views in place.
            mScrollAdapter.listener = new ScrollChangeListener(this);
            populateChildren();                     //填充view
        }
    }

    public ScrollAdapter getAdapter(){
        return mScrollAdapter;
    }

    /**
     * 填充多个item对应的view
     */
    private void populateChildren() {
        // Clearing first makes each fill a full rebuild, so calling it again never duplicates
        // items.
        mContain.removeAllViews();
        for (int i = 0; i < mScrollAdapter.getCount(); i++) {
            View child = mScrollAdapter.getView(getContext(), i);
            mContain.addView(child);
        }
    }

    /**
     * adapter数据变化时对view进行刷新
     */
    private void refresh() {
        populateChildren();                     //重新填充view
    }

    /**
     * 滚动到指定view位置（index从0开始）
     * @param index
     */
    public void resetScrollWidth(int index){
        // An out-of-range index does nothing. The right edge of the chosen item is the sum of the
        // re-measured widths of items 0 to index. For example, with widths 100, 150 and 200 and a
        // view 300 wide, index 2 gives 450 and scrolls to 150.
        if(index >= 0 && index < mContain.getChildCount()){
            int w = 0;
            for(int i=0;i<index;i++){
                View v = mContain.getChildAt(i);
                v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int vw = v.getMeasuredWidth();
                w = w + vw;
            }
            View v = mContain.getChildAt(index);
            v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            w = w + v.getMeasuredWidth();
            // If the item already ends inside the visible width, it scrolls back to the start. For
            // example, index 0 above gives 100, which is under 300, so the scroll position becomes
            // 0.
            if(w < getWidth()){
                smoothScrollTo(0, 0);
            }else{
                smoothScrollTo(w - getWidth(), 0);;
            }
        }
    }

    /**
     * Public static access to the private refresh, which repopulates the row from the current
     * adapter.
     */
    public static void refreshView(WKScrollView scrollView){
        scrollView.refresh();
    }

    /**
     * WKScrollView使用的adapter
     */
    public static abstract class ScrollAdapter<T> {
        ChangeListener listener;

        public interface ChangeListener {
            void onChanged();
        }

        /**
         * 获取所有item的数量
         */
        public abstract int getCount();

        /**
         * 获取指定的item
         */
        public abstract T getItem(int position);

        /**
         * 每个item对应的layout ID
         */
        public abstract int getLayoutId(T item);

        public View getView(Context mContext, final int position) {
            final T item = getItem(position);
            // Inflating with a null parent means the layout parameters of the item layout's root
            // are not applied.
            View view = LayoutInflater.from(mContext).inflate(getLayoutId(item), null);
            bindView(view, item, position);
            return view;
        }

        public abstract void bindView(View view, T item, int position);

        /**
         * 数据变化时调用此方法通知控件刷新
         */
        public void notifyChanged() {
            // Does nothing until the adapter has been set on a WKScrollView.
            if (listener != null) {
                listener.onChanged();
            }
        }
    }
}

/*
 * Abstract LinearLayout for a gift panel that switches between three states: the item area, a
 * loading spinner with text, and a load-failure message with a refresh view. Subclasses create the
 * views and assign the protected fields in initView, which every constructor calls. showItems,
 * showLoading and hideItems then only toggle visibility and the tips text, so mGiftMainView,
 * mRefreshView, mLoadTips and mLoadProgress must all be non-null by then. The action listener is
 * stored for subclasses to use.
 */
package com.torrizo.shop.live.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.util.List;

import app.live.gift.BufferPayload;
import app.live.gift.GiftListener;

/**
 * Description：展示礼物的View
 */
public abstract class BaseGiftView extends LinearLayout implements GiftListener{
    protected View mGiftMainView ;
    protected TextView mTitleView ;
    protected TextView mTimeView;
    protected View mRechargeView;
    protected View mRefreshView;
    protected TextView mLoadTips;
    protected ProgressBar mLoadProgress;
    protected TextView mGoldView ;
    public TextView mBtnSend;
    protected TextView mRedNumView;
    protected View mRedPacketView;
    public View mContinuousView;


    protected GiftListener.OnGiftActionListener mGiftListener;

    public BaseGiftView(Context context){
        super(context);
        initView(context);
    }

    public BaseGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs inside the superclass constructor, before any subclass constructor body or subclass
     * field initializer, so a value it stores in a subclass field that has an initializer is
     * overwritten afterwards; the fields declared in this class are not affected.
     */
    protected abstract void initView(Context context);

    public void showItems(List<BufferPayload> buffers) {
        showItems(buffers, false);
    }


    public void showItems(List<BufferPayload> buffers, boolean refreshItems) {
        mRefreshView.setVisibility(View.GONE);
        mLoadTips.setVisibility(View.GONE);
        mLoadProgress.setVisibility(View.GONE);
        mGiftMainView.setVisibility(View.VISIBLE);
    }

    public void setItemIconSize(int width, int height) {

    }

    /**
     * 展示加载进度条
     */
    protected void showLoading(){
        mLoadTips.setText(R.string.gift_loading);
        mRefreshView.setVisibility(View.GONE);
        mLoadTips.setVisibility(View.VISIBLE);
        mLoadProgress.setVisibility(View.VISIBLE);
        mGiftMainView.setVisibility(View.GONE);
    }

    public void hideItems() {
        // The same mLoadTips view that shows the loading text is reused for the failure message,
        // and mRefreshView appears beside it.
        mLoadTips.setText(R.string.gift_load_fail);
        mLoadTips.setVisibility(View.VISIBLE);
        mLoadProgress.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mGiftMainView.setVisibility(View.GONE);
    }

    public void setOnGiftListener(OnGiftActionListener listener) {
        mGiftListener = listener;
    }

}

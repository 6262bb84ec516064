/*
 * Header variant of the loading indicator: the label comes from a string resource, and the icon
 * and label are anchored bottom-center inside the frame.
 */
package com.torrizo.ark.pulltorefreshloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.torrizo.shop.live.R;

public class PullToRefreshHeaderLoading extends PullToRefreshBaseLoading {

    public PullToRefreshHeaderLoading(Context context) {
        super(context);
    }

    public PullToRefreshHeaderLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeaderLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CharSequence getLabel() {
        // Called from the base constructor, so it uses only resources and no fields of this class.
        return getResources().getString(R.string.pull_refresh_loading_label);
    }

    @Override
    protected int getInnerLayoutLayoutGravity() {
        return  Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
    }
}

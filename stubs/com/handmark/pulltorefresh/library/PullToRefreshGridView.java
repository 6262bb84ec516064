// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), not served on Maven Central: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gv = new InternalGridView(context, attrs);
        // The grid is built from this view's attributes; dropping the copied id keeps
        // findViewById and state saving on the outer view.
        gv.setId(View.NO_ID);
        return gv;
    }

    class InternalGridView extends GridView {

        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            attachEmptyView(emptyView);
            super.setEmptyView(emptyView);
        }
    }
}

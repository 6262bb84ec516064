/*
 * Builds the list version of the pull-to-refresh adapter view in the same way as the grid version.
 * createRefreshableView supplies an InternalListView with the platform id android.R.id.list. Its
 * setEmptyView calls are sent up to the enclosing view, and setEmptyViewInternal reaches
 * ListView's own handling. Its protected context-menu info is made public for the outer
 * getContextMenuInfo.
 */
package com.torrizo.shop.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import app.live.gift.EmptyViewSetter;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
        // Each constructor passes false to setDisableScrollingWhileRefreshing after the base
        // constructor has run; the grid version makes no such call.
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Relies on createRefreshableView returning an InternalListView; a subclass returning
		// another ListView type would make this cast throw ClassCastException.
		return ((InternalListView)getRefreshableView()).getContextMenuInfo();
	}

    protected final ListView createListView(Context context, AttributeSet attrs) {
        final ListView lv = new InternalListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    class InternalListView extends ListView implements EmptyViewSetter {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
        public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
        }

        // exposes the protected menu info to the enclosing view
        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }
    }
}

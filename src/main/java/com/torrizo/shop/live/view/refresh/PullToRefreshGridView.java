/*
 * Builds the grid version of the pull-to-refresh adapter view. The base class asks
 * createRefreshableView for its inner view, and here that is an InternalGridView with id
 * R.id.gridview. The inner grid sends setEmptyView calls up to the enclosing pull-to-refresh view,
 * and setEmptyViewInternal is the path to GridView's own empty-view handling. It also makes its
 * protected context-menu info public so the outer view can report it.
 */
package com.torrizo.shop.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.torrizo.shop.live.R;

import app.live.gift.EmptyViewSetter;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {
	public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final GridView createGridView(Context context, AttributeSet attrs) {
        final GridView gv = new InternalGridView(context, attrs);
        gv.setId(R.id.gridview);
        return gv;
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return createGridView(context, attrs);
    }

    @Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast holds because createRefreshableView returns the InternalGridView built by
		// createGridView. Overriding createRefreshableView to return another GridView type would
		// make this throw ClassCastException.
		return ((InternalGridView)getRefreshableView()).getContextMenuInfo();
	}

    final class InternalGridView extends GridView implements EmptyViewSetter {
        
        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
		public void setEmptyView(View emptyView) {
			PullToRefreshGridView.this.setEmptyView(emptyView);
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

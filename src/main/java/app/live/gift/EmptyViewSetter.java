/*
 * Lets a pull-to-refresh wrapper hand the empty view it has already placed to the list inside it.
 */
package app.live.gift;

import android.view.View;

/**
 * Implemented by the lists inside the pull-to-refresh views: the wrapper places the empty view
 * itself, then hands it to the list through this, bypassing the list's own setEmptyView.
 */
public interface EmptyViewSetter {
    void setEmptyViewInternal(View emptyView);
}

/*
 * Single-column list version of the pull list fragment.
 */
package com.torrizo.ark.ui;

import android.widget.ListView;

public abstract class PullListFragment<T> extends PullAbsListFragment<T,ListView> {
    @Override
    public int getColumnCount() {
        return 1;
    }
}

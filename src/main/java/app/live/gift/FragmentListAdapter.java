/*
 * An adapter whose view type and item binding are both decided by the owning PullAbsListFragment
 * through static helpers. List storage, inflation and filtering come from GenericListAdapter.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;

import com.torrizo.ark.ui.PullAbsListFragment;

public class FragmentListAdapter extends GenericListAdapter {
    final PullAbsListFragment fragment;

    public FragmentListAdapter(PullAbsListFragment fragment, Context context, int... itemViewResources) {
        super(context, itemViewResources);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type indexes the layout array given to the constructor, so it must stay
        // below the number of layouts.
        return PullAbsListFragment.itemTypeOf(fragment, position);
    }

    @Override
    protected void bindView(View view, Object item, int position) {
        PullAbsListFragment.bindItemViewOf(fragment, view, item, position);
    }
}

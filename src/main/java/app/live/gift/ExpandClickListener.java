/*
 * Expands the ExpandableTextView it was built with; it works one way only and never collapses the
 * view.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyRedPacketFragment;
import com.torrizo.shop.live.view.ExpandableTextView;

public class ExpandClickListener implements View.OnClickListener {

    final MyRedPacketFragment fragment;
    final ExpandableTextView expandableView;

    public ExpandClickListener(MyRedPacketFragment fragment, ExpandableTextView expandableView) {
        this.fragment = fragment;
        this.expandableView = expandableView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; only the stored expandable view is acted on.
        expandableView.expand();
    }
}

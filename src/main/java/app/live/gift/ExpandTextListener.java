/*
 * Keeps a toggle label in step with an ExpandableTextView, showing the collapse string while
 * expanded and the expand string while collapsed.
 */
package app.live.gift;

import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyRedPacketFragment;
import com.torrizo.shop.live.view.ExpandableTextView;

public class ExpandTextListener implements ExpandableTextView.OnExpandStateChangeListener {

    final MyRedPacketFragment fragment;
    final TextView textView;

    public ExpandTextListener(MyRedPacketFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onExpandStateChanged(TextView v, boolean isExpanded) {
        // fragment.getString needs the fragment to be attached when the state changes.
        textView.setText(isExpanded ? fragment.getString(R.string.collapse) : fragment.getString(R.string.expand));
    }
}

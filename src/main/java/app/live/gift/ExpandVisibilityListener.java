/*
 * Shows a companion TextView while an ExpandableTextView reports itself expanded and hides it
 * otherwise.
 */
package app.live.gift;

import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.activity.wode.MyRedPacketFragment;
import com.torrizo.shop.live.view.ExpandableTextView;

public class ExpandVisibilityListener implements ExpandableTextView.OnVisibilityChangedListener {

    final MyRedPacketFragment fragment;
    final TextView textView;

    public ExpandVisibilityListener(MyRedPacketFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onVisibilityChanged(boolean isExpanded) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so nearby views do not
        // shift when it hides.
        textView.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
    }
}

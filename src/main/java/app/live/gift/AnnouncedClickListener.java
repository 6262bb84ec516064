/*
 * Opens the box-office issue screen for one announced product round when a view is clicked, using
 * the fragment's host activity as the context and the round's product and issue ids.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyAnnouncedFragment;

import java.math.BigInteger;

public class AnnouncedClickListener implements View.OnClickListener {
	final ProductRoundItem item;
    final MyAnnouncedFragment fragment;

	public AnnouncedClickListener(final MyAnnouncedFragment fragment, final ProductRoundItem item) {
        this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(final View v) {
        // The issue id is turned into its decimal text and parsed back as a BigInteger, the type
        // the navigator takes; getActivity returns null while the fragment is detached.
        IntentNavigator.startBoxOfficeIssue(
                fragment.getActivity(),
                item.getProductId(),
                new BigInteger(String.valueOf(item.getIssueId())));
	}
}

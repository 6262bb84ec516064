/*
 * Toggles the kick-out selection of one search result when its row is clicked. It asks the
 * fragment whether the position is selected, then either unselects it or selects it with the
 * item's id, passing along the row's checkbox.
 */
package app.live.gift;

import android.view.View;
import android.widget.CheckBox;

import com.torrizo.shop.live.activity.main.SearchKickOutActivity;

/**
 * 踢人页面选中用户监听
 * 
 */
public class KickOutCheckClickListener implements View.OnClickListener {
	final SearchKickOutActivity.SearchKickOutFragment fragment;
	final int position;
	final CheckBox checkBox;
	final AudienceDetailV2 item;

	/**
	 * The position, checkbox and item are fixed when the listener is bound to its row.
	 */
	public KickOutCheckClickListener(SearchKickOutActivity.SearchKickOutFragment fragment, int position, CheckBox checkBox, AudienceDetailV2 item) {
		this.fragment = fragment;
		this.position = position;
		this.checkBox = checkBox;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (SearchKickOutActivity.SearchKickOutFragment.isItemSelected(fragment, position)) {
			SearchKickOutActivity.SearchKickOutFragment.unselectItem(fragment, position, checkBox);
		} else {
			SearchKickOutActivity.SearchKickOutFragment.selectItem(fragment, position, item.getId(), checkBox);
		}
	}

}

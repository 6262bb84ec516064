/*
 * Opens the user detail page for a clicked search result that is a UserInfo, passing its user id
 * in the bundle as "userId".
 */
package app.live.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.main.MainSearchActivity;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;

/**
 * MainSearch的ListView的Item的点击监听
 * 
 */
public class MainSearchItemClickListener implements AdapterView.OnItemClickListener {
	final MainSearchActivity activity;

	public MainSearchItemClickListener(MainSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle(); 
		// While the null-data header is shown it occupies position 0, so click position 3 maps to
		// item index 2.
		int offset = MainSearchActivity.isNullDataShown(activity) ? 1 : 0;
		// Clicks on the header, on null entries and on non-user items are ignored.
		if ((position - offset) < 0 || MainSearchActivity.getItems(activity).get(position - offset) == null
				|| !(MainSearchActivity.getItems(activity).get(position - offset) instanceof UserInfo)) {
			return;
		} else {
			if (!ValidateUtils.isListEmpty(MainSearchActivity.getItems(activity)) && position - offset < MainSearchActivity.getItems(activity).size()) {
				bundle.putLong("userId", ((UserInfo) MainSearchActivity.getItems(activity).get(position - offset)).getUserId());
			}
			activity.startActivityWithBundle(UserDetailActivity.class, bundle);
		}
	}

	
}

/*
 * Submits the selected users for kick-out. It joins the values of the fragment's selectedIds map
 * into one string and passes it to kickOutUsers. When nothing is selected, a click does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.SearchKickOutActivity;

import java.util.Map;

/**
 * 踢人页面选中用户后提交监听
 * 
 */
public class KickOutSubmitClickListener implements View.OnClickListener {
	final SearchKickOutActivity.SearchKickOutFragment fragment;

	public KickOutSubmitClickListener(SearchKickOutActivity.SearchKickOutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(!fragment.selectedIds.isEmpty()){
			StringBuilder regulator = new StringBuilder();
			for (Map.Entry entry : fragment.selectedIds.entrySet()) {
				// One value gives "7", while two values give "7,9," because every value then gets
				// a comma appended.
				if (fragment.selectedIds.size() == 1) {
					regulator.append(entry.getValue().toString());
				}else {
					regulator.append(entry.getValue().toString()+",");
				}
			}
	        String code = regulator.toString();
			SearchKickOutActivity.SearchKickOutFragment.kickOutUsers(fragment, code);
		}
	}

}

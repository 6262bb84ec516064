/*
 * Handles the keyboard's search action on the kick-out search box. It copies the box's text into
 * the fragment's keyword. A non-blank keyword starts a user search and hides the keyboard, and a
 * blank one shows the kick_search_str_null toast.
 */
package app.live.gift;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.SearchKickOutActivity;

/**
 * 点击输入法"搜索"按钮时的监听
 * 
 */
public class KickOutEditorActionListener implements TextView.OnEditorActionListener {
	final SearchKickOutActivity.SearchKickOutFragment fragment;

	public KickOutEditorActionListener(SearchKickOutActivity.SearchKickOutFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any other action returns false, so the framework handles it as usual.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// This is set before the blank check, so it stays true even when no search runs.
			SearchKickOutActivity.SearchKickOutFragment.setAutoSearch(fragment, true);
			String keyword = SearchKickOutActivity.SearchKickOutFragment.getSearchEdit(fragment).getText().toString();
			SearchKickOutActivity.SearchKickOutFragment.setKeyword(fragment, keyword);
			if (!ValidateUtils.isAnyBlank(SearchKickOutActivity.SearchKickOutFragment.getKeyword(fragment))) {
				SearchKickOutActivity.SearchKickOutFragment.searchUsers(fragment, SearchKickOutActivity.SearchKickOutFragment.getKeyword(fragment));
				fragment.hideKeyboard();
			} else {
				ToastUtil.showToast(SearchKickOutActivity.SearchKickOutFragment.getHostActivity(fragment), fragment.getString(R.string.kick_search_str_null));
			}
			// Returning true marks the search action as consumed.
			return true;
		}
		return false;
	}
}

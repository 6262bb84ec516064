/*
 * Shows the kick-out search box's delete button while its text is non-blank and hides it
 * otherwise. Only onTextChanged does any work.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrizo.shop.live.activity.main.SearchKickOutActivity;

/**
 * 踢人页面输入框文字变化监听器
 * 
 */
public class KickOutSearchTextWatcher implements TextWatcher {
	final SearchKickOutActivity.SearchKickOutFragment fragment;

	public KickOutSearchTextWatcher(SearchKickOutActivity.SearchKickOutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blankness is judged by ValidateUtils.isAnyBlank. Setting the button to GONE also frees
		// its layout space.
		if (!ValidateUtils.isAnyBlank(s.toString())) {
			SearchKickOutActivity.SearchKickOutFragment.getDeleteButton(fragment).setVisibility(View.VISIBLE);
		} else {
			SearchKickOutActivity.SearchKickOutFragment.getDeleteButton(fragment).setVisibility(View.GONE);
		}
	}
}

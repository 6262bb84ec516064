/*
 * Drives the main search box, restarting paging at 1 on every text change. Non-blank text shows
 * the delete button and requests page 1. Blank text hides the button, removes the null-data
 * header, and restores the cached results, or calls registerModelTypes when the cache is empty.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrizo.shop.live.activity.main.MainSearchActivity;

/**
 * 主界面搜索页的输入框文字变化监听器
 * 
 */
public class MainSearchTextWatcher implements TextWatcher {
	final MainSearchActivity activity;

	public MainSearchTextWatcher(MainSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		MainSearchActivity.setKeyword(activity, s.toString());
		MainSearchActivity.setQueryText(activity, s.toString());
		// The page resets on every edit, so a new keyword never continues the paging of an older
		// one.
		MainSearchActivity.setPageIndex(activity, (short) 1);
		
		if (!ValidateUtils.isAnyBlank(MainSearchActivity.getKeyword(activity))) {
			MainSearchActivity.getDeleteButton(activity).setVisibility(View.VISIBLE);
			activity.requestSearch(MainSearchActivity.getKeyword(activity), MainSearchActivity.getPageIndex(activity));
		} else {
			MainSearchActivity.getDeleteButton(activity).setVisibility(View.GONE);
			if (MainSearchActivity.isNullDataShown(activity)) {
				MainSearchActivity.getListView(activity).removeHeaderView(MainSearchActivity.getNullDataView(activity));
				// The flag is cleared together with the header, so MainSearchItemClickListener
				// stops offsetting click positions.
				MainSearchActivity.setNullDataShown(activity, false);
			}
			if (ValidateUtils.isListEmpty(MainSearchActivity.CacheSearchResultList)) {
				activity.registerModelTypes();
			} else {
				// The items are replaced by the cached contents rather than appended to, so no
				// results from the previous keyword remain.
				MainSearchActivity.getItems(activity).clear();
				MainSearchActivity.getItems(activity).addAll(MainSearchActivity.CacheSearchResultList);
				activity.updateList(MainSearchActivity.CacheSearchResultList);
			}
		}
	}
}

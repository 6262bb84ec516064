/*
 * Filters the country list as the user types in the search box. Only afterTextChanged acts. It
 * shows the right title area while there is text, points the adapter at either the filtered list
 * or the full list, and scrolls back to the top.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrizo.shop.live.activity.login.CountryActivity;

import java.util.ArrayList;

public class CountrySearchWatcher implements TextWatcher {
    final CountryActivity activity;

    public CountrySearchWatcher(CountryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The term is read from the search field rather than from s, so it is the field's full
        // current text.
        String term = CountryActivity.getSearchEdit(activity).getText().toString();
        if (term.equals("")) {
            CountryActivity.getTitleRightLayout(activity).setVisibility(View.INVISIBLE);
        } else {
            CountryActivity.getTitleRightLayout(activity).setVisibility(View.VISIBLE);
        }

        // An empty term puts back the full list rather than filtering with an empty string.
        if (term.length() > 0) {
            ArrayList<CountryCode> filterDateList = (ArrayList) CountryActivity.getLetterIndexer(activity).filterCountries(term, CountryActivity.getCountryList(activity));
            CountryActivity.getCountryAdapter(activity).updateListView(filterDateList);
        } else {
            CountryActivity.getCountryAdapter(activity).updateListView(CountryActivity.getCountryList(activity));
        }
        // Scrolling to row 0 keeps the first match in view after the list size changes.
        CountryActivity.getCountryListView(activity).setSelection(0);
    }
}

/*
 * Click handler that clears the country search box, re-sorts the full country list with the
 * activity's comparator and shows it in the adapter again.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.login.CountryActivity;

import java.util.Collections;

public class CountryClearClickListener implements View.OnClickListener {
    final CountryActivity activity;

    public CountryClearClickListener(CountryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        CountryActivity.getSearchEdit(activity).setText("");
        // The sort works in place on the activity's list, so later lookups by position see the
        // sorted order.
        Collections.sort(CountryActivity.getCountryList(activity), CountryActivity.getComparator(activity));
        CountryActivity.getCountryAdapter(activity).updateListView(CountryActivity.getCountryList(activity));
    }
}

/*
 * Handles a tap in the country list. It finds the tapped country's name and number, returns them
 * to the caller as the activity result, then finishes. The position must index the same list the
 * adapter shows, so the filtered list is rebuilt whenever the search box has text.
 */
package app.live.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.login.CountryActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;

import java.util.ArrayList;

public class CountryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CountryActivity activity;
    public CountryItemClickListener(CountryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name;
        String number;
        String term = CountryActivity.getSearchEdit(activity).getText().toString();
        // With a search term, the shown list is the filtered one. The filter runs again here over
        // the same term and list, so position indexes that result.
        if (term.length() > 0) {
            ArrayList<CountryCode> filterDateList = (ArrayList) CountryActivity.getLetterIndexer(activity).filterCountries(term, CountryActivity.getCountryList(activity));
            name = filterDateList.get(position).name;
            number = filterDateList.get(position).number;
        } else {
            // With no term, the position indexes the full list, which the clear button and the
            // watcher both restore to the adapter.
            name = ((CountryCode) CountryActivity.getCountryList(activity).get(position)).name;
            number = ((CountryCode) CountryActivity.getCountryList(activity).get(position)).number;
        }
        Intent resultIntent = new Intent();
        resultIntent.setClass(activity, LoginActivity.class);
        resultIntent.putExtra("countryName", name);
        resultIntent.putExtra("countryNumber", number);
        // -1 is Activity.RESULT_OK. The class set on the intent launches nothing here; the intent
        // only carries the two extras back.
        activity.setResult(-1, resultIntent);
        activity.finish();
    }
}

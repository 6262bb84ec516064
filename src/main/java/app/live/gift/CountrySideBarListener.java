/*
 * Jumps the country list to the first entry for the letter touched on the side bar.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.CountryActivity;
import com.torrizo.shop.live.view.countryview.SideBar;

public class CountrySideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final CountryActivity activity;

    public CountrySideBarListener(CountryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Only the first character of the touched letter is used to find the section.
        int position = CountryActivity.getCountryAdapter(activity).getPositionForSection(letter.charAt(0));
        // -1 means no country is in that letter's section, and the list stays where it is.
        if (position != -1) {
            CountryActivity.getCountryListView(activity).setSelection(position);
        }
    }
}

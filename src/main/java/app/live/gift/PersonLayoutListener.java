/*
 * Waits for the title bar's layout pass, removes itself so it runs only once, and saves the bar's
 * measured height into the shared user preferences.
 */
package app.live.gift;

import android.view.ViewTreeObserver;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;

public class PersonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    WoDePersonActivity activity;

    public PersonLayoutListener(WoDePersonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        WoDePersonActivity.getTitleLayout(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The height is only meaningful after layout, which is why it is read in this callback.
        BaseActivity.userPrefs.setBackLayoutHeight(WoDePersonActivity.getTitleLayout(activity).getHeight());
    }
}

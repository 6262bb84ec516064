/*
 * Tapping retry recreates StartAppActivity, so its whole start-up runs again from the beginning
 * instead of repeating a single step.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.login.StartAppActivity;

/**
 * Retry on the start screen's network dialog: the screen starts over, checking the network again.
 */
public class RetryClickListener2 implements View.OnClickListener {
    final StartAppActivity activity;

    public RetryClickListener2(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recreate();
    }
}

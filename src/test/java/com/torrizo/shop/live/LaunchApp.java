/*
 * Prints every screen the app reaches from StartAppActivity, in order, with its visible text. The
 * loop stops at the first screen after which no other activity starts within fifteen seconds.
 */
package com.torrizo.shop.live;

import android.app.Activity;
import android.app.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the stand-in server with the data file's state, and the app under Robolectric
 * from StartAppActivity, printing each screen it reaches with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends StandInTestBase {

    @Test
    public void launch() throws Exception {
        // startScreen builds the first activity; each later screen comes from followNextActivity,
        // which waits up to fifteen seconds.
        Activity screen = startScreen();
        while (screen != null) {
            print(screen);
            Activity next = followNextActivity(15000);
            // A tab host starts its tabs inside itself, so no new activity follows it. Its current
            // tab is printed in its place, which ends the run.
            if (next == null && screen instanceof TabActivity) {
                // The condition is never true, so this only waits the full twelve seconds and
                // gives the tab time to load its data before it is printed.
                waitFor(() -> false, 12000);
                print(((TabActivity) screen).getLocalActivityManager().getCurrentActivity());
            }
            // A null next screen ends the loop after the one print above.
            screen = next;
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " -- " + visibleText(screen.getWindow().getDecorView()));
    }
}

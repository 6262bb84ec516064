/*
 * Walks the app by finger touches on a 360 by 740 dp screen drawn with native graphics. It starts
 * at the start screen, follows it to the tab host and touches each of five tabs, checking which
 * embedded screen becomes current. It then opens the first room of the home list and goes Me,
 * settings, log out, the dialog's confirm and the guest sign-in. Every touch goes through touch(),
 * which asserts that the control is shown, has a size and has its centre inside the window before
 * it dispatches down and up events to the root view. Each step waits, through followNextActivity,
 * for the screen the previous one started.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.base.TabListActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.main.TabWinActivity;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.live.gift.LiveRoomInfo;

/**
 * A phone of 360 by 740 dp, laid out and drawn as a device does: from the start screen, each step is a touch in
 * the middle of a control that shows there (not 0 px, not off the screen), and the touch does what the control is for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends StandInTestBase {

    @Test
    public void fromTheStartEachTabARoomSettingsTheLogOutDialogAndTheSignInAreReachedByTouch() throws Exception {
        // followNextActivity returns null if nothing started within 10 s, which then fails at the
        // first findViewById.
        startScreen();
        TabBaseActivity host = (TabBaseActivity) followNextActivity(10000);
        // The first start's guide lies over the tabs until its button is touched; the Me tab has its own.
        touch(host.findViewById(R.id.mask_i_know));
        // The arrays are paired by index: touching tabs[i] must make screens[i] the host's current
        // embedded activity. The order ends on Home, so the list search below runs on the home
        // screen.
        int[] tabs = {R.id.btn_win_layout, R.id.btn_circle_layout, R.id.btn_second_god_layout, R.id.btn_user_layout, R.id.btn_home_layout};
        Class<?>[] screens = {TabWinActivity.class, TabCircleOfMiaoActivity.class, TabListActivity.class, TabMeActivity.class, TabHomeActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            touch(host.findViewById(tabs[i]));
            assertEquals(screens[i], current(host).getClass());
            // The Me guide is dismissed at once because it would lie over the Me rows that the
            // second half touches.
            if (screens[i] == TabMeActivity.class) {
                touch(host.findViewById(R.id.mask_i_know));
            }
        }

        // The home list's first room opens the live room.
        AbsListView rooms = (AbsListView) find(current(host).getWindow().getDecorView(), v -> v instanceof AbsListView);
        // The list fills after the home tab shows, so the rows are polled for up to 12 s;
        // firstRoom passes over any row whose adapter item is not a LiveRoomInfo.
        assertTrue("no room shows", waitFor(() -> firstRoom(rooms) != null, 12000));
        touch(firstRoom(rooms));
        assertEquals(LiveRoomActivity.class, followNextActivity(5000).getClass());
        // Finished screens leave the event bus, as Android's destroy would take them off, so they
        // don't react to events raised by the steps that follow.
        dropScreens(true);

        // Me, settings, log out and its dialog's confirm, then the guest sign-in.
        touch(host.findViewById(R.id.btn_user_layout));
        // withText finds the label, and the touch at its centre still goes through the window's
        // normal hit testing to whatever takes touches there.
        touch(withText(current(host), R.string.set_title));
        Activity settings = followNextActivity(5000);
        assertEquals(MySettingActivity.class, settings.getClass());
        touch(withText(settings, R.string.set_exit));
        // The log-out confirmation is the latest dialog Robolectric recorded, and its confirm
        // button is touched through the dialog's own window root.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure));
        Activity login = followNextActivity(5000);
        assertEquals(LoginActivity.class, login.getClass());
        // Screens that finished during log-out leave the bus before the guest sign-in, so only
        // live screens react to the login.
        dropScreens(true);
        touch(withText(login, R.string.login_guest));
        // The guest sign-in ends back at the tab host within 10 s.
        assertEquals(TabBaseActivity.class, followNextActivity(10000).getClass());
    }

    /** Checks that the control shows on its window, then touches it in the middle as a finger does. */
    private static void touch(View control) throws InterruptedException {
        // Failure label: the view's resource entry name, or its class name when it has no id, plus
        // the text of a TextView; for example, a view with id btn_home_layout gives
        // "btn_home_layout".
        String name = (control.getId() == View.NO_ID ? control.getClass().getSimpleName() : control.getResources().getResourceEntryName(control.getId()))
                + (control instanceof TextView ? " " + ((TextView) control).getText() : "");
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre in window coordinates: a control at (20, 600) of 100 by 40 px is touched at (70,
        // 620).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        assertTrue(name + " is hidden", control.isShown());
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        // The centre must fall inside the root view's bounds, so a control laid out beyond the 740
        // dp height fails here instead of getting a touch a device couldn't give it.
        assertTrue(name + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // Both events go to the root view and not to the control, so normal hit testing picks the
        // receiver, and anything on top, such as a guide mask, takes the touch. The up event comes
        // 50 ms after the down at the same point, which makes a tap and not a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that never holds makes waitFor run the main looper for the whole 100 ms, so
        // the click work that the view posts on ACTION_UP is run.
        waitFor(() -> false, 100);
    }

    /**
     * The tab host embeds its tabs as child activities, and the current one is the screen the last
     * tab touch chose.
     */
    private static Activity current(TabBaseActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Returns the first shown TextView in the screen's tree whose text equals the resource string
     * exactly, or null; a null then fails in touch with a NullPointerException.
     */
    private static View withText(Activity screen, int text) {
        String word = screen.getString(text);
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && word.contentEquals(((TextView) v).getText()));
    }

    /** The row of the first room the list has laid out, or null. */
    private static View firstRoom(AbsListView list) {
        // Child i holds adapter position getFirstVisiblePosition() + i, so only rows already laid
        // out are searched, each matched to its own item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getItemAtPosition(list.getFirstVisiblePosition() + i) instanceof LiveRoomInfo) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

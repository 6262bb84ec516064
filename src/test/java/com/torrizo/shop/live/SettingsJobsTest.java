/*
 * Drives the settings screen that openSettings reaches from the Me tab. Each test changes the
 * user's record on the server directly and then checks the screens against it. Row clicks are
 * checked through Robolectric's list of started activities, and the blacklist and reminder lists
 * through their adapters' rows. Reminders cover both the switch on each anchor and the switch for
 * all of them.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.setting.CertificationActivity;
import com.torrizo.shop.live.activity.setting.SecurityNewActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeBlackActivity;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;
import com.torrizo.shop.live.activity.wode.WoDeTuisongActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The settings screen opens each of its screens, clears the cache and signs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends StandInTestBase {

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MySettingActivity settings = openSettings();
        // rows and screens line up by index. About and the protocol both open the web view.
        int[] rows = {R.id.set_name, R.id.set_tarento, R.id.set_safe, R.id.set_address, R.id.set_black, R.id.set_remind, R.id.set_about, R.id.set_protocol};
        Class<?>[] screens = {WoDePersonActivity.class, CertificationActivity.class, SecurityNewActivity.class, WoDeAddressActivity.class,
                WoDeBlackActivity.class, WoDeTuisongActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes each start off the list, so every row is checked
            // against its own start.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        // A 300 KB file makes the shown size different from the size after clearing.
        Files.write(picture.toPath(), new byte[300 * 1024]);
        MySettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.set_data_tv);
        String full = size.getText().toString();
        // Clicking the size clears the cache at once, because the checks below don't wait.
        size.performClick();
        assertFalse(picture.exists());
        assertNotEquals(full, size.getText().toString());
    }

    @Test
    public void signingOutEndsTheSessionAndOpensSignIn() throws Exception {
        MySettingActivity settings = openSettings();
        StandInServer.User me = MeTabJobsTest.me();
        settings.findViewById(R.id.set_exit).performClick();
        // Signing out asks first; bscd_sure confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bscd_sure).performClick();
        assertEquals(LoginActivity.class, followNextActivity(5000).getClass());
        // The server must forget the session's cookie, and the app must drop its own login flag.
        assertTrue(waitFor(() -> !server.usersByCookie.containsKey(me.cookie), 5000));
        assertFalse(BaseActivity.userPrefs.isLogin());
    }

    @Test
    public void blacklistListsWhomIBlockedAndRemovesOne() throws Exception {
        MySettingActivity settings = openSettings();
        StandInServer.User me = MeTabJobsTest.me();
        me.blocks.add(9002L);
        me.blocks.add(9003L);
        settings.findViewById(R.id.set_black).performClick();
        Activity black = followNextActivity(5000);
        // The screen's first list is taken from the view tree, not by id.
        AbsListView list = OtherUserJobsTest.firstList(black.getWindow().getDecorView());
        String nick = server.user(9002).nick, other = server.user(9003).nick;
        assertTrue(waitFor(() -> visibleText(list).contains(nick) && visibleText(list).contains(other), 5000));

        list.getAdapter().getView(MeTabJobsTest.rowOf(list, 9002), null, list).findViewById(R.id.i_black_btn).performClick();
        assertTrue(waitFor(() -> !visibleText(list).contains(nick), 5000));
        assertTrue(visibleText(list).contains(other));
        // Set.of equals any set with the same elements, so only 9003 may remain.
        assertEquals(java.util.Set.of(9003L), me.blocks);
    }

    @Test
    public void remindersSwitchOneAnchorAndAllOffAndOnAgain() throws Exception {
        MySettingActivity settings = openSettings();
        StandInServer.User me = MeTabJobsTest.me();
        me.follows.addAll(java.util.List.of(9001L, 9002L));
        // No mutes at the start means every followed anchor's switch begins on.
        me.muted.clear();
        settings.findViewById(R.id.set_remind).performClick();
        Activity remind = followNextActivity(5000);
        ListView list = remind.findViewById(R.id.tuisong_lv);
        String nick = server.user(9001).nick;
        assertTrue(waitFor(() -> visibleText(list).contains(nick), 5000));
        assertEquals(R.drawable.switch_on, switchOf(list, 9001));

        list.getAdapter().getView(MeTabJobsTest.rowOf(list, 9001), null, list).findViewById(R.id.i_tog_btn).performClick();
        assertTrue(waitFor(() -> switchOf(list, 9001) == R.drawable.switch_off, 5000));
        // Switching 9001 off mutes it on the server and leaves 9002 on.
        assertEquals(java.util.Set.of(9001L), me.muted);
        assertEquals(R.drawable.switch_on, switchOf(list, 9002));

        // An anchor unfollowed elsewhere meanwhile: the switch is refused with the code's message.
        me.follows.remove(9002L);
        list.getAdapter().getView(MeTabJobsTest.rowOf(list, 9002), null, list).findViewById(R.id.i_tog_btn).performClick();
        assertTrue(waitFor(() -> remind.getString(R.string.setting_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused switch keeps its old state.
        assertEquals(R.drawable.switch_on, switchOf(list, 9002));

        ToggleButton all = remind.findViewById(R.id.tog_btn);
        all.performClick();
        // Turning all reminders off stores 0 and empties the list. Turning them on again stores 1
        // and lists the anchors again.
        assertTrue(waitFor(() -> me.remind == 0 && list.getAdapter().getCount() == 0, 5000));
        all.performClick();
        assertTrue(waitFor(() -> me.remind == 1 && visibleText(list).contains(nick), 5000));
        // 9001's own mute outlasts switching all reminders off and on.
        assertEquals(R.drawable.switch_off, switchOf(list, 9001));
    }

    /** The background the row's switch shows. */
    private static int switchOf(ListView list, long userId) {
        // getCreatedFromResId gives the drawable resource behind the background, which tells
        // switch_on from switch_off.
        View button = list.getAdapter().getView(MeTabJobsTest.rowOf(list, userId), null, list).findViewById(R.id.i_tog_btn);
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    static MySettingActivity openSettings() throws Exception {
        // The tab host is signed in before the Me tab's settings button is clicked.
        MeTabJobsTest.meTab(OtherUserJobsTest.start()).findViewById(R.id.wo_setting).performClick();
        Activity settings = followNextActivity(5000);
        assertEquals(MySettingActivity.class, settings.getClass());
        return (MySettingActivity) settings;
    }
}

package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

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

import standin.server.StandInServer;

/** J37: the settings screen opens each of its screens, clears the cache and signs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends StandInTestBase {

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MySettingActivity settings = openSettings();
        int[] rows = {R.id.set_name, R.id.set_tarento, R.id.set_safe, R.id.set_address, R.id.set_black, R.id.set_remind, R.id.set_about, R.id.set_protocol};
        Class<?>[] screens = {WoDePersonActivity.class, CertificationActivity.class, SecurityNewActivity.class, WoDeAddressActivity.class,
                WoDeBlackActivity.class, WoDeTuisongActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        Files.write(picture.toPath(), new byte[300 * 1024]);
        MySettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.set_data_tv);
        String full = size.getText().toString();
        size.performClick();
        assertFalse(picture.exists());
        assertNotEquals(full, size.getText().toString());
    }

    @Test
    public void signingOutEndsTheSessionAndOpensSignIn() throws Exception {
        MySettingActivity settings = openSettings();
        StandInServer.User me = MeTabJobsTest.me();
        settings.findViewById(R.id.set_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bscd_sure).performClick();
        assertEquals(LoginActivity.class, followNextActivity(5000).getClass());
        assertTrue(waitFor(() -> !server.usersByCookie.containsKey(me.cookie), 5000));
        assertFalse(BaseActivity.userPrefs.isLogin());
    }

    static MySettingActivity openSettings() throws Exception {
        MeTabJobsTest.meTab(OtherUserJobsTest.start()).findViewById(R.id.wo_setting).performClick();
        Activity settings = followNextActivity(5000);
        assertEquals(MySettingActivity.class, settings.getClass());
        return (MySettingActivity) settings;
    }
}

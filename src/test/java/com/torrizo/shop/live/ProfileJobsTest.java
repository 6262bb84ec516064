/*
 * Checks that profile edits reach the server's user record and show on the screens. openProfile
 * walks from the Me tab through settings to the profile screen. edit opens the text editor behind
 * a row, types and confirms. Both use followNextActivity, so each screen must be started in the
 * order the clicks cause. The record returned by MeTabJobsTest.me() is read straight after
 * waitFor, because the edits reach the server in the background and the record is only up to date
 * once the awaited screen change or toast has happened.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;
import com.torrizo.shop.live.activity.wode.WoDePersonNickActivity;
import com.torrizo.shop.live.activity.wode.WoDePersonSexActivity;
import com.torrizo.shop.live.view.window.BirthdayWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Editing the profile; the stand-in keeps each change and the screens show it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends StandInTestBase {

    @Test
    public void aNewNickShowsOnTheProfileAndOnTheMeTab() throws Exception {
        TabBaseActivity host = OtherUserJobsTest.start();
        StandInServer.User me = MeTabJobsTest.me();
        // Adding the user's id keeps the new nick different from any other user's nick, which the
        // next test shows the server refuses.
        String nick = "新昵称" + me.id;
        WoDePersonActivity profile = openProfile(host);
        Activity edit = edit(profile, R.id.set_per_name, nick);
        // The editor finishes only once the change is accepted, so waiting for that comes before
        // reading me.nick.
        assertTrue(waitFor(edit::isFinishing, 5000));
        assertEquals(nick, me.nick);
        assertEquals(nick, ((TextView) profile.findViewById(R.id.set_per_name)).getText().toString());
        // The home tab is shown and then the Me tab again, so the name checked is what the Me tab
        // shows when it comes back, not what it drew before the edit.
        host.findViewById(R.id.btn_home_layout).performClick();
        TabMeActivity tab = MeTabJobsTest.meTab(host);
        assertEquals(nick, ((TextView) tab.findViewById(R.id.wo_name)).getText().toString());
    }

    @Test
    public void aTakenOrBlankNickShowsTheCodesMessageAndIsNotKept() throws Exception {
        WoDePersonActivity profile = openProfile(OtherUserJobsTest.start());
        StandInServer.User me = MeTabJobsTest.me();
        String mine = me.nick;
        // User 9002's nick is already in use, so the server refuses it. The editor stays open,
        // which lets the same screen be reused for the blank case below.
        Activity edit = edit(profile, R.id.set_per_name, server.user(9002).nick);
        assertTrue(waitFor(() -> edit.getString(R.string.update_nick_multi_reason).equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) edit.findViewById(R.id.set_nc_name)).setText(" ");
        edit.findViewById(R.id.title_btn_right_layout).performClick();
        // A single space counts as blank, and its message differs from the taken-nick message.
        assertTrue(waitFor(() -> edit.getString(R.string.nick_name_tips).equals(ShadowToast.getTextOfLatestToast()), 2000));
        // Neither refused attempt may touch the stored nick.
        assertEquals(mine, me.nick);
    }

    @Test
    public void signatureSexBirthdayAndCoverAreKeptAndShown() throws Exception {
        WoDePersonActivity profile = openProfile(OtherUserJobsTest.start());
        StandInServer.User me = MeTabJobsTest.me();
        String remark = "今天也要好运" + me.id;
        // The remark row opens the same editor class as the nick row, since edit asserts
        // WoDePersonNickActivity for both.
        Activity edit = edit(profile, R.id.set_per_remark, remark);
        assertTrue(waitFor(edit::isFinishing, 5000));
        assertEquals(remark, me.desc);
        assertEquals(remark, ((TextView) profile.findViewById(R.id.set_per_remark)).getText().toString());

        profile.findViewById(R.id.set_per_sex).performClick();
        Activity sex = followNextActivity(5000);
        assertEquals(WoDePersonSexActivity.class, sex.getClass());
        sex.findViewById(R.id.sex_women).performClick();
        sex.findViewById(R.id.title_btn_right_layout).performClick();
        assertTrue(waitFor(sex::isFinishing, 5000));
        // Picking the women's option stores 2 as the record's sex.
        assertEquals(2, me.sex);
        assertEquals(profile.getString(R.string.person_sex_women), ((TextView) profile.findViewById(R.id.set_per_sex)).getText().toString());

        profile.findViewById(R.id.set_per_xz).performClick();
        BirthdayWindow window = WoDePersonActivity.getBirthdayWindow(profile);
        // The window lays out its wheels (their rows are what the wheel adapters write the dates to).
        assertTrue(waitFor(() -> window.getContentView().getHeight() > 0, 2000));
        // The date is read after layout, and the window's current wheel positions decide it. The
        // substrings below take the month from characters 4 and 5 and the day from character 6 on:
        // "19900415" gives month 4, day 15.
        String birthday = window.getBirthDay();
        window.getContentView().findViewById(R.id.birth_sure).performClick();
        assertTrue(waitFor(() -> birthday.equals(me.birthday), 5000));
        // The row shows the sign getAstro works out from that month and day, not the date itself.
        String sign = BirthdayWindow.getAstro(Integer.parseInt(birthday.substring(4, 6)), Integer.parseInt(birthday.substring(6)));
        assertTrue(waitFor(() -> sign.equals(((TextView) profile.findViewById(R.id.set_per_xz)).getText().toString()), 5000));

        // The city can't be changed here: the code says so.
        profile.findViewById(R.id.set_per_city).performClick();
        assertTrue(waitFor(() -> profile.getString(R.string.no_update_address_tips).equals(ShadowToast.getTextOfLatestToast()), 2000));

        // The cover: a photo from the camera, cropped, reaches the server as the user's background.
        server.files.remove("bg" + me.id + ".jpg");
        profile.findViewById(R.id.set_per_fm_icon_iv).performClick();
        WoDePersonActivity.getPhotoWindow(profile).getContentView().findViewById(R.id.look_photo).performClick();
        // PhotoJobsTest.answer answers the camera capture and then the crop with a green picture,
        // in the order the app asks for them.
        PhotoJobsTest.answer(profile, android.provider.MediaStore.ACTION_IMAGE_CAPTURE, android.graphics.Color.GREEN);
        PhotoJobsTest.answer(profile, "com.android.camera.action.CROP", android.graphics.Color.GREEN);
        assertTrue(waitFor(() -> server.files.containsKey("bg" + me.id + ".jpg"), 5000));
        // The uploaded bytes must be exactly the cropped file the app saved locally under headDir.
        assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(app.live.gift.AppConstants.headDir, me.id + "zbbj.jpg").toPath()),
                server.files.get("bg" + me.id + ".jpg"));
    }

    /** Opens the editor behind a profile row, types the text and confirms. */
    private static Activity edit(WoDePersonActivity profile, int row, String text) throws Exception {
        // Returns without waiting, so each caller waits for its own outcome: the editor finishing,
        // or a toast.
        profile.findViewById(row).performClick();
        Activity edit = followNextActivity(5000);
        assertEquals(WoDePersonNickActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.set_nc_name)).setText(text);
        edit.findViewById(R.id.title_btn_right_layout).performClick();
        return edit;
    }

    /**
     * Follows Me tab, then the settings wo_setting button, then the set_name row. Each
     * followNextActivity gives the next screen 5 s to start.
     */
    static WoDePersonActivity openProfile(TabBaseActivity host) throws Exception {
        MeTabJobsTest.meTab(host).findViewById(R.id.wo_setting).performClick();
        MySettingActivity settings = (MySettingActivity) followNextActivity(5000);
        settings.findViewById(R.id.set_name).performClick();
        return (WoDePersonActivity) followNextActivity(5000);
    }
}

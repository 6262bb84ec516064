/*
 * Checks release updates and the info pages. Each update test sets server.home.versionCode and
 * versionName above the app's own version, then drives either the offer the home tab shows by
 * itself or the check on the settings screen. It then follows the download until an ACTION_VIEW
 * intent for a package archive is started. installer() polls the started activities for that
 * intent. sameRelease puts the server back on version 1 after every test, so later tests see no
 * offer.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.view.dialog.UploadAppDialog;

import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.server.UpdateService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.HomeArea;

/** The info pages; a newer release in the stand-in's state is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class InfoUpdateJobsTest extends StandInTestBase {

    @After
    public void sameRelease() {
        // Runs after every test, so the home tab that any later test starts shows no offer dialog
        // over its screens.
        server.home.versionCode = 1;
        server.home.versionName = "1.0";
    }

    @Test
    public void theHomeTabOffersANewerReleaseAndInstallsItsDownloadedPackage() throws Exception {
        // These tests rely on code 2 being newer than the app's own version code; the name "1.1"
        // is what the downloaded package's text is checked against below.
        server.home.versionCode = 2;
        server.home.versionName = "1.1";
        start();
        // The offer is recognised by its text: a dialog that is showing and includes the server's
        // version note. This waits up to ten seconds because the home tab asks for the version on
        // its own after start.
        assertTrue("no update offer", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(server.home.versionNote), 10000));
        // bscd_sure is the confirm button of the offer dialog; tapping it is what starts the
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();

        // Once the offer is accepted, the latest dialog must be the download dialog and not the
        // offer that was just closed.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof UploadAppDialog);
        Intent install = installer();
        // This is read only after installer() has returned, so the download has finished: the bar
        // must have reached 100 and the dialog must be closed.
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        assertTrue(!download.isShowing());
        // The install intent's data is the file path of the downloaded package; its bytes are read
        // back from that path.
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        // The server's package starts with "live 1.1 " and the version note, so a match shows the
        // file came from the newer release.
        assertTrue(new String(apk, "UTF-8").startsWith("live 1.1 " + server.home.versionNote));
    }

    @Test
    public void aboutProtocolAndContactOpenTheStandInsPages() throws Exception {
        // The contact page opens straight from the Me tab; about and protocol go through the
        // settings screen.
        TabMeActivity me = MeTabJobsTest.meTab(start());
        me.findViewById(R.id.wo_contact).performClick();
        HomeJobsTest.assertPageServed((WebViewActivity) followNextActivity(5000), HttpUtil.contactUpUrl, "联系我们");

        me.findViewById(R.id.wo_setting).performClick();
        MySettingActivity settings = (MySettingActivity) followNextActivity(5000);
        settings.findViewById(R.id.set_about).performClick();
        WebViewActivity about = (WebViewActivity) followNextActivity(5000);
        // The about page also gets its title from a string resource, which is checked apart from
        // the page's content.
        assertEquals(about.getString(R.string.about_yymb), ((TextView) about.findViewById(R.id.title_btn_center)).getText().toString());
        HomeJobsTest.assertPageServed(about, HttpUtil.ABOUT_URL, "关于我们");
        // The settings screen is still alive under the about page, so its protocol entry can be
        // tapped without going back.
        settings.findViewById(R.id.set_protocol).performClick();
        HomeJobsTest.assertPageServed((WebViewActivity) followNextActivity(5000), HttpUtil.PROTOCOL_URL, "用户协议");
    }

    @Test
    public void theSettingsCheckSaysTheReleaseIsCurrentOrOffersTheNewerOneForTheUpdateService() throws Exception {
        // The first check runs with the server still on version 1, the same as the app's own, so
        // no update is found.
        MeTabJobsTest.meTab(start()).findViewById(R.id.wo_setting).performClick();
        MySettingActivity settings = (MySettingActivity) followNextActivity(5000);
        settings.findViewById(R.id.version_name).performClick();
        String current = settings.getString(R.string.win_update_newversion_msg);
        // Being current is shown only by a toast, and no dialog; the red update flag stays GONE.
        assertTrue(waitFor(() -> current.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, settings.findViewById(R.id.update_flag).getVisibility());

        // The release is raised after the first check, so the same screen's second tap on
        // version_name must find it.
        server.home.versionCode = 2;
        server.home.versionName = "1.1";
        settings.findViewById(R.id.version_name).performClick();
        String offer = settings.getString(R.string.win_update_msg);
        // The settings check shows the win_update_msg text in its dialog, not the version note the
        // home tab shows.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(offer), 5000));
        // The flag becomes VISIBLE once a newer release is known.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.update_flag).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();

        // The system runs the service the app started; it downloads with a progress notice, then installs.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The app may start other services before UpdateService, so started services are taken off
        // the queue until UpdateService comes up.
        while (!UpdateService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The download URL the service gets is the server's address for its package,
        // HomeArea.url(packageName).
        assertEquals(HomeArea.url(server.home.packageName()), service.getStringExtra("updateurl"));
        // Robolectric only records started services, so the test builds the service with the
        // recorded intent and delivers one start command (flags 0, start id 1).
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Intent install = installer();
        // Only the release prefix is checked here; the version note was already checked by the
        // home-tab test.
        assertTrue(new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8").startsWith("live 1.1 "));
    }

    /** The package the app hands to the installer. */
    static Intent installer() throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand the intent back.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Each poll takes one started activity off the queue; any start that is not
            // ACTION_VIEW is dropped, so only the installer intent is kept.
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                next[0] = started;
            }
            return next[0] != null;
        }, 10000);
        // application/vnd.android.package-archive is the MIME type Android gives APK files; the
        // intent must carry it so the system installer takes it.
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        return next[0];
    }

    private static TabBaseActivity start() throws InterruptedException {
        // Shares the home-tab start of HomeJobsTest, so these tests reach the tab host the same
        // way.
        return HomeJobsTest.start();
    }
}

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

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J44: a newer release in the stand-in's state is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends StandInTestBase {

    @After
    public void sameRelease() {
        server.home.versionCode = 1;
        server.home.versionName = "1.0";
    }

    @Test
    public void theHomeTabOffersANewerReleaseAndInstallsItsDownloadedPackage() throws Exception {
        server.home.versionCode = 2;
        server.home.versionName = "1.1";
        start();
        assertTrue("no update offer", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(server.home.versionNote), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();

        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof UploadAppDialog);
        Intent install = installer();
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        assertTrue(!download.isShowing());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertTrue(new String(apk, "UTF-8").startsWith("live 1.1 " + server.home.versionNote));
    }

    /** The package the app hands to the installer. */
    static Intent installer() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                next[0] = started;
            }
            return next[0] != null;
        }, 10000);
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        return next[0];
    }

    private static TabBaseActivity start() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        return (TabBaseActivity) followNextActivity(10000);
    }
}

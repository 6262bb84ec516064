package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.dialog.LivingSecretDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.ClipboardUtils;

/** J5 and J7: the home tab's ways into a room, the secret room, the product detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StandInTestBase {

    @Test
    public void aSharedSecretWordInTheClipboardOffersItsRoomAndGoEntersIt() throws Exception {
        startAgain("来看直播 &mbangSecretRoom000003& 复制打开");
        assertTrue("no secret room dialog", waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivingSecretDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("小雨主播"));

        dialog.findViewById(R.id.living_secret_go_btn).performClick();
        Intent room = shadowNext();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(3, room.getLongExtra("roomId", 0));
        assertEquals(9003, room.getLongExtra("userId", 0));
        assertEquals("", ClipboardUtils.paste(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aWrongSecretWordSaysTheLiveHasEnded() throws Exception {
        startAgain("&mbangNoSuchRoom000009&");
        String ended = RuntimeEnvironment.getApplication().getString(R.string.share_go_live_end);
        assertTrue(waitFor(() -> ended.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof LivingSecretDialog));
    }

    /** Starts the app and follows it to the tab host. */
    private static TabBaseActivity start() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        return (TabBaseActivity) followNextActivity(10000);
    }

    /**
     * A returning user's start: signed in once before, the app starts again within 15 days with this text in
     * the clipboard; the home tab signs in with the stored cookie.
     */
    private static TabBaseActivity startAgain(String clip) throws InterruptedException {
        start();
        closeConnectionsNow();
        ClipboardUtils.copy(RuntimeEnvironment.getApplication(), clip);
        return start();
    }

    private static void closeConnectionsNow() throws InterruptedException {
        new HomeJobsTest().closeConnections();
    }

    /** The next activity intent the app started, without starting it. */
    private static Intent shadowNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    private static Activity current(TabBaseActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }

    private static AbsListView find(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

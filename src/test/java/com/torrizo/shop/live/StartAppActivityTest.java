package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.ChatSocketManager;
import standin.server.StandInServer;

/** Launch and sign-in from StartAppActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest extends StandInTestBase {

    @Test
    public void firstStartSignsInAsVisitorAndOpensTheTabsThenALaterStartUsesTheCookie() throws Exception {
        startScreen();
        Activity next = followNextActivity(10000);
        assertNotNull("no screen after the start", next);
        assertEquals(TabBaseActivity.class, next.getClass());
        assertTrue("no chat socket", waitFor(() -> ChatSocketManager.getInstance().connected.get(), 5000));

        StandInServer.User user = visitor();
        assertEquals(7, user.platform);
        assertEquals(user.cookie, BaseActivity.userPrefs.getLoginCookie());
        assertEquals(user.id, BaseActivity.userPrefs.getUserId());

        // A later start within 15 days: the tab host's home tab signs in with the stored cookie.
        int cookieLogins = server.cookieLogins;
        // Ends the first start's connections mid-test, as the base does after each test, so the
        // second start connects afresh.
        closeConnections();
        startScreen();
        assertEquals(TabBaseActivity.class, followNextActivity(10000).getClass());
        assertTrue("no cookie login", waitFor(() -> server.cookieLogins > cookieLogins, 10000));
        // Exactly one visitor with this platform and account means the second start reused the
        // stored cookie rather than making another visitor.
        assertEquals(1, server.usersByAccount.values().stream().filter(u -> u.platform == 7 && u.account.equals(user.account)).count());
    }

    private static StandInServer.User visitor() {
        // This device's visitor: other tests' devices have visitors of their own.
        return server.user(BaseActivity.userPrefs.getUserId());
    }

    @Test
    public void aClosedLoginPageSendsTheUserToSignIn() throws Exception {
        // Under state 1 the start screen goes to LoginActivity instead of the tabs; clearing the
        // checked flag below makes the app ask for the state again.
        server.loginPageState = 1;
        try {
            BaseActivity.userPrefs.setServerStateChecked(false);
            startScreen();
            assertEquals(LoginActivity.class, followNextActivity(10000).getClass());
            assertTrue(BaseActivity.userPrefs.isServerStateChecked());
        } finally {
            server.loginPageState = 0;
        }
    }

    @Test
    public void withNoNetworkTheDialogOffersRetryAndExit() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows its dialog at once, so no wait is needed. The
        // screen is built directly, not tracked as a start screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(StartAppActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.bscd_sure).isShown());
        assertTrue(dialog.findViewById(R.id.bscd_cannel).isShown());
    }

    @Test
    public void withNoAnswerIn15SecondsTheScreenSaysSoAndCloses() throws Exception {
        server.answerLogins = false;
        try {
            // With no login info stored the start screen must sign in, and with answerLogins off
            // that sign-in never returns; 16 s leaves 1 s past the screen's 15 s timeout.
            BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
            StartAppActivity activity = Robolectric.buildActivity(StartAppActivity.class).setup().get();
            assertTrue(waitFor(activity::isFinishing, 16000));
            assertEquals(activity.getString(R.string.start_network_error_tips), ShadowToast.getTextOfLatestToast());
        } finally {
            server.answerLogins = true;
        }
    }
}

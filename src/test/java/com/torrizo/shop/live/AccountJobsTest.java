/*
 * Drives the app's account flows under Robolectric against the test server in `server`. Each test
 * follows the screens the app opens through next() and presses views by their shown text through
 * click() and find(). Tests share state through BaseActivity.userPrefs, MyApplication, the
 * server's maps and the static AccountArea fields, so the @After method clears the sign-in and
 * this class's device accounts before the next test. device() and install() shape the device
 * before start(), because the app reads the IMEI, the Android id and the installed platform apps
 * when it signs in. closeConnections() comes before each restart so that answers from the earlier
 * run don't reach the new screens.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.CountryActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.login.LoginPhoneAcitivity;
import com.torrizo.shop.live.activity.login.StartAdActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.setting.ChangeServerActivity;
import com.torrizo.shop.live.activity.setting.SecurityNewActivity;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.activity.wode.MyBoundActivity;
import com.torrizo.shop.live.db.StartAdDao;
import com.torrizo.shop.live.http.HttpUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.Md5Util;

import standin.server.AccountArea;
import standin.server.StandInServer;

/** Sign in, bind accounts, log out, the splash ad and change server, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StandInTestBase {

    /** The IMEIs of this class's own devices start so. */
    private static final String DEVICE = "86000000000000";

    @Test
    public void logOutFromSettingsOpensSignInAndALaterStartIsTheSameVisitor() throws Exception {
        // The first start signs in as the device's visitor, whose id is kept to compare after the
        // restart.
        TabBaseActivity host = start();
        long visitor = BaseActivity.userPrefs.getUserId();
        assertNotNull(logOut(host));
        // Logging out must empty the visitor's server channels within 5 s; "session kept" is the
        // failure message if they stay open.
        assertTrue("session kept", waitFor(() -> server.channelsOf(server.user(visitor)).isEmpty(), 5000));
        assertEquals("", BaseActivity.userPrefs.getLoginCookie());

        // Dropping open connections first means the restarted app sees no answer meant for the old
        // session.
        closeConnections();
        start();
        // The device's IMEI and Android id are unchanged, so the test expects the restart to get
        // back the same visitor id rather than a new one.
        assertEquals(visitor, BaseActivity.userPrefs.getUserId());
    }

    @Test
    public void qqSignInMakesTheDevicesQqUserReportsItShowsItOnTheMeTabWhichLogsOut() throws Exception {
        // DEVICE plus one digit gives a 15-digit IMEI, here "860000000000002", distinct from the
        // other tests' devices so the QQ account it yields is new.
        device(DEVICE + "2");
        install("com.tencent.mobileqq");
        Map<String, String> report = new ConcurrentHashMap<>();
        // The registered handler is wrapped: each request's parameters are copied into report and
        // then passed on, so the app still gets the normal answer.
        StandInServer.HttpHandler served = server.httpHandlers.get("adsRegisterStatisticsUrl");
        server.httpHandlers.put("adsRegisterStatisticsUrl", p -> { report.putAll(p); return served.handle(p); });
        LoginActivity login = logOut(start());
        click(login, R.string.account_qq);
        TabBaseActivity host = (TabBaseActivity) next(10000);
        assertNotNull(host);
        StandInServer.User user = server.user(BaseActivity.userPrefs.getUserId());
        // Platform 2 is how the server records a QQ account, matching the key prefix "2:" used
        // when binding.
        assertEquals(2, user.platform);
        assertTrue(user.nick, user.nick.startsWith("QQ "));
        // The registration report arrives after the tab host opens, hence the wait. The md5 below
        // is checked over the secret, entryId, deviceId, "ANDROID", "QQ", the user id and the
        // timestamp, joined in that order, so any change to the order fails the test.
        assertTrue(waitFor(() -> "QQ".equals(AccountArea.registered.get(user.id)), 5000));
        // The report carries the time that its md5 covers, so the server can check it.
        assertEquals(Md5Util.md5("YOUR_SIGN_SECRET" + report.get("entryId") + report.get("deviceId") + "ANDROID" + "QQ"
                + user.id + report.get("timestamp")), report.get("md5"));
        // wo_name on the Me tab shows the nick the server gave the new QQ user.
        assertEquals(user.nick, ((TextView) me(host).findViewById(R.id.wo_name)).getText().toString());

        // A signed-up user logs out from the Me tab itself.
        click(me(host), R.string.set_exit);
        // For a signed-up user the Me tab's own exit row opens the sign-in screen without going
        // through settings.
        assertEquals(LoginActivity.class, next(5000).getClass());
        assertTrue(waitFor(() -> server.channelsOf(user).isEmpty(), 5000));
    }

    @Test
    public void signInScreenMissingAppCancelAgreementAndGuest() throws Exception {
        // Only WeChat is installed, so the Weibo button below takes the not-installed path while
        // WeChat reaches the platform.
        install("com.tencent.mm");
        TabBaseActivity host = start();
        long visitor = BaseActivity.userPrefs.getUserId();
        LoginActivity login = logOut(host);

        // No Weibo app on the device: the code's tip, and nothing is asked of the platform.
        click(login, R.string.account_xlwb);
        assertTrue(toast(R.string.sina_uninstall_tips));
        // The user backs out of WeChat's screen: the sign-in screen stays.
        com.umeng.socialize.UMShareAPI.cancelNextRequest();
        click(login, R.string.account_wx);
        // null within 1.5 s means no screen opened after the cancel.
        assertNull(next(1500));
        // The loading dialog shown for the request must also be dismissed, or the screen would
        // stay blocked.
        assertTrue(!login.isFinishing() && !login.loadingDialog.isShowing());

        click(login, R.string.yymb_user_protocol);
        Activity agreement = next(5000);
        // The agreement screen gets its address in the "urlStr" extra.
        assertEquals(HttpUtil.userProtocolUrl, agreement.getIntent().getStringExtra("urlStr"));
        HomeJobsTest.assertPageServed((com.torrizo.shop.live.activity.setting.WebViewActivity) agreement, HttpUtil.userProtocolUrl, "用户协议");

        // Back from the phone sign-in, the guest sign-in still goes through.
        click(login, R.string.logo_btn);
        // Backing out of the phone sign-in; dropScreens removes the finished screen so that the
        // guest click acts on the sign-in screen again.
        next(5000).onBackPressed();
        dropScreens(true);
        click(login, R.string.login_guest);
        assertEquals(TabBaseActivity.class, next(10000).getClass());
        // Guest sign-in on the same device reuses the visitor id from the first start.
        assertEquals(visitor, BaseActivity.userPrefs.getUserId());
    }

    @Test
    public void phoneSignInTakesTheSmsCodeAfterAWrongOne() throws Exception {
        LoginActivity login = logOut(start());
        click(login, R.string.logo_btn);
        LoginPhoneAcitivity phone = (LoginPhoneAcitivity) next(5000);

        // The country chooser's pick is shown beside the number.
        click(phone, R.string.login_country);
        CountryActivity countries = (CountryActivity) next(5000);
        ListView list = countries.findViewById(R.id.country_lv);
        // Row 0 is picked by handing its view to performItemClick, as a tap on the list would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The chooser's result code and intent are handed to the phone screen by hand, as its
        // onActivityResult would receive them.
        shadowOf(phone).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals(shadowOf(countries).getResultIntent().getStringExtra("countryNumber"),
                ((TextView) phone.findViewById(R.id.logo_country_flag)).getText().toString());

        String code = smsCode(phone, "13800138001");
        // One extra digit makes the code wrong, which must show the verify_fail toast and keep the
        // screen open.
        type(phone, R.id.logo_code, code + "1");
        phone.findViewById(R.id.logo_btn).performClick();
        assertTrue(toast(R.string.verify_fail));

        type(phone, R.id.logo_code, code);
        phone.findViewById(R.id.logo_btn).performClick();
        assertEquals(TabBaseActivity.class, next(10000).getClass());
        StandInServer.User user = server.user(BaseActivity.userPrefs.getUserId());
        // A phone account is stored as platform 1 with the number as its account, traced here as
        // "1:13800138001".
        assertEquals("1:13800138001", user.platform + ":" + user.account);
    }

    @Test
    public void aVisitorBindsQqShowsItOnReturnAndQqSignsTheSameUserIn() throws Exception {
        // Its own device gives this test a fresh visitor and a QQ account no other user holds.
        device(DEVICE + "3");
        install("com.tencent.mobileqq");
        TabBaseActivity host = start();
        long visitor = BaseActivity.userPrefs.getUserId();
        TabMeActivity me = me(host);
        click(me, R.string.account_bangding);
        MyBoundActivity bound = (MyBoundActivity) next(5000);
        click(bound, R.string.account_qq);
        // The bind screen finishes itself once the server accepts the binding.
        assertTrue(waitFor(bound::isFinishing, 5000));
        assertTrue(toast(R.string.qq_bind_success));

        // Back on the Me tab the visitor's bind offer is gone.
        host.findViewById(R.id.btn_home_layout).performClick();
        // find() returns null because no visible view still shows the bind text.
        assertNull(find(me(host).getWindow().getDecorView(), me.getString(R.string.account_bangding)));

        // After logging out, QQ sign-in must resolve to the visitor that the QQ account was bound
        // to.
        click(logOut(host), R.string.account_qq);
        assertEquals(TabBaseActivity.class, next(10000).getClass());
        assertEquals(visitor, BaseActivity.userPrefs.getUserId());
    }

    @Test
    public void bindingAQqAccountThatIsAnotherUsersNamesIt() throws Exception {
        device(DEVICE + "4");
        install("com.tencent.mobileqq");
        TabBaseActivity host = start();
        click(me(host), R.string.account_bangding);
        MyBoundActivity bound = (MyBoundActivity) next(5000);
        // A second user is put under the same QQ account id the device's QQ sign-in answers, so
        // binding it conflicts.
        StandInServer.User other = new StandInServer.User();
        other.id = 99004;
        other.platform = 2;
        other.account = qqId(bound);
        // Keys in usersByAccount are the platform and the account joined by ":".
        server.usersByAccount.put("2:" + other.account, other);

        click(bound, R.string.account_qq);
        // The conflict toast is mybd_qt_toast with the platform name filled in.
        String expected = String.format(bound.getString(R.string.mybd_qt_toast), bound.getString(R.string.account_qq));
        assertTrue(waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // On a conflict the bind screen stays open.
        assertTrue(!bound.isFinishing());
    }

    @Test
    public void securityBindsThePhoneWithItsSmsCodeAfterAWrongOne() throws Exception {
        device(DEVICE + "5");
        TabBaseActivity host = start();
        click(me(host), R.string.set_title);
        click(next(5000), R.string.account_title);
        SecurityNewActivity security = (SecurityNewActivity) next(5000);
        click(security, R.string.my_bd_phone_title);
        LoginPhoneAcitivity phone = (LoginPhoneAcitivity) next(5000);

        String code = smsCode(phone, "13800138002");
        type(phone, R.id.logo_code, code + "1");
        click(phone, R.string.btn_sure);
        // The bind error appears in a dialog, not a toast, so the dialog's visible text is
        // searched instead.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(phone.getString(R.string.bind_error_tips)), 5000));

        type(phone, R.id.logo_code, code);
        click(phone, R.string.btn_sure);
        assertTrue(waitFor(phone::isFinishing, 5000));
        // On success the security screen shows the bound number and the server stores it as the
        // user's phone.
        assertEquals("13800138002", ((TextView) security.findViewById(R.id.phone_num_tv)).getText().toString());
        assertTrue(security.findViewById(R.id.phone_num_tv).isShown());
        assertEquals("13800138002", server.user(BaseActivity.userPrefs.getUserId()).phone);
    }

    @Test
    public void aServedAdShowsAtTheNextStartWithItsCountdownAndSkipOpensTheTabsUntilItIsWithdrawn() throws Exception {
        // The app's own start background serves as the ad image, so decoding it succeeds.
        server.files.put("ad.png", Files.readAllBytes(Paths.get("src/main/res/drawable/start_bg.png")));
        AccountArea.Ad ad = new AccountArea.Ad();
        ad.image = "ad.png";
        // Setting the static ad makes the server offer it at the next start; the finally block
        // clears it again.
        AccountArea.ad = ad;
        try {
            start();
            // The app saves the offered ad locally and shows it only at a later start.
            assertTrue("ad not kept", waitFor(() -> !StartAdDao.findAllStartAd().isEmpty(), 10000));
            // Withdrawing the ad now means the start below, which asks again, hears of none.
            AccountArea.ad = null;

            closeConnections();
            startScreen();
            StartAdActivity screen = (StartAdActivity) next(10000);
            // The countdown begins at "3" and, after about 1.1 s, reads "2", so it ticks once a
            // second.
            assertEquals("3", ((TextView) screen.findViewById(R.id.start_ad_time)).getText().toString());
            assertTrue(screen.findViewById(R.id.start_ad_skip).isShown());
            // The condition never holds, so this call only lets 1.1 s pass.
            waitFor(() -> false, 1100);
            assertEquals("2", ((TextView) screen.findViewById(R.id.start_ad_time)).getText().toString());
            screen.findViewById(R.id.start_ad_skip).performClick();
            assertEquals(TabBaseActivity.class, next(5000).getClass());

            // That start asked again and heard of no ad, so the next start has none.
            assertTrue(waitFor(() -> StartAdDao.findAllStartAd().isEmpty(), 5000));
            closeConnections();
            // start() casts the first screen to TabBaseActivity, so it fails if the ad screen
            // appears again.
            start();
        } finally {
            AccountArea.ad = null;
        }
    }

    @Test
    public void theChosenServerIsTheOneTheNextStartTalksTo() throws Exception {
        // A debug build shows the server switch on the Me tab.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A name under ".invalid" does not resolve, so talking to the release server fails.
        System.setProperty("live.release.host", "release.invalid");
        try {
            TabBaseActivity host = start();
            click(me(host), R.string.change_server_title);
            ChangeServerActivity screen = (ChangeServerActivity) next(5000);
            ViewGroup rows = screen.findViewById(R.id.change_server_ll);
            // Two servers are listed and the first is checked at the outset.
            assertEquals(2, rows.getChildCount());
            assertTrue(((RadioButton) rows.getChildAt(0)).isChecked());
            rows.getChildAt(1).performClick();
            assertTrue(toast(R.string.change_server_restart_tips));

            // The release server, set to a host that doesn't exist, leaves the next start without an answer.
            closeConnections();
            // The start screen is built directly, because it has to fail instead of reaching the
            // tab host.
            StartAppActivity restart = Robolectric.buildActivity(StartAppActivity.class).setup().get();
            // The wait is long, 16 s, to cover the app's retries to the unreachable host before it
            // gives up.
            assertTrue(waitFor(restart::isFinishing, 16000));
            assertTrue(toast(R.string.start_network_error_tips));
        } finally {
            System.clearProperty("live.release.host");
            // Resetting both hosts to -1 and telling HttpUtil the same keeps later tests on the
            // default server.
            BaseActivity.userPrefs.setSocketHost(-1);
            BaseActivity.userPrefs.setHttpHost(-1);
            HttpUtil.useServer(-1, -1);
            // The retries to that host end before the next start, as the process would.
            closeConnections();
            // The condition never holds, so this gives the last retries 2.5 s to end.
            waitFor(() -> false, 2500);
        }
    }

    /**
     * The next test starts as on a device nobody signed in on, and the visitors of this class's own
     * devices leave the shared server, as other tests find the visitor by its platform.
     */
    @After
    public void forgetSignInsAndOwnDevices() throws Exception {
        // Answers still on their way are dropped first, so none reaches the app after its user is gone.
        closeConnections();
        // Both the session and the stored login info are cleared, and the cached user is dropped,
        // so the next start signs in afresh.
        BaseActivity.userPrefs.logout();
        BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
        MyApplication.userDTO = null;
        // Only this class's device accounts are removed: keys beginning "7:" followed by the
        // DEVICE prefix.
        server.usersByAccount.keySet().removeIf(key -> key.startsWith("7:" + DEVICE));
    }

    // ---------------------------------------------------------------------------------------------

    /** The next screen the app started, built; the screens that finished meanwhile are gone, as on Android. */
    private static Activity next(long millis) throws Exception {
        Activity next = followNextActivity(millis);
        // Screens that finished before this one are dropped, so that later clicks act on the live
        // screen.
        dropScreens(true);
        return next;
    }

    /** Starts the app and follows it to the tab host. */
    private static TabBaseActivity start() throws Exception {
        // The app is launched from its first screen; the tab host follows, within 10 s.
        startScreen();
        return (TabBaseActivity) next(10000);
    }

    /** Me tab, settings, log out, confirm: the sign-in screen that opens. */
    private static LoginActivity logOut(TabBaseActivity host) throws Exception {
        click(me(host), R.string.set_title);
        MySettingActivity settings = (MySettingActivity) next(5000);
        click(settings, R.string.set_exit);
        // bscd_sure is the confirm button of the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        return (LoginActivity) next(5000);
    }

    private static TabMeActivity me(TabBaseActivity host) {
        // Tapping the user tab makes the host show the Me activity, which its LocalActivityManager
        // then reports as current.
        host.findViewById(R.id.btn_user_layout).performClick();
        return (TabMeActivity) host.getLocalActivityManager().getCurrentActivity();
    }

    /** A device of its own (IMEI and Android id), so its visitor and platform accounts are its own. */
    private static void device(String imei) {
        Context app = RuntimeEnvironment.getApplication();
        // The IMEI and the Android id are set to the same value so both identify this device.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, imei);
    }

    /** Puts the platform's app on the device, so the app offers its sign-in. */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The shadow package manager then lists the package as installed, which is what the app
        // checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The device's QQ account id, as the QQ sign-in answers it. */
    private static String qqId(Activity activity) throws Exception {
        // A one-element array lets the anonymous listener hand the id back to this method.
        String[] id = new String[1];
        MyApplication.mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The openid field is the account id that the server stores for QQ users.
                id[0] = data.get("openid");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
        // Waits up to 2 s; if no answer arrives, null is returned.
        waitFor(() -> id[0] != null, 2000);
        return id[0];
    }

    /** Types the number, asks for a code, and reads the SMS the stand-in sent. */
    private static String smsCode(LoginPhoneAcitivity phone, String number) throws Exception {
        type(phone, R.id.logo_phone, number);
        // Asking for a code must show the success toast, and then the server holds the code under
        // the number.
        click(phone, R.string.logo_code);
        assertTrue(toast(R.string.verify_code_send_success));
        return AccountArea.smsCodes.get(number);
    }

    /** Whether the app shows the string as a toast within a few seconds. */
    private static boolean toast(int text) throws Exception {
        // The string is resolved first so that it can be compared with the latest toast's text.
        String expected = RuntimeEnvironment.getApplication().getString(text);
        return waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Setting the text directly fills the field without key events.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Clicks the shown view whose text is the string, or the row that holds it. */
    private static void click(Activity activity, int text) {
        // Only visible views are searched, so hidden buttons with the same text are not clicked.
        View view = find(activity.getWindow().getDecorView(), activity.getString(text));
        assertNotNull("no " + activity.getString(text) + " on " + activity.getClass().getSimpleName(), view);
        // Climbs from a text view to the nearest ancestor with a click listener, for example a
        // label inside a clickable row, and stops at the root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order: a view that is not VISIBLE cuts off its whole subtree,
     * and the first TextView whose text equals the string wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.pay.PayService;
import standin.server.StandInServer;

/** The wallet (J30–J34): recharge, diamonds, bill, red packets, invitations and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends StandInTestBase {

    /** The ledger entries this test made up, taken out again after it. */
    private final List<StandInServer.Entry> added = new ArrayList<>();

    /** Lets the app's repeat guard on toasts lapse, so the next test may show the same text; drops made-up entries. */
    @After
    public void letToastsLapse() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        server.ledger.removeAll(added);
    }

    @Test
    public void rechargeByAlipayAddsDiamondsOnlyOnceTheOrderIsPaid() throws Exception {
        Activity recharge = openFromMe(R.string.title_wode_cz);
        assertEquals(MyNewRechargeActivity.class, recharge.getClass());
        StandInServer.User user = me();
        long before = user.diamond;

        recharge.findViewById(R.id.money_100).performClick();
        click(recharge, R.string.shop_my_recharge_zfb);
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.pay_fail)), 5000));
        assertEquals(before, user.diamond);

        PayService.approveNext();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.recharge_success)), 5000));
        assertEquals(before + 100, user.diamond);
        assertTrue(waitFor(() -> com.torrizo.shop.live.activity.base.MyApplication.userDTO.getDiamond() == before + 100, 5000));
    }

    @Test
    public void weChatPayNeedsTheWeChatAppAndIsTakenOnlyWhenPaid() throws Exception {
        Activity recharge = openFromMe(R.string.title_wode_cz);
        StandInServer.User user = me();
        long before = user.diamond;
        // WeChat and 50 diamonds are the screen's defaults.
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.wx_Installed_no)), 5000));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(recharge.getPackageManager()).installPackage(weChat);
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.pay_fail)), 5000));
        assertEquals(before, user.diamond);

        PayService.approveNext();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.recharge_success)), 5000));
        assertEquals(before + 50, user.diamond);
    }

    @Test
    public void anEmptyOtherAmountIsRefusedAndATypedOneIsOrdered() throws Exception {
        Activity recharge = openFromMe(R.string.title_wode_cz);
        StandInServer.User user = me();
        long before = user.diamond;
        click(recharge, R.string.shop_my_recharge_zfb);
        recharge.findViewById(R.id.text_qt).performClick();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.recharge_num_tips)), 2000));

        ((EditText) recharge.findViewById(R.id.edit_qt)).setText("30");
        PayService.approveNext();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> user.diamond == before + 30, 5000));
    }

    @Test
    public void theBillListsIncomeAndSpendingFromTheLedger() throws Exception {
        TabMeActivity me = startAtMe();
        long user = me().id;
        entry(user, 0, "payment", 100, "Alipay recharge");
        entry(user, 9001, "gift", 20, "Rose");
        entry(9001, user, "gift", 5, "Kiss");
        entry(9001, 0, "payment", 700, "Not mine");
        click(me, R.string.wode_bill_title);
        Activity bill = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(bill.getWindow().getDecorView()).contains("-20 | "), 5000));
        String shown = visibleText(bill.getWindow().getDecorView());
        assertTrue(shown, shown.contains("(小美主播) | +5 | ") && shown.contains("+100 | ") && shown.contains("Rose"));
        assertFalse(shown, shown.contains("Not mine"));
    }

    /** Starts the app, opens the Me tab and taps its row with this text; returns the screen it opens. */
    private static Activity openFromMe(int row) throws InterruptedException {
        click(startAtMe(), row);
        return followNextActivity(5000);
    }

    /** Starts the app and opens the Me tab. */
    private static TabMeActivity startAtMe() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        TabBaseActivity host = (TabBaseActivity) followNextActivity(10000);
        host.findViewById(R.id.btn_user_layout).performClick();
        return (TabMeActivity) host.getLocalActivityManager().getCurrentActivity();
    }

    private void entry(long user, long other, String kind, long amount, String title) {
        StandInServer.Entry e = new StandInServer.Entry();
        e.userId = user;
        e.otherId = other;
        e.kind = kind;
        e.amount = amount;
        e.title = title;
        server.ledger.add(e);
        added.add(e);
    }

    private static void click(Activity screen, int text) {
        View view = find(screen.getWindow().getDecorView(), screen.getString(text));
        view.performClick();
    }

    private static View find(View view, String text) {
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

    private static StandInServer.User me() {
        return server.user(com.torrizo.shop.live.activity.base.BaseActivity.userPrefs.getUserId());
    }
}

package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.invitation.WithdrawMoneyActivity;
import com.torrizo.shop.live.activity.invitation.WoDeInvitationActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.shop.MyDiamandActivity;
import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.shop.live.activity.wode.WoDeTixianActivity;
import com.torrizo.shop.live.view.window.InvitationShareWindow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
        // Only the looper clock moves here: four seconds of app time pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        server.ledger.removeAll(added);
    }

    @Test
    public void rechargeByAlipayAddsDiamondsOnlyOnceTheOrderIsPaid() throws Exception {
        Activity recharge = openFromMe(R.string.title_wode_cz);
        assertEquals(MyNewRechargeActivity.class, recharge.getClass());
        // The server's record of the logged-in user, whose diamond field is read directly, so the
        // checks see the server's balance and not the screen's.
        StandInServer.User user = me();
        long before = user.diamond;

        // Picks the 100 amount and Alipay, then orders; this first order isn't approved, so it
        // ends in pay_fail with the balance unchanged.
        recharge.findViewById(R.id.money_100).performClick();
        click(recharge, R.string.shop_my_recharge_zfb);
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.pay_fail)), 5000));
        assertEquals(before, user.diamond);

        // Only the next order is approved, so the second click adds exactly 100 on the server, for
        // example 500 becoming 600.
        PayService.approveNext();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.recharge_success)), 5000));
        assertEquals(before + 100, user.diamond);
        // The app's cached user catches up after the server does, so it is waited for separately.
        assertTrue(waitFor(() -> MyApplication.userDTO.getDiamond() == before + 100, 5000));
    }

    @Test
    public void weChatPayNeedsTheWeChatAppAndIsTakenOnlyWhenPaid() throws Exception {
        Activity recharge = openFromMe(R.string.title_wode_cz);
        StandInServer.User user = me();
        long before = user.diamond;
        // WeChat and 50 diamonds are the screen's defaults.
        click(recharge, R.string.wo_diamand_recharge);
        // With no WeChat package installed, the app answers the order with the wx_Installed_no
        // toast.
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.wx_Installed_no)), 5000));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the WeChat package name with the shadow package manager makes the app see
        // WeChat as installed.
        shadowOf(recharge.getPackageManager()).installPackage(weChat);
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.pay_fail)), 5000));
        assertEquals(before, user.diamond);

        PayService.approveNext();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.recharge_success)), 5000));
        // The rise of exactly 50 on the server confirms the default amount.
        assertEquals(before + 50, user.diamond);
    }

    @Test
    public void anEmptyOtherAmountIsRefusedAndATypedOneIsOrdered() throws Exception {
        Activity recharge = openFromMe(R.string.title_wode_cz);
        StandInServer.User user = me();
        long before = user.diamond;
        click(recharge, R.string.shop_my_recharge_zfb);
        // text_qt picks the other-amount option with its field still empty, which the app refuses
        // with recharge_num_tips.
        recharge.findViewById(R.id.text_qt).performClick();
        click(recharge, R.string.wo_diamand_recharge);
        assertTrue(waitFor(() -> ShadowToast.showedToast(recharge.getString(R.string.recharge_num_tips)), 2000));

        ((EditText) recharge.findViewById(R.id.edit_qt)).setText("30");
        PayService.approveNext();
        click(recharge, R.string.wo_diamand_recharge);
        // A rise of exactly 30 shows that the typed value, not a preset, went into the order.
        assertTrue(waitFor(() -> user.diamond == before + 30, 5000));
    }

    @Test
    public void theBillListsIncomeAndSpendingFromTheLedger() throws Exception {
        TabMeActivity me = startAtMe();
        long user = me().id;
        // Four entries: the user's recharge (+100), the user's gift to 9001 (-20), 9001's gift to
        // the user (+5), and a payment made only by 9001, which must not appear.
        entry(user, 0, "payment", 100, "Alipay recharge");
        entry(user, 9001, "gift", 20, "Rose");
        entry(9001, user, "gift", 5, "Kiss");
        entry(9001, 0, "payment", 700, "Not mine");
        click(me, R.string.wode_bill_title);
        Activity bill = followNextActivity(5000);
        // The two lists come with two answers: both are waited for.
        assertTrue(waitFor(() -> visibleText(bill.getWindow().getDecorView()).contains("-20 | ")
                && visibleText(bill.getWindow().getDecorView()).contains("+100 | "), 5000));
        String shown = visibleText(bill.getWindow().getDecorView());
        // The gift received shows the giver's name in parentheses before +5.
        assertTrue(shown, shown.contains("(小美主播) | +5 | ") && shown.contains("+100 | ") && shown.contains("Rose"));
        assertFalse(shown, shown.contains("Not mine"));
    }

    @Test
    public void invitationEarningsAreWithdrawnToAlipayAndListedInTheRecords() throws Exception {
        TabMeActivity me = startAtMe();
        long user = me().id;
        // The invitation income is in fen, so 1250 is shown as 12.5 yuan, as the assertions below
        // expect.
        invite(user, 1250);
        click(me, R.string.wode_invitation_title);
        Activity invitation = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(invitation.getWindow().getDecorView()).contains("12.5" + invitation.getString(R.string.wode_invitation_yuan) + " | "), 5000));
        assertEquals(invitation.getString(R.string.wode_invitation_rmb) + "12.5", balanceShown(invitation));

        click(invitation, R.string.wo_txian_title);
        Activity withdraw = followNextActivity(5000);
        assertEquals(WithdrawMoneyActivity.class, withdraw.getClass());
        // With no account the server refuses.
        click(withdraw, R.string.wode_withdraw_commit);
        assertTrue(waitFor(() -> ShadowToast.showedToast(withdraw.getString(R.string.wode_withdraw_money_error)), 5000));
        ((EditText) withdraw.findViewById(R.id.wode_withdraw_user)).setText("me@example.com");
        ((EditText) withdraw.findViewById(R.id.wode_withdraw_name)).setText("Me");
        click(withdraw, R.string.wode_withdraw_commit);
        assertTrue(waitFor(() -> ShadowToast.showedToast(withdraw.getString(R.string.wode_withdraw_money_success)), 5000));
        // The withdrawal is also checked in the server's ledger: a withdraw entry for the full
        // 1250.
        assertTrue(server.ledger.stream().anyMatch(e -> e.userId == user && e.kind.equals("withdraw") && e.amount == 1250));
        // After the withdrawal succeeds, the screen shows the wode_withdraw_change text.
        assertTrue(find(withdraw.getWindow().getDecorView(), withdraw.getString(R.string.wode_withdraw_change)) != null);

        // The invitation screen is still alive under the withdraw screen; its records show both
        // the earning (+ 12.5) and the withdrawal (- 12.5).
        click(invitation, R.string.wode_invitation_right_btn);
        Activity records = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(records.getWindow().getDecorView()).contains("- 12.5 | "), 5000));
        assertTrue(visibleText(records.getWindow().getDecorView()).contains("+ 12.5 | "));
    }

    @Test
    public void withNothingEarnedWithdrawingSaysNobodyWasInvitedAndTheRulesShowTheRatio() throws Exception {
        Activity invitation = openFromMe(R.string.wode_invitation_title);
        click(invitation, R.string.wo_txian_title);
        // With no invitation income, the withdraw label gives the wode_invitation_nobody toast
        // within 2 s.
        assertTrue(waitFor(() -> ShadowToast.showedToast(invitation.getString(R.string.wode_invitation_nobody)), 2000));

        // The ratio shown in the rules comes from the statistics the screen loaded.
        assertEquals(invitation.getString(R.string.wode_invitation_rmb) + "0", balanceShown(invitation));
        click(invitation, R.string.share_invite_rule);
        String rules = visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The rules dialog shows the invite_rule_txt format filled with "10%", the ratio from the
        // loaded statistics.
        assertTrue(rules, rules.contains(invitation.getString(R.string.invite_rule_txt, "10%")));

        click(invitation, R.string.wode_invitation_share_title);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof InvitationShareWindow && share.isShowing());

        // Each bind of the header asks for the statistics again; a screen left before they answer takes no late answer.
        ActivityController<WoDeInvitationActivity> left = Robolectric.buildActivity(WoDeInvitationActivity.class).setup();
        balanceShown(left.get());
        invitationList(left.get()).getAdapter().getView(0, null, null);
        left.pause().stop().destroy();
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        assertTrue(waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 5000));
    }

    @Test
    public void earningsAreExchangedForDiamondsWhileTheyLast() throws Exception {
        startScreen();
        Activity host = followNextActivity(10000);
        StandInServer.User user = me();
        long before = user.diamond;
        // 600 fen of earnings; the offer checked below pairs 6 of money with 60 diamonds, and the
        // second exchange finds nothing left.
        invite(user.id, 600);
        // The withdraw screen opens from the box office of a user's page (as a chat row's avatar opens the page).
        host.startActivity(new Intent(host, UserDetailActivity.class).putExtra("userId", 9002L));
        Activity page = followNextActivity(UserDetailActivity.class);
        // The box office icon is clicked only after the page has loaded its user.
        assertTrue(waitFor(() -> UserDetailActivity.getUserInfo((UserDetailActivity) page) != null, 10000));
        page.findViewById(R.id.box_one_icon).performClick();
        Activity box = followNextActivity(WoDeBoxcofficeActivity.class);
        click(box, R.string.wo_txian_title);
        Activity withdraw = followNextActivity(WoDeTixianActivity.class);
        click(withdraw, R.string.wode_exchange_title);
        Activity exchange = followNextActivity(5000);
        String offer = "6" + exchange.getString(R.string.wo_box_pay_money);
        assertTrue(waitFor(() -> visibleText(exchange.getWindow().getDecorView()).contains("60" + exchange.getString(R.string.wo_box_pay_diamand) + " | " + offer), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The offer is clicked by its text: the first TextView whose text equals it.
        find(exchange.getWindow().getDecorView(), offer).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast(exchange.getString(R.string.exchange_success)), 5000));
        assertEquals(before + 60, user.diamond);

        // The earnings are spent now.
        find(exchange.getWindow().getDecorView(), offer).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast(exchange.getString(R.string.exchange_error)), 5000));
        assertEquals(before + 60, user.diamond);
    }

    @Test
    public void myDiamondsRankTheGiversAndTheDetailListsDiamondsInAndOut() throws Exception {
        startScreen();
        followNextActivity(10000);
        long user = me().id;
        // Two gifts received (30 from 9002 and 50 from 9001), a recharge and a gift sent; the
        // ranking lists givers by amount, 50 before 30.
        entry(9002, user, "gift", 30, "Rose");
        entry(9001, user, "gift", 50, "Car");
        entry(user, 0, "payment", 100, "Alipay recharge");
        entry(user, 9001, "gift", 20, "Kiss");
        // Only the other Me tab (TabUserActivity, which the tab host doesn't use) opens this screen.
        Activity diamonds = Robolectric.buildActivity(MyDiamandActivity.class).setup().get();
        assertTrue(waitFor(() -> visibleText(diamonds.getWindow().getDecorView()).contains("[row] 50 | 12 | 小美主播 | [row] 30 | 8 | 阿杰主播 | "), 5000));
        click(diamonds, R.string.wo_tab_diamand_mx);
        Activity detail = followNextActivity(5000);
        // The regex checks the order: the Kiss row (-20) comes before the recharge row (+100).
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).matches(".*\\[row] Kiss \\| -20 \\| .*\\[row] Alipay recharge \\| \\+100 \\| .*"), 5000));
        // Each row's date and weekday are its own.
        String today = new java.text.SimpleDateFormat("MM-dd | EEEE", java.util.Locale.CHINA).format(new java.util.Date());
        assertTrue(visibleText(detail.getWindow().getDecorView()).contains("[row] Kiss | -20 | " + today + " | "));
    }

    @Test
    public void aUsableRedPacketIsUsedForDiamondsAndOneOutOfItsTimeIsRefused() throws Exception {
        TabMeActivity me = startAtMe();
        StandInServer.User user = me();
        long before = user.diamond;
        // Times are in epoch seconds. The first packet runs from an hour ago to a day ahead, and
        // the second starts an hour from now, so it is not yet usable.
        long now = System.currentTimeMillis() / 1000;
        redPacket(user.id, 8801, "新人红包", 20, now - 3600, now + 86400);
        redPacket(user.id, 8802, "周末红包", 5, now + 3600, now + 86400);
        click(me, R.string.shop_my_redpk);
        Activity packets = followNextActivity(5000);
        // Waits until the list shows the packet that is not yet valid, so both rows are there.
        assertTrue(waitFor(() -> row(packets.getWindow().getDecorView(), "周末红包") != null, 5000));

        // red_lj in the packet's row is clicked to use it, which gives the usage toast filled with
        // 20 and adds 20 diamonds on the server.
        row(packets.getWindow().getDecorView(), "新人红包").findViewById(R.id.red_lj).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast(packets.getString(R.string.red_packet_usage_tips, 20)), 5000));
        assertEquals(before + 20, user.diamond);
        // The usable list is loaded again: the used packet has left it for the other tab.
        assertTrue(waitFor(() -> row(packets.getWindow().getDecorView(), "新人红包") == null, 5000));

        // The packet whose start is an hour ahead is refused with no_in_valid_date_tips, and the
        // balance stays at +20.
        row(packets.getWindow().getDecorView(), "周末红包").findViewById(R.id.red_lj).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast(packets.getString(R.string.no_in_valid_date_tips)), 5000));
        assertEquals(before + 20, user.diamond);
    }

    /** Starts the app, opens the Me tab and taps its row with this text; returns the screen it opens. */
    private static Activity openFromMe(int row) throws InterruptedException {
        click(startAtMe(), row);
        return followNextActivity(5000);
    }

    /** Starts the app and opens the Me tab. */
    private static TabMeActivity startAtMe() throws InterruptedException {
        startScreen();
        TabBaseActivity host = (TabBaseActivity) followNextActivity(10000);
        // performClick on the tab button switches the host's embedded screen, which is then read
        // back as the current activity.
        host.findViewById(R.id.btn_user_layout).performClick();
        return (TabMeActivity) host.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Builds a server ledger entry and records it in added, so letToastsLapse removes it after the
     * test; fields not set keep their defaults.
     */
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
        // When no text matches, view is null and performClick throws a NullPointerException, so
        // the test fails at the missing label.
        View view = find(screen.getWindow().getDecorView(), screen.getString(text));
        view.performClick();
    }

    /** The balance the invitation list's header row shows once bound. */
    private static String balanceShown(Activity invitation) throws InterruptedException {
        // Waits up to 5 s for header row 0, binds it with a fresh getView, then waits up to 5 s
        // for its balance text. Neither wait is asserted, so an empty text comes back when time
        // runs out.
        ListView list = invitationList(invitation);
        waitFor(() -> list.getAdapter().getCount() > 0, 5000);
        TextView balance = list.getAdapter().getView(0, null, list).findViewById(R.id.invitation_earnings_left);
        waitFor(() -> balance.length() > 0, 5000);
        return balance.getText().toString();
    }

    private static ListView invitationList(Activity invitation) {
        View container = invitation.findViewById(R.id.invitation_list_container);
        // The pull-to-refresh widget wraps the ListView that holds the rows.
        return ((PullToRefreshListView) container.findViewById(R.id.pull_view)).getRefreshableView();
    }

    /** The user invited the anchor yesterday and has earned this much (fen) from it. */
    private static void invite(long user, long income) {
        // Goes through the server's "invite" loader as a data-file row would. The time is now
        // minus 86400 s, a day back, and the invitee is 9001.
        Map<String, String> invite = new HashMap<>();
        invite.put("inviterId", String.valueOf(user));
        invite.put("inviteeId", "9001");
        invite.put("time", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
        invite.put("income", String.valueOf(income));
        server.loaders.get("invite").accept(invite);
    }

    /**
     * Goes through the server's "redpacket" loader; start and end are epoch seconds.
     */
    private static void redPacket(long user, long id, String name, long amount, long start, long end) {
        Map<String, String> packet = new HashMap<>();
        packet.put("id", String.valueOf(id));
        packet.put("userId", String.valueOf(user));
        packet.put("name", name);
        packet.put("amount", String.valueOf(amount));
        packet.put("start", String.valueOf(start));
        packet.put("end", String.valueOf(end));
        server.loaders.get("redpacket").accept(packet);
    }

    /** The first list row (as its list's adapter makes it) that shows this text, or null. */
    private static View row(View view, String text) {
        // For a list, rows are made from the adapter, so rows not laid out count too. When none
        // matches, the search goes on into the list's laid-out children through the loop below.
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (find(row, text) != null) {
                    return row;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // An exact text match; unlike ScreenWalkTest's withText, visibility is not checked.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static StandInServer.User me() {
        // The user id from the app's preferences picks the server record. Tests keep this record
        // and read its diamond field after acting, so the balance checks see the server's updates.
        return server.user(BaseActivity.userPrefs.getUserId());
    }
}

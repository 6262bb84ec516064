/*
 * Follows a won prize from the draw to its delivery. It covers forced wins, the prize message
 * window, the address list and form, and receipt confirmation. It also takes card prizes as a card
 * or as gold, and gives one to a followed user. win() makes the test user the sole buyer of a new
 * issue with no draw delay, so the prize exists on the server before the UI is touched;
 * server.prizes holds addresses and shipping. Screens under the tab host are reached through its
 * LocalActivityManager. Screens not reached through followNextActivity are built with
 * Robolectric.buildActivity from the intent just started, and each confirmation dialog is followed
 * by checks on the server's Issue and User objects.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.shop.ExchangeJinBiSuccessActivity;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.activity.wode.MyLuckyActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.paramater.LuckyRes.LuckyOrderPageBean.ItemsBean;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

import java.util.function.Predicate;

import app.live.gift.UserProfilePacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.DrawArea;
import standin.server.PrizeArea;
import standin.server.StandInServer;

/** Delivery addresses, and a prize redeemed or given to a friend. */
@RunWith(RobolectricTestRunner.class)
public class PrizeJobsTest extends StandInTestBase {

    @Test
    public void wonGoodsGoFromThePrizeMessageToANewAddressAndShipThere() throws Exception {
        // The visitor account may not exist before the first start, so its addresses are cleared
        // only if it does, and it is looked up again after start.
        StandInServer.User me = visitor();
        if (me != null) {
            server.prizes.addresses.remove(me.id);
        }
        TabBaseActivity host = start();
        me = visitor();
        // The start asks for my default address (11035): none.
        assertTrue(waitFor(() -> !MyApplication.hasAddress, 5000));
        DrawArea.Issue phone = win(me, 4);

        // The prize message: "receive" leads to the address form, as I have no address yet.
        BaseActivity home = (BaseActivity) current(host);
        assertTrue(waitFor(() -> home.successWindow != null && home.successWindow.isShowing(), 5000));
        home.successWindow.getContentView().findViewById(R.id.iv_receive).performClick();
        Activity form = followNextActivity(5000);
        assertEquals(WoDeAddAddressActivity.class, form.getClass());

        // A blank name is refused with the form's own message.
        form.findViewById(R.id.title_btn_right_layout).performClick();
        // title_btn_right_layout is the form's save control; with the name empty, it must toast
        // the name prompt.
        assertTrue(toasted(form.getString(R.string.enter_nick_name_tips)));
        ((EditText) form.findViewById(R.id.ev_add_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.ev_add_num)).setText("13900001111");
        ((EditText) form.findViewById(R.id.ev_add_address)).setText("北京市海淀区1号");
        form.findViewById(R.id.title_btn_right_layout).performClick();
        // The charge balance before shipping: with 100 before and a bonus of 5, 105 is expected
        // after.
        long fen = me.chargeFen;
        // Shipping without delay lets the bonus and address be checked right after the dialog.
        server.prizes.shipDelayMs = 0;
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();

        // Shipped there, with the prize's bonus shown.
        assertTrue(waitFor(() -> popup() instanceof GiftReceiveSuccessWindow, 5000));
        assertTrue(visibleText(popup().getContentView()).contains(String.valueOf(phone.product.bonus)));
        assertTrue(phone.address.contains("北京市海淀区1号"));
        assertEquals(fen + phone.product.bonus, me.chargeFen);

        // Once shipped, my prize row offers to confirm the receipt, and confirmed it shows as received.
        assertTrue(waitFor(() -> phone.prizeState == 1, 5000));
        host.findViewById(R.id.btn_user_layout).performClick();
        click(current(host), R.string.lucky_record);
        AbsListView prizes = list(followNextActivity(5000));
        // Rows are matched by order id against the issue id, since the list holds other prizes
        // too.
        Predicate<Object> mine = o -> ((ItemsBean) o).getOrderId() == phone.id;
        assertTrue(waitFor(() -> row(prizes, mine) >= 0, 5000));
        // A fresh row built by the adapter for that position.
        View row = prizes.getAdapter().getView(row(prizes, mine), null, prizes);
        // The asserted ending means the confirm-receipt label is the row's last text.
        assertTrue(text(row).endsWith(form.getString(R.string.confirm_receipt) + " |"));
        row.findViewById(R.id.tv_receive).performClick();
        assertTrue(toasted(form.getString(R.string.sign_for_success)));
        assertEquals(2, phone.prizeState);
    }

    @Test
    public void fromAPrizeRowTheAddressListAddsAndDeletesAddressesAndShipsToTheChosenOne() throws Exception {
        StandInServer.User me = visitor();
        if (me != null) {
            server.prizes.addresses.remove(me.id);
        }
        TabBaseActivity host = start();
        me = visitor();
        DrawArea.Issue phone = win(me, 4);
        // The win's message is closed so the lucky record is reached through the Me tab.
        closeSuccessWindow(host);
        // An address kept from before, so the list opens rather than the form.
        PrizeArea.Address old = new PrizeArea.Address();
        // One old address with id 1, put in a mutable list the server can add to and delete from;
        // List.of alone would be unmodifiable.
        old.id = 1;
        old.name = "旧地址";
        old.phone = "13900002222";
        old.address = "上海市1号";
        server.prizes.addresses.put(me.id, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(old)));
        // Setting the flag by hand makes receive open the address list instead of the form.
        MyApplication.hasAddress = true;

        host.findViewById(R.id.btn_user_layout).performClick();
        click(current(host), R.string.lucky_record);
        Activity lucky = followNextActivity(5000);
        AbsListView prizes = list(lucky);
        Predicate<Object> mine = o -> ((ItemsBean) o).getOrderId() == phone.id;
        assertTrue(waitFor(() -> row(prizes, mine) >= 0, 5000));
        prizes.getAdapter().getView(row(prizes, mine), null, prizes).findViewById(R.id.tv_receive).performClick();
        WoDeAddressActivity list = (WoDeAddressActivity) followNextActivity(5000);
        // The row text joins the name, the phone in full-width brackets, and the address.
        assertTrue(waitFor(() -> text(list).contains("旧地址（13900002222） | 上海市1号"), 5000));

        // A new address through the form (the list's last row), then the old one deleted with a long press.
        AbsListView addresses = list(list);
        // The add control sits in the list's last row.
        addresses.getAdapter().getView(addresses.getAdapter().getCount() - 1, null, addresses).findViewById(R.id.ll_wode_address_add).performClick();
        // The form is built from the intent the add click started, and setup runs it to resumed.
        ActivityController<WoDeAddAddressActivity> form = Robolectric.buildActivity(WoDeAddAddressActivity.class, nextIntent(5000)).setup();
        ((EditText) form.get().findViewById(R.id.ev_add_name)).setText("新地址");
        ((EditText) form.get().findViewById(R.id.ev_add_num)).setText("13900003333");
        ((EditText) form.get().findViewById(R.id.ev_add_address)).setText("广州市2号");
        form.get().findViewById(R.id.title_btn_right_layout).performClick();
        assertTrue(toasted(form.get().getString(R.string.save_success)));
        // The form was not launched for a result by the list here, so its result is handed to the
        // list by hand, with the code the list waits for; the list must then show the new address.
        shadowOf(list).receiveResult(form.getIntent(), WoDeAddressActivity.resultCode, null);
        // The form is taken through the rest of its lifecycle once its result is delivered.
        form.pause().stop().destroy();
        assertTrue(waitFor(() -> text(list).contains("新地址（13900003333） | 广州市2号"), 5000));
        // Row 0 is the old address, which was on the list before the new one.
        View oldRow = addresses.getAdapter().getView(0, null, addresses);
        // The long press is fired through the listener the row holds, as the fresh row is not on
        // screen.
        shadowOf(oldRow).getOnLongClickListener().onLongClick(oldRow);
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(toasted(list.getString(R.string.delete_success)));
        assertTrue(waitFor(() -> !text(list).contains("旧地址"), 5000));

        // The remaining address is chosen and the phone ships there.
        list.findViewById(R.id.ll_address_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        // Waits for the prize state to leave -1, which the shipping changes.
        assertTrue(waitFor(() -> phone.prizeState != -1, 5000));
        assertTrue(phone.address.contains("广州市2号"));
    }

    @Test
    public void aCardPrizeIsTakenAsItsCardWithInstructionsAnotherAsGoldAndEachOnlyOnce() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        // Product 2 gives a card prize; its receive button opens KaMiChooseActivity.
        DrawArea.Issue card = win(me, 2);
        closeSuccessWindow(host);
        Activity unclaimed = cardTab(host);
        // The cards page is a fragment, so its list is looked for within the fragment's view.
        AbsListView cards = (AbsListView) find(cardPage(unclaimed).getView(), v -> v instanceof AbsListView);
        Predicate<Object> mine = o -> ((ItemsBean) o).getOrderId() == card.id;
        assertTrue(waitFor(() -> row(cards, mine) >= 0, 5000));
        cards.getAdapter().getView(row(cards, mine), null, cards).findViewById(R.id.tv_receive).performClick();
        // The intent is kept to open the same prize's chooser again at the end.
        Intent choose = nextIntent(5000);
        KaMiChooseActivity kami = Robolectric.buildActivity(KaMiChooseActivity.class, choose).setup().get();
        // The chooser has loaded once the card's price is shown.
        assertTrue(waitFor(() -> text(kami).contains(String.valueOf(card.product.price)), 5000));

        // As its card: the bonus first, then the card's number and password, and how to use it.
        kami.findViewById(R.id.rl_huafei).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(waitFor(() -> popup() instanceof GiftReceiveSuccessWindow && popup().isShowing(), 5000));
        popup().getContentView().findViewById(R.id.tv_i_know).performClick();
        Activity success = followNextActivity(5000);
        String shown = text(success);
        // The shown text is the failure message; the page must hold the order id and the product
        // name.
        assertTrue(shown, shown.contains(card.id + "") && shown.contains(card.product.name));
        AbsListView numbers = list(success);
        assertEquals(1, numbers.getAdapter().getCount());
        // One row of four fields (digits, text, digits, text), each closed by " |".
        assertTrue(text(numbers).matches("\\[row\\] \\d+ \\| .+ \\| \\d+ \\| .+ \\|"));
        // The server is expected to record delivery method 5 for a card taken as its card.
        assertEquals(5, card.deliverMethod);
        success.findViewById(R.id.tv_instructions).performClick();
        assertTrue(text(followNextActivity(5000)).contains(card.product.usage));

        // Back on the card, another card's prize message: that one is taken as gold, its worth to my diamonds.
        BaseActivity back = (BaseActivity) success;
        long diamonds = me.diamond;
        DrawArea.Issue other = win(me, 2);
        assertTrue(waitFor(() -> back.successWindow != null && back.successWindow.isShowing(), 5000));
        back.successWindow.getContentView().findViewById(R.id.iv_receive).performClick();
        // The gold chooser is built from the intent started by the message's receive button.
        KaMiChooseActivity gold = Robolectric.buildActivity(KaMiChooseActivity.class, nextIntent(5000)).setup().get();
        assertTrue(waitFor(() -> text(gold).contains(String.valueOf(other.product.price)), 5000));
        gold.findViewById(R.id.rl_jinbi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        // The gold window must show the price, which is the amount added: with 2000 diamonds and a
        // price of 30, 2030 follows.
        assertTrue(waitFor(() -> popup() instanceof GiftReceiveSuccessWindow && popup().isShowing()
                && text(popup().getContentView()).contains(String.valueOf(other.product.price)), 5000));
        popup().getContentView().findViewById(R.id.tv_i_know).performClick();
        assertEquals(ExchangeJinBiSuccessActivity.class.getName(), nextIntent(5000).getComponent().getClassName());
        assertEquals(diamonds + other.product.price, me.diamond);

        // The first, taken, can't be taken again, as gold either.
        diamonds = me.diamond;
        // The kept intent reopens the first card's chooser; taking it again as gold must be
        // refused and leave the diamonds as they are.
        KaMiChooseActivity again = Robolectric.buildActivity(KaMiChooseActivity.class, choose).setup().get();
        assertTrue(waitFor(() -> text(again).contains(String.valueOf(card.product.price)), 5000));
        again.findViewById(R.id.rl_jinbi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(toasted(again.getString(R.string.already_receive_tips)));
        assertEquals(diamonds, me.diamond);
    }

    @Test
    public void aCardPrizeGoesToAFriendIFollowWhoThenHoldsIt() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        StandInServer.User friend = server.user(9101);
        // Only followed users are listed as recipients, so the friend is followed first.
        me.follows.add(friend.id);
        DrawArea.Issue card = win(me, 2);
        closeSuccessWindow(host);
        Activity unclaimed = cardTab(host);
        cardPage(unclaimed).getView().findViewById(R.id.tv_want_transfer).performClick();

        // The cards still to take, one chosen.
        Activity choose = followNextActivity(5000);
        AbsListView cards = list(choose);
        Predicate<Object> mine = o -> ((ItemsBean) o).getOrderId() == card.id;
        assertTrue(waitFor(() -> row(cards, mine) >= 0, 5000));
        ((CheckBox) cards.getAdapter().getView(row(cards, mine), null, cards).findViewById(R.id.cb_chose)).setChecked(true);
        choose.findViewById(R.id.tv_goto_transfer).performClick();

        // Whom I follow: giving needs one of them chosen.
        Activity users = followNextActivity(5000);
        AbsListView follows = list(users);
        assertTrue(waitFor(() -> row(follows, o -> ((UserProfilePacket) o).getUserId() == friend.id) >= 0, 5000));
        // A transfer tap with no one chosen must toast the prompt and go no further.
        users.findViewById(R.id.tv_transfer).performClick();
        assertTrue(toasted("请先选择一个转让用户"));
        View row = follows.getAdapter().getView(row(follows, o -> ((UserProfilePacket) o).getUserId() == friend.id), null, follows);
        ((CheckBox) row.findViewById(R.id.cb_user_chose)).setChecked(true);
        users.findViewById(R.id.tv_transfer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        // Reference equality: the issue must now point at the very same server user object.
        assertTrue(waitFor(() -> card.toUser == friend, 5000));
    }

    /** Me, my lucky record, its cards page (still to take). */
    private static Activity cardTab(TabBaseActivity host) throws InterruptedException {
        // btn_user_layout opens the Me tab, and lucky_record is clicked by its text.
        host.findViewById(R.id.btn_user_layout).performClick();
        click(current(host), R.string.lucky_record);
        Activity lucky = followNextActivity(5000);
        // The tab strip is the first child of the tabs view; child 1 is the second tab, the cards
        // page.
        ViewGroup strip = (ViewGroup) ((ViewGroup) lucky.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        return lucky;
    }

    /** Closes the prize message the win brought up. */
    private static void closeSuccessWindow(TabBaseActivity host) throws InterruptedException {
        BaseActivity home = (BaseActivity) current(host);
        waitFor(() -> home.successWindow != null && home.successWindow.isShowing(), 5000);
        // iv_back closes the message without receiving the prize.
        home.successWindow.getContentView().findViewById(R.id.iv_back).performClick();
    }

    private static TabBaseActivity start() throws InterruptedException {
        startScreen();
        return (TabBaseActivity) followNextActivity(10000);
    }

    private static StandInServer.User visitor() {
        // The first account whose platform is 7, or null when usersByAccount holds none yet.
        return server.usersByAccount.values().stream().filter(u -> u.platform == 7).findFirst().orElse(null);
    }

    /** Another player buys the rest of the product's open issue, the user all of the next, and wins it at once. */
    private static DrawArea.Issue win(StandInServer.User user, long productId) {
        DrawArea.Product product = server.draws.products.get(productId);
        server.draws.drawDelayMs = 0;
        try {
            // 9102 buys the pieces left: with 10 pieces and 3 sold, it takes 7, completing the
            // issue, which is drawn at once.
            server.draws.join(server.user(9102), productId, product.pieces - product.open.sold, System.currentTimeMillis());
            // product.open is now the next issue, captured before the user's join.
            DrawArea.Issue issue = product.open;
            // The user buys every piece of it, so they are its only buyer, and the draw can only
            // pick them.
            server.draws.join(user, productId, product.pieces, System.currentTimeMillis());
            return issue;
        } finally {
            // The delay is put back even if a join throws.
            server.draws.drawDelayMs = 180_000;
        }
    }

    private static boolean toasted(String text) throws InterruptedException {
        // Compares with the latest toast only, so an earlier toast with the same text no longer
        // counts once another one follows.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static PopupWindow popup() {
        // The most recent popup the application's shadow recorded, shown or not; callers check
        // isShowing where it matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Activity current(TabBaseActivity host) {
        // The tab content activity currently shown under the host.
        return host.getLocalActivityManager().getCurrentActivity();
    }

    private static String text(Activity screen) {
        return visibleText(screen.getWindow().getDecorView());
    }

    private static String text(View view) {
        return visibleText(view);
    }

    /** Clicks the screen's view that shows the text. */
    private static void click(Activity screen, int text) {
        // contentEquals compares the text as a CharSequence, so spanned text matches too; the
        // first matching view is clicked.
        find(screen.getWindow().getDecorView(), v -> v instanceof TextView && screen.getString(text).contentEquals(((TextView) v).getText()))
                .performClick();
    }

    private static AbsListView list(Activity screen) {
        return (AbsListView) find(screen.getWindow().getDecorView(), v -> v instanceof AbsListView);
    }

    /** The lucky record's cards page. */
    private static MyCardGiftFragment cardPage(Activity lucky) {
        // Page 1 of the lucky record is the cards page.
        return (MyCardGiftFragment) ((MyLuckyActivity) lucky).getPageFragment(1);
    }

    private static Intent nextIntent(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent; each poll removes one intent
        // from the queue, and polling stops at the first one found.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        // Null if no activity was started within the time.
        return next[0];
    }
}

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.paramater.LuckyRes.LuckyOrderPageBean.ItemsBean;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

import java.util.function.Predicate;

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

/** J28 (delivery address) and J29 (redeem a prize, give it to a friend). */
@RunWith(RobolectricTestRunner.class)
public class PrizeJobsTest extends StandInTestBase {

    @Test
    public void aWonPhoneGoesFromThePrizeMessageToANewAddressAndShipsThere() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        server.prizes.addresses.remove(me.id);
        DrawArea.Issue phone = win(me, 1);

        // The prize message: "receive" leads to the address form, as I have no address yet.
        BaseActivity home = (BaseActivity) current(host);
        assertTrue(waitFor(() -> home.successWindow != null && home.successWindow.isShowing(), 5000));
        home.successWindow.getContentView().findViewById(R.id.iv_receive).performClick();
        Activity form = followNextActivity(5000);
        assertEquals(WoDeAddAddressActivity.class, form.getClass());

        // A blank name is refused with the form's own message.
        form.findViewById(R.id.title_btn_right_layout).performClick();
        assertTrue(toasted(form.getString(R.string.enter_nick_name_tips)));
        ((EditText) form.findViewById(R.id.ev_add_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.ev_add_num)).setText("13900001111");
        ((EditText) form.findViewById(R.id.ev_add_address)).setText("北京市海淀区1号");
        form.findViewById(R.id.title_btn_right_layout).performClick();
        long fen = me.chargeFen;
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();

        // Shipped there, with the prize's bonus shown.
        assertTrue(waitFor(() -> popup() instanceof GiftReceiveSuccessWindow, 5000));
        assertTrue(visibleText(popup().getContentView()).contains(String.valueOf(phone.product.bonus)));
        assertEquals(0, phone.prizeState);
        assertTrue(phone.address.contains("北京市海淀区1号"));
        assertEquals(fen + phone.product.bonus, me.chargeFen);
    }

    @Test
    public void fromAPrizeRowTheAddressListAddsAndDeletesAddressesAndShipsToTheChosenOne() throws Exception {
        StandInServer.User me = visitor();
        if (me != null) {
            server.prizes.addresses.remove(me.id);
        }
        TabBaseActivity host = start();
        me = visitor();
        DrawArea.Issue phone = win(me, 1);
        closeSuccessWindow(host);
        // An address kept from before, so the list opens rather than the form.
        PrizeArea.Address old = new PrizeArea.Address();
        old.id = 1;
        old.name = "旧地址";
        old.phone = "13900002222";
        old.address = "上海市1号";
        server.prizes.addresses.put(me.id, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(old)));
        MyApplication.hasAddress = true;

        host.findViewById(R.id.btn_user_layout).performClick();
        click(current(host), R.string.lucky_record);
        Activity lucky = followNextActivity(5000);
        AbsListView prizes = list(lucky);
        Predicate<Object> mine = o -> ((ItemsBean) o).getOrderId() == phone.id;
        assertTrue(waitFor(() -> row(prizes, mine) >= 0, 5000));
        prizes.getAdapter().getView(row(prizes, mine), null, prizes).findViewById(R.id.tv_receive).performClick();
        WoDeAddressActivity list = (WoDeAddressActivity) followNextActivity(5000);
        assertTrue(waitFor(() -> text(list).contains("旧地址（13900002222） | 上海市1号"), 5000));

        // A new address through the form (the list's last row), then the old one deleted with a long press.
        AbsListView addresses = list(list);
        addresses.getAdapter().getView(addresses.getAdapter().getCount() - 1, null, addresses).findViewById(R.id.ll_wode_address_add).performClick();
        ActivityController<WoDeAddAddressActivity> form = Robolectric.buildActivity(WoDeAddAddressActivity.class, nextIntent(5000)).setup();
        ((EditText) form.get().findViewById(R.id.ev_add_name)).setText("新地址");
        ((EditText) form.get().findViewById(R.id.ev_add_num)).setText("13900003333");
        ((EditText) form.get().findViewById(R.id.ev_add_address)).setText("广州市2号");
        form.get().findViewById(R.id.title_btn_right_layout).performClick();
        assertTrue(toasted(form.get().getString(R.string.save_success)));
        shadowOf(list).receiveResult(form.getIntent(), WoDeAddressActivity.resultCode, null);
        form.pause().stop().destroy();
        assertTrue(waitFor(() -> text(list).contains("新地址（13900003333） | 广州市2号"), 5000));
        View oldRow = addresses.getAdapter().getView(0, null, addresses);
        shadowOf(oldRow).getOnLongClickListener().onLongClick(oldRow);
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(toasted(list.getString(R.string.delete_success)));
        assertTrue(waitFor(() -> !text(list).contains("旧地址"), 5000));

        // The remaining address is chosen and the phone ships there.
        list.findViewById(R.id.ll_address_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(waitFor(() -> phone.prizeState == 0, 5000));
        assertTrue(phone.address.contains("广州市2号"));
    }

    /** Closes the prize message the win brought up. */
    private static void closeSuccessWindow(TabBaseActivity host) throws InterruptedException {
        BaseActivity home = (BaseActivity) current(host);
        waitFor(() -> home.successWindow != null && home.successWindow.isShowing(), 5000);
        home.successWindow.getContentView().findViewById(R.id.iv_back).performClick();
    }

    private static TabBaseActivity start() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        return (TabBaseActivity) followNextActivity(10000);
    }

    private static StandInServer.User visitor() {
        return server.usersByAccount.values().stream().filter(u -> u.platform == 7).findFirst().orElse(null);
    }

    /** Another player buys the rest of the product's open issue, the user all of the next, and wins it at once. */
    private static DrawArea.Issue win(StandInServer.User user, long productId) {
        DrawArea.Product product = server.draws.products.get(productId);
        server.draws.drawDelayMs = 0;
        try {
            server.draws.join(server.user(9102), productId, product.pieces - product.open.sold, System.currentTimeMillis());
            DrawArea.Issue issue = product.open;
            server.draws.join(user, productId, product.pieces, System.currentTimeMillis());
            return issue;
        } finally {
            server.draws.drawDelayMs = 180_000;
        }
    }

    private static boolean toasted(String text) throws InterruptedException {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Activity current(TabBaseActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }

    private static String text(Activity screen) {
        return visibleText(screen.getWindow().getDecorView());
    }

    /** Clicks the screen's view that shows the text. */
    private static void click(Activity screen, int text) {
        find(screen.getWindow().getDecorView(), v -> v instanceof TextView && screen.getString(text).contentEquals(((TextView) v).getText()))
                .performClick();
    }

    private static AbsListView list(Activity screen) {
        return (AbsListView) find(screen.getWindow().getDecorView(), v -> v instanceof AbsListView);
    }

    private static View find(View view, Predicate<View> which) {
        if (which.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The position of the first item that matches, or -1. */
    private static int row(AbsListView list, Predicate<Object> which) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (which.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static Intent nextIntent(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }
}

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

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.DrawArea;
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
        BaseActivity home = (BaseActivity) host.getLocalActivityManager().getCurrentActivity();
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
}

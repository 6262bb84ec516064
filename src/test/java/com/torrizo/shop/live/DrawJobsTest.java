package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.common.GoodsAsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.DrawArea;
import standin.server.StandInServer;

/** J8 (box office) and J9 (winners): the draws from the Win tab. */
@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest extends StandInTestBase {

    @Test
    public void boxOfficeCountsDownToTheDrawShowsTheWinnerAndCountPageAndJoinOpensTheRoomWithGifts() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        // I buy all of the card's open issue: it sells out and counts down to its draw.
        server.draws.drawDelayMs = 4000;
        DrawArea.Issue issue = server.draws.products.get(2L).open;
        try {
            server.draws.join(me, 2, 20, System.currentTimeMillis());
        } finally {
            server.draws.drawDelayMs = 180_000;
        }
        host.findViewById(R.id.btn_win_layout).performClick();
        AbsListView winners = list(current(host));
        assertTrue(waitFor(() -> row(winners, o -> ((GoodsAsyncTask.Item) o).getOrderId() == issue.id) >= 0, 5000));
        tap(winners, row(winners, o -> ((GoodsAsyncTask.Item) o).getOrderId() == issue.id));

        MyBoxcofficeActivity box = (MyBoxcofficeActivity) followNextActivity(5000);
        assertNotNull(box);
        assertTrue("no countdown", waitFor(() -> text(page(box, issue.id)).contains(":"), 5000));
        assertTrue("not drawn", waitFor(() -> text(page(box, issue.id)).contains(String.valueOf(issue.luckyNum)), 8000));
        assertEquals(me, issue.winner);
        View page = page(box, issue.id);
        assertTrue(text(page).contains(me.nick));
        assertTrue(text(page).contains(box.getString(R.string.box_jx_mb)));

        // The count page works the lucky number out.
        ListView rows = (ListView) list(page);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.box_js_xq).performClick();
        ActivityController<?> web = Robolectric.buildActivity(WebViewActivity.class, nextIntent(5000)).setup();
        String url = shadowOf((WebView) find(web.get().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        String html = fetch(url);
        assertTrue(html.contains(" = " + issue.luckyNum) && html.contains(me.nick));
        web.pause().stop().destroy();

        // "Join in again" opens the product's room with the gift panel.
        page.findViewById(R.id.lin_hao).performClick();
        Intent room = nextIntent(5000);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isOpenGift", false));
        assertEquals(2L, room.getLongExtra("roomId", 0));
    }

    private static TabBaseActivity start() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        return (TabBaseActivity) followNextActivity(10000);
    }

    private static StandInServer.User visitor() {
        return server.usersByAccount.values().stream().filter(u -> u.platform == 7).findFirst().orElse(null);
    }

    private static Activity current(TabBaseActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /** The view of the box office's page for the issue, once it is built. */
    private static View page(MyBoxcofficeActivity box, long issueId) {
        for (Fragment f : box.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && String.valueOf(issueId).equals(f.getArguments().getString("issue_id"))) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View view) {
        return view == null ? "" : visibleText(view);
    }

    private static AbsListView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    private static AbsListView list(View view) {
        return (AbsListView) find(view, AbsListView.class);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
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

    private static void tap(AbsListView list, int i) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(list.getAdapter().getView(i, null, list), i + headers, i);
    }

    private static Intent nextIntent(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

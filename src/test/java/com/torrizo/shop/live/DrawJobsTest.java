/*
 * Robolectric tests that drive the app's draw screens (the Win tab, the box office, the rank
 * boards, the Me lists and a user's page) against the in-process StandInServer held in `server`.
 * Each test starts the app with start(), picks the visitor user and sets up issue states directly
 * on `server.draws` (join, fresh, drawDelayMs). It then clicks through the screens and polls with
 * waitFor until the expected text or window appears. Every test that shortens drawDelayMs puts it
 * back to 180_000 in a finally, so later joins draw on the default delay. The private helpers find
 * views by type or text, read visible text, tap list rows past their headers and take started
 * intents from the shadow application.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.circleofmiao.activity.UserCircleOfMiaoActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.wode.MyAllBoxcofficeFragment;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.shop.live.view.window.BoxNoNumWindow;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.torrizo.shop.live.common.GoodsAsyncTask;
import com.torrizo.shop.live.gift.GiftGirdView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.live.gift.BufferPayload;
import app.live.gift.LiveRoomInfo;
import app.live.gift.LuckyUserItem;
import app.live.gift.ProductRoundItem;
import app.live.gift.RoundItem;
import com.torrizo.shop.live.paramater.LuckyRes.LuckyOrderPageBean.ItemsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.DrawArea;
import standin.server.StandInServer;

/** The box office and the winners: the draws from the Win tab. */
@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest extends StandInTestBase {

    @Test
    public void boxOfficeCountsDownToTheDrawShowsTheWinnerAndCountPageAndJoinOpensTheRoomWithGifts() throws Exception {
        // The room selling product 2 must exist before the app loads, so the "Join in again"
        // intent can carry its room id. The later call at the room-id check finds the same room by
        // productId.
        roomFor(2);
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        // I buy all of the card's open issue: it sells out and counts down to its draw.
        server.draws.drawDelayMs = 4000;
        // fresh(2) gives an issue that nobody holds numbers of, so buying product.pieces sells it
        // out with me as its only holder, which is why me must be the winner.
        DrawArea.Issue issue = fresh(2);
        try {
            server.draws.join(me, 2, issue.product.pieces, System.currentTimeMillis());
        } finally {
            server.draws.drawDelayMs = 180_000;
        }
        host.findViewById(R.id.btn_win_layout).performClick();
        AbsListView winners = list(current(host));
        // A negative row index means the issue is not listed yet. The predicate casts every item,
        // so the Win list must hold only GoodsAsyncTask.Item.
        assertTrue(waitFor(() -> row(winners, o -> ((GoodsAsyncTask.Item) o).getOrderId() == issue.id) >= 0, 5000));
        tap(winners, row(winners, o -> ((GoodsAsyncTask.Item) o).getOrderId() == issue.id));

        MyBoxcofficeActivity box = (MyBoxcofficeActivity) followNextActivity(5000);
        assertNotNull(box);
        // The page's list shows row 0, whose countdown, when it ends, turns the page to drawn.
        assertTrue("no countdown", waitFor(() -> shownRow0(box, issue.id) != null
                && shownRow0(box, issue.id).findViewById(R.id.box_countdownView).getVisibility() == View.VISIBLE, 5000));
        assertTrue("not drawn", waitFor(() -> text(shownRow0(box, issue.id)).contains(String.valueOf(issue.luckyNum)), 8000));
        assertEquals(me, issue.winner);
        // The page is taken after the draw and kept for the "Join in again" click further down.
        View page = page(box, issue.id);
        assertTrue(text(page).contains(me.nick));
        assertTrue(text(page).contains(box.getString(R.string.box_jx_mb)));

        // The count page works the lucky number out.
        shownRow0(box, issue.id).findViewById(R.id.box_js_xq).performClick();
        ActivityController<?> web = Robolectric.buildActivity(WebViewActivity.class, nextIntent(5000)).setup();
        // Robolectric's WebView loads nothing, but its shadow records the last URL, which fetch
        // then reads straight from the server over HTTP.
        String url = shadowOf((WebView) find(web.get().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        String html = fetch(url);
        assertTrue(html.contains(" = " + issue.luckyNum) && html.contains(me.nick));
        // Ends the web activity's lifecycle before the test goes back to the box office page.
        web.pause().stop().destroy();

        // "Join in again" opens the product's room with the gift panel.
        page.findViewById(R.id.lin_hao).performClick();
        Intent room = nextIntent(5000);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isOpenGift", false));
        assertEquals(roomFor(2).roomId, room.getLongExtra("roomId", 0));

        // The room opens with its gift panel, and a rose (worth one number) buys a number of the next issue.
        LiveRoomActivity live = Robolectric.buildActivity(LiveRoomActivity.class, room).setup().get();
        View panel = live.findViewById(R.id.live_room_gift_panel);
        assertTrue(waitFor(() -> text(panel).contains("玫瑰"), 5000));
        // The balance is set both on the server user and on the app's cached user, so neither side
        // refuses the one-diamond rose.
        me.diamond = 1;
        MyApplication.userDTO.setDiamond(1);
        GiftGirdView gifts = (GiftGirdView) find(panel, GiftGirdView.class);
        int rose = row(gifts, o -> "玫瑰".equals(((BufferPayload) o).getName()));
        // The item click selects the rose in the grid; only then does the send button send it.
        gifts.performItemClick(gifts.getAdapter().getView(rose, null, gifts), rose, gifts.getAdapter().getItemId(rose));
        panel.findViewById(R.id.props_gift_send).performClick();
        // Read after the first issue sold out, so this is the issue that opened next. A count of 1
        // shows the rose bought exactly one number.
        DrawArea.Issue next = server.draws.products.get(2L).open;
        assertTrue(waitFor(() -> next.countOf(me) == 1, 5000));
    }

    @Test
    public void aRoomsProductOpensItsOpenIssueWithMyNumbersAndTheAllPageRanksPlayersByWins() throws Exception {
        roomFor(2);
        TabBaseActivity host = start();
        DrawArea.Issue issue = fresh(2);
        AbsListView rooms = list(current(host));
        assertTrue(waitFor(() -> row(rooms, o -> o instanceof LiveRoomInfo && ((LiveRoomInfo) o).getProductId() == 2) >= 0, 5000));
        int r = row(rooms, o -> o instanceof LiveRoomInfo && ((LiveRoomInfo) o).getProductId() == 2);
        // The click goes to the row's header area, which opens the product's page; its ll_lucky
        // view then opens the box office.
        rooms.getAdapter().getView(r, null, rooms).findViewById(R.id.shop_home_header_rl).performClick();
        followNextActivity(5000).findViewById(R.id.ll_lucky).performClick();
        MyBoxcofficeActivity box = (MyBoxcofficeActivity) followNextActivity(5000);

        // Without numbers of my own there is nothing to look up or to join again.
        assertTrue(waitFor(() -> text(page(box, issue.id)).contains(box.getString(R.string.shop_my_box_liji_mb)), 5000));
        View page = page(box, issue.id);
        assertFalse(page.findViewById(R.id.lin_hao).isClickable());
        page.findViewById(R.id.set_friend_view).performClick();
        // The predicate is never true, so this only waits 500 ms to give a wrongly opened record
        // window time to appear.
        waitFor(() -> false, 500);
        assertEquals(null, ((MyBoxcofficeFragment) fragment(box, issue.id)).recordWindow);

        // Numbers bought in the room show, after a pull, as my count, and the record window lists them.
        long first = DrawArea.FIRST + issue.sold;
        server.draws.join(visitor(), 2, 3, System.currentTimeMillis());
        ((MyBoxcofficeFragment) fragment(box, issue.id)).refresh();
        assertTrue(waitFor(() -> text(page(box, issue.id)).contains(box.getString(R.string.box_jx_mb)), 5000));
        assertTrue(page.findViewById(R.id.lin_hao).isClickable());
        page.findViewById(R.id.set_friend_view).performClick();
        assertTrue(waitFor(() -> ((MyBoxcofficeFragment) fragment(box, issue.id)).recordWindow != null, 5000));
        String numbers = visibleText(((MyBoxcofficeFragment) fragment(box, issue.id)).recordWindow.getContentView());
        assertTrue(numbers, numbers.contains(String.valueOf(first)) && numbers.contains(String.valueOf(first + 2)));

        // The all page ranks the product's players, the one with the most wins first.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) MyBoxcofficeActivity.getTabs(box)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        Map<StandInServer.User, Long> wins = server.draws.issues.stream().filter(i -> i.product.id == 2 && i.winner != null)
                .collect(Collectors.groupingBy(i -> i.winner, Collectors.counting()));
        // Counts wins per winner over product 2's drawn issues. Collections.max throws
        // NoSuchElementException if none of them has a winner.
        long most = Collections.max(wins.values());
        Fragment all = box.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyAllBoxcofficeFragment)
                .findFirst().get();
        // The non-greedy pattern removes everything up to and including the first "[row] " marker,
        // leaving the first row. anyMatch accepts any player tied on the most wins.
        assertTrue(waitFor(() -> wins.keySet().stream().anyMatch(u -> wins.get(u) == most
                && text(all.getView()).replaceFirst("^.*?\\[row\\] ", "").startsWith(u.nick + " | " + most + " | ")), 5000));
    }

    @Test
    public void winTabCountsDownTheComingDrawThenShowsItsWinnerBesideTheEarlierOnes() throws Exception {
        // Other countdowns end now, so that only mine runs (the tab reloads at most once a second).
        server.draws.issues.forEach(i -> i.drawAt = Math.min(i.drawAt, System.currentTimeMillis()));
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        // 8000 ms leaves the countdown long enough to read twice, one second apart, and still
        // draws inside the 12000 ms wait.
        server.draws.drawDelayMs = 8000;
        DrawArea.Issue issue = fresh(3);
        try {
            server.draws.join(me, 3, issue.product.pieces, System.currentTimeMillis());
        } finally {
            server.draws.drawDelayMs = 180_000;
        }
        host.findViewById(R.id.btn_win_layout).performClick();
        AbsListView grid = list(current(host));
        Predicate<Object> mine = o -> ((GoodsAsyncTask.Item) o).getOrderId() == issue.id;
        assertTrue(waitFor(() -> row(grid, mine) >= 0, 5000));
        String before = text(grid.getAdapter().getView(row(grid, mine), null, grid));
        waitFor(() -> false, 1000);
        String later = text(grid.getAdapter().getView(row(grid, mine), null, grid));
        // The later countdown text must compare lower. With digits of equal width, a remaining 7
        // seconds followed by 6 seconds compares lower; both texts must start with the product
        // name.
        assertTrue(before + " / " + later, before.startsWith(issue.product.name + " | ") && later.compareTo(before) < 0);

        // At zero the tab reloads and the draw shows its winner and how many numbers they held.
        assertTrue(waitFor(() -> text(grid.getAdapter().getView(row(grid, mine), null, grid))
                .startsWith(issue.product.name + " | " + me.nick + " | 10 | "), 12000));
        // Beside it, an earlier draw with its winner.
        int earlier = row(grid, o -> ((GoodsAsyncTask.Item) o).getState() == 1 && ((GoodsAsyncTask.Item) o).getOrderId() != issue.id);
        DrawArea.Issue drawn = server.draws.issue(((GoodsAsyncTask.Item) grid.getAdapter().getItem(earlier)).getOrderId());
        assertTrue(text(grid.getAdapter().getView(earlier, null, grid)).startsWith(drawn.product.name + " | " + drawn.winner.nick + " | "));
    }

    @Test
    public void rankTabRanksWinnersAndBuyersOfTheDayAndRoomsByProgressAndARowOpensTheRoom() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        // With no delay the issue draws during join, making me today's winner before the boards
        // load.
        server.draws.drawDelayMs = 0;
        try {
            server.draws.join(me, 3, fresh(3).product.pieces, System.currentTimeMillis());
        } finally {
            server.draws.drawDelayMs = 180_000;
        }
        host.findViewById(R.id.btn_second_god_layout).performClick();
        TabActivity boards = (TabActivity) current(host);

        // Today's winners, with my own rank above them.
        FragmentActivity luck = (FragmentActivity) boards.getLocalActivityManager().getCurrentActivity();
        // board() gives null until the page's view exists, and text(null) is "", so waitFor keeps
        // polling.
        assertTrue(waitFor(() -> text(board(luck, "dayBang")).contains(me.nick + " | "), 5000));
        View day = board(luck, "dayBang");
        // My rank image is shown and the not-on-the-list notice is hidden.
        assertEquals(View.VISIBLE, day.findViewById(R.id.my_image_num).getVisibility());
        assertEquals(View.GONE, day.findViewById(R.id.tv_wsb).getVisibility());
        AbsListView winners = list(day);
        tap(winners, row(winners, o -> ((LuckyUserItem) o).getUserId() == me.id));
        Intent profile = nextIntent(5000);
        assertEquals(UserCircleOfMiaoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me.id, profile.getLongExtra("userId", 0));

        // Today's buyers: my numbers count.
        boards.findViewById(R.id.tv_local_tyrant).performClick();
        FragmentActivity buyers = (FragmentActivity) boards.getLocalActivityManager().getCurrentActivity();
        assertTrue(waitFor(() -> text(board(buyers, "howeDayBang")).contains(me.nick + " | "), 5000));

        // The rooms by progress; a row opens its room.
        boards.findViewById(R.id.tv_schedule).performClick();
        AbsListView rooms = list(boards.getLocalActivityManager().getCurrentActivity());
        // The cast to double avoids integer division, which would turn 3 of 10 into 0 and rank
        // every room equally.
        StandInServer.Room ahead = server.rooms.stream().max(java.util.Comparator.comparingDouble(r -> (double) r.progress / r.pieces)).get();
        assertTrue(waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == server.rooms.size(), 5000));
        String first = text(rooms.getAdapter().getView(0, null, rooms));
        // The percent is the integer progress*100/pieces, so 7 of 10 sold must end the row with
        // "70% |".
        assertTrue(first, first.contains(ahead.productName + " | ") && first.endsWith(ahead.progress * 100 / ahead.pieces + "% |"));
        tap(rooms, 0);
        Intent room = nextIntent(5000);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(ahead.roomId, room.getLongExtra("roomId", 0));
    }

    /** The view of the board page with the tag. */
    private static View board(FragmentActivity tabs, String tag) {
        // Picks the page whose "type" argument equals the tag. Pages without a view or without
        // arguments are skipped, and null comes back when none matches.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null && tag.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void meListsMyRunningAndDrawnIssuesAndMyPrizesAndAGoldPrizeIsTakenAsGold() throws Exception {
        roomFor(2);
        TabBaseActivity host = start();
        StandInServer.User me = visitor();
        DrawArea.Issue running = fresh(2);
        server.draws.join(me, 2, 2, System.currentTimeMillis());
        DrawArea.Issue gold = fresh(3);
        // A delay of 0 draws the gold issue during the join, with me as its only holder and so its
        // winner.
        server.draws.drawDelayMs = 0;
        try {
            server.draws.join(me, 3, gold.product.pieces, System.currentTimeMillis());
        } finally {
            server.draws.drawDelayMs = 180_000;
        }
        host.findViewById(R.id.btn_user_layout).performClick();
        Activity meTab = current(host);

        // Running: my numbers and how many are still to sell; a row opens the product's room.
        click(meTab, R.string.carry_on);
        AbsListView runningList = list(followNextActivity(5000));
        Predicate<Object> thatOne = o -> ((RoundItem) o).getIssueId().longValue() == running.id;
        assertTrue(waitFor(() -> row(runningList, thatOne) >= 0, 5000));
        View runningRow = runningList.getAdapter().getView(row(runningList, thatOne), null, runningList);
        // running.sold is read after the join, so for 10 pieces with 2 sold the row must end " |
        // 8/10 |", the count still to sell over all pieces.
        assertTrue(text(runningRow).endsWith(" | " + (running.product.pieces - running.sold) + "/" + running.product.pieces + " |"));
        runningRow.performClick();
        Intent room = nextIntent(5000);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(roomFor(2).roomId, room.getLongExtra("roomId", 0));

        // Drawn: the lucky number and its holder.
        click(meTab, R.string.ready_get_result);
        AbsListView drawnList = list(followNextActivity(5000));
        assertTrue(waitFor(() -> row(drawnList, o -> ((ProductRoundItem) o).getIssueId().longValue() == gold.id) >= 0, 5000));
        // The winner's nick shows as its first 4 characters and a dot. substring throws if the
        // nick is shorter than 4.
        assertTrue(text(drawnList).contains(gold.id + " | " + gold.luckyNum + " | " + me.nick.substring(0, 4) + ". | "));

        // My prizes: the gold one is taken as gold, once.
        click(meTab, R.string.lucky_record);
        Activity lucky = followNextActivity(5000);
        AbsListView prizes = list(lucky);
        Predicate<Object> prize = o -> ((ItemsBean) o).getOrderId() == gold.id;
        assertTrue(waitFor(() -> row(prizes, prize) >= 0, 5000));
        // The balance is taken before the claim, so the check below proves the prize added exactly
        // the product's price.
        long diamonds = me.diamond;
        prizes.getAdapter().getView(row(prizes, prize), null, prizes).findViewById(R.id.tv_receive).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof GiftReceiveSuccessWindow, 5000));
        assertEquals(diamonds + gold.product.price, me.diamond);
        // The success window is closed before the row is expected to show the taken-as-gold text.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_i_know).performClick();
        assertTrue(waitFor(() -> text(prizes.getAdapter().getView(row(prizes, prize), null, prizes))
                .contains(lucky.getString(R.string.to_jinbi)), 5000));
    }

    /** Clicks the screen's view that shows the text. */
    private static void click(Activity screen, int text) {
        // The view found is the first TextView whose text equals the string resource.
        // contentEquals also matches styled text.
        find(screen.getWindow().getDecorView(), screen.getString(text)).performClick();
    }

    private static View find(View view, String text) {
        return find(view, v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()));
    }

    @Test
    public void aUsersPageOpensTheBoxOfficeOfTheirRoomsProductAndWithoutNumbersOffersToJoin() throws Exception {
        roomFor(2);
        TabBaseActivity host = start();
        // A fresh issue of the card, where another player holds numbers and I none.
        DrawArea.Issue fresh = fresh(2);
        server.draws.join(server.user(9102), 2, 5, System.currentTimeMillis());
        long anchor = roomFor(2).anchorId;
        host.startActivity(new Intent(host, UserDetailActivity.class).putExtra("userId", anchor));
        Activity page = followNextActivity(5000);
        // The icon is tapped only once the page has loaded the user.
        assertTrue(waitFor(() -> UserDetailActivity.getUserInfo((UserDetailActivity) page) != null, 5000));
        page.findViewById(R.id.box_one_icon).performClick();
        WoDeBoxcofficeActivity box = (WoDeBoxcofficeActivity) followNextActivity(5000);

        // The product's issues, the newest (mine to join) shown with its players.
        assertTrue(waitFor(() -> text(box.findViewById(R.id.box_one_all_layout)).contains(server.user(9102).nick), 5000));
        // The test expects the issue list to show the issue id without its first three digits.
        assertTrue(text(box.findViewById(R.id.issue_scroll_view)).contains(String.valueOf(fresh.id).substring(3)));
        assertEquals("0", ((android.widget.TextView) box.findViewById(R.id.my_boxcoffice_count)).getText().toString());
        box.findViewById(R.id.gx_pm_tv).performClick();
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With no numbers of mine, the join offer must be a BoxNoNumWindow that is showing.
        assertTrue(offer instanceof BoxNoNumWindow && offer.isShowing());
    }

    private static TabBaseActivity start() throws InterruptedException {
        startScreen();
        // After the first screen, the tab host is the next activity started; it gets up to 10 s.
        return (TabBaseActivity) followNextActivity(10000);
    }

    private static StandInServer.User visitor() {
        // The first user with platform 7 in the map's iteration order, or null if there is none.
        return server.usersByAccount.values().stream().filter(u -> u.platform == 7).findFirst().orElse(null);
    }

    private static Activity current(TabBaseActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /** The view of the box office's page for the issue, once it is built. */
    private static View page(MyBoxcofficeActivity box, long issueId) {
        Fragment f = fragment(box, issueId);
        return f == null ? null : f.getView();
    }

    /** Row 0 of the page's list as the list lays it out, or null while the list shows no such row. */
    private static View shownRow0(MyBoxcofficeActivity box, long issueId) {
        View page = page(box, issueId);
        ListView rows = page == null ? null : (ListView) list(page);
        // Only while the list is scrolled to the top. getChildAt counts header views as children,
        // so the first data row sits after them, and a row with zero height is not laid out yet.
        View row = rows == null || rows.getFirstVisiblePosition() != 0 ? null : rows.getChildAt(rows.getHeaderViewsCount());
        return row != null && row.getHeight() > 0 ? row : null;
    }

    /** The box office's page for the issue. */
    private static Fragment fragment(MyBoxcofficeActivity box, long issueId) {
        for (Fragment f : box.getSupportFragmentManager().getFragments()) {
            // Matches the page by its "issue_id" argument, which holds the id as a string.
            if (f.getView() != null && String.valueOf(issueId).equals(f.getArguments().getString("issue_id"))) {
                return f;
            }
        }
        return null;
    }

    /** Another player buys the rest of the product's open issue, so a fresh one opens; returns it. */
    private static DrawArea.Issue fresh(long productId) {
        DrawArea.Issue open = server.draws.products.get(productId).open;
        // An issue with nothing sold is already fresh and is returned as it is. Otherwise user
        // 9101 buys the rest, which sells it out and opens the next issue.
        if (open.sold > 0) {
            server.draws.join(server.user(9101), productId, open.product.pieces - open.sold, System.currentTimeMillis());
        }
        return server.draws.products.get(productId).open;
    }

    /** The room that sells the product; one is opened if none does. */
    private static StandInServer.Room roomFor(long productId) {
        for (StandInServer.Room r : server.rooms) {
            if (r.productId == productId) {
                return r;
            }
        }
        StandInServer.Room r = new StandInServer.Room();
        // Room ids are 90 plus the product id, so product 2 gets room 92. Adding the room to
        // server.rooms lets later calls find it.
        r.roomId = 90 + productId;
        r.productId = productId;
        r.productName = server.draws.products.get(productId).name;
        r.roomName = r.productName;
        r.anchorId = 9104;
        r.anchorNick = "Anchor";
        server.rooms.add(r);
        return r;
    }

    private static String text(View view) {
        // An absent view reads as "", so polling on text never throws.
        return view == null ? "" : visibleText(view);
    }

    private static AbsListView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    private static AbsListView list(View view) {
        return (AbsListView) find(view, AbsListView.class);
    }

    private static View find(View view, Class<?> type) {
        // The cast makes the call use the Predicate overload of find.
        return find(view, (Predicate<View>) type::isInstance);
    }

    private static void tap(AbsListView list, int i) {
        // performItemClick takes a position that counts header views, while the adapter's getView
        // and the item id use the raw index. Grids have no headers.
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(list.getAdapter().getView(i, null, list), i + headers, i);
    }

    private static Intent nextIntent(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda. getNextStartedActivity removes each
        // intent it returns, so polling stops on the first one started.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole reply and decodes it as UTF-8; the stream is closed on every path.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

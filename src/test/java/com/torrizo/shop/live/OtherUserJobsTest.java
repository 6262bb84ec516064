/*
 * Exercises another user's pages by clicking real views under Robolectric: the circle page opened
 * through IntentNavigator, and UserDetailActivity. After each step it checks the state held by the
 * shared `server`, such as follows, blocks, draws, ledger entries and files. Each test seeds that
 * state first, and some restore it afterwards, because the same server objects outlive a single
 * test. The static helpers are shared with the other job tests. start brings up the tab host, and
 * detail opens a user's detail and waits for their nick. inList digs a view out of the rows of the
 * screen's first list, and nextStarted takes the next intent the application started.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.message.ChatActivity;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.activity.wode.UserDetailShowImgActivity;
import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.IntentNavigator;
import standin.server.StandInServer;

/** Another user's page, following and unfollowing them. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserJobsTest extends StandInTestBase {

    /**
     * Follow, unfollow and report on the circle page, with the fan count read before and after
     * each toggle.
     */
    @Test
    public void theirPageShowsThemFollowsUnfollowsAndReports() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User anchor = server.user(9001);
        StandInServer.User me = MeTabJobsTest.me();
        // Removing any earlier follow makes the first tap a follow rather than an unfollow.
        me.follows.remove(anchor.id);
        // They won a draw: a one-piece product of the test's own, drawn at once.
        server.loaders.get("product").accept(java.util.Map.of("id", "950", "name", "测试奖品", "price", "10", "pieces", "1", "kind", "0"));
        // With no delay, the join below fills the one-piece product and is drawn at once, so the
        // win exists before the page loads.
        server.draws.drawDelayMs = 0;
        server.draws.join(anchor, 950, 1, System.currentTimeMillis());
        // Puts back a long delay so later joins are not drawn at once.
        server.draws.drawDelayMs = 180_000L;
        IntentNavigator.startUserCircle(host, anchor.id, false);
        Activity page = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(page.getWindow().getDecorView()).contains(anchor.nick), 5000));
        // The single win above is expected to show as 1 in this header field.
        assertEquals("1", ((TextView) inList(page, R.id.m_s_sc)).getText().toString());
        TextView fans = inList(page, R.id.m_s_fs);
        // The count before the follow is the base: with 12 fans, the follow must show 13 and the
        // unfollow 12 again.
        long before = Long.parseLong(fans.getText().toString());

        inList(page, R.id.friend_lin_gz).performClick();
        assertTrue(waitFor(() -> fans.getText().toString().equals(String.valueOf(before + 1)), 5000));
        // The follow button's label must switch to the followed string as well as the count
        // changing.
        assertEquals(page.getString(R.string.wo_follow_ygz), ((TextView) inList(page, R.id.m_s_gz_txt)).getText().toString());
        assertTrue(me.follows.contains(anchor.id));

        Thread.sleep(350);
        inList(page, R.id.friend_lin_gz).performClick();
        assertTrue(waitFor(() -> fans.getText().toString().equals(String.valueOf(before)), 5000));
        assertFalse(me.follows.contains(anchor.id));

        // A report on them reaches the server.
        page.findViewById(R.id.friend_jb).performClick();
        // The report is sent only through the confirmation dialog's sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(waitFor(() -> page.getString(R.string.report_success_tips).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * The circle page's banner: page 0 opens the cover and page 1 the first candidate photo, both
     * in UserDetailShowImgActivity.
     */
    @Test
    public void aPhotoOnTheirPageOpensLarge() throws Exception {
        StandInServer.User anchor = server.user(9001);
        // With one photo on record, the page is expected to show slot file avatar9001_101.jpg,
        // which must exist on the server; the avatar URL points at this run's HTTP port.
        anchor.photos = 1;
        anchor.avatar = "http://localhost:" + System.getProperty("live.http.port") + "/files/avatar9001.jpg";
        server.files.put("avatar9001_101.jpg", new byte[]{1});
        // Their cover, as their upload keeps it (uploadHeadImgUrl, "zbbj").
        server.files.put("bg9001.jpg", new byte[]{1});
        // The finally puts the shared user back, so other tests see no photos and no avatar.
        try {
            TabBaseActivity host = start();
            IntentNavigator.startUserCircle(host, anchor.id, false);
            Activity page = followNextActivity(5000);
            ViewPager banner = inList(page, R.id.banner_pager);
            // More than one page means the cover and at least one photo are in the adapter.
            assertTrue(waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 1, 5000));
            // The pager's second page is their first photo.
            ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
            Activity large = followNextActivity(5000);
            assertEquals(UserDetailShowImgActivity.class, large.getClass());
            assertTrue(large.getIntent().getStringExtra("urlImg").contains("/files/avatar9001_101.jpg"));
            // The first page is their cover.
            ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
            assertTrue(followNextActivity(5000).getIntent().getStringExtra("urlImg").contains("/files/bg9001.jpg"));
        } finally {
            anchor.photos = 0;
            anchor.avatar = "";
            server.files.remove("bg9001.jpg");
        }
    }

    /**
     * Blocking needs a confirmation; while blocked, a follow tap only toasts and leaves follows
     * unchanged; one more tap unblocks.
     */
    @Test
    public void detailBlocksThemThenRefusesToFollowUntilUnblocked() throws Exception {
        Activity detail = detail(9002);
        StandInServer.User me = MeTabJobsTest.me();
        // Starting unblocked makes the first tap a block.
        me.blocks.remove(9002L);
        TextView black = detail.findViewById(R.id.wode_tab_txt_black);
        black.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
        assertTrue(waitFor(() -> detail.getString(R.string.friend_yblack).equals(black.getText().toString()), 5000));
        assertTrue(me.blocks.contains(9002L));

        // Whatever the follow state was, the tap while blocked must leave it as it is.
        boolean followed = me.follows.contains(9002L);
        detail.findViewById(R.id.friend_lin_gz).performClick();
        assertTrue(waitFor(() -> "你已拉黑对方".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertEquals(followed, me.follows.contains(9002L));

        // Unblocking is expected without answering a dialog.
        black.performClick();
        assertTrue(waitFor(() -> detail.getString(R.string.friend_black).equals(black.getText().toString()), 5000));
        assertFalse(me.blocks.contains(9002L));
    }

    /**
     * One gift to 9001 and one from 9001 feed the detail's figures; then the replays are shown in
     * both orders, and the chat button opens a chat with 9001.
     */
    @Test
    public void detailShowsTopGiversAndReplaysInEitherOrderAndOpensChat() throws Exception {
        // 9003 giving 50 to 9001 gives the detail a top giver to show in the box slot.
        gift(9003, 9001, 50);
        // What they gave: a gift of 45 diamonds to another anchor.
        gift(9001, 9002, 45);
        Activity detail = detail(9001);
        // Matches the 45 given by 9001, not the 50 received.
        assertEquals("45", ((TextView) detail.findViewById(R.id.f_sc)).getText().toString());
        assertTrue(waitFor(() -> detail.findViewById(R.id.box_one_icon_re).getVisibility() == View.VISIBLE, 5000));
        detail.findViewById(R.id.box_one_icon).performClick();
        // nextStarted takes the intent the icon click started, so the box-office screen is checked
        // without being launched.
        assertEquals(WoDeBoxcofficeActivity.class.getName(), nextStarted().getComponent().getClassName());

        ListView replays = detail.findViewById(R.id.friend_huifang_lv);
        detail.findViewById(R.id.f_jchf_txt).performClick();
        // The replay tab fills the list; in its first order one title precedes the other, and
        // tapping the sort control must reverse them.
        assertTrue(waitFor(() -> visibleText(replays).contains("手机专场"), 5000));
        assertTrue(visibleText(replays).indexOf("耳机专场") < visibleText(replays).indexOf("手机专场"));
        inList(detail, R.id.person_hort_txt).performClick();
        assertTrue(waitFor(() -> visibleText(replays).indexOf("手机专场") < visibleText(replays).indexOf("耳机专场"), 5000));

        detail.findViewById(R.id.friend_chat).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // 0 is the default when the extra is absent, so 9001 shows the user id was passed as a
        // long.
        assertEquals(9001, chat.getLongExtra("touserId", 0));
    }

    /** Opens a user's detail from the tab host, as a chat row's avatar does. */
    static Activity detail(long userId) throws Exception {
        TabBaseActivity host = start();
        // The id is put as a long extra named userId.
        host.startActivity(new Intent(host, UserDetailActivity.class).putExtra("userId", userId));
        Activity detail = followNextActivity(UserDetailActivity.class);
        // The nick appearing shows the detail has loaded that user from the server.
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains(server.user(userId).nick), 5000));
        return detail;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next one, or
     * null when none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view with this id in a row (header rows included) of the screen's first list. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inList(Activity page, int id) {
        // Header rows count because a ListView with headers wraps its adapter, and getAdapter
        // returns the wrapper.
        AbsListView list = firstList(page.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a new row, so the view
            // returned belongs to that fresh row rather than one on screen; the first row holding
            // the id wins.
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        // Null when no row holds the id.
        return null;
    }

    /**
     * A depth-first, pre-order search: a list is returned before its children are looked at, and
     * the first list met in child order wins.
     */
    static AbsListView firstList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        // The instanceof test in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null when the tree holds no AbsListView.
        return null;
    }

    /**
     * Boots the first screen and takes the next activity as the tab host, allowing 10000 ms for
     * it.
     */
    static TabBaseActivity start() throws InterruptedException {
        startScreen();
        return (TabBaseActivity) followNextActivity(10000);
    }

    /** A gift of this many diamonds from one user to another, in the stand-in's ledger. */
    private static void gift(long from, long to, int amount) {
        // A ledger entry of kind gift, with the giver as userId and the receiver as otherId; the
        // detail's figures in the test above are read from such entries.
        StandInServer.Entry gift = new StandInServer.Entry();
        gift.kind = "gift";
        gift.userId = from;
        gift.otherId = to;
        gift.amount = amount;
        server.ledger.add(gift);
    }
}

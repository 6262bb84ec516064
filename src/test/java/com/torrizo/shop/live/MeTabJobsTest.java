/*
 * Robolectric tests that drive the Me tab inside the tab host from OtherUserJobsTest.start and
 * check what it renders against follow sets changed directly on the shared server object. Each
 * check reads rendered text with visibleText and polls with waitFor, because the counts and lists
 * arrive from the server asynchronously. The helpers work together: me() maps the stored user id
 * to the server's user, fans derives the expected fan count from every user's follow set, meTab
 * switches the host to the user tab, and rowOf finds a list position by nick.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.wode.MyFensActivity;
import com.torrizo.shop.live.activity.wode.MyFollowActivity;
import com.torrizo.shop.live.circleofmiao.activity.UserCircleOfMiaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The Me tab: the signed-in user with their counters, their fans and whom they follow. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest extends StandInTestBase {

    @Test
    public void meTabShowsTheUserAndTheFanCountTheServerReportsOnReturn() throws Exception {
        TabBaseActivity host = OtherUserJobsTest.start();
        StandInServer.User me = me();
        // User 9003 stops following first, so the count at 36 is taken from a known state and the
        // second half can raise it by one.
        server.user(9003).follows.remove(me.id);
        TabMeActivity tab = meTab(host);
        // The expected string is my_fens formatted with the count fans computes from the server,
        // so it holds whatever other users already follow me.
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains(tab.getString(R.string.my_fens, String.valueOf(fans(me)))), 5000));
        assertTrue(visibleText(tab.getWindow().getDecorView()).contains(me.nick));

        server.user(9003).follows.add(me.id);
        // Leaving for the home tab and coming back is what must make the tab show the new count; a
        // fresh meTab alone would not leave the tab.
        host.findViewById(R.id.btn_home_layout).performClick();
        meTab(host);
        // Computed after 9003 follows again, so this is one more than the count checked at 36.
        String text = tab.getString(R.string.my_fens, String.valueOf(fans(me)));
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains(text), 5000));
    }

    @Test
    public void fansListShowsWhoFollowsMeAndARowOpensTheirPage() throws Exception {
        TabBaseActivity host = OtherUserJobsTest.start();
        server.user(9002).follows.add(me().id);
        meTab(host).findViewById(R.id.tv_fens).performClick();
        Activity fans = followNextActivity(5000);
        assertEquals(MyFensActivity.class, fans.getClass());
        assertTrue(waitFor(() -> visibleText(fans.getWindow().getDecorView()).contains(server.user(9002).nick), 5000));

        AbsListView list = OtherUserJobsTest.firstList(fans.getWindow().getDecorView());
        int row = rowOf(list, 9002);
        // The row view is built fresh from the adapter; position and id are both passed as the row
        // index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity page = followNextActivity(5000);
        assertEquals(UserCircleOfMiaoActivity.class, page.getClass());
        // 0 is the default, so this fails if the page was opened without a userId extra.
        assertEquals(9002, page.getIntent().getLongExtra("userId", 0));
    }

    @Test
    public void followListShowsWhomIFollowAndUnfollowingLowersTheCountAndDropsTheRow() throws Exception {
        OtherUserJobsTest.start();
        StandInServer.User me = me();
        // The follow set is set to exactly 9001 and 9002, and the connections are closed so the
        // next start signs in again and gets a reply counting 2.
        me.follows.clear();
        me.follows.add(9001L);
        me.follows.add(9002L);
        closeConnections();
        TabBaseActivity host = OtherUserJobsTest.start();
        // The home tab signs in with the stored cookie: the count the Me tab shows comes with that reply.
        waitFor(() -> MyApplication.userDTO.getConcernNum() == 2, 5000);
        TabMeActivity tab = meTab(host);
        assertTrue(visibleText(tab.getWindow().getDecorView()).contains(tab.getString(R.string.my_gz, "2")));
        tab.findViewById(R.id.tv_gz).performClick();
        Activity follows = followNextActivity(5000);
        assertEquals(MyFollowActivity.class, follows.getClass());
        String nick = server.user(9001).nick;
        assertTrue(waitFor(() -> visibleText(follows.getWindow().getDecorView()).contains(nick), 5000));

        AbsListView list = OtherUserJobsTest.firstList(follows.getWindow().getDecorView());
        // The follow button inside 9001's row is clicked; for a followed user it unfollows.
        list.getAdapter().getView(rowOf(list, 9001), null, list).findViewById(R.id.i_f_gz_layout).performClick();
        assertTrue(waitFor(() -> follows.getString(R.string.cancel_follow_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(me.follows.contains(9001L));
        // The row now offers to follow again; the Me tab shows one fewer, and the list no longer has the row.
        String text = visibleText(list);
        assertTrue(text.contains(nick + " | ") && text.contains(follows.getString(R.string.wo_follow_to_gz)));
        host.findViewById(R.id.btn_home_layout).performClick();
        meTab(host);
        assertTrue(waitFor(() -> visibleText(tab.getWindow().getDecorView()).contains(tab.getString(R.string.my_gz, "1")), 5000));
        tab.findViewById(R.id.tv_gz).performClick();
        Activity again = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(again.getWindow().getDecorView()).contains(server.user(9002).nick), 5000));
        // A second opening lists only 9002, so 9001's nick must be gone.
        assertFalse(visibleText(again.getWindow().getDecorView()).contains(nick));
    }

    static StandInServer.User me() {
        return server.user(BaseActivity.userPrefs.getUserId());
    }

    private static long fans(StandInServer.User u) {
        // Counts users, not follow entries: with 9002 and 9003 both following me the result is 2.
        return server.usersByAccount.values().stream().filter(o -> o.follows.contains(u.id)).count();
    }

    static TabMeActivity meTab(TabBaseActivity host) {
        host.findViewById(R.id.btn_user_layout).performClick();
        // The cast holds only while the user tab's local activity is a TabMeActivity.
        return (TabMeActivity) host.getLocalActivityManager().getCurrentActivity();
    }

    /** The list position of the row that shows this user's nick. */
    static int rowOf(AbsListView list, long userId) {
        // Each row view is built fresh with no view to reuse, and the first row containing the
        // nick wins, so two users sharing a nick resolve to the earlier row; no match throws an
        // AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (visibleText(list.getAdapter().getView(i, null, list)).contains(server.user(userId).nick)) {
                return i;
            }
        }
        throw new AssertionError("no row for " + userId);
    }
}

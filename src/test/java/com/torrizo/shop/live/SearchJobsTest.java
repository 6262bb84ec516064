/*
 * Opens MainSearchActivity directly after sign-in and reads what its list shows through
 * visibleText. One test follows the default anchor list, filtering by a nick prefix, following
 * from a row and opening the user's page. The other checks the no-results message and where it
 * sits.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torrizo.shop.live.activity.main.MainSearchActivity;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.gift.UserInfo;
import standin.server.StandInServer;

/**
 * The search screen. Nothing in the app opens it (its entry is not in this program), so the test opens
 * it once the user has signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends StandInTestBase {

    @Test
    public void theSearchListsAnchorsFindsUsersFollowsOneAndOpensTheirPage() throws Exception {
        HomeJobsTest.start();
        StandInServer.User me = MeTabJobsTest.me();
        StandInServer.User anchor = server.user(9002);
        // The anchor starts unfollowed, so the follow below is seen as a change.
        me.follows.remove(anchor.id);
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // The pull-to-refresh view wraps the ListView that holds the rows.
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.m_search_lv)).getRefreshableView();
        String anchors = server.user(9001).nick;
        assertTrue(waitFor(() -> visibleText(list).contains(anchors) && visibleText(list).contains(anchor.nick), 5000));

        ((EditText) search.findViewById(R.id.m_search_edit)).setText(anchor.nick.substring(0, 2));
        assertTrue(waitFor(() -> visibleText(list).contains(anchor.nick) && !visibleText(list).contains(anchors), 5000));
        int row = rowOf(list, anchor.id);
        // getView with no recycled view builds a fresh row bound to that position, whose follow
        // button is clicked.
        list.getAdapter().getView(row, null, list).findViewById(R.id.i_s_layout).performClick();
        assertTrue(waitFor(() -> visibleText(list).contains("已关注"), 5000));
        // remove is true only if the follow reached the server, and it also puts the record back.
        assertTrue(me.follows.remove(anchor.id));

        // The row's position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(anchor.id, page.getLongExtra("userId", 0));
    }

    @Test
    public void aQueryThatFindsNobodySaysSoAboveTheAnchors() throws Exception {
        HomeJobsTest.start();
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.m_search_lv)).getRefreshableView();
        ((EditText) search.findViewById(R.id.m_search_edit)).setText("没有这个人");
        String none = search.getString(R.string.wo_search_null_msg);
        String anchors = server.user(9001).nick;
        // The message must come before the anchors' text, not merely appear in it.
        assertTrue(waitFor(() -> visibleText(list).contains(none) && visibleText(list).indexOf(none) < visibleText(list).indexOf(anchors), 5000));
    }

    /** The list position of the user's row. */
    private static int rowOf(ListView list, long userId) {
        // Only UserInfo items are compared, because the adapter can hold other kinds of row. A
        // missing user fails the test rather than returning a position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof UserInfo && ((UserInfo) list.getAdapter().getItem(i)).getUserId() == userId) {
                return i;
            }
        }
        throw new AssertionError("no row of " + userId);
    }
}

package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.gift.IntentNavigator;
import standin.server.StandInServer;

/** J26: another user's page, following and unfollowing them. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserJobsTest extends StandInTestBase {

    @Test
    public void theirPageShowsThemAndFollowsAndUnfollows() throws Exception {
        TabBaseActivity host = start();
        StandInServer.User anchor = server.user(9001);
        IntentNavigator.startUserCircle(host, anchor.id, false);
        Activity page = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(page.getWindow().getDecorView()).contains(anchor.nick), 5000));
        TextView fans = inList(page, R.id.m_s_fs);
        long before = Long.parseLong(fans.getText().toString());

        inList(page, R.id.friend_lin_gz).performClick();
        assertTrue(waitFor(() -> fans.getText().toString().equals(String.valueOf(before + 1)), 5000));
        assertEquals(page.getString(R.string.wo_follow_ygz), ((TextView) inList(page, R.id.m_s_gz_txt)).getText().toString());
        StandInServer.User me = server.user(com.torrizo.shop.live.activity.base.BaseActivity.userPrefs.getUserId());
        assertTrue(me.follows.contains(anchor.id));

        Thread.sleep(350);
        inList(page, R.id.friend_lin_gz).performClick();
        assertTrue(waitFor(() -> fans.getText().toString().equals(String.valueOf(before)), 5000));
        assertFalse(me.follows.contains(anchor.id));
    }

    /** The view with this id in a row (header rows included) of the screen's first list. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inList(Activity page, int id) {
        AbsListView list = firstList(page.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    static AbsListView firstList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TabBaseActivity start() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        return (TabBaseActivity) followNextActivity(10000);
    }
}

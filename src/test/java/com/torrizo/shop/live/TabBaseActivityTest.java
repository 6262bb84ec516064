package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.base.TabListActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.main.TabWinActivity;
import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;

import app.live.gift.LiveRoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The tab host: each tab opens its screen, and the home tab lists the stand-in's rooms. */
@RunWith(RobolectricTestRunner.class)
public class TabBaseActivityTest extends StandInTestBase {

    @Test
    public void eachTabButtonOpensItsScreen() throws Exception {
        TabBaseActivity host = start();
        assertEquals(TabHomeActivity.class, current(host).getClass());
        // The buttons run from the win tab round to home, so every click changes tab, the first
        // leaving the home tab the host starts on.
        int[] buttons = {R.id.btn_win_layout, R.id.btn_circle_layout, R.id.btn_second_god_layout, R.id.btn_user_layout, R.id.btn_home_layout};
        Class<?>[] screens = {TabWinActivity.class, TabCircleOfMiaoActivity.class, TabListActivity.class, TabMeActivity.class, TabHomeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            host.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], current(host).getClass());
        }
    }

    @Test
    public void homeTabListsTheRoomsRefreshesThemEvery10SecondsAndOpensOne() throws Exception {
        // The data file's rooms come back at the end, for the tests that follow.
        java.util.List<StandInServer.Room> dataRooms = new java.util.ArrayList<>(server.rooms);
        // Server state lasts for the whole class, so the room list is cut to a single room here
        // and put back at the end.
        server.rooms.clear();
        server.rooms.add(room(1, "Phone"));
        TabBaseActivity host = start();
        // 12 s covers one 10 s refresh with room to spare.
        assertTrue(waitFor(() -> rows(host) == 1, 12000));
        // This one's anchor has an avatar and the room a cover: its row shows both.
        StandInServer.Room watch = room(2, "Watch");
        StandInServer.User anchor = server.user(9002);
        watch.anchorId = anchor.id;
        watch.cover = "http://localhost:" + System.getProperty("live.http.port") + "/files/cover2.jpg";
        anchor.avatar = "http://localhost:" + System.getProperty("live.http.port") + "/files/avatar9002.jpg";
        server.rooms.add(watch);
        assertTrue(waitFor(() -> rows(host) == 2, 12000));
        AbsListView rows = find(current(host).getWindow().getDecorView());
        // The item the adapter holds for room 2 must carry the anchor's avatar and the room's
        // cover exactly as the server sent them.
        LiveRoomInfo shown = (LiveRoomInfo) rows.getAdapter().getItem(row(rows, o -> o instanceof LiveRoomInfo && ((LiveRoomInfo) o).getRoomId() == 2));
        assertEquals(anchor.avatar, shown.getAvatar());
        assertEquals(watch.cover, shown.getRoomBgPic());
        // Clears the avatar set above, since user 9002 is shared with the class's other tests.
        anchor.avatar = "";

        // A tap on a room opens the live room.
        AbsListView list = find(current(host).getWindow().getDecorView());
        // Taps the first room row; items that aren't rooms are passed over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof LiveRoomInfo) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i + ((ListView) list).getHeaderViewsCount(), i);
                break;
            }
        }
        assertEquals(LiveRoomActivity.class, followNextActivity(5000).getClass());
        server.rooms.clear();
        server.rooms.addAll(dataRooms);
    }

    /** Starts the app and follows it to the tab host. */
    private static TabBaseActivity start() throws InterruptedException {
        startScreen();
        return (TabBaseActivity) followNextActivity(10000);
    }

    private static Activity current(TabBaseActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /** How many rooms the home list shows. */
    private static int rows(TabBaseActivity host) {
        // A missing list or adapter counts as 0 rooms, so waitFor keeps polling while the home tab
        // is still building.
        AbsListView list = find(current(host).getWindow().getDecorView());
        int rooms = 0;
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rooms += list.getAdapter().getItem(i) instanceof LiveRoomInfo ? 1 : 0;
        }
        return rooms;
    }

    private static AbsListView find(View view) {
        // Returns the first AbsListView found depth-first, starting with the view itself.
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static StandInServer.Room room(long id, String product) {
        StandInServer.Room room = new StandInServer.Room();
        // The id serves as both room and product id, and the names are built from the product and
        // id: room(1, "Phone") gives "Phone room" and anchor "Anchor1".
        room.roomId = id;
        room.productId = id;
        room.productName = product;
        room.roomName = product + " room";
        room.anchorNick = "Anchor" + id;
        return room;
    }
}

package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ToggleButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.net.Socket;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;
import com.torrizo.shop.live.gift.GiftGirdView;

import app.live.gift.BufferPayload;
import app.live.gift.LiveRoomInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Issue 7: the live room's jobs, from the home list on. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest extends StandInTestBase {

    /** The data file's rooms, as another test may have changed the list. */
    @Before
    public void dataRooms() throws Exception {
        server.rooms.clear();
        java.nio.file.Path rooms = java.nio.file.Files.createTempFile("rooms", ".tsv");
        java.nio.file.Files.write(rooms, java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/standin/data.tsv"))
                .stream().filter(l -> l.startsWith("room\t")).collect(java.util.stream.Collectors.toList()));
        server.load(rooms);
    }

    @Test
    public void watchARoomAsOthersComeAndGo() throws Exception {
        LiveRoomActivity room = enterRoom();
        TextView audience = room.findViewById(R.id.live_room_audience);
        AdapterView<?> strip = room.findViewById(R.id.hor_lv);
        assertTrue(waitFor(() -> "1".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 1, 5000));
        String screen = visibleText(room.getWindow().getDecorView());
        assertTrue(screen, screen.contains("小美主播") && screen.contains("华为手机 35/100"));

        try (OtherUser other = new OtherUser("viewer-a")) {
            other.main(13111, b -> b.writeLong(9001));
            assertTrue(waitFor(() -> "2".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 2, 5000));
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains(other.user().nick), 5000));
            other.main(10531, b -> { });
            assertTrue(waitFor(() -> "1".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 1, 5000));
        }
        room.findViewById(R.id.live_room_close).performClick();
        assertTrue(waitFor(() -> server.rooms.get(0).audience == 0, 5000));
    }

    @Test
    public void chatReachesEveryViewerAndAPaidLineFliesAsBarrage() throws Exception {
        LiveRoomActivity room = enterRoom();
        try (OtherUser other = new OtherUser("viewer-b")) {
            other.main(13111, b -> b.writeLong(9001));
            other.chat(17001, b -> {
                b.writeInt((int) other.user().id);
                b.writeInt(1);
            });
            room.findViewById(R.id.live_room_chat).performClick();
            EditText input = room.findViewById(R.id.send_edit);
            View send = room.findViewById(R.id.send_btn);
            send.performClick();
            idle();
            assertEquals(room.getString(R.string.content_null), ShadowToast.getTextOfLatestToast());
            input.setText("hello");
            send.performClick();
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains("hello"), 5000));
            // The empty line went nowhere: the first line the other viewer gets is this one.
            assertTrue(other.next(other.chat, 17003).contains("hello"));
            other.chat(17002, b -> {
                b.writeUTF(other.user().nick);
                b.writeUTF("");
                b.writeUTF("");
                b.writeUTF("hi there");
                b.writeShort(1);
                b.writeShort(0);
            });
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains("hi there"), 5000));

            // A barrage costs diamonds: a visitor has none, then is given 5.
            ((ToggleButton) room.findViewById(R.id.send_dm)).setChecked(true);
            input.setText("fly");
            send.performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.diamand_null)));
            StandInServer.User me = server.user(MyApplication.getUserID());
            me.diamond = 5;
            // A barrage flies past and is gone: what each lane shows is recorded as it comes.
            StringBuilder flown = recordAdded(room, R.id.live_room_barrage_top, R.id.live_room_barrage_bottom);
            input.setText("fly");
            send.performClick();
            assertTrue(waitFor(() -> flown.toString().contains("fly"), 5000));
            assertEquals(4, me.diamond);
            assertTrue(other.next(other.main, 13124).contains("fly"));
        }
    }

    @Test
    public void aGiftCostsDiamondsAndPlaysForEveryViewer() throws Exception {
        LiveRoomActivity room = enterRoom();
        try (OtherUser other = new OtherUser("viewer-c")) {
            other.main(13111, b -> b.writeLong(9001));
            StringBuilder played = recordAdded(room, R.id.live_room_gift_left, R.id.live_room_gift_right);
            room.findViewById(R.id.live_room_gift).performClick();
            View panel = room.findViewById(R.id.live_room_gift_panel);
            assertTrue(waitFor(() -> visibleText(panel).contains("玫瑰") && visibleText(panel).contains("跑车"), 5000));

            panel.findViewById(R.id.props_gift_send).performClick();
            idle();
            assertEquals(room.getString(R.string.gift_please_select_gift), ShadowToast.getTextOfLatestToast());
            // A visitor has no diamonds: the panel offers the recharge screen instead.
            pickGift(panel, "玫瑰");
            panel.findViewById(R.id.props_gift_send).performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertEquals(MyNewRechargeActivity.class.getName(),
                    shadowOf(room).getNextStartedActivity().getComponent().getClassName());

            // With diamonds (as a recharge leaves them) the rose goes to the anchor.
            StandInServer.User me = server.user(MyApplication.getUserID());
            me.diamond = 150;
            MyApplication.userDTO.setDiamond(150);
            room.findViewById(R.id.live_room_gift).performClick();
            pickGift(panel, "玫瑰");
            panel.findViewById(R.id.props_gift_send).performClick();
            assertTrue(waitFor(() -> played.toString().contains("X1"), 5000));
            assertTrue(played.toString(), played.toString().contains(me.nick));
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains(room.getString(R.string.send_gift_tips)), 5000));
            assertEquals(149, me.diamond);
            assertTrue(waitFor(() -> MyApplication.userDTO.getDiamond() == 149, 5000));
            StandInServer.Entry gift = server.ledger.get(server.ledger.size() - 1);
            assertEquals("gift", gift.kind);
            assertEquals(me.id, gift.userId);
            assertEquals(9001, gift.otherId);
            assertEquals(1, gift.amount);
            assertTrue(other.next(other.main, 13012).contains(me.nick));
        }
    }

    /** Selects the gift of this name in the gift panel's grid. */
    private static void pickGift(View panel, String name) {
        GiftGirdView grid = findView(panel, GiftGirdView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((BufferPayload) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
            }
        }
    }

    /** Records the text of each view added to these containers, as they may show it only briefly. */
    private static StringBuilder recordAdded(Activity activity, int... containers) {
        StringBuilder added = new StringBuilder();
        for (int id : containers) {
            ((ViewGroup) activity.findViewById(id)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    added.append(visibleText(child)).append(" | ");
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        return added;
    }

    /** Starts the app, follows it to the tab host and taps the home list's room of the data file's anchor 9001. */
    private static LiveRoomActivity enterRoom() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        TabBaseActivity host = (TabBaseActivity) followNextActivity(10000);
        Activity home = host.getLocalActivityManager().getCurrentActivity();
        AbsListView[] list = new AbsListView[1];
        assertTrue(waitFor(() -> (list[0] = find(home.getWindow().getDecorView())) != null && firstRoom(list[0]) >= 0, 12000));
        int i = firstRoom(list[0]);
        list[0].performItemClick(list[0].getAdapter().getView(i, null, list[0]), i + ((ListView) list[0]).getHeaderViewsCount(), i);
        return (LiveRoomActivity) followNextActivity(5000);
    }

    /** Another user on sockets of its own: signs in as a visitor, then sends the frames the app would. */
    static class OtherUser implements AutoCloseable {
        final String account;
        final Socket main = new Socket("localhost", Integer.getInteger("live.socket.port"));
        final Socket chat = new Socket("localhost", Integer.getInteger("live.chat.port"));

        OtherUser(String account) throws Exception {
            this.account = account;
            main(10000, b -> {
                b.writeShort(7);
                b.writeUTF(account);
                b.writeUTF("");
            });
            waitFor(() -> user() != null, 3000);
        }

        StandInServer.User user() {
            return server.usersByAccount.get("7:" + account);
        }

        void main(int id, Body body) throws Exception {
            frame(main, id, body);
        }

        void chat(int id, Body body) throws Exception {
            frame(chat, id, body);
        }

        /** The text of the next frame with this id the socket gets (skipping others), decoded loosely as UTF-8. */
        String next(Socket socket, int id) throws Exception {
            socket.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] body = new byte[in.readInt() - 6];
                int got = in.readUnsignedShort();
                in.readFully(body);
                if (got == id) {
                    return new String(body, StandardCharsets.UTF_8);
                }
            }
        }

        private static void frame(Socket socket, int id, Body body) throws Exception {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.write(new DataOutputStream(bytes));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(6 + bytes.size());
            out.writeShort(id);
            out.write(bytes.toByteArray());
            out.flush();
        }

        @Override
        public void close() throws Exception {
            main.close();
            chat.close();
        }

        /** Writes a body; writeUTF gives the app's u16-length UTF-8 strings. */
        interface Body {
            void write(DataOutputStream out) throws Exception;
        }
    }

    private static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int firstRoom(AbsListView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof LiveRoomInfo && ((LiveRoomInfo) list.getAdapter().getItem(i)).getUserId() == 9001) {
                return i;
            }
        }
        return -1;
    }

    private static AbsListView find(View view) {
        return findView(view, AbsListView.class);
    }

    /** The first view of this class under the view, or null. */
    private static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import app.live.gift.AudienceInfo;
import app.live.gift.BufferPayload;
import app.live.gift.LiveRoomInfo;
import app.live.gift.OtherUserInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Issue 7: the live room's jobs, from the home list on. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest extends StandInTestBase {

    private ActivityController<LiveRoomActivity> roomController;

    /** The data file's rooms, as another test may have changed the list; visitors start with no diamonds. */
    @Before
    public void dataRooms() throws Exception {
        server.usersByAccount.values().stream().filter(u -> u.platform == 7).forEach(u -> u.diamond = 0);
        server.rooms.clear();
        load(java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/standin/data.tsv")).stream()
                .filter(l -> l.startsWith("room\t")).toArray(String[]::new));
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

    @Test
    public void aRedPacketIsSharedInTheRoomAndALateClaimGetsNothing() throws Exception {
        LiveRoomActivity room = enterRoom();
        long me = MyApplication.getUserID();
        try (OtherUser sender = new OtherUser("viewer-d"); OtherUser quick = new OtherUser("viewer-e")) {
            // The gift panel lists the user's own red packets (11201).
            load("coupon\tid=" + me + "\towner=" + me + "\tname=新人红包\tamount=8");
            room.findViewById(R.id.live_room_gift).performClick();
            room.findViewById(R.id.props_red_packet_ll).performClick();
            View owned = LiveRoomActivity.getGoodsListView(room).redWindow.getContentView();
            assertTrue(waitFor(() -> visibleText(owned).contains("新人红包"), 5000));
            LiveRoomActivity.getGoodsListView(room).redWindow.dismiss();

            // A viewer sends a red packet of 10 diamonds in 2 shares; the others claim them.
            for (OtherUser u : new OtherUser[]{sender, quick}) {
                u.main(13111, b -> b.writeLong(9001));
            }
            sender.user().diamond = 20;
            int first = sendRedPacket(sender);
            assertTrue(waitFor(() -> popup(room, "redPacketWindow") != null
                    && visibleText(popup(room, "redPacketWindow").getContentView()).contains(sender.user().nick), 5000));
            quick.main(13015, b -> b.writeInt(first));
            popup(room, "redPacketWindow").getContentView().findViewById(R.id.open_red).performClick();
            assertTrue(waitFor(() -> popup(room, "redPacketMXWindow") != null
                    && visibleText(popup(room, "redPacketMXWindow").getContentView()).startsWith("[row]"), 5000));
            View details = popup(room, "redPacketMXWindow").getContentView();
            assertEquals("5", ((TextView) details.findViewById(R.id.send_content)).getText().toString());
            assertEquals(5, server.user(me).diamond);
            assertTrue(waitFor(() -> MyApplication.userDTO.getDiamond() == 5, 5000));
            details.findViewById(R.id.redpt_cancel).performClick();

            // Both shares of the next one are gone before this user opens it.
            int second = sendRedPacket(sender);
            assertTrue(waitFor(() -> popup(room, "redPacketWindow") != null, 5000));
            sender.main(13015, b -> b.writeInt(second));
            quick.main(13015, b -> b.writeInt(second));
            OtherUser.nextBody(sender.main, 13015);
            // The first reply there is the claim of the first packet.
            OtherUser.nextBody(quick.main, 13015);
            OtherUser.nextBody(quick.main, 13015);
            // Taps within a second of the last one are dropped (Throttle).
            Thread.sleep(1000);
            popup(room, "redPacketWindow").getContentView().findViewById(R.id.open_red).performClick();
            assertTrue(waitFor(() -> popup(room, "redPacketMXWindow") != null && room.getString(R.string.slow_tips)
                    .equals(((TextView) details.findViewById(R.id.send_content)).getText().toString()), 5000));
            assertEquals(5, server.user(me).diamond);
        }
    }

    @Test
    public void theUserCardFollowsUnfollowsAndReports() throws Exception {
        LiveRoomActivity room = enterRoom();
        StandInServer.User me = server.user(MyApplication.getUserID());
        try (OtherUser other = new OtherUser("viewer-f")) {
            other.main(13111, b -> b.writeLong(9001));
            // A tap on the viewer's avatar in the audience strip opens their card (10021).
            AdapterView<?> strip = room.findViewById(R.id.hor_lv);
            assertTrue(waitFor(() -> strip.getAdapter().getCount() == 2, 5000));
            openCard(room, other.user().id);
            assertTrue(waitFor(() -> visibleText(popup(room, "personWindow").getContentView()).contains(other.user().nick), 5000));
            View card = popup(room, "personWindow").getContentView();
            TextView fans = card.findViewById(R.id.w_p_fs);
            TextView follow = card.findViewById(R.id.w_p_gz_txt);
            assertEquals("0", fans.getText().toString());

            // Follow, then unfollow: the stand-in's counts and the card change (12002, 12005).
            card.findViewById(R.id.onClickgz).performClick();
            assertTrue(waitFor(() -> room.getString(R.string.wo_follow_ygz).equals(follow.getText().toString()), 5000));
            assertEquals("1", fans.getText().toString());
            assertTrue(me.follows.contains(other.user().id));
            Thread.sleep(300); // taps within 300 ms are dropped
            card.findViewById(R.id.onClickgz).performClick();
            assertTrue(waitFor(() -> room.getString(R.string.main_title_gz).equals(follow.getText().toString()), 5000));
            assertFalse(me.follows.contains(other.user().id));

            // Someone on the user's black list can't be followed from the card.
            me.blocks.add(other.user().id);
            popup(room, "personWindow").dismiss();
            openCard(room, other.user().id);
            assertTrue(waitFor(() -> ((OtherUserInfoResponse) ReflectionHelpers.getField(popup(room, "personWindow"), "friend"))
                    .getRelation() == 4, 5000));
            Thread.sleep(300);
            card.findViewById(R.id.onClickgz).performClick();
            idle();
            assertEquals(room.getString(R.string.wo_follow_balack), ShadowToast.getTextOfLatestToast());
            me.blocks.remove(other.user().id);

            // Report: the card's left button asks, then liveReportUrl takes it.
            card.findViewById(R.id.w_p_btn_manager).performClick();
            assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.report_title_tips)));
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertTrue(waitFor(() -> room.getString(R.string.report_success_tips).equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    /** Taps the user's avatar in the room's audience strip. */
    private static void openCard(LiveRoomActivity room, long userId) {
        AdapterView<?> strip = room.findViewById(R.id.hor_lv);
        for (int i = 0; i < strip.getAdapter().getCount(); i++) {
            if (((AudienceInfo) strip.getAdapter().getItem(i)).getAudienceId() == userId) {
                strip.performItemClick(null, i, i);
            }
        }
        assertTrue(popup(room, "personWindow") != null);
    }

    /** Sends the room a red packet (the gift with shares) as this user; its id from the 13014 everyone gets. */
    private static int sendRedPacket(OtherUser sender) throws Exception {
        sender.main(13011, b -> {
            b.writeLong(9001);
            b.writeLong(10026);
            b.writeInt(1);
            b.writeInt(1);
            b.writeLong(0);
        });
        byte[] packet = OtherUser.nextBody(sender.main, 13014);
        return (packet[0] & 0xff) << 8 | packet[1] & 0xff;
    }

    /** The room's shown window of this field (red packet, details) or null. */
    private static android.widget.PopupWindow popup(LiveRoomActivity room, String field) {
        android.widget.PopupWindow w = ReflectionHelpers.getField(room, field);
        return w != null && w.isShowing() ? w : null;
    }

    /** Adds the stand-in's records of these data-file lines. */
    private static void load(String... lines) throws Exception {
        java.nio.file.Path file = java.nio.file.Files.createTempFile("records", ".tsv");
        java.nio.file.Files.write(file, java.util.Arrays.asList(lines));
        server.load(file);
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
    private LiveRoomActivity enterRoom() throws InterruptedException {
        Robolectric.buildActivity(StartAppActivity.class).setup();
        TabBaseActivity host = (TabBaseActivity) followNextActivity(10000);
        Activity home = host.getLocalActivityManager().getCurrentActivity();
        AbsListView[] list = new AbsListView[1];
        assertTrue(waitFor(() -> (list[0] = find(home.getWindow().getDecorView())) != null && firstRoom(list[0]) >= 0, 12000));
        int i = firstRoom(list[0]);
        list[0].performItemClick(list[0].getAdapter().getView(i, null, list[0]), i + ((ListView) list[0]).getHeaderViewsCount(), i);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Kept, so that the room is destroyed after the test and leaves nothing listening behind it.
        roomController = Robolectric.buildActivity(LiveRoomActivity.class, next).setup();
        return roomController.get();
    }

    @After
    public void leaveRoom() {
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
    }

    /** Another user on sockets of its own: signs in as a visitor, then sends the frames the app would. */
    static class OtherUser implements AutoCloseable {
        final String account;
        final Socket main = new Socket("localhost", Integer.getInteger("live.socket.port"));
        final Socket chat = new Socket("localhost", Integer.getInteger("live.chat.port"));

        OtherUser(String account) throws Exception {
            this.account = account;
            // 10000 as a visitor: platform 7, the account, then empty name, avatar, sex, code, token, os, birthday,
            // places and device.
            main(10000, b -> {
                b.writeShort(7);
                b.writeUTF(account);
                b.write(new byte[18]);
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
            return new String(nextBody(socket, id), StandardCharsets.UTF_8);
        }

        /** The body of the next frame with this id the socket gets, skipping others. */
        static byte[] nextBody(Socket socket, int id) throws Exception {
            socket.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] body = new byte[in.readInt() - 6];
                int got = in.readUnsignedShort();
                in.readFully(body);
                if (got == id) {
                    return body;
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

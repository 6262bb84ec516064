/*
 * Drives the live room end to end against the server in `server`. Each test starts the app,
 * follows it to the tab host, taps a room in the home list and builds LiveRoomActivity from the
 * intent that tap recorded. Other viewers, anchors and managers are OtherUser objects with their
 * own main and chat sockets, writing length-prefixed frames, so the app gets the pushes peers
 * would cause. Assertions read both the app's views and the server's records. Every controller
 * built is kept in roomController, otherController or others, so leaveRoom can destroy it;
 * dataRooms resets users and rooms before and after each test.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.view.inputmethod.EditorInfo;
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
import com.torrizo.shop.live.activity.live.LiveEndGZActivity;
import com.torrizo.shop.live.activity.live.StartLiveActivity;
import com.torrizo.shop.live.activity.setting.CertificationActivity;
import com.torrizo.shop.live.paramater.AnchorGood;
import com.torrizo.shop.live.activity.main.LiveEndActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.shop.ExchangeJinBiSuccessActivity;
import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;
import com.torrizo.shop.live.dto.RoomChatDTO;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The live room's jobs, from the home list on. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest extends StandInTestBase {

    /**
     * The room screen built by tapRoom, or after going live. Tests that leave a room destroy it
     * and rebuild this from the next started intent; leaveRoom destroys whatever it holds last.
     */
    private ActivityController<LiveRoomActivity> roomController;
    /**
     * The screen startNext built last. A test may destroy it by hand before building the next
     * screen, as the search flow does.
     */
    private ActivityController<? extends Activity> otherController;
    /**
     * Every controller startNext built. leaveRoom destroys those not yet destroyed, including ones
     * a test already replaced in otherController.
     */
    private final java.util.List<ActivityController<? extends Activity>> others = new java.util.ArrayList<>();

    /** The data file's rooms, as another test may have changed the list; visitors start with no diamonds. */
    @Before
    public void dataRooms() throws Exception {
        // Only platform-7 users are reset. Other users' diamonds and follows are left as the tests
        // set them, and tests that rely on them set them again themselves.
        server.usersByAccount.values().stream().filter(u -> u.platform == 7).forEach(u -> {
            u.diamond = 0;
            u.authLv = 0;
        });
        // Only the "room" lines of the data file are loaded again. This restores rooms a test
        // ended, and removes rooms added by load() such as 97, 98 and 99; users, managers and red
        // packets are left as they are.
        server.rooms.clear();
        load(java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/standin/data.tsv")).stream()
                .filter(l -> l.startsWith("room\t")).toArray(String[]::new));
    }

    @Test
    public void watchARoomAsOthersComeAndGo() throws Exception {
        LiveRoomActivity room = enterRoom();
        TextView audience = room.findViewById(R.id.live_room_audience);
        AdapterView<?> strip = room.findViewById(R.id.hor_lv);
        // Right after entering, the app's own user is the only viewer, so both the count and the
        // strip are at 1.
        assertTrue(waitFor(() -> "1".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 1, 5000));
        // The anchor and the product come with the room's own reply.
        waitFor(() -> visibleText(room.getWindow().getDecorView()).contains("小美主播")
                && visibleText(room.getWindow().getDecorView()).contains("华为手机 35/100"), 5000);
        String screen = visibleText(room.getWindow().getDecorView());
        assertTrue(screen, screen.contains("小美主播") && screen.contains("华为手机 35/100"));

        // 13111 with anchor 9001's id puts the other user in this room, so the count rises to 2;
        // 10531 takes it out again.
        try (OtherUser other = new OtherUser("viewer-a")) {
            other.main(13111, b -> b.writeLong(9001));
            assertTrue(waitFor(() -> "2".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 2, 5000));
            // Its arrival also shows as a line in the chat list with the newcomer's nick.
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains(other.user().nick), 5000));
            other.main(10531, b -> { });
            assertTrue(waitFor(() -> "1".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 1, 5000));
        }
        // Five who come at once and go at once: the count and the strip end as the room is.
        try (OtherUser c = new OtherUser("crowd-1"); OtherUser d = new OtherUser("crowd-2"); OtherUser e = new OtherUser("crowd-3");
             OtherUser f = new OtherUser("crowd-4"); OtherUser g = new OtherUser("crowd-5")) {
            // All five enter before any wait, so the app gets the five arrivals close together;
            // the checks are on the totals, 1 plus 5 = 6, then back to 1.
            for (OtherUser u : new OtherUser[]{c, d, e, f, g}) {
                u.main(13111, b -> b.writeLong(9001));
            }
            assertTrue(waitFor(() -> "6".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 6, 5000));
            for (OtherUser u : new OtherUser[]{c, d, e, f, g}) {
                u.main(10531, b -> { });
            }
            assertTrue(waitFor(() -> "1".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 1, 5000));
        }
        room.findViewById(R.id.live_room_close).performClick();
        // rooms.get(0) is the first data-file room, which these tests expect to be anchor 9001's;
        // closing the room must bring its server-side audience to zero.
        assertTrue(waitFor(() -> server.rooms.get(0).audience == 0, 5000));
    }

    @Test
    public void theAudienceStripAsksEachPageOnceAsItIsDragged() throws Exception {
        // A thread-safe list, as the wrapped handler may run off the test thread while the test
        // reads the list.
        java.util.List<Long> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        StandInServer.SocketHandler pages = server.mainHandlers.get(13118);
        // Wraps the 13118 handler: it notes the first long of each request without moving
        // readerIndex, so the original handler still reads the whole body.
        server.mainHandlers.put(13118, (ch, user, in) -> {
            asked.add(in.getLong(in.readerIndex()));
            pages.handle(ch, user, in);
        });
        // Kept in an array so that finally can close every user made so far, even if one of the
        // fourteen fails to connect.
        OtherUser[] crowd = new OtherUser[15];
        try {
            // Fourteen in the room before the app: its strip gets their first page (13117), the rest by dragging.
            for (int i = 0; i < 14; i++) {
                OtherUser u = crowd[i] = new OtherUser("strip-" + i);
                u.main(13111, b -> b.writeLong(9001));
                // Each one's own 13111 reply is awaited before the next joins, so all fourteen are
                // settled in the room before the app enters.
                OtherUser.nextBody(u.main, 13111);
            }
            LiveRoomActivity room = enterRoom();
            TextView audience = room.findViewById(R.id.live_room_audience);
            AdapterView<?> strip = room.findViewById(R.id.hor_lv);
            // 14 others plus the app make 15 in the count, but the strip holds only its first page
            // of 10; the other 5 come only by paging.
            assertTrue(waitFor(() -> "15".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 10, 5000));
            // To its end and back: each page asked once, each viewer shown once.
            for (int dx : new int[]{-1, -1, -1, -1, 1, 1, 1, 1}) {
                drag(strip, dx * strip.getWidth());
            }
            // Counting distinct ids shows that every viewer came in; the next line, that none came
            // twice.
            assertTrue(waitFor(() -> audienceIds(strip).size() == 15, 5000));
            assertEquals(15, strip.getAdapter().getCount());
            // The set of page keys is the same size as the list only if no key was asked for
            // twice. The list's text is the failure message.
            assertEquals(asked.toString(), new java.util.HashSet<>(asked).size(), asked.size());

            // Someone comes in: the new first page (13117) starts the paging again.
            asked.clear();
            OtherUser late = crowd[14] = new OtherUser("strip-14");
            late.main(13111, b -> b.writeLong(9001));
            // The newcomer's first page resets the strip to 10 entries, even though paging had
            // already filled it to 15.
            assertTrue(waitFor(() -> "16".equals(audience.getText().toString()) && strip.getAdapter().getCount() == 10, 5000));
            for (int i = 0; i < 4; i++) {
                drag(strip, -strip.getWidth());
            }
            assertTrue(waitFor(() -> audienceIds(strip).size() == 16, 5000));
            assertEquals(16, strip.getAdapter().getCount());
            assertEquals(asked.toString(), new java.util.HashSet<>(asked).size(), asked.size());
        } finally {
            // The original handler is put back first, so paging in later tests is not recorded.
            server.mainHandlers.put(13118, pages);
            for (OtherUser u : crowd) {
                if (u != null) {
                    u.close();
                }
            }
            // Gone from the room before the next test comes in.
            waitFor(() -> server.rooms.get(0).audience <= 1, 5000);
        }
    }

    /** The ids of the strip's viewers, each once. */
    private static java.util.Set<Long> audienceIds(AdapterView<?> strip) {
        // Duplicate entries in the strip collapse here; comparing this size with getCount exposes
        // them.
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (int i = 0; i < strip.getAdapter().getCount(); i++) {
            ids.add(((AudienceInfo) strip.getAdapter().getItem(i)).getAudienceId());
        }
        return ids;
    }

    /** Drags the view sideways by dx pixels as a finger does, and waits for its scroll to come to rest. */
    private static void drag(View view, int dx) throws InterruptedException {
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts at the edge it moves away from: for dx < 0, at width - 1, so the whole
        // move stays on the view. y is the view's vertical middle.
        float x = dx < 0 ? view.getWidth() - 1 : 1, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 30 ms apart, each a tenth of dx further: for dx = -300 from x = 299, the
            // moves run 269, 239 … -1.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        // The release comes 30 ms after the last move, at the end point, so the view sees the drag
        // finish where it stopped.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + dx, y, 0));
        int[] at = {Integer.MIN_VALUE};
        // Each poll compares the last reading of currentX with a new one and stores the new one.
        // The first poll compares against MIN_VALUE and fails; the wait ends once two readings in
        // a row are equal, that is when the scroll has stopped.
        waitFor(() -> at[0] == (at[0] = ReflectionHelpers.<Integer>getField(view, "currentX")), 5000);
    }

    @Test
    public void chatReachesEveryViewerAndAPaidLineFliesAsBarrage() throws Exception {
        LiveRoomActivity room = enterRoom();
        try (OtherUser other = new OtherUser("viewer-b")) {
            other.main(13111, b -> b.writeLong(9001));
            // In the room (its own reply) before the room's pushes it expects.
            OtherUser.nextBody(other.main, 13111);
            // The other viewer registers on the chat socket with its id, so it gets the room's
            // chat lines on that socket.
            other.chat(17001, b -> {
                b.writeInt((int) other.user().id);
                b.writeInt(1);
            });
            room.findViewById(R.id.live_room_chat).performClick();
            EditText input = room.findViewById(R.id.send_edit);
            View send = room.findViewById(R.id.send_btn);
            // An empty input must be refused on the device. idle runs the queued main-thread work
            // so the toast exists before it is read.
            send.performClick();
            idle();
            assertEquals(room.getString(R.string.content_null), ShadowToast.getTextOfLatestToast());
            input.setText("hello");
            send.performClick();
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains("hello"), 5000));
            // The empty line went nowhere: the first line the other viewer gets is this one.
            assertTrue(other.next(other.chat, 17003).contains("hello"));
            // A 17002 from the other viewer: nick, two empty strings, the text, then two shorts.
            // chat() below writes the same layout.
            other.chat(17002, b -> {
                b.writeUTF(other.user().nick);
                b.writeUTF("");
                b.writeUTF("");
                b.writeUTF("hi there");
                b.writeShort(1);
                b.writeShort(0);
            });
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains("hi there"), 5000));
            // Past 250 lines the oldest 50 go: what stays is every later line, in order.
            for (int i = 1; i <= 260; i++) {
                chat(other, "line " + i);
            }
            android.widget.Adapter chat = ((AbsListView) room.findViewById(R.id.chat_lv)).getAdapter();
            // The lines arrive one by one, so the wait is for the last one to be the last item
            // before the list is read.
            assertTrue(waitFor(() -> chat.getCount() > 0
                    && "line 260".equals(((RoomChatDTO) chat.getItem(chat.getCount() - 1)).getContent()), 10000));
            // Only numbered lines are collected; the join note, "hello" and "hi there" are not
            // part of the count.
            java.util.List<Integer> lines = new java.util.ArrayList<>();
            for (int i = 0; i < chat.getCount(); i++) {
                String text = ((RoomChatDTO) chat.getItem(i)).getContent();
                if (text.startsWith("line ")) {
                    lines.add(Integer.valueOf(text.substring(5)));
                }
            }
            // A first kept line above 1 shows the oldest lines were dropped. The equality below
            // shows that every line from there to 260 is kept, in order and without gaps.
            assertTrue(lines.get(0) > 1);
            assertEquals(java.util.stream.IntStream.rangeClosed(lines.get(0), 260).boxed().collect(java.util.stream.Collectors.toList()), lines);

            // A barrage costs diamonds: a visitor has none, then is given 5.
            ((ToggleButton) room.findViewById(R.id.send_dm)).setChecked(true);
            input.setText("fly");
            send.performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.diamand_null)));
            StandInServer.User me = server.user(MyApplication.getUserID());
            // Only the server's record gets the 5 diamonds, and the send that follows succeeds
            // with that alone.
            me.diamond = 5;
            // A barrage flies past and is gone: what each lane shows is recorded as it comes.
            StringBuilder flown = recordAdded(room, R.id.live_room_barrage_top, R.id.live_room_barrage_bottom);
            input.setText("fly");
            send.performClick();
            assertTrue(waitFor(() -> flown.toString().contains("fly"), 5000));
            // The server takes one diamond per barrage: 5 becomes 4.
            assertEquals(4, me.diamond);
            // The other viewer gets the barrage on its main socket as 13124, not as a chat line.
            assertTrue(other.next(other.main, 13124).contains("fly"));
        }
    }

    @Test
    public void aGiftCostsDiamondsAndPlaysForEveryViewer() throws Exception {
        LiveRoomActivity room = enterRoom();
        try (OtherUser other = new OtherUser("viewer-c")) {
            other.main(13111, b -> b.writeLong(9001));
            OtherUser.nextBody(other.main, 13111);
            // Set up before any send, since gift animations are added to these containers and then
            // removed.
            StringBuilder played = recordAdded(room, R.id.live_room_gift_left, R.id.live_room_gift_right);
            room.findViewById(R.id.live_room_gift).performClick();
            View panel = room.findViewById(R.id.live_room_gift_panel);
            assertTrue(waitFor(() -> visibleText(panel).contains("玫瑰") && visibleText(panel).contains("跑车"), 5000));

            // Sending with nothing picked only gives a toast; idle runs the queued work so it can
            // be read.
            panel.findViewById(R.id.props_gift_send).performClick();
            idle();
            assertEquals(room.getString(R.string.gift_please_select_gift), ShadowToast.getTextOfLatestToast());
            // A visitor has no diamonds: the panel offers the recharge screen instead.
            pickGift(panel, "玫瑰");
            panel.findViewById(R.id.props_gift_send).performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            // bscd_sure on the no-diamonds dialog leads to MyNewRechargeActivity, whose start is
            // checked on the room's own queue.
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertEquals(MyNewRechargeActivity.class.getName(),
                    shadowOf(room).getNextStartedActivity().getComponent().getClassName());

            // With diamonds (as a recharge leaves them) the rose goes to the anchor.
            StandInServer.User me = server.user(MyApplication.getUserID());
            // Both the server's record and the app's cached userDTO are set, as a finished
            // recharge leaves them.
            me.diamond = 150;
            MyApplication.userDTO.setDiamond(150);
            // The panel is reopened, since confirming the earlier dialog left the room.
            room.findViewById(R.id.live_room_gift).performClick();
            pickGift(panel, "玫瑰");
            panel.findViewById(R.id.props_gift_send).performClick();
            // "X1" is the count the gift animation shows for one rose; the sender's nick is in the
            // same added view.
            assertTrue(waitFor(() -> played.toString().contains("X1"), 5000));
            assertTrue(played.toString(), played.toString().contains(me.nick));
            assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains(room.getString(R.string.send_gift_tips)), 5000));
            // One rose costs one diamond: 150 becomes 149 on the server, then in the app once the
            // reply is in.
            assertEquals(149, me.diamond);
            assertTrue(waitFor(() -> MyApplication.userDTO.getDiamond() == 149, 5000));
            // The newest ledger entry must be this gift, from the user to anchor 9001, for 1.
            StandInServer.Entry gift = server.ledger.get(server.ledger.size() - 1);
            assertEquals("gift", gift.kind);
            assertEquals(me.id, gift.userId);
            assertEquals(9001, gift.otherId);
            assertEquals(1, gift.amount);
            // The other viewer gets the gift as 13012 on its main socket, with the sender's nick.
            assertTrue(other.next(other.main, 13012).contains(me.nick));
        }
    }

    @Test
    public void aRedPacketIsSharedInTheRoomAndALateClaimGetsNothing() throws Exception {
        LiveRoomActivity room = enterRoom();
        long me = MyApplication.getUserID();
        try (OtherUser sender = new OtherUser("viewer-d"); OtherUser quick = new OtherUser("viewer-e")) {
            // The gift panel lists the user's own red packets (11201).
            load("redpacket\tid=" + me + "\tuserId=" + me + "\tname=新人红包\tamount=8\tend=" + (System.currentTimeMillis() / 1000 + 86400));
            room.findViewById(R.id.live_room_gift).performClick();
            room.findViewById(R.id.props_red_packet_ll).performClick();
            // getGoodsListView is the room's accessor for the gift panel; redWindow is the panel's
            // pop-up listing owned packets.
            View owned = LiveRoomActivity.getGoodsListView(room).redWindow.getContentView();
            assertTrue(waitFor(() -> visibleText(owned).contains("新人红包"), 5000));
            // Dismissed so that its window isn't taken for the room's red-packet window below.
            LiveRoomActivity.getGoodsListView(room).redWindow.dismiss();

            // A viewer sends a red packet of 10 diamonds in 2 shares; the others claim them.
            for (OtherUser u : new OtherUser[]{sender, quick}) {
                u.main(13111, b -> b.writeLong(9001));
                OtherUser.nextBody(u.main, 13111);
            }
            // The sender gets 20 diamonds, enough for the two packets it sends below.
            sender.user().diamond = 20;
            int first = sendRedPacket(sender);
            assertTrue(waitFor(() -> popup(room, "redPacketWindow") != null
                    && visibleText(popup(room, "redPacketWindow").getContentView()).contains(sender.user().nick), 5000));
            // quick claims one share before the app opens the packet, so the app gets the other
            // one.
            quick.main(13015, b -> b.writeInt(first));
            popup(room, "redPacketWindow").getContentView().findViewById(R.id.open_red).performClick();
            assertTrue(waitFor(() -> popup(room, "redPacketMXWindow") != null
                    && visibleText(popup(room, "redPacketMXWindow").getContentView()).startsWith("[row]"), 5000));
            View details = popup(room, "redPacketMXWindow").getContentView();
            // The share is 5, half of the packet's 10; the app user starts with 0 diamonds from
            // dataRooms, so 0 + 5 = 5 on the server.
            assertEquals("5", ((TextView) details.findViewById(R.id.send_content)).getText().toString());
            assertEquals(5, server.user(me).diamond);
            assertTrue(waitFor(() -> MyApplication.userDTO.getDiamond() == 5, 5000));
            // Closing the details window lets the same field show again for the second packet.
            details.findViewById(R.id.redpt_cancel).performClick();

            // Both shares of the next one are gone before this user opens it.
            int second = sendRedPacket(sender);
            assertTrue(waitFor(() -> popup(room, "redPacketWindow") != null, 5000));
            // The sender and quick claim both shares before the app tries.
            sender.main(13015, b -> b.writeInt(second));
            quick.main(13015, b -> b.writeInt(second));
            // Each claim's reply is read so the claims have surely been taken before the app's
            // tap; quick's first 13015 reply still waiting is the one from the first packet.
            OtherUser.nextBody(sender.main, 13015);
            // The first reply there is the claim of the first packet.
            OtherUser.nextBody(quick.main, 13015);
            OtherUser.nextBody(quick.main, 13015);
            // Taps within a second of the last one are dropped (Throttle).
            Thread.sleep(1000);
            popup(room, "redPacketWindow").getContentView().findViewById(R.id.open_red).performClick();
            // details is the earlier content view of redPacketMXWindow, so the refused claim shows
            // slow_tips in the same TextView.
            assertTrue(waitFor(() -> popup(room, "redPacketMXWindow") != null && room.getString(R.string.slow_tips)
                    .equals(((TextView) details.findViewById(R.id.send_content)).getText().toString()), 5000));
            // Still 5: the late claim added nothing.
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
            // 2 means the app and the other viewer. The card is opened from the strip, so the
            // other viewer's entry must be in it.
            assertTrue(waitFor(() -> strip.getAdapter().getCount() == 2, 5000));
            openCard(room, other.user().id);
            assertTrue(waitFor(() -> visibleText(popup(room, "personWindow").getContentView()).contains(other.user().nick), 5000));
            View card = popup(room, "personWindow").getContentView();
            TextView fans = card.findViewById(R.id.w_p_fs);
            TextView follow = card.findViewById(R.id.w_p_gz_txt);
            // The other user has no followers yet, so a follow must take the count from 0 to 1.
            assertEquals("0", fans.getText().toString());

            // Follow, then unfollow: the stand-in's counts and the card change (12002, 12005).
            card.findViewById(R.id.onClickgz).performClick();
            assertTrue(waitFor(() -> room.getString(R.string.wo_follow_ygz).equals(follow.getText().toString()), 5000));
            assertEquals("1", fans.getText().toString());
            // The follow is checked in the server's record as well as on the card.
            assertTrue(me.follows.contains(other.user().id));
            Thread.sleep(300); // taps within 300 ms are dropped
            card.findViewById(R.id.onClickgz).performClick();
            assertTrue(waitFor(() -> room.getString(R.string.main_title_gz).equals(follow.getText().toString()), 5000));
            assertFalse(me.follows.contains(other.user().id));

            // Someone on the user's black list can't be followed from the card.
            me.blocks.add(other.user().id);
            popup(room, "personWindow").dismiss();
            openCard(room, other.user().id);
            // The card is reopened so that it fetches the relation again. Relation 4 is what the
            // app has for a blocked user, read by reflection from personWindow's "friend" field.
            assertTrue(waitFor(() -> ((OtherUserInfoResponse) ReflectionHelpers.getField(popup(room, "personWindow"), "friend"))
                    .getRelation() == 4, 5000));
            Thread.sleep(300);
            // card is still the content view from the first opening; personWindow shows the same
            // view again after reopening.
            card.findViewById(R.id.onClickgz).performClick();
            idle();
            assertEquals(room.getString(R.string.wo_follow_balack), ShadowToast.getTextOfLatestToast());
            // Unblocked again, so the block does not carry over into later tests that share this
            // user.
            me.blocks.remove(other.user().id);

            // Report: the card's left button asks, then liveReportUrl takes it.
            card.findViewById(R.id.w_p_btn_manager).performClick();
            // The report asks for confirmation first; bscd_sure sends it, and a toast reports
            // success.
            assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.report_title_tips)));
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertTrue(waitFor(() -> room.getString(R.string.report_success_tips).equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    @Test
    public void aShareGoesThroughThePlatformAndTheRoomHearsOfIt() throws Exception {
        LiveRoomActivity room = enterRoom();
        // The room's "more" menu offers the share sheet; WeChat isn't on this device yet.
        room.findViewById(R.id.live_room_more).performClick();
        popup(room, "livingShareWindow").getContentView().findViewById(R.id.living_share).performClick();
        popup(room, "userDetailShareWindow").getContentView().findViewById(R.id.onClickWx).performClick();
        idle();
        // With no share-target package installed, the share tap only gives a toast.
        assertEquals(room.getString(R.string.wechat_uninstall_tips), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager is enough for the app to find it
        // installed.
        shadowOf(room.getPackageManager()).installPackage(weChat);
        // The room's own share button opens the same share window directly, without the more menu.
        room.findViewById(R.id.live_room_share).performClick();
        popup(room, "userDetailShareWindow").getContentView().findViewById(R.id.onClickWx).performClick();
        // A successful share puts a line in the room's chat list with the user's nick.
        String line = MyApplication.userDTO.getNickName() + " 分享了直播间";
        assertTrue(waitFor(() -> visibleText(room.findViewById(R.id.chat_lv)).contains(line), 5000));
    }

    @Test
    public void whenTheAnchorEndsTheLiveViewersGetItsEndAndTheProductsNextRoom() throws Exception {
        try (OtherUser anchor = new OtherUser("anchor-j")) {
            long id = anchor.user().id;
            // Room 97 belongs to this OtherUser, so it can act as the anchor; leaveRoom's
            // dataRooms removes it again.
            load("room\troomId=97\tproductId=2\tproductName=话费充值卡\troomName=充值卡二场\tprice=1\tpieces=20\tprogress=0\tanchorId=" + id
                    + "\tanchorNick=" + anchor.user().nick);
            LiveRoomActivity room = tapRoom(startApp(), id);
            // The anchor joins its own room with its own id.
            anchor.main(13111, b -> b.writeLong(id));
            assertTrue(waitFor(() -> "1".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));

            // 13103 from the anchor: the room says so, then its end screen follows.
            anchor.main(13103, b -> { });
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.live_room_ended)), 5000));
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertTrue(waitFor(room::isFinishing, 5000));
            // Ending removes the room from the server's list.
            assertTrue(server.rooms.stream().noneMatch(r -> r.roomId == 97));
            Activity end = startNext();
            assertEquals(LiveEndGZActivity.class, end.getClass());
            assertTrue(visibleText(end.getWindow().getDecorView()).contains("话费充值卡"));

            // Follow the anchor from there (12002), then go on to the room that sells the product now (13601).
            end.findViewById(R.id.tv_gz).performClick();
            assertTrue(waitFor(() -> end.getString(R.string.show_msg_gz_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertTrue(server.user(MyApplication.getUserID()).follows.contains(id));
            end.findViewById(R.id.live_end_go).performClick();
            assertTrue(waitFor(end::isFinishing, 5000));
            // The old room controller is destroyed before the next room is built from the new
            // intent, so only one room is open.
            roomController.pause().stop().destroy();
            roomController = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            LiveRoomActivity next = roomController.get();
            assertTrue(waitFor(() -> visibleText(next.getWindow().getDecorView()).contains("阿杰主播"), 5000));
            // That way in opens the gift panel, to grab at once.
            assertTrue(waitFor(() -> LiveRoomActivity.getGoodsListView(next).getView().getVisibility() == View.VISIBLE, 5000));
        }
    }

    @Test
    public void anExchangeDoneInTheRoomLeadsBackToItsGiftPanel() throws Exception {
        LiveRoomActivity room = enterRoom();
        assertTrue(waitFor(() -> "1".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));
        // The exchange screen is started from inside the room, as the room would start it;
        // startNext builds it.
        room.startActivity(new Intent(room, ExchangeJinBiSuccessActivity.class));
        Activity done = startNext();
        done.findViewById(R.id.tv_miaobang).performClick();
        // The room is single in its task: the start comes back to it as a new intent.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), back.getComponent().getClassName());
        // The return intent is delivered to the existing room with newIntent instead of building a
        // second room.
        roomController.newIntent(back);
        // The new intent makes the gift panel visible.
        assertEquals(View.VISIBLE, LiveRoomActivity.getGoodsListView(room).getView().getVisibility());
        // Still 1: the return did not enter the room a second time.
        assertEquals(1, server.rooms.get(0).audience);
    }

    @Test
    public void anAnchorGoesLiveWithACoverAndAProductAndEndsIt() throws Exception {
        StandInServer.User me = anchorMe();
        StartLiveActivity start = readyToGoLive();

        // Go live: WeChat isn't here to share to, so the room opens at once (13101) and the anchor is in it.
        start.findViewById(R.id.start_live).performClick();
        assertTrue(waitFor(start::isFinishing, 5000));
        roomController = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        LiveRoomActivity room = roomController.get();
        // The room is found by anchor id; its product and cover are the ones chosen in
        // readyToGoLive.
        StandInServer.Room opened = server.rooms.stream().filter(r -> r.anchorId == me.id).findFirst().orElse(null);
        assertEquals("华为手机", opened.productName);
        assertEquals(MyApplication.userDTO.getRoomBgPic(), opened.cover);
        try (OtherUser viewer = new OtherUser("viewer-k"); OtherUser passing = new OtherUser("viewer-p")) {
            viewer.main(13111, b -> b.writeLong(me.id));
            assertTrue(waitFor(() -> "1".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));
            // The managers button is shown only to the anchor.
            assertEquals(View.VISIBLE, room.findViewById(R.id.live_room_managers).getVisibility());
            // Another watches a while and goes; the live went out two minutes ago, as its record is set to say.
            passing.main(13111, b -> b.writeLong(me.id));
            assertTrue(waitFor(() -> "2".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));
            passing.main(10531, b -> { });
            assertTrue(waitFor(() -> "1".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));
            // Moves the room's start time two minutes earlier, so the end screen reports two
            // minutes live.
            opened.since -= 120_000;

            // Ending it: the anchor confirms, the viewer hears of it, the anchor gets the finished notice and the totals.
            room.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertEquals(1, OtherUser.nextBody(viewer.main, 13103)[0]);
            // popup(room, null) is the app's latest shown pop-up, here the finished notice.
            assertTrue(waitFor(() -> popup(room, null) != null, 5000));
            assertTrue(waitFor(room::isFinishing, 5000));
            Intent totals = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LiveEndActivity.class.getName(), totals.getComponent().getClassName());
            assertTrue(server.rooms.stream().noneMatch(r -> r.anchorId == me.id));
            // The end screen's totals are the room's: the two who watched it, the two minutes it was live.
            otherController = Robolectric.buildActivity(LiveEndActivity.class, totals).setup();
            others.add(otherController);
            // The totals count everyone who watched, 2 (viewer and passing), not the 1 still in
            // the room at the end.
            assertEquals("2", ((TextView) otherController.get().findViewById(R.id.live_end_see)).getText().toString());
            assertTrue(((TextView) otherController.get().findViewById(R.id.live_end_time)).getText().toString().startsWith("2分"));
        }
    }

    @Test
    public void aSecretRoomIsSharedByItsWordThroughTheClipboard() throws Exception {
        StandInServer.User me = anchorMe();
        StartLiveActivity start = readyToGoLive();
        // open_sm_live_lin makes the live secret, so the server gives the room a privacyWord.
        start.findViewById(R.id.open_sm_live_lin).performClick();
        Thread.sleep(1000); // a start within a second of the last tap is dropped
        start.findViewById(R.id.start_live).performClick();
        assertTrue(waitFor(start::isFinishing, 5000));
        roomController = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        LiveRoomActivity room = roomController.get();
        String word = server.rooms.stream().filter(r -> r.anchorId == me.id).findFirst().get().privacyWord;

        // Sharing a secret room copies the word for WeChat, which opens to paste it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(room.getPackageManager()).installPackage(weChat);
        // A launcher entry for the package makes the launch intent resolve, so the app can open it
        // after copying the word.
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.tencent.mm";
        launcher.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(room.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.tencent.mm"), launcher);
        room.findViewById(R.id.live_room_share).performClick();
        popup(room, "userDetailShareWindow").getContentView().findViewById(R.id.onClickWx).performClick();
        // confirm_btn on the dialog copies the text and opens the share target.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) room.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The shared text carries the word between two "&" signs.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("&" + word + "&"));
        // A viewer's app that finds the text pasted reads the word from it (and asks 13215 for its room).
        assertEquals(word, app.live.gift.TextCodeUtils.extractMbangToken(clip.getPrimaryClip().getItemAt(0).getText().toString()));
        // The last start is the share target's launcher activity.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Starts the app as an anchor: as a granted application leaves the user (the stand-in grants none by itself). */
    private static StandInServer.User anchorMe() throws InterruptedException {
        startApp();
        StandInServer.User me = server.user(MyApplication.getUserID());
        // The server record and the app's cached user both get auth level 1, so the server and the
        // app agree.
        me.authLv = 1;
        MyApplication.userDTO.setAuth_lv((short) 1);
        return me;
    }

    /** From the Me tab's "my live" to the start screen with a cover uploaded and the phone chosen to sell. */
    private StartLiveActivity readyToGoLive() throws Exception {
        // btn_user_layout switches the tab host to the Me tab; "my live" is found there by its
        // text.
        host.findViewById(R.id.btn_user_layout).performClick();
        View myLive = textView(host.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), host.getString(R.string.wode_my_live));
        myLive.performClick();
        StartLiveActivity start = (StartLiveActivity) startNext();

        // A cover from the album, uploaded (anchorBackgroundUploadUrl).
        start.findViewById(R.id.live_zb_bg_lin).performClick();
        // local_photo picks from the album; the picker's start is recorded instead of run.
        StartLiveActivity.getChooseWindow(start).getContentView().findViewById(R.id.local_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        // An 8x8 JPEG in a temp file is returned as the picked image.
        java.io.File photo = java.io.File.createTempFile("cover", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The user may hold an earlier test's cover already: the screen shows this one once the upload's reply is in.
        waitFor(() -> start.findViewById(R.id.live_zb_img_bg_lin).getVisibility() == View.VISIBLE, 5000);
        // The cover counts as uploaded once its URL contains "/files/".
        assertTrue(waitFor(() -> MyApplication.userDTO.getRoomBgPic() != null && MyApplication.userDTO.getRoomBgPic().contains("/files/"), 5000));
        assertEquals(View.VISIBLE, start.findViewById(R.id.live_zb_img_bg_lin).getVisibility());

        // A product from the anchor's goods (anchorGoodsUrl).
        start.findViewById(R.id.live_shop_lin).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(start).getNextStartedActivityForResult();
        // The goods screen was started for a result, so it is built from the recorded intent.
        Activity shop = Robolectric.buildActivity(activityClass(choose.intent), choose.intent).setup().get();
        assertTrue(waitFor(() -> rowView(shop.getWindow().getDecorView(), "华为手机") != null, 5000));
        AbsListView goods = find(shop.getWindow().getDecorView());
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            if (goods.getAdapter().getItem(i) instanceof AnchorGood.AnchorGoods
                    && "华为手机".equals(((AnchorGood.AnchorGoods) goods.getAdapter().getItem(i)).getGoods_name())) {
                // Only rows holding AnchorGood.AnchorGoods are checked; the one named like the
                // data file's product is tapped.
                goods.performItemClick(goods.getAdapter().getView(i, null, goods), i, i);
            }
        }
        assertTrue(shop.isFinishing());
        // The picker's result is handed back to the start screen, as the system would when the
        // picker finishes.
        shadowOf(start).receiveResult(choose.intent, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        assertTrue(visibleText(start.getWindow().getDecorView()).contains("华为手机"));

        return start;
    }

    @Test
    public void aUserAppliesToBeAnAnchorAndTheStatePageShowsTheApplication() throws Exception {
        startApp();
        long me = MyApplication.getUserID();
        host.findViewById(R.id.btn_user_layout).performClick();
        View myLive = textView(host.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), host.getString(R.string.wode_my_live));
        // Not an anchor and no application yet (anchorAttestationStateUrl): the application starts.
        myLive.performClick();
        Activity intro = startNext();
        intro.findViewById(R.id.ask_for_live_btn).performClick();
        Activity ask = startNext();

        // The SMS check: a wrong number, then a wrong code, are refused with the code's messages.
        EditText phone = ask.findViewById(R.id.ask_for_live_phone), code = ask.findViewById(R.id.ask_for_live_code);
        // A three-digit number is refused on the device, before any code is asked for.
        phone.setText("123");
        ask.findViewById(R.id.ask_for_live_code_btn).performClick();
        idle();
        assertEquals(ask.getString(R.string.ask_for_live_input_phone), ShadowToast.getTextOfLatestToast());
        phone.setText("13900000001");
        ask.findViewById(R.id.ask_for_live_code_btn).performClick();
        // AccountArea.smsCodes holds the code the server sent for each number.
        assertTrue(waitFor(() -> standin.server.AccountArea.smsCodes.containsKey("13900000001"), 5000));
        String sent = standin.server.AccountArea.smsCodes.get("13900000001");
        // The wrong code always differs from the one sent: "000001" if "000000" was sent,
        // otherwise "000000".
        code.setText(sent.equals("000000") ? "000001" : "000000");
        ask.findViewById(R.id.ask_for_live_btn).performClick();
        assertTrue(waitFor(() -> ask.getString(R.string.ask_for_live_code_error).equals(ShadowToast.getTextOfLatestToast()), 5000));
        code.setText(sent);
        ask.findViewById(R.id.ask_for_live_btn).performClick();
        assertTrue(waitFor(ask::isFinishing, 5000));
        Activity data = startNext();

        // The personal data: a missing name is refused; then name, id, province, education and a life photo.
        data.findViewById(R.id.submit_btn).performClick();
        idle();
        assertEquals(data.getString(R.string.submit_please_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) data.findViewById(R.id.submit_name)).setText("张小美");
        ((EditText) data.findViewById(R.id.submit_id)).setText("110101199001011234");
        data.findViewById(R.id.submit_province).performClick();
        View provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.torrizo.shop.live.view.dateView.WheelView) provinces.findViewById(R.id.city_province)).setCurrentItem(10);
        provinces.findViewById(R.id.city_sure).performClick();
        assertEquals("浙江", ((TextView) data.findViewById(R.id.submit_province)).getText().toString());
        data.findViewById(R.id.submit_education).performClick();
        // Confirming the education wheel without moving it keeps its first entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.education_sure).performClick();
        assertEquals(data.getString(R.string.education_below_undergraduate), ((TextView) data.findViewById(R.id.submit_education)).getText().toString());
        AdapterView<?> photos = data.findViewById(R.id.submit_grid_view);
        // The grid's first cell holds the add-image button; look_photo takes a photo with the
        // camera.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.submit_add_choose_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.look_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(data).getNextStartedActivityForResult();
        // The camera writes to the EXTRA_OUTPUT path the app gave; the test writes a JPEG there
        // and returns an empty result.
        android.net.Uri shot = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot.getPath())) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(data).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // After one photo the grid holds 2 cells.
        assertEquals(2, photos.getAdapter().getCount());
        data.findViewById(R.id.submit_btn).performClick();
        assertTrue(waitFor(data::isFinishing, 10000));
        assertEquals(data.getString(R.string.submit_please_upload_success), ShadowToast.getTextOfLatestToast());
        assertTrue(visibleText(startNext().getWindow().getDecorView()).contains(data.getString(R.string.submit_success)));

        // Now "my live" opens the state page, which shows the application waiting for review.
        myLive.performClick();
        Activity state = startNext();
        assertEquals(CertificationActivity.class, state.getClass());
        // The state page is a WebView; the test reads its loaded URL and asks the server for it
        // with the anchor id.
        String url = shadowOf((android.webkit.WebView) state.findViewById(R.id.certification_webview)).getLastLoadedUrl();
        String page = new String(new java.net.URL(url + "?anchorId=" + me).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("申请已提交，等待审核") && page.contains("张小美"));
    }

    /** The first view under the root that shows this text. */
    private static View textView(View root, String text) {
        // A depth-first search; findView returns the first view that passes the test.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps the user's avatar in the room's audience strip. */
    private static void openCard(LiveRoomActivity room, long userId) {
        AdapterView<?> strip = room.findViewById(R.id.hor_lv);
        for (int i = 0; i < strip.getAdapter().getCount(); i++) {
            if (((AudienceInfo) strip.getAdapter().getItem(i)).getAudienceId() == userId) {
                // performItemClick is given no row view, only the position and id.
                strip.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void aManagerGagsAViewerAndPutsViewersOutForGood() throws Exception {
        // Room 99 has anchor 9899; its managers and put-out users are kept only in this room.
        load(room(99));
        Activity home = startApp();
        long me = MyApplication.getUserID();
        // The manager record is added after the app has started and before the room is entered.
        load("manager\troomId=99\tuserId=" + me);
        LiveRoomActivity room = tapRoom(home, 9899);
        try (OtherUser loud = new OtherUser("viewer-g"); OtherUser shy = new OtherUser("viewer-i")) {
            AdapterView<?> strip = room.findViewById(R.id.hor_lv);
            // One after the other, as each newcomer's strip (13117) is to show in the order it was sent.
            assertTrue(waitFor(() -> strip.getAdapter().getCount() == 1, 5000));
            // Each one's join is awaited before the next joins, so the strip shows them in order.
            for (OtherUser u : new OtherUser[]{loud, shy}) {
                int before = strip.getAdapter().getCount();
                u.main(13111, b -> b.writeLong(9899));
                assertTrue(waitFor(() -> strip.getAdapter().getCount() > before, 5000));
            }
            // loud registers on the chat socket for room 99, so it can send lines in that room.
            loud.chat(17001, b -> {
                b.writeInt((int) loud.user().id);
                b.writeInt(99);
            });
            // 3 is the app plus both viewers. The kick button shows only once the app knows its
            // user is a manager.
            assertTrue(waitFor(() -> strip.getAdapter().getCount() == 3 && room.findViewById(R.id.live_room_kick).getVisibility() == View.VISIBLE, 5000));

            // A manager's tap on a viewer opens the management menu: gag (13108), then lift it (13109).
            openCard(room, loud.user().id);
            TextView gag = popup(room, "managerWindow").getContentView().findViewById(R.id.manager_jy);
            assertEquals(room.getString(R.string.win_manager_jy), gag.getText().toString());
            gag.performClick();
            // gagged() reads the server's map, since the gag travels on the main socket and not
            // the chat line.
            waitFor(() -> gagged(99).contains(loud.user().id), 5000);
            // chat() returns 1 while gagged, and 0 once the gag is lifted.
            assertEquals(1, chat(loud, "let me talk"));
            openCard(room, loud.user().id);
            assertEquals(room.getString(R.string.win_manager_qx_jy), gag.getText().toString());
            gag.performClick();
            waitFor(() -> !gagged(99).contains(loud.user().id), 5000);
            assertEquals(0, chat(loud, "thanks"));

            // Put out from the viewer list (13127, 13104) ...
            room.findViewById(R.id.live_room_kick).performClick();
            Activity kick = startNext();
            assertTrue(waitFor(() -> visibleText(kick.getWindow().getDecorView()).contains(loud.user().nick), 5000));
            rowView(kick.getWindow().getDecorView(), loud.user().nick).findViewById(R.id.all_re).performClick();
            kick.findViewById(R.id.kick_out_live).performClick();
            assertTrue(waitFor(() -> kick.getString(R.string.kick_out_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The first byte of the 10532 loud gets is expected to be 2. The next 13111 reply's
            // first byte is 0, and the room is not entered again.
            assertEquals(2, OtherUser.nextBody(loud.main, 10532)[0]);
            loud.main(13111, b -> b.writeLong(9899));
            assertEquals(0, OtherUser.nextBody(loud.main, 13111)[0]);

            // ... and found by name (13128); a blank name isn't searched.
            kick.findViewById(R.id.title_btn_right_layout).performClick();
            // The kick screen is destroyed before the search screen is built from the next started
            // intent.
            otherController.pause().stop().destroy();
            Activity search = startNext();
            EditText name = search.findViewById(R.id.search_kick_edit);
            // A search with an empty name gives only a toast.
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            assertEquals(search.getString(R.string.kick_search_str_null), ShadowToast.getTextOfLatestToast());
            name.setText(shy.user().nick);
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(waitFor(() -> rowView(search.getWindow().getDecorView(), shy.user().nick) != null, 5000));
            rowView(search.getWindow().getDecorView(), shy.user().nick).findViewById(R.id.all_re).performClick();
            search.findViewById(R.id.kick_out_live).performClick();
            assertEquals(2, OtherUser.nextBody(shy.main, 10532)[0]);
            // Once both viewers are out, the count is back to the app's own 1.
            assertTrue(waitFor(() -> "1".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));
        }
    }

    @Test
    public void aViewerPutOutIsToldAndCantComeBack() throws Exception {
        load(room(98));
        Activity home = startApp();
        try (OtherUser manager = new OtherUser("manager-h")) {
            // The manager is this OtherUser; it sends 13104 with the app user's id as a UTF string
            // to put it out.
            load("manager\troomId=98\tuserId=" + manager.user().id);
            LiveRoomActivity room = tapRoom(home, 9898);
            manager.main(13111, b -> b.writeLong(9898));
            assertTrue(waitFor(() -> "2".equals(((TextView) room.findViewById(R.id.live_room_audience)).getText().toString()), 5000));
            manager.main(13104, b -> b.writeUTF(String.valueOf(MyApplication.getUserID())));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.kick_off_by_admin)));
            ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
            assertTrue(waitFor(room::isFinishing, 5000));
            // The finishing room is destroyed before trying to enter again.
            roomController.pause().stop().destroy();

            // The second try must be refused with enter_room_error_tips, since the put-out lasts.
            LiveRoomActivity again = tapRoom(home, 9898);
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && visibleText(ShadowDialog.getLatestDialog()
                    .getWindow().getDecorView()).contains(again.getString(R.string.enter_room_error_tips)), 5000));
        }
    }

    /** A room of its own (roomId, anchor 9800 + roomId) for a test whose managers and put-out users stay. */
    private static String[] room(int roomId) {
        // For room 99 the anchor is 9899 and its account "13800009899".
        long anchor = 9800 + roomId;
        return new String[]{"user\tid=" + anchor + "\tplatform=1\taccount=1380000" + anchor + "\tnick=测试主播" + roomId,
                "room\troomId=" + roomId + "\tproductId=1\tproductName=华为手机\troomName=测试专场\tprice=1\tpieces=10\tprogress=0\tanchorId="
                        + anchor + "\tanchorNick=测试主播" + roomId};
    }

    /** Whom the stand-in holds gagged in the room: the app's 13108 and 13109 reach it on another socket than the line. */
    private static java.util.Set<Long> gagged(long roomId) {
        // RoomArea.of(server) is called by reflection, then its "gagged" field is read: room id to
        // gagged user ids.
        Object area = ReflectionHelpers.callStaticMethod(StandInServer.class.getClassLoader(), "standin.server.RoomArea", "of",
                ReflectionHelpers.ClassParameter.from(StandInServer.class, server));
        java.util.Map<Long, java.util.Set<Long>> gagged = ReflectionHelpers.getField(area, "gagged");
        // A room with no gag gives an empty set.
        return gagged.getOrDefault(roomId, java.util.Set.of());
    }

    /** Sends a chat line as the user; the 17002 reply's error code. */
    private static int chat(OtherUser u, String text) throws Exception {
        u.chat(17002, b -> {
            b.writeUTF(u.user().nick);
            b.writeUTF("");
            b.writeUTF("");
            b.writeUTF(text);
            b.writeShort(1);
            b.writeShort(0);
        });
        byte[] reply = OtherUser.nextBody(u.chat, 17002);
        // The reply's first two bytes are a big-endian unsigned 16-bit code: bytes 0x00 0x01 give
        // 1.
        return (reply[0] & 0xff) << 8 | reply[1] & 0xff;
    }

    /** Builds the next activity of this app that was started; it is destroyed after the test. */
    private Activity startNext() throws InterruptedException {
        // A one-element array, since the lambda must both store the intent and test it.
        Intent[] next = new Intent[1];
        // Starts of other apps (a camera, a picker) aren't this app's screens.
        assertTrue(waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null, 5000));
        // Kept in others, so leaveRoom destroys it even after otherController points elsewhere.
        otherController = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup();
        others.add(otherController);
        return otherController.get();
    }

    /** The list row (its adapter's view) that shows this text, or null. */
    private static View rowView(View root, String text) {
        // Only the first list under the root is searched.
        AbsListView list = find(root);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter, so rows scrolled out of view are found too.
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && visibleText(row).contains(text)) {
                return row;
            }
        }
        return null;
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
        // The packet id is the first two bytes of the 13014 body, big-endian unsigned.
        byte[] packet = OtherUser.nextBody(sender.main, 13014);
        return (packet[0] & 0xff) << 8 | packet[1] & 0xff;
    }

    /** The room's shown window of this field (red packet, details), or with no field the app's latest, or null. */
    private static android.widget.PopupWindow popup(LiveRoomActivity room, String field) {
        android.widget.PopupWindow w = field == null ? shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                : ReflectionHelpers.getField(room, field);
        // A window that exists but is not showing counts as null.
        return w != null && w.isShowing() ? w : null;
    }

    /** Adds the stand-in's records of these data-file lines. */
    private static void load(String... lines) throws Exception {
        // server.load reads a file, so the lines are written to a temp file first.
        java.nio.file.Path file = java.nio.file.Files.createTempFile("records", ".tsv");
        java.nio.file.Files.write(file, java.util.Arrays.asList(lines));
        server.load(file);
    }

    /** Selects the gift of this name in the gift panel's grid. */
    private static void pickGift(View panel, String name) {
        GiftGirdView grid = findView(panel, GiftGirdView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((BufferPayload) grid.getAdapter().getItem(i)).getName())) {
                // Selects the grid item with the view its adapter builds and its item id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
            }
        }
    }

    /** Records the text of each view added to these containers, as they may show it only briefly. */
    private static StringBuilder recordAdded(Activity activity, int... containers) {
        StringBuilder added = new StringBuilder();
        // Each container gets one listener, which appends the visible text of every child added.
        for (int id : containers) {
            ((ViewGroup) activity.findViewById(id)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    // Text is taken when the child is added, since it is removed again before any
                    // later read.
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
        return tapRoom(startApp(), 9001);
    }

    /** Starts the app and follows it to the home tab. */
    private static Activity startApp() throws InterruptedException {
        // The first screen is built; the next activity started is the tab host.
        startScreen();
        host = (TabBaseActivity) followNextActivity(10000);
        // The tab host's current activity is the home tab.
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /** The tab host the last start reached. */
    private static TabBaseActivity host;

    /** Taps the home list's room of this anchor, once the list shows it, and builds the room it opens. */
    private LiveRoomActivity tapRoom(Activity home, long anchorId) throws InterruptedException {
        AbsListView[] list = new AbsListView[1];
        // Waits up to twelve seconds for the home list to load and show this anchor's room.
        assertTrue(waitFor(() -> (list[0] = find(home.getWindow().getDecorView())) != null && roomRow(list[0], anchorId) >= 0, 12000));
        int i = roomRow(list[0], anchorId);
        // ListView positions count header views: with one header, adapter row 0 is position 1.
        list[0].performItemClick(list[0].getAdapter().getView(i, null, list[0]), i + ((ListView) list[0]).getHeaderViewsCount(), i);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Kept, so that the room is destroyed after the test and leaves nothing listening behind it.
        roomController = Robolectric.buildActivity(LiveRoomActivity.class, next).setup();
        return roomController.get();
    }

    @After
    public void leaveRoom() throws Exception {
        // roomController may be null when no room was entered; the null check below skips it.
        others.add(roomController);
        for (ActivityController<?> c : others) {
            // A controller may be listed twice or already destroyed by the test; isDestroyed
            // prevents destroying it twice.
            if (c != null && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Resets the rooms after the test as well, so rooms it added or ended don't carry over.
        dataRooms();
    }

    /** Another user on sockets of its own: signs in, then sends the frames the app would. */
    static class OtherUser implements AutoCloseable {
        final String account;
        /**
         * Ports come from the system properties live.socket.port and live.chat.port, opened when
         * the user is made.
         */
        final Socket main = new Socket("localhost", Integer.getInteger("live.socket.port"));
        final Socket chat = new Socket("localhost", Integer.getInteger("live.chat.port"));

        OtherUser(String account) throws Exception {
            this.account = account;
            // 10000 with a Weibo account (platform 3; this device's visitor stays the only one): the account, then
            // empty name, avatar, sex, code, token, os, birthday, places and device.
            main(10000, b -> {
                // Signs in as a platform 3 account, so it doesn't take the place of the device's
                // visitor.
                b.writeShort(3);
                b.writeUTF(account);
                b.write(new byte[18]);
            });
            // Sign-in is done once the server records "3:" plus the account.
            waitFor(() -> user() != null, 3000);
        }

        StandInServer.User user() {
            // The server keys users by platform and account, as in "3:viewer-a".
            return server.usersByAccount.get("3:" + account);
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
            // A read blocks at most 5 seconds; a missing frame then fails the test with a timeout.
            socket.setSoTimeout(5000);
            // A new stream per call is fine, since DataInputStream reads straight from the socket
            // and keeps no bytes between calls.
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                // The length includes the 4-byte length and 2-byte id, so the body is 6 bytes
                // less.
                byte[] body = new byte[in.readInt() - 6];
                int got = in.readUnsignedShort();
                in.readFully(body);
                if (got == id) {
                    return body;
                }
            }
        }

        private static void frame(Socket socket, int id, Body body) throws Exception {
            // The body is built first, so its length is known before the header is written.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.write(new DataOutputStream(bytes));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // For an 8-byte body such as one long, the length written is 14.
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
        // Runs the main-thread messages that are due now, such as toasts posted by a click.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int roomRow(AbsListView list, long anchorId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Other item types in the list are skipped.
            if (list.getAdapter().getItem(i) instanceof LiveRoomInfo && ((LiveRoomInfo) list.getAdapter().getItem(i)).getUserId() == anchorId) {
                return i;
            }
        }
        return -1;
    }

    private static AbsListView find(View view) {
        // The first list found depth-first under the view.
        return findView(view, AbsListView.class);
    }

    /** The first view of this class under the view, or null. */
    private static <T> T findView(View view, Class<T> type) {
        // The view itself is checked before its children, so the search is depth-first pre-order.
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

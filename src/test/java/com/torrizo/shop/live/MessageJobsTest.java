/*
 * Robolectric tests for the message centre, notices, private chat, the live room's message popups,
 * server tips and kicks, and prize windows. `MessageArea` helpers make the server push notices,
 * tips and prizes to the signed-in user. `Peer` objects are second users on plain sockets that
 * send lines through the app's own request classes and record the lines they receive. `startApp`
 * returns only once the server holds a channel for the user, so anything pushed afterwards can
 * reach the app. Every peer is kept in `peers` and closed after each test, which ends its reader
 * thread.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.activity.message.ChatActivity;
import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.activity.message.MessageWGZActivity;
import com.torrizo.shop.live.activity.message.NoticeDetailActivity;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.dto.NoticeDTO;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.AbstractEncodablePacket;
import app.live.gift.ByteCodec;
import app.live.gift.LiveProtocols;
import app.live.gift.LiveRoomInfo;
import app.live.gift.ProtocolRegistry;
import app.live.gift.PushMessageHandler;
import app.live.gift.SendMessageRequest2;
import app.live.gift.ShopProtocols;
import app.live.gift.ThirdPartyLoginRequest;
import io.netty.buffer.ByteBuf;
import com.umeng.message.entity.UMessage;
import io.netty.buffer.Unpooled;
import standin.server.MessageArea;
import standin.server.StandInServer;

/** The message centre, notices, private chat and the live room's message windows. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends StandInTestBase {

    @Test
    public void noticesComeWithTheMessageCentreAndAsPushesAndOpenByType() throws Exception {
        // One for everyone while the app is closed (fetched with 12020), one of the user's own pushed while it runs (12021).
        String forAll = "今晚八点新品首发 " + System.nanoTime();
        // The nanosecond suffix makes the text unique on each run, so an earlier run's notice
        // can't satisfy the checks. User 0 stands for everyone, as the comment above says.
        MessageArea.notice(server, 0, 101, "系统通知", forAll);
        TabBaseActivity host = startApp();
        Activity home = current(host);
        // This notice is sent after the tab host is up, so it arrives as a push rather than with
        // the fetch.
        MessageArea.notice(server, me(), 103, "充值通知", "充值 60 钻石已到账");
        assertTrue("no dot on the home title", waitFor(() -> own(home, R.id.title_btn_right_dot).getVisibility() == View.VISIBLE, 5000));

        own(home, R.id.title_btn_right_layout).performClick();
        Activity centre = followNextActivity(5000);
        centre.findViewById(R.id.msg_tab_notice).performClick();
        ListView notices = centre.findViewById(R.id.msg_notice_lv);
        // A row a type, with the newest notice and the unread count.
        assertTrue(waitFor(() -> visibleText(notices).contains(text(R.string.msg_type_xt) + " | " + forAll), 5000));
        // The recharge row shows the text, the `just_tips` time, and an unread count of 1.
        assertTrue(visibleText(notices).contains(text(R.string.msg_type_cz) + " | 充值 60 钻石已到账 | " + text(R.string.just_tips) + " | 1 | "));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.msg_notice_dot).getVisibility());

        // The item is chosen by its `NoticeDTO` type, 103, not by position, so the order of the
        // rows doesn't matter.
        notices.performItemClick(null, rowOf(notices, item -> item instanceof NoticeDTO && ((NoticeDTO) item).getType() == 103), 0);
        Activity detail = followNextActivity(5000);
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("充值 60 钻石已到账"), 5000));

        // Read once, the type counts nothing unread when the centre is opened again.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        again.findViewById(R.id.msg_tab_notice).performClick();
        ListView list = again.findViewById(R.id.msg_notice_lv);
        // With nothing unread, the row runs straight from the time to the delete label, with no
        // count between them.
        assertTrue(waitFor(() -> visibleText(list).contains("充值 60 钻石已到账 | " + text(R.string.just_tips) + " | " + text(R.string.msg_delete)), 5000));
    }

    @Test
    public void aLineFromAnotherUserReachesTheCentreAndTheReplyReachesThem() throws Exception {
        TabBaseActivity host = startApp();
        own(current(host), R.id.title_btn_right_layout).performClick();
        Activity centre = followNextActivity(5000);
        Peer peer = peer("peer-chat");
        // The peer is not followed, so its line must land in the shared first row.
        peer.say(me(), "你好，在吗？");

        // Not followed: the line is gathered in the first row, with its unread count and the tab's dot.
        ListView lines = centre.findViewById(R.id.msg_message_lv);
        // The row shows the `msg_title_wgz` label, then the line, then further fields.
        assertTrue(waitFor(() -> visibleText(lines).contains(text(R.string.msg_title_wgz) + " | 你好，在吗？ | "), 5000));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.msg_message_dot).getVisibility());
        lines.performItemClick(null, 0, 0);
        Activity wgz = followNextActivity(5000);
        assertEquals(MessageWGZActivity.class, wgz.getClass());
        ListView senders = wgz.findViewById(R.id.msg_wgz_lv);
        assertTrue(waitFor(() -> visibleText(senders).contains(peer.nick()), 5000));
        // The sender's row is found by its `MessageDTO`'s friend user id, not by its position.
        senders.performItemClick(null, rowOf(senders, peer::isSender), 0);
        ChatActivity chat = (ChatActivity) followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(chat.findViewById(R.id.chat_lv)).contains("你好，在吗？"), 5000));

        // An empty line is not sent; a reply reaches the other user and shows on the right.
        chat.findViewById(R.id.chat_send).performClick();
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("在的，请说");
        chat.findViewById(R.id.chat_send).performClick();
        // Polled, because the reply goes through the server to the peer's socket reader.
        assertTrue(waitFor(() -> peer.lines.contains("在的，请说"), 5000));
        // Exactly one line means the empty send before it reached nobody.
        assertEquals(1, peer.lines.size());
        // The newest line is the last row, so the reply ends the visible text.
        assertTrue(waitFor(() -> visibleText(chat.findViewById(R.id.chat_lv)).endsWith("在的，请说 |"), 5000));
    }

    @Test
    public void inTheLiveRoomTheMessageWindowsListTheConversationsAndCarryLinesBothWays() throws Exception {
        TabBaseActivity host = startApp();
        Peer peer = peer("peer-room");
        peer.say(me(), "直播间见");
        // The first list view on the home screen, found depth-first, is taken as the room list.
        AbsListView rooms = find(current(host).getWindow().getDecorView());
        // Up to 12 s is allowed for a room to appear among the list's items.
        assertTrue(waitFor(() -> rowOf(rooms, LiveRoomInfo.class::isInstance) >= 0, 12000));
        rooms.performItemClick(null, rowOf(rooms, LiveRoomInfo.class::isInstance) + ((ListView) rooms).getHeaderViewsCount(), 0);
        LiveRoomActivity room = (LiveRoomActivity) followNextActivity(5000);

        room.findViewById(R.id.live_room_message).performClick();
        View list = latestPopup().getContentView();
        // This switches the popup to the conversations with users not followed, where the peer's
        // line belongs.
        list.findViewById(R.id.friend_no_txt).performClick();
        assertTrue(waitFor(() -> visibleText(list).contains(peer.nick() + " | 直播间见"), 5000));
        // The list is looked up from the root view, which holds the popup's whole layout.
        ListView unfollowed = list.getRootView().findViewById(R.id.msg_no_lv);
        unfollowed.performItemClick(null, rowOf(unfollowed, peer::isSender), 0);

        // Choosing the conversation opens a new popup, so the latest popup is read again.
        View chat = latestPopup().getContentView();
        assertTrue(waitFor(() -> visibleText(chat).contains(peer.nick() + " | [row] ") && visibleText(chat).contains("直播间见"), 5000));
        ((EditText) chat.findViewById(R.id.message_edit)).setText("收到");
        chat.findViewById(R.id.message_send).performClick();
        assertTrue(waitFor(() -> peer.lines.contains("收到"), 5000));
        // A line sent while the chat popup is open must show there without reopening it.
        peer.say(me(), "第二句");
        boolean ok = waitFor(() -> visibleText(chat).contains("收到 | [row] ") && visibleText(chat).contains("第二句"), 5000);
        // The failure message carries what was visible and what the peer received.
        assertTrue(visibleText(chat) + peer.lines, ok);
    }

    @Test
    public void theMeTabsEntryAndATappedMessagePushOpenTheCentre() throws Exception {
        TabBaseActivity host = startApp();
        host.findViewById(R.id.btn_user_layout).performClick();
        ((View) current(host).findViewById(R.id.wo_msg_red).getParent()).performClick();
        assertEquals(MessageActivity.class, followNextActivity(5000).getClass());

        // The push's click intent (type 7) reaches NoticeBroadcast while the tab host is in the task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A running task with the tab host as both base and top makes the app count as open when
        // the push is tapped.
        task.baseActivity = task.topActivity = new ComponentName(host, TabBaseActivity.class);
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The push carries type "7" in its extras, the type that leads to the message centre.
        UMessage push = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"私信\",\"text\":\"你有一条新私信\"},\"extra\":{\"type\":\"7\"}}"));
        // The handler's pending intent is sent directly, as tapping the notification would.
        new PushMessageHandler((MyApplication) host.getApplication()).getClickPendingIntent(host, push).send();
        assertEquals(MessageActivity.class, followNextActivity(5000).getClass());
    }

    @Test
    public void theServersTipIsAToastItsMessageADialogAndAKickThereEndsTheSession() throws Exception {
        TabHomeActivity home = (TabHomeActivity) current(startApp());
        // A tip of kind 1 shows only as a toast.
        MessageArea.tip(server, me(), 1, "签到成功，获得 5 钻石");
        assertTrue(waitFor(() -> "签到成功，获得 5 钻石".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A message of kind 2 shows as a dialog on the home screen, and confirming it ends the
        // session.
        MessageArea.tell(server, me(), 2, "账号在别处异常，请重新登录");
        assertTrue(waitFor(() -> TabHomeActivity.getMessageDialog(home) != null && TabHomeActivity.getMessageDialog(home).isShowing(), 5000));
        Dialog dialog = TabHomeActivity.getMessageDialog(home);
        assertEquals("账号在别处异常，请重新登录", ((TextView) dialog.findViewById(R.id.base_show_txt)).getText().toString());
        dialog.findViewById(R.id.bscd_sure).performClick();
        assertEquals(LoginActivity.class, followNextActivity(5000).getClass());
        // The kick also signs the user out locally, not only on screen.
        assertFalse(BaseActivity.userPrefs.isLogin());
    }

    @Test
    public void aPrizeMessageLeadsToTheAddressOrTheCardScreenByItsKind() throws Exception {
        TabHomeActivity home = (TabHomeActivity) current(startApp());
        // Order 7001, of kind 1, leads to an address screen.
        MessageArea.prize(server, me(), 7001, 1, "华为手机", 0, false);
        assertTrue(waitFor(() -> home.successWindow != null && home.successWindow.isShowing(), 5000));
        View window = home.successWindow.getContentView();
        assertTrue(visibleText(window).contains("华为手机 | 7001"));
        window.findViewById(R.id.iv_receive).performClick();
        Activity address = followNextActivity(5000);
        // Either the add-address screen or the address list is accepted.
        assertTrue(address instanceof WoDeAddAddressActivity || address instanceof WoDeAddressActivity);
        // The order id reaches the screen as a string extra.
        assertEquals("7001", address.getIntent().getStringExtra("orderId"));

        // Closed, the window takes the next prize: a card.
        window.findViewById(R.id.iv_back).performClick();
        // After closing, the same window object shows the next prize, order 7002 of kind 2, which
        // leads to the card screen.
        MessageArea.prize(server, me(), 7002, 2, "话费卡", 1, false);
        assertTrue(waitFor(() -> home.successWindow.isShowing() && visibleText(window).contains("7002"), 5000));
        window.findViewById(R.id.iv_receive).performClick();
        assertEquals(KaMiChooseActivity.class, followNextActivity(5000).getClass());

        // Four won at once (all handed to the screen before it runs again) show in turn, each once the one before
        // is taken (closed orders of a blacklisted user).
        window.findViewById(R.id.iv_back).performClick();
        PrizesArrived arrived = new PrizesArrived(4);
        // Priority -1 puts this below the screens' subscribers, so when the latch opens the
        // screens already hold all four orders.
        de.greenrobot.event.EventBus.getDefault().register(arrived, -1);
        for (long order = 7003; order <= 7006; order++) {
            MessageArea.prize(server, me(), order, 3, "奖品" + order, 0, true);
        }
        assertTrue(arrived.await(5, TimeUnit.SECONDS));
        de.greenrobot.event.EventBus.getDefault().unregister(arrived);
        // Each prize must show in order and is taken with `iv_receive` before the next one is
        // expected.
        for (long order = 7003; order <= 7006; order++) {
            String shown = "奖品" + order + " | " + order;
            assertTrue(shown, waitFor(() -> home.successWindow.isShowing() && visibleText(window).contains(shown), 5000));
            window.findViewById(R.id.iv_receive).performClick();
        }
    }

    @Test
    public void aLineToAUserWhoIsAwayWaitsUntilTheyOpenTheirMessages() throws Exception {
        startApp();
        long me = me();
        // Closing the connection leaves the user away while the peer sends its line.
        closeConnections();
        peer("peer-away").say(me, "上线后回我");
        assertTrue(waitFor(() -> MessageArea.lines.stream().anyMatch(l -> l.to == me && "上线后回我".equals(l.content)), 5000));
        // The server has stored the line but marked it undelivered.
        assertFalse(MessageArea.lines.stream().filter(l -> "上线后回我".equals(l.content)).findFirst().get().delivered);

        // The next start signs in again, and the stored line is delivered into the centre.
        TabBaseActivity host = startApp();
        own(current(host), R.id.title_btn_right_layout).performClick();
        Activity centre = followNextActivity(5000);
        assertTrue(waitFor(() -> visibleText(centre.findViewById(R.id.msg_message_lv)).contains("上线后回我"), 5000));
    }

    @Test
    public void aLineIsRefusedWhenEitherUserBlockedTheOther() throws Exception {
        TabBaseActivity host = startApp();
        Peer peer = peer("peer-block");
        StandInServer.User other = peer.user();
        // First the other user blocks this user, and sending fails with `chat_send_fail`.
        other.blocks.add(me());
        // The detail screen is opened by the other user's id, and its chat button leads to the
        // chat.
        host.startActivity(new Intent(host, UserDetailActivity.class).putExtra("userId", other.id));
        Activity page = followNextActivity(UserDetailActivity.class);
        assertTrue(waitFor(() -> visibleText(page.getWindow().getDecorView()).contains(other.nick), 10000));
        page.findViewById(R.id.friend_chat).performClick();
        ChatActivity chat = (ChatActivity) followNextActivity(5000);

        ((EditText) chat.findViewById(R.id.chat_edit)).setText("在吗");
        chat.findViewById(R.id.chat_send).performClick();
        assertTrue(waitFor(() -> text(R.string.chat_send_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Blocked by the sender, the server answers relation 4 and the chat says so.
        other.blocks.clear();
        server.user(me()).blocks.add(other.id);
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("在吗");
        chat.findViewById(R.id.chat_send).performClick();
        assertTrue(waitFor(() -> text(R.string.wo_follow_balack).equals(ShadowToast.getTextOfLatestToast()), 5000));
        server.user(me()).blocks.clear();
        // Neither refused line reached the peer or appears in the chat list.
        assertTrue(peer.lines.isEmpty());
        assertFalse(visibleText(chat.findViewById(R.id.chat_lv)).contains("在吗"));
    }

    @Test
    public void followedSendersKeepTheirOwnRowOthersShareTheFirstAndBothCanBeCleared() throws Exception {
        TabBaseActivity host = startApp();
        own(current(host), R.id.title_btn_right_layout).performClick();
        Activity centre = followNextActivity(5000);
        Peer friend = peer("peer-friend");
        Peer stranger = peer("peer-stranger");
        // The follow is recorded on the server before either line is sent, so the friend's line
        // gets a row of its own.
        server.user(me()).follows.add(friend.user().id);
        friend.say(me(), "关注的人来信");
        stranger.say(me(), "陌生人来信");
        ListView lines = centre.findViewById(R.id.msg_message_lv);
        // "[row] " starts each row in the visible text, so the stranger's line must be in the
        // first row, the shared one.
        assertTrue(waitFor(() -> visibleText(lines).startsWith("[row] " + text(R.string.msg_title_wgz) + " | 陌生人来信")
                && visibleText(lines).contains(friend.nick() + " | 关注的人来信"), 5000));

        // A followed sender's row opens the chat itself; clearing it there empties the chat and drops the row.
        lines.performItemClick(null, rowOf(lines, friend::isSender), 0);
        ChatActivity chat = (ChatActivity) followNextActivity(5000);
        chat.findViewById(R.id.title_btn_right_layout).performClick();
        latestPopup().getContentView().findViewById(R.id.chat_menu_clear).performClick();
        // Clearing empties the chat's adapter at once, with no wait.
        assertEquals(0, ((ListView) chat.findViewById(R.id.chat_lv)).getAdapter().getCount());
        // A fresh centre shows only the stranger's conversation once the friend's has been
        // cleared.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView after = again.findViewById(R.id.msg_message_lv);
        assertTrue(waitFor(() -> visibleText(after).contains("陌生人来信"), 5000));
        assertFalse(visibleText(after).contains("关注的人来信"));

        // The first row's delete drops every conversation with a user not followed.
        after.getAdapter().getView(0, null, after).findViewById(R.id.i_msg_del).performClick();
        assertTrue(waitFor(() -> !visibleText(after).contains("陌生人来信"), 5000));
        // The follow is removed so later tests see the user's follows as before.
        server.user(me()).follows.clear();
    }

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's peers.
     */
    private final List<Peer> peers = new CopyOnWriteArrayList<>();

    @After
    public void closePeers() throws IOException {
        for (Peer peer : peers) {
            // Closing the socket makes the peer's blocked read throw, which ends its reader
            // thread.
            peer.socket.close();
        }
    }

    private Peer peer(String device) throws IOException, InterruptedException {
        Peer peer = new Peer(device);
        peers.add(peer);
        return peer;
    }

    private static long me() {
        return BaseActivity.userPrefs.getUserId();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app and follows it to the tab host, once the server has the user signed in (a later start signs in there). */
    private static TabBaseActivity startApp() throws InterruptedException {
        startScreen();
        TabBaseActivity host = (TabBaseActivity) followNextActivity(10000);
        // The tab host can open before the server records the channel, so this waits until a push
        // would reach the app.
        assertTrue(waitFor(() -> server.user(me()) != null && !server.channelsOf(server.user(me())).isEmpty(), 10000));
        return host;
    }

    private static Activity current(TabBaseActivity host) {
        // The tab host runs each tab as a child activity, and this returns the one shown.
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /** The view of the screen's own layout, not one of a list row that reuses the id: the title bar comes ahead of the list. */
    private static View own(Activity screen, int id) {
        // `findViewById` searches depth-first in child order, so the title bar's view is found
        // before any list row with the same id.
        return screen.findViewById(id);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first row whose item matches. */
    private static int rowOf(AbsListView list, Predicate<Object> match) {
        // Returns -1 when the list has no adapter or no item matches; the adapter is checked on
        // every pass.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (match.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static AbsListView find(View view) {
        // Unlike the account tests' search, this doesn't skip hidden views and returns the first
        // list view depth-first.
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

    /** Counts the won orders (11101) the bus hands on; registered below the screens, it hears each after they do. */
    public static class PrizesArrived extends CountDownLatch {
        public PrizesArrived(int count) {
            super(count);
        }

        public void onEvent(app.live.gift.ResponseHolderBean event) {
            if (event.getResponse().getMessageId() == 11101) {
                countDown();
            }
        }
    }

    /** A second user, signed in as a visitor on a plain socket, speaking through the app's own request classes. */
    static class Peer {
        final Socket socket;
        final String device;
        /** The lines that reached this user (12033). */
        final List<String> lines = new CopyOnWriteArrayList<>();
        final CountDownLatch signedIn = new CountDownLatch(1);

        Peer(String device) throws IOException, InterruptedException {
            this.device = device;
            // The protocol classes are registered before `createRequest` looks them up by message
            // id.
            ShopProtocols.registerCoreProtocols();
            LiveProtocols.registerAuthProtocols();
            // The port comes from the `live.socket.port` system property.
            socket = new Socket("localhost", Integer.getInteger("live.socket.port"));
            ThirdPartyLoginRequest login = ProtocolRegistry.createRequest(10000);
            // Platform 7 with the device name as the account makes the server key this user "7:"
            // plus the device.
            login.setPlatform(7);
            login.setPlatformAccount(device);
            write(login);
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            // The constructor waits up to 5 s for the server's 10000 answer, which the reader
            // turns into this latch.
            assertTrue("the peer was not signed in", signedIn.await(5, TimeUnit.SECONDS));
        }

        String nick() {
            return user().nick;
        }

        StandInServer.User user() {
            return server.usersByAccount.get("7:" + device);
        }

        /**
         * Takes a conversation item from a list adapter, so it can be passed to `rowOf` as a
         * predicate.
         */
        boolean isSender(Object conversation) {
            return ((MessageDTO) conversation).getFriendUserId() == user().id;
        }

        void say(long to, String content) throws IOException {
            SendMessageRequest2 request = ProtocolRegistry.createRequest(12031);
            request.setToUserId(to);
            request.setContent(content);
            write(request);
        }

        private void write(AbstractEncodablePacket packet) throws IOException {
            // The encoded frame is copied out of the buffer and written raw, with its own length
            // prefix.
            ByteBuf frame = packet.encode();
            byte[] bytes = new byte[frame.readableBytes()];
            frame.readBytes(bytes);
            socket.getOutputStream().write(bytes);
        }

        private void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    // The length prefix counts its own 4 bytes, so a length of 10 leaves 6 bytes:
                    // a 2-byte id and 4 bytes of body.
                    byte[] frame = new byte[in.readInt() - 4];
                    in.readFully(frame);
                    ByteBuf body = Unpooled.wrappedBuffer(frame);
                    int id = body.readUnsignedShort();
                    if (id == 10000) {
                        signedIn.countDown();
                    } else if (id == 12033) {
                        // The fields before the line list are skipped: 4 bytes, two strings and 1
                        // byte.
                        body.skipBytes(4);
                        ByteCodec.readString(body);
                        ByteCodec.readString(body);
                        body.skipBytes(1);
                        // Each entry skips 6 bytes, then reads the line's text string.
                        for (int n = body.readUnsignedShort(); n > 0; n--) {
                            body.skipBytes(2 + 4);
                            lines.add(ByteCodec.readString(body));
                        }
                    }
                }
            } catch (IOException e) {
                // the socket closed
            }
        }
    }
}

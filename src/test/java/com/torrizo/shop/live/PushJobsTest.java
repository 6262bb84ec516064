/*
 * Builds push messages the way the push service hands them to the app and fires the handler's
 * click intent to tap them. nextStarted then polls the started activities for the screen the push
 * should open. The cold-start tests first call processEnds, so a tap goes through StartAppActivity
 * and the tab host before reaching the target screen. With the app running, the tab host is
 * reported as the task, and pushes open their screen directly. The file also covers the notice
 * service polling the server's pushes, and the network receiver's no-network bar and reconnection.
 */
package com.torrizo.shop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.server.PushServiceOne;
import com.torrizo.shop.live.server.PushServiceTwo;

import java.util.Arrays;

import app.live.gift.SocketClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.HomeArea;
import standin.server.StandInServer;

/** Pushes and local notices restart the app with their extras, and the home tab routes them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends StandInTestBase {

    @Test
    public void aRoomPushTappedWhileTheAppIsClosedStartsItAndOpensTheRoom() throws Exception {
        // The app signs in and then its process ends, so the push arrives with no screens running.
        start();
        processEnds();
        // get() throws if the server has no room 2.
        StandInServer.Room room = server.rooms.stream().filter(r -> r.roomId == 2).findFirst().get();
        // Type "3" carries a room's ids and anchor, and ends at the live room.
        tap(push("3", new JSONObject().put("userId", room.anchorId).put("room_id", room.roomId).put("txcloud_id", room.anchorId)
                .put("name", room.anchorNick).put("avatar", "").put("product_id", room.productId)));

        assertEquals(StartAppActivity.class, followNextActivity(5000).getClass());
        // The tab host gets 10 s because it comes after the start screen signs in.
        assertEquals(TabBaseActivity.class, followNextActivity(10000).getClass());
        // The tab host, not the push itself, starts the room with the roomId and userId extras.
        Intent live = nextStarted(LiveRoomActivity.class);
        assertEquals(room.roomId, live.getLongExtra("roomId", 0));
        assertEquals(room.anchorId, live.getLongExtra("userId", 0));
    }

    @Test
    public void pushesWhileTheAppRunsOpenALinksBannerPageOrTheLinkTheDrawAndTheMessages() throws Exception {
        TabBaseActivity host = start();
        // The tab host is in the task, as the broadcast checks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With the tab host both base and top of the only task, the app counts as running.
        task.baseActivity = task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), TabBaseActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        // campaign is the link of one of the home banners, so the push below is matched to that
        // banner.
        String campaign = HomeArea.url("campaign");
        // The home tab holds the banners a push link is matched against (the database may still hold an earlier start's).
        HomeJobsTest.banner(host, 2);

        tap(push("4", new JSONObject().put("link_type", 2).put("tar_link", campaign)));
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals(campaign, page.getStringExtra("urlStr"));
        // The title comes from the matched banner, not from the push.
        assertEquals("春季抢购节", page.getStringExtra("titleStr"));

        String other = HomeArea.url("ABOUT_URL");
        // A link that matches no banner still opens the web view at that link. Only its URL is
        // checked.
        tap(push("4", new JSONObject().put("link_type", 2).put("tar_link", other)));
        assertEquals(other, nextStarted(WebViewActivity.class).getStringExtra("urlStr"));

        // A draw push opens the product's box office at its issue, a message push the messages.
        tap(push("1", new JSONObject().put("product_id", 2).put("iuuse", 2001)));
        Intent draw = nextStarted(MyBoxcofficeActivity.class);
        assertEquals(2, draw.getLongExtra("product_id", 0));
        // The issue travels as a number in the payload but arrives as the string extra "2001".
        assertEquals("2001", draw.getStringExtra("issue_id"));
        tap(push("7", new JSONObject()));
        nextStarted(MessageActivity.class);
    }

    @Test
    public void theNoticeServicePollsPushUrlAndItsNoticeOpensTheRoom() throws Exception {
        start();
        processEnds();
        StandInServer.Room room = server.rooms.stream().filter(r -> r.roomId == 2).findFirst().get();
        HomeArea.Push push = new HomeArea.Push();
        push.id = 1000;
        push.roomId = room.roomId;
        push.content = "开播了";
        // The server's poll answers with this push. The finally block removes it so later tests
        // don't see it.
        server.home.pushes.add(push);
        try {
            // The application started the notice service; it polls now and every 30 s, and keeps its partner going.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(PushServiceOne.class.getName(), service.getComponent().getClassName());
            // Robolectric only records a started service, so the recorded intent is used to create
            // and run it here.
            Robolectric.buildService(PushServiceOne.class, service).create().startCommand(0, 1);
            NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The notice's text sits in its big RemoteViews, which are inflated with apply so
            // their text can be searched. The poll may take up to 10 s.
            assertTrue("no notice", waitFor(() -> shadowOf(notices).getAllNotifications().stream()
                    .anyMatch(n -> visibleText(n.bigContentView.apply(RuntimeEnvironment.getApplication(), null)).contains("开播了")), 10000));
            // Starting the partner service is the next service start recorded after the notice
            // service.
            assertEquals(PushServiceTwo.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

            // The newest notice is the one posted for this push. Its intent restarts the app,
            // because the process has ended.
            shadowOf(notices).getAllNotifications().get(shadowOf(notices).getAllNotifications().size() - 1).contentIntent.send();
            assertEquals(StartAppActivity.class, followNextActivity(5000).getClass());
            assertEquals(TabBaseActivity.class, followNextActivity(10000).getClass());
            Intent live = nextStarted(LiveRoomActivity.class);
            assertEquals(room.roomId, live.getLongExtra("roomId", 0));
            assertEquals(room.anchorId, live.getLongExtra("userId", 0));
        } finally {
            server.home.pushes.remove(push);
        }
    }

    @Test
    public void aNetworkChangeShowsTheNoNetworkBarAndReconnectsWhenTheNetworkIsBack() throws Exception {
        TabBaseActivity host = start();
        // The home screen's own bar, a child of its root (the list's rows hold views of that id too).
        ViewGroup root = (ViewGroup) ((ViewGroup) host.getLocalActivityManager().getCurrentActivity().findViewById(android.R.id.content)).getChildAt(0);
        View noNetwork = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            noNetwork = root.getChildAt(i).getId() == R.id.tv_no_network ? root.getChildAt(i) : noNetwork;
        }
        assertEquals(View.GONE, noNetwork.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is what the app's receiver treats as no network. It hears this
        // through the connectivity broadcast.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A final copy lets the lambdas read the bar.
        View bar = noNetwork;
        assertTrue(waitFor(() -> bar.getVisibility() == View.VISIBLE, 2000));
        // Closing the connections while offline means a fresh connect and login must follow once
        // the network is back.
        closeConnections();

        // The login count is taken before the network returns, so a new cookie login shows as an
        // increase.
        int cookieLogins = server.cookieLogins;
        shadowOf(cm).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> bar.getVisibility() == View.GONE, 2000));
        assertTrue("not signed in again", waitFor(() -> SocketClient.connected.get() && server.cookieLogins > cookieLogins, 10000));
    }

    /** The app's process ends: its connections close and its screens hear nothing more. */
    private void processEnds() throws Exception {
        // The argument's effect belongs to dropScreens and is not relied on here.
        closeConnections();
        dropScreens(false);
    }

    /** A push as the push service hands it to the app's message handler. */
    static UMessage push(String type, JSONObject payload) throws Exception {
        // The payload is wrapped twice: extra.jsonStr is a JSON string whose own jsonStr field
        // holds the payload as a string. The push type sits beside it as extra.type.
        JSONObject extra = new JSONObject().put("type", type)
                .put("jsonStr", new JSONObject().put("jsonStr", payload.toString()).toString());
        // nanoTime gives each message its own msg_id. go_custom leaves the opening to the app's
        // handler.
        return new UMessage(new JSONObject().put("msg_id", "m" + System.nanoTime()).put("display_type", "notification")
                .put("body", new JSONObject().put("title", "title").put("text", "text").put("after_open", "go_custom"))
                .put("extra", extra));
    }

    /** Taps the push's notification: the handler's click intent goes off. */
    static void tap(UMessage push) throws Exception {
        // The handler the app registered with PushAgent builds the click intent, so the routing
        // tested is the app's own.
        UmengMessageHandler handler = (UmengMessageHandler) PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler();
        handler.getClickPendingIntent(RuntimeEnvironment.getApplication(), push).send();
    }

    /** The next activity of this class the app started. */
    static Intent nextStarted(Class<? extends Activity> screen) throws InterruptedException {
        // A one-slot array lets the lambda hand back the match. Each poll takes one started
        // activity and drops it if it is another screen, so skipped starts are lost. The wait
        // gives up after 15 s, and then the assertion fails.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        }, 15000));
        return next[0];
    }

    private static TabBaseActivity start() throws InterruptedException {
        // Signing in and the home tab are left to HomeJobsTest.start.
        return HomeJobsTest.start();
    }
}

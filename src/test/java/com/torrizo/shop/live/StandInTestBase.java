package com.torrizo.shop.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.torrizo.shop.live.activity.login.StartAppActivity;

import app.live.gift.ChatSocketManager;
import app.live.gift.SocketClient;
import standin.server.StandInServer;

/**
 * Starts a fresh stand-in server for each test class, with the data file's starting state, on loopback ports
 * picked once, which the app reads through its system properties.
 */
public abstract class StandInTestBase {

    /**
     * The running server, shared by the class's tests and used by subclasses for users, the ledger
     * and loaders; it is null between classes.
     */
    protected static StandInServer server;

    /**
     * A JUnit rule, so the layout check knows each test's name before the test starts.
     */
    @org.junit.Rule
    public org.junit.rules.TestWatcher layoutCheckName = new org.junit.rules.TestWatcher() {
        @Override
        protected void starting(org.junit.runner.Description d) {
            // The regex strips everything up to the last dot, so the class name
            // com.torrizo.shop.live.ScreenWalkTest becomes ScreenWalkTest, followed by "." and the
            // method name.
            LayoutCheck.setTest(d.getClassName().replaceAll(".*\\.", "") + "." + d.getMethodName());
        }
    };

    @After
    public void layoutCheckAtEnd() {
        // The layout check scans what is laid out once more after the test's steps.
        LayoutCheck.scanLaidOut();
    }

    /**
     * Whether the app has the ports yet: it reads them once, so later classes' servers listen on the same ones. A system
     * property, as a class drawn with native graphics runs in a sandbox of its own, with its own statics.
     */
    private static final String PORTS_FIXED = "live.ports.fixed";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("live.host", "localhost");
        // Up to 20 attempts: each failed bind stops the half-started server and sleeps 250 ms, and
        // the 20th BindException is rethrown.
        for (int attempt = 1; ; attempt++) {
            // Ports are picked only until a class has bound them; later classes, and their
            // retries, reuse the fixed ones because the app reads them once.
            if (!Boolean.getBoolean(PORTS_FIXED)) {
                // Below the range the system gives outgoing connections, so no connection of another run holds one;
                // another run that picked the same ones makes this pick again.
                int base = 20000 + new java.util.Random().nextInt(4000) * 3;
                System.setProperty("live.http.port", String.valueOf(base));
                System.setProperty("live.socket.port", String.valueOf(base + 1));
                System.setProperty("live.chat.port", String.valueOf(base + 2));
            }
            // A new server on each attempt, loaded from the data file, so every class begins from
            // the same starting state.
            server = new StandInServer();
            server.load(java.nio.file.Paths.get("stubs/standin/data.tsv"));
            try {
                server.start();
                // Set only after a successful start, so a failed first bind still picks new ports
                // on the next attempt.
                System.setProperty(PORTS_FIXED, "true");
                return;
            } catch (java.net.BindException e) {
                server.stop();
                if (attempt == 20) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
    }

    /** Frees the ports for the next class, which may run in another sandbox that can't see this server. */
    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** As in a new process, no earlier test's tap holds back this test's first one (Throttle's window). */
    @Before
    public void clearTapThrottle() throws ReflectiveOperationException {
        // lastTime is static, hence the null owner passed to setLong.
        java.lang.reflect.Field last = app.live.gift.Throttle.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * As in a new process, the event bus's main-thread poster starts idle and empty. Robolectric clears the main
     * looper between tests, which can drop the poster's pending message while its flag still says one is
     * pending; no event would then reach a screen again.
     */
    @Before
    public void restartMainThreadPoster() throws ReflectiveOperationException {
        java.lang.reflect.Field field = de.greenrobot.event.EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        android.os.Handler poster = (android.os.Handler) field.get(de.greenrobot.event.EventBus.getDefault());
        // Holding the poster's monitor keeps the message drop, the flag reset and the queue reset
        // together for any code that also locks the poster.
        synchronized (poster) {
            poster.removeCallbacksAndMessages(null);
            set(poster, "handlerActive", false);
            // Clearing the pending queue's head and tail drops events queued before the test, so
            // they are never delivered to its screens.
            Object queue = get(poster, "queue");
            set(queue, "head", null);
            set(queue, "tail", null);
        }
    }

    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass raises NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        // As in get, only fields declared on the object's own class are found.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Ends the app's connections, as when its process ends, so the next start connects afresh. */
    @After
    public void closeConnections() throws InterruptedException, ReflectiveOperationException {
        // HTTP calls in flight end unanswered, and answers already in go nowhere: none reaches the next start's screens.
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        // Waits up to 5 s, in 50 ms sleeps, for the cancelled calls to leave the dispatcher; the
        // outcome isn't asserted.
        for (int t = 0; t < 5000 && calls.runningCallsCount() > 0; t += 50) {
            Thread.sleep(50);
        }
        ((android.os.Handler) get(com.zhy.http.okhttp.OkHttpUtils.getInstance(), "mainHandler")).removeCallbacksAndMessages(null);
        // Past the retry limit, so the closed socket isn't reconnected behind the next start.
        SocketClient.retryCount = SocketClient.maxRetryCount + 1;
        ChatSocketManager.getInstance().running.set(false);
        // close() with no connection would connect again, so only a live one is closed.
        if (SocketClient.connected.get()) {
            // SocketClient's connected flag is static, and the instance is fetched only when that
            // flag shows a live connection.
            SocketClient.getInstance().close();
        }
        if (ChatSocketManager.getInstance().connected.get()) {
            ChatSocketManager.getInstance().close();
        }
        // Waits up to 5 s for both connection flags to drop, without asserting the outcome.
        waitFor(() -> !SocketClient.connected.get() && !ChatSocketManager.getInstance().connected.get(), 5000);
    }

    /**
     * Each test's Application starts the queue consumers of both sockets again. On fresh queues the next test's are the
     * only ones, as in a new process, so its requests and replies keep their order (this test's keep the old queues).
     */
    @After
    public void freshTaskQueues() throws ReflectiveOperationException {
        // Both managers are singletons, so the new empty queues stay in place for the next test in
        // the same sandbox.
        for (Object taskManager : new Object[]{app.live.gift.TaskManager.getInstance(),
                com.torrizo.shop.live.net.chatsocket.ChatTaskManager.getInstance()}) {
            set(taskManager, "requestQueue", new java.util.concurrent.LinkedBlockingQueue<>());
            set(taskManager, "responseQueue", new java.util.concurrent.LinkedBlockingQueue<>());
        }
    }

    /** Runs the main looper in step with the real clock until the condition holds or the time is up. */
    protected static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each step advances the looper clock 50 ms, running due tasks, scans the layout, tests
        // the condition and then sleeps 50 ms of real time so the server and socket threads can
        // progress. For example, millis = 5000 gives at most 100 steps, and a condition already
        // true returns after the first step.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LayoutCheck.scan();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The start screens shown and not yet destroyed. */
    private static final java.util.List<ActivityController<? extends Activity>> startScreens = new java.util.ArrayList<>();

    /** Shows the app's start screen, as a tap on the app's icon does. */
    protected static StartAppActivity startScreen() {
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept so followNextActivity can destroy it once it finishes.
        ActivityController<StartAppActivity> start = Robolectric.buildActivity(StartAppActivity.class).setup();
        startScreens.add(start);
        return start.get();
    }

    /**
     * The next activity the app started, built and shown, or null when none was started in time. A start screen
     * that finished on the way there is destroyed, as Android does after finish() (its onDestroy ends its 15 s timeout).
     */
    protected static Activity followNextActivity(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once; the one-slot array lets the lambda hand the intent out.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        if (next[0] == null) {
            return null;
        }
        // The intent's component names the class, and the intent is passed on so its extras reach
        // the new activity.
        ActivityController<? extends Activity> built = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup();
        for (java.util.Iterator<ActivityController<? extends Activity>> i = startScreens.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> start = i.next();
            // Start screens that called finish() go through pause, stop and destroy, and
            // unfinished ones stay tracked for a later call.
            if (start.get().isFinishing()) {
                start.pause().stop().destroy();
                i.remove();
            }
        }
        // A start screen that the app itself started is tracked like one from startScreen.
        if (built.get() instanceof StartAppActivity) {
            startScreens.add(built);
        }
        LayoutCheck.scanLaidOut();
        return built.get();
    }

    /** The start screens of this test are gone with its process. */
    @After
    public void forgetStartScreens() {
        startScreens.clear();
    }

    /** The next screen of the class the app started, past any other it started meanwhile (an offer, a prize). */
    protected static <T extends Activity> T followNextActivity(Class<T> type) throws InterruptedException {
        // Each step waits up to 5 s; screens of other classes are built and passed over, and null
        // comes back when a 5 s wait brings nothing.
        for (Activity next = followNextActivity(5000); next != null; next = followNextActivity(5000)) {
            if (type.isInstance(next)) {
                return type.cast(next);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A ClassNotFoundException is rethrown unchecked, so a started component with no class
            // on the test classpath fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under this one (itself included) that matches, or null. */
    protected static View find(View view, java.util.function.Predicate<View> which) {
        // Depth-first in child order with the view itself first, so the first match in layout
        // order wins.
        if (which.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The position of the first item that matches, or -1. */
    protected static int row(AbsListView list, java.util.function.Predicate<Object> which) {
        // The adapter's items are searched, not the laid-out rows, so items scrolled out of view
        // count too; a list with no adapter gives -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (which.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The text of every shown TextView under the view, in layout order. */
    protected static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // Each text is followed by " | ", so "A" then "B" gives "A | B |" after trim; tests search
        // for "text | " to match whole entries.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE cuts off its whole subtree, INVISIBLE as well as GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            // A list's rows are its adapter's views, laid out or not.
            AbsListView list = (AbsListView) view;
            // Each row is made afresh with getView and a null convert view and prefixed "[row] ";
            // returning afterwards skips the list's own laid-out children, so no row is counted
            // twice.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append("[row] ");
                collect(list.getAdapter().getView(i, null, list), out);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** As when the process ends, no screen of a test hears a later test's events. */
    @After
    public void dropScreensFromTheBus() throws ReflectiveOperationException {
        dropScreens(false);
    }

    /**
     * Takes screens off the event bus: the finished ones (Android destroys them, which unregisters
     * them; Robolectric keeps them), or all of them.
     */
    protected static void dropScreens(boolean onlyFinished) throws ReflectiveOperationException {
        java.lang.reflect.Field field = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The key set is copied because unregister changes the map during the loop; subscribers
        // that are not activities stay registered.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(de.greenrobot.event.EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity && (!onlyFinished || ((Activity) subscriber).isFinishing())) {
                de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
            }
        }
    }
}

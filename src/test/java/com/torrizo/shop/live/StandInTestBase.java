package com.torrizo.shop.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Starts the stand-in server once, on free loopback ports the app reads through its system properties. */
public abstract class StandInTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            return;
        }
        System.setProperty("live.host", "localhost");
        for (String key : new String[]{"live.http.port", "live.socket.port", "live.chat.port"}) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty(key, String.valueOf(s.getLocalPort()));
            }
        }
        server = new StandInServer();
        server.start();
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds or the time is up. */
    protected static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity the app started, built and shown, or null when none was started in time. */
    protected static Activity followNextActivity(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0] == null ? null : Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of every shown TextView under the view, in layout order. */
    protected static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Static logging front end writing to android.util.Log under ImageLoader.TAG, with a process-wide
 * switch that can only be turned off. Messages go through String.format only when arguments are
 * given, so a literal % with no arguments prints as is. An exception appends its stack trace and
 * supplies its own message when none is given.
 */
package app.live.gift;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    private volatile static boolean disabled = false;

    public static void disable() {
        disabled = true;
    }

    public static void logDebug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void logWarn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void logException(Throwable ex) {
        log(Log.ERROR, ex, null, new Object[0]);
    }

    public static void logError(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    private static void log(int priority, Throwable ex, String message, Object... args) {
        if (disabled) return;
        if (args.length > 0) message = String.format(message, args);
        if (ex != null) {
            if (message == null) message = ex.getMessage();
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
        }
        Log.println(priority, ImageLoader.TAG, message);
    }
}

/*
 * Holds only constants; the private constructor keeps it from being instantiated.
 */
package app.live.gift;

import java.util.concurrent.TimeUnit;

/**
 * Time settings shared by the list screens.
 */
public final class TimeConfig {
    /** The unit of the lists' auto-refresh interval: a list shown again refreshes after one. */
    public static final TimeUnit Unit = TimeUnit.MINUTES;

    private TimeConfig() {
    }
}

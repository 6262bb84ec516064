/*
 * Tracks the open activities in one process-wide list, so logout, crash handling and live-room
 * checks can see every screen at once. Activities add themselves with register and remove
 * themselves with unregister. clearUserData finishes every other screen and empties the list, so
 * afterwards only screens registered later are tracked. Every method that touches the list holds
 * the instance lock, so calls from different threads run one at a time.
 */
package app.live.gift;

import android.app.Activity;
import android.content.Context;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens: an activity registers when it is created and unregisters when it is
 * destroyed. Logout and crashes close them all; the live-room checks look for an open
 * LiveRoomActivity.
 */
public class EventBusHelper {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        // The contains check keeps duplicates out, so a single remove always drops an activity
        // from the list.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void unregister(Context context) {
        // Removing a context that is not in the list does nothing.
        activities.remove(context);
    }

    /**
     * On logout: finishes every other open screen, so none keeps showing the old user's data,
     * and forgets them all. The caller finishes context itself.
     */
    public synchronized void clearUserData(Context context) {
        for (Activity activity : activities) {
            // Compares by identity, so passing null skips no screen. Screens that are already
            // finishing are not asked again.
            if (activity != context && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop instead of removing entries during it, so the
        // iteration never sees the list change.
        activities.clear();
    }

    public void release(Context context) {
        clearUserData(context);
    }

    /**
     * Finishes every open screen before the crash is passed on.
     */
    public void onCrash(Context context) {
        // Passes null so that no screen is spared.
        clearUserData(null);
    }

    /**
     * True while a live room is open.
     */
    public synchronized boolean isInLiveRoom() {
        // Any LiveRoomActivity, or a subclass of it, counts, even one that is finishing, until it
        // unregisters.
        for (Activity activity : activities) {
            if (activity instanceof LiveRoomActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowing() {
        return isInLiveRoom();
    }

    public boolean isAvailable() {
        return isInLiveRoom();
    }
}

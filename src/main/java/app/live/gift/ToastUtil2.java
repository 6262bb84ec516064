/*
 * Shows toasts while suppressing repeats. Each request with non-empty text is posted through
 * BaseApp.runAsync as a ToastTask, which skips a message equal to the last one while the showing
 * flag is set. A shown toast sets the flag and schedules ToastResetTask after three seconds to
 * clear it and cancel the toast. The static fields hold this state across calls.
 */
package app.live.gift;

import android.text.TextUtils;
import android.widget.Toast;

import com.torrizo.ark.base.BaseApp;

/**
 * 无重复提示的toast
 * 
 */
public class ToastUtil2 {

    private static String lastMessage;
    static Toast currentToast;
    private static final Runnable hideTask = new ToastResetTask();
    static boolean isShowing;

    /**
     * toast
     * 
     * @param msg
     *            内容
     * @param centered
     *            toast位置：是否在中部(true) or 底部(false)
     */
    public static void showToast(String msg, boolean centered) {
        if (!TextUtils.isEmpty(msg)) {
            BaseApp.runAsync(new ToastTask(msg, centered));
        }
    }

    /**
     * toast
     * 
     * @param resId
     *            内容(res)
     */
    public static void showToast(int resId) {
        showToast(BaseApp.gContext.getString(resId));
    }

    /**
     * toast
     * 
     * @param msg
     *            内容
     */
    public static void showToast(String msg) {
        showToast(msg, false);
    }

    /**
     * 显示toast的任务
     * 
     */
    static class ToastTask implements Runnable {

        private boolean centered;
        private String message;

        public ToastTask(String msg, boolean isCenter) {
            this.message = msg;
            this.centered = isCenter;
        }

        @Override
        public void run() {

            // Example: "A" then "A" within three seconds shows once, while "A" then "B" cancels
            // the first toast and shows "B".
            if (!message.equals(lastMessage)
                    || !isShowing) {
                if (currentToast != null) {
                    currentToast.cancel();
                }
                isShowing = true;
                currentToast = createToast(this.message);

                if (centered) {
                    // Only centered toasts change placement, using gravity 17 with a vertical
                    // offset of -50 dp converted to pixels.
                    currentToast.setGravity(17, 0, DensityUtil2.dpToPx(
                            BaseApp.gContext, -50.0F));
                }
                currentToast.show();
                BaseApp.runAsyncDelay(hideTask, 3 * 1000);
            }
        }

        private static Toast createToast(String message) {
            // The text remembered here is what the repeat check compares against.
            lastMessage = message;
            currentToast = Toast.makeText(BaseApp.gContext, message,
                    Toast.LENGTH_LONG);
            return currentToast;
        }
    }
}

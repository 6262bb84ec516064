/*
 * Static helpers, most of which forward to DensityUtil, DeviceUtils or KeyboardUtils; several
 * names lead to the same method.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Small view helpers: dp to pixels, count formatting, and showing or hiding the soft keyboard
 * (a click on a submit button or a touch on a list closes it).
 */
public class ClickTracker {

    public static float dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    /**
     * Counts below 10000 as they are, larger ones in units of 10000 with one decimal, e.g.
     * 12345 gives "1.2万".
     */
    public static String formatNumber(long count) {
        // 10000 itself goes to the formatted branch and shows as "1.0万".
        if (count < 10000) {
            return String.valueOf(count);
        }
        // %.1f rounds, so 19999 gives "2.0万". The default locale decides the decimal separator.
        return String.format("%.1f万", count / 10000.0);
    }

    public static String getVersionName() {
        return DeviceUtils.getVersionName();
    }

    public static void showSoftInput(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Closes the soft keyboard shown for the window that holds view.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 0 asks for no extra hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * Despite the name, this only hides the keyboard, as record below does.
     */
    public static void track(View view) {
        hideSoftInput(view);
    }

    public static void record(View view) {
        hideSoftInput(view);
    }
}

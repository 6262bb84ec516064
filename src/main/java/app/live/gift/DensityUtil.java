/*
 * Scales by the display's density factor. For example, 16 dp at density 2.0 gives 32.0 px. The
 * other two names forward to dpToPx.
 */
package app.live.gift;

import android.content.Context;

/**
 * Converts dp values to pixels for the screen's density, as floats (no rounding).
 */
public class DensityUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}

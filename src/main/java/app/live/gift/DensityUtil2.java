/*
 * Rounds DensityUtil's float result. For example, 1 dp at density 1.5 gives 1.5, rounded to 2. The
 * other three names forward to dpToPx.
 */
package app.live.gift;

import android.content.Context;

/**
 * Converts dp values to whole pixels for the screen's density, rounded to the nearest pixel.
 */
public class DensityUtil2 {

    public static int dpToPx(Context context, float dp) {
        return Math.round(DensityUtil.dpToPx(context, dp));
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}

/*
 * Adds nothing of its own: all six constructor arguments, the largest and smallest text sizes
 * among them, go straight to WheelTextAdapter.
 */
package app.live.gift;

import android.content.Context;

/**
 * WheelTextAdapter under the name the province picker extends.
 */
public abstract class SizedWheelTextAdapter extends WheelTextAdapter {
    protected SizedWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                   int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource, currentItem, maxTextSize, minTextSize);
    }
}

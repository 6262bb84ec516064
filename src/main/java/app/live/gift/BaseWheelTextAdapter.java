/*
 * Abstract subclass that adds nothing to WheelTextAdapter; its constructor passes the item layout,
 * text view id, current item and the two text sizes straight to the parent.
 */
package app.live.gift;

import android.content.Context;

/**
 * WheelTextAdapter under the name the birthday picker extends.
 */
public abstract class BaseWheelTextAdapter extends WheelTextAdapter {
    protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                   int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource, currentItem, maxTextSize, minTextSize);
    }
}

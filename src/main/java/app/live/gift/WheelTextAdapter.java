/*
 * Builds and fills the item views that a wheel asks for, from the item count and texts a subclass
 * provides. A view is inflated only when no cached view is handed in, and only the TextViews of
 * those new views are recorded, so itemViews holds each created view once. The enlarged index is
 * fixed at construction, so callers that want another item emphasized resize the recorded views
 * themselves.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Item source for a WheelView: each item is a layout holding a TextView that shows
 * getItemText(index). The item at currentItem is drawn at maxTextSize, all others at
 * minTextSize; getItemViews gives the created TextViews so callers can resize them later.
 */
public abstract class WheelTextAdapter {
    private final LayoutInflater inflater;
    private final int itemResourceId;
    private int itemTextResourceId;
    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Grows with every newly inflated item and is never cleared here.
     */
    private final ArrayList<View> itemViews = new ArrayList<View>();

    /**
     * itemTextResource 0 means the item layout's root is itself the TextView; text sizes are in
     * sp.
     */
    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                               int maxTextSize, int minTextSize) {
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * The view for item index, reusing cachedView when given. Returns null for an index outside
     * the items.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            view = inflater.inflate(itemResourceId, parent, false);
        }
        // With itemTextResourceId 0 the root itself is cast, so that layout's root must be a
        // TextView; otherwise the id must name a TextView inside the layout.
        TextView textView = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        if (cachedView == null) {
            itemViews.add(textView);
        }
        textView.setText(getItemText(index));
        // setTextSize(float) takes sp. With currentItem 2, max 20 and min 14, item 2 shows at 20sp
        // and every other item at 14sp, and a reused view is resized the same way.
        textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
        return view;
    }

    /** The TextViews of all item views created so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}

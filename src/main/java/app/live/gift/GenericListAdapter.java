/*
 * Holds items for an AdapterView, inflates one layout per view type and leaves binding to a
 * subclass through bindView. Mutations go to the active list: the original list before any
 * filtering, and the filter's working copy once filtering has run. A filter pass copies that
 * working list on the filter thread and keeps the items matches accepts. publishResults then
 * installs the result as the list getCount, getItem and getView read. One lock guards the lists
 * while they are changed or copied, and notification happens after it is released.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public abstract class GenericListAdapter<T> extends BaseAdapter implements Filterable {
    final private Object lock = new Object();
    private List<T> items;
    private LayoutInflater inflater;
    private int[] itemLayouts;
    private int[] dropDownLayouts;

    /**
     * setAutoNotify(false) stops add, remove and replaceAll from notifying until the next
     * notifyDataSetChanged call, which turns it back on. For example, setAutoNotify(false),
     * add(a), add(b), notifyDataSetChanged() gives one notification.
     */
    private boolean autoNotify = true;
    private Filter filter;
    /**
     * Null until the first filtering pass. From then on, add, remove and replaceAll modify this
     * list, and every later filter pass starts from it.
     */
    private ArrayList<T> filteredItems;

    public GenericListAdapter(Context context, List<T> items, int... dropDownViewLayouts) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Drop-down rows and normal rows share one layout array, so a view type indexes both.
        dropDownLayouts = itemLayouts = dropDownViewLayouts;
        this.items = items;
    }

    public GenericListAdapter(Context context, int... itemViewResources) {
        this(context, new ArrayList<T>(), itemViewResources);
    }

    public void add(T item) {
        synchronized (lock) {
            List<T> activeList = activeItems();
            // Nothing is added if the active list is null, which can only happen when the
            // constructor was given a null list and no filter has run.
            if (activeList != null) activeList.add(item);
        }
        if (autoNotify) notifyDataSetChanged();
    }

    public void replaceAll(Collection<? extends T> items) {
        synchronized (lock) {
            // Clear and add run under one lock, so a concurrent filter copy never sees the list
            // half replaced.
            clearItems();
            addAllItems(items);
        }
        if (autoNotify) notifyDataSetChanged();
    }

    public void remove(T item) {
        synchronized (lock) {
            List<T> activeList = activeItems();
            if (activeList != null) activeList.remove(item);
        }
        if (autoNotify) notifyDataSetChanged();
    }

    private List<T> activeItems() {
        return filteredItems != null ? filteredItems : items;
    }

    /**
     * Note that the returned List instance is not safe for concurrent access.
     *
     * @return the list that backs this adapter's items
     */
    @Deprecated
    public List<T> getItems() {
        return activeItems();
    }

    private void clearItems() {
        List<T> list = activeItems();
        if (list != null) list.clear();
    }

    private void addAllItems(Collection<? extends T> items) {
        if (!CommonUtil.isEmpty(items)) {
            List<T> list = activeItems();
            if (list != null) list.addAll(items);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        autoNotify = true;
    }

    public void setAutoNotify(boolean autoNotify) {
        this.autoNotify = autoNotify;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per layout passed to the constructor, and getItemViewType must
        // return an index into that array.
        return itemLayouts.length;
    }

    @Override
    public int getCount() {
        // Reads items, which after a filter pass is the list publishResults installed.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return obtainView(position, convertView, parent, itemLayouts[getItemViewType(position)]);
    }

    protected boolean matches(T item, CharSequence constraint) {
        // A case-insensitive substring test on toString. Both sides are lowercased with a fixed
        // Chinese locale, so the result does not depend on the device locale; for example, "Rose"
        // matches "OS".
        return item.toString().toLowerCase(Locale.CHINA)
                .contains(constraint.toString().toLowerCase(Locale.CHINA));
    }

    protected abstract void bindView(View view, T item, int position);

    private View obtainView(int position, View view, ViewGroup parent, int resource) {
        if (view == null) {
            view = inflater.inflate(resource, parent, false);
        }
        bindView(view, getItem(position), position);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return obtainView(position, convertView, parent, dropDownLayouts[getItemViewType(position)]);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    class ItemFilter extends Filter {

        private ItemFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The first pass snapshots the current items into filteredItems. Later passes start
            // from that snapshot, not from the last published result, so widening a constraint
            // after narrowing it brings items back.
            if (filteredItems == null) {
                synchronized (lock) {
                    filteredItems = new ArrayList<T>(items);
                }
            }

            if (constraint == null || constraint.length() == 0) {
                // no constraint: all items pass
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<T>(filteredItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // We perform filtering operation
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<T>(filteredItems);
                }

                final int count = list.size();
                final ArrayList<T> newValues = new ArrayList<T>();

                for (int i = 0; i < count; i++) {
                    final T value = list.get(i);
                    if (matches(value, constraint)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // the filtered list becomes the displayed list
            items = (List<T>) results.values;

            // Let the adapter know about the updated data set
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}

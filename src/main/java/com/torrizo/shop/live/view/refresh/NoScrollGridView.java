/*
 * Makes a GridView measure to the full height of all its rows, so it can sit inside a scrolling
 * parent without its own scrolling. It also supplies an abstract adapter for such grids.
 * GridAdapter holds a list of items, inflates one cell per position from a layout id a subclass
 * supplies, and hands each cell to a bind hook. Several method names are aliases that reach the
 * same list or hook. BaseGridAdapter only renames GridAdapter.
 */
package com.torrizo.shop.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that is as tall as all its rows, for use inside a scrolling page.
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can hold makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced, so the columns still follow the parent's width. The >>
        // 2 keeps the size clear of the two high bits a MeasureSpec uses for its mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Adapter over a list of items, one inflated cell layout per item. The screens using it name
     * its hooks differently, so each hook has two names: a subclass overrides one of a pair
     * (getItemLayout or getItemLayoutId or getLayoutId, bindView or bindItem) and the others lead
     * to it.
     */
    public abstract static class GridAdapter extends BaseAdapter {
        private final Context context;
        /**
         * getCount and getView read this list on every call. None of the setters or mutators call
         * notifyDataSetChanged, so the caller does that after a change.
         */
        private List<Object> items = new ArrayList<Object>();

        public GridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list itself, so later changes to it show after the next notify. A
         * null list makes getCount throw.
         */
        public void setItems(List items) {
            this.items = items;
        }

        public void setList(List items) {
            setItems(items);
        }

        public List<Object> getItems() {
            return items;
        }

        public List<Object> getList() {
            return items;
        }

        /** The items as paths, for the photo grids whose items are file paths. */
        public List getPaths() {
            // Returns the same list as getItems, untyped.
            return items;
        }

        /**
         * List.add rules apply: position must be in 0..size, and the item shifts later ones right.
         */
        public void addItem(int position, Object item) {
            items.add(position, item);
        }

        /**
         * Removes the first element equal to item. Being an Object, an Integer argument is matched
         * by equality, not taken as an index.
         */
        public void removeItem(Object item) {
            items.remove(item);
        }

        public void removeImage(Object item) {
            removeItem(item);
        }

        public void removePhoto(Object item) {
            removeItem(item);
        }

        /** Cell layout; override this or getItemLayoutId or getLayoutId. */
        public int getItemLayout() {
            return getItemLayoutId();
        }

        public int getItemLayoutId() {
            return getLayoutId();
        }

        public int getLayoutId() {
            throw new IllegalStateException("a grid adapter must override one of its layout hooks");
        }

        /** Fills a cell; override this or bindItem. */
        public void bindView(View view, Object item, int position) {
            bindItem(view, item, position);
        }

        public void bindItem(View view, Object item, int position) {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift whenever items are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell still shows its previous item, so bindView has to set every field it
            // shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            }
            bindView(convertView, items.get(position), position);
            return convertView;
        }
    }

    /** The same adapter under the name some screens extend. */
    public abstract static class BaseGridAdapter extends GridAdapter {
        public BaseGridAdapter(Context context) {
            super(context);
        }
    }
}

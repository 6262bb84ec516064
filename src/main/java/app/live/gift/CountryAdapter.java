/*
 * List adapter over a CountryCode list that also serves as the side bar's SectionIndexer. A row's
 * section is the char code of its index letter, and getView uses the two section methods to show
 * the letter only on the first row of each group. The list is held by reference and swapped by
 * updateListView.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.util.List;

/**
 * Rows of the country code list. The first row of each index letter shows that letter above it, so
 * the side bar can jump to a letter through getPositionForSection.
 */
public class CountryAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    /**
     * Not final, because updateListView replaces it; the adapter reads it on every call.
     */
    private List<CountryCode> list;

    public CountryAdapter(Context context, List<CountryCode> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the rows, for example with the search result or the full list again.
     */
    public void updateListView(List<CountryCode> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Alias of updateListView.
     */
    public void updateList(List<CountryCode> list) {
        updateListView(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country, null);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.country_catalog);
            holder.name = (TextView) convertView.findViewById(R.id.country_name);
            holder.number = (TextView) convertView.findViewById(R.id.country_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryCode country = list.get(position);
        // The letter is shown only on the first row of its section.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(country.sortLetters);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(country.name);
        holder.number.setText(country.number);
        return convertView;
    }

    /**
     * The section of a row is the first character of its index letter.
     */
    @Override
    public int getSectionForPosition(int position) {
        // The char is widened to its code, for example 'A' gives 65.
        return list.get(position).sortLetters.charAt(0);
    }

    /**
     * The first row whose index letter starts with the given character, or -1 if none does.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // The letter is upper-cased before the compare, so lower-case index letters still
            // match an upper-case section.
            if (list.get(i).sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are given; lookups go only through the two position methods.
        return null;
    }

    /**
     * Held in the row's tag so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        TextView catalog;
        TextView name;
        TextView number;
    }
}

/*
 * Supplies list rows for UserSummaryPacket entries, filling each row's name and description text
 * views from one entry. Rows are recycled through a ViewHolder stored as the view tag, so
 * item_red_window is inflated and its views looked up only when no convertView is passed in.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {

    private List<UserSummaryPacket> items;
    private LayoutInflater inflater;

    public RedPacketAdapter(List<UserSummaryPacket> items, Context ctx) {
        // A null list becomes an empty one, so getCount returns 0; setItems stores its argument
        // without this substitution.
        this.items = items == null ? new ArrayList<>() : items;
        this.inflater = LayoutInflater.from(ctx);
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
        // Ids follow positions, not entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_red_window, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_dec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserSummaryPacket userSummaryPacket = items.get(position);
        // A null entry still occupies a position but is hidden with GONE. Visibility is set on
        // both paths because a recycled view may come back hidden.
        if (userSummaryPacket != null) {
            convertView.setVisibility(View.VISIBLE);
            holder.nameView.setText(userSummaryPacket.getName());
            holder.descView.setText(userSummaryPacket.getAvatar());

        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setItems(List<UserSummaryPacket> items) {
        this.items = items;
        // Makes the attached list requery the count and rows from the new list.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView nameView;
        TextView descView;
    }
}

/*
 * Shows ItemCountInfo entries as item_recharge rows with two labelled amounts, and makes only the
 * money label clickable through a RechargeItemClickListener bound to that row's item. The holder
 * is local per call and comes back from the row tag when a row is recycled. setItems swaps the
 * list reference, and the caller redraws.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.util.List;

/**
 * Binds ItemCountInfo rows to item_recharge. The context must be a WoDeExchangeActivity, because
 * RechargeItemClickListener casts it.
 */
public class RechargeAdapter extends BaseAdapter {

    private List<ItemCountInfo> items;

	Context context;

    public RechargeAdapter(Context context, List<ItemCountInfo> rItems) {
        this.context = context;
        this.items = rItems;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder lives only for this call, either freshly built or read back from the recycled
        // row's tag.
        RechargeViewHolder holder = null;

        if (convertView == null) {
            holder = new RechargeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
            holder.countText = (TextView) convertView.findViewById(R.id.i_recharge_count);
            holder.moneyText = (TextView) convertView.findViewById(R.id.i_recharge_money);

            convertView.setTag(holder);
        } else {
            holder = (RechargeViewHolder) convertView.getTag();
        }

        ItemCountInfo rItem = items.get(position);

        // countText pairs getCoinCount with the wo_box_pay_diamand string, and moneyText pairs
        // getDiamondCount with wo_box_pay_money; counts 60 and 6 give "60" and "6", each followed
        // by its string.
        holder.countText.setText("" + rItem.getCoinCount() + context.getString(R.string.wo_box_pay_diamand));
        holder.moneyText.setText("" + rItem.getDiamondCount() + context.getString(R.string.wo_box_pay_money));

        // A new listener per bind keeps the captured item correct when the row is recycled.
        holder.moneyText.setOnClickListener(new RechargeItemClickListener(this, rItem));
        return convertView;
    }

    public void setItems(List<ItemCountInfo> rItems) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = rItems;
    }

    class RechargeViewHolder {
        TextView countText;
        TextView moneyText;
    }

}

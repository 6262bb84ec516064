/*
 * Shows PayRecord entries in the same item_recharge layout the recharge options use, putting the
 * record's detail text in the count label and its total fee, after the wo_diamand_pay_money
 * string, in the money label. Rows are recycled through a RechargeRecordViewHolder tag, and no
 * click handling is attached.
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

public class RechargeRecordAdapter extends BaseAdapter {

    private List<PayRecord> items;
    private Context context;

    public RechargeRecordAdapter(Context context, List<PayRecord> rProfiles) {
        this.context = context;
        this.items = rProfiles;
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
        RechargeRecordViewHolder holder = null;

        if (convertView == null) {
            holder = new RechargeRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
            holder.countText = (TextView) convertView.findViewById(R.id.i_recharge_count);
            holder.moneyText = (TextView) convertView.findViewById(R.id.i_recharge_money);

            convertView.setTag(holder);
        } else {
            holder = (RechargeRecordViewHolder) convertView.getTag();
        }

        PayRecord rProfile = items.get(position);

        holder.countText.setText(rProfile.getDetail());
        // The prefix string comes first, then getTotalFee() appended in its string form.
        holder.moneyText.setText(context.getString(R.string.wo_diamand_pay_money) + rProfile.getTotalFee());

        return convertView;
    }

    public void setItems(List<PayRecord> rProfiles) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = rProfiles;
    }

    class RechargeRecordViewHolder {
        TextView countText;
        TextView moneyText;
    }

}

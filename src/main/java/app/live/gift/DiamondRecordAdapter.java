/*
 * Shows GainRecordPacket entries as item_diamand_mx rows of weekday, month-day date, signed amount
 * and a coloured gain note. The holder is a local per call, taken from the row tag when a row is
 * recycled, and both colours are resolved once in the constructor. setItems swaps the list
 * reference, and the caller redraws.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.util.List;

public class DiamondRecordAdapter extends BaseAdapter {

    private List<GainRecordPacket> items;
    /**
     * Colour ints are looked up once in the constructor, so each bind only applies them.
     */
    private int greyColor;
    private int redColor;
    private LayoutInflater inflater;

    public DiamondRecordAdapter(Context context, List<GainRecordPacket> dProfiles) {
        this.items = dProfiles;
        inflater = LayoutInflater.from(context);
        redColor = context.getResources().getColor(R.color.color_red);
        greyColor = context.getResources().getColor(R.color.color_huise_two);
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

        // Unlike some sibling adapters, the holder lives only for this call; it is either freshly
        // built or read back from the recycled row's tag.
        DiamondRecordViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_diamand_mx, null);
            holder = new DiamondRecordViewHolder();
            holder.weekText = (TextView) convertView.findViewById(R.id.i_diamand_tv_week);
            holder.timeText = (TextView) convertView.findViewById(R.id.i_diamand_tv_time);
            holder.numText = (TextView) convertView.findViewById(R.id.i_diamand_tv_num);
            holder.gainNumText = (TextView) convertView.findViewById(R.id.i_diamand_tv_gainNum);
            convertView.setTag(holder);
        } else {
            holder = (DiamondRecordViewHolder) convertView.getTag();
        }

        GainRecordPacket dProfile = items.get(position);
        // The record time is split into year, month and day strings; all three must parse as
        // integers for the weekday lookup below.
        String year = DateUtils.formatYear(dProfile.getTime());
        String month = DateUtils.formatMonth(dProfile.getTime());
        String day = DateUtils.formatDayOfMonth(dProfile.getTime());
        String cnWeek = DateUtils.getWeekdayName(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        holder.weekText.setText(cnWeek);

        // The date shows the month and day strings joined by a hyphen; the year is used only to
        // find the weekday.
        holder.timeText.setText(month + "-" + day);
        // Positive amounts get an explicit plus sign: 5 shows "+5", while -3 shows "-3" and 0
        // shows "0".
        if (dProfile.getNum() > 0) {
            holder.numText.setText("+" + dProfile.getNum());
        } else {
            holder.numText.setText("" + dProfile.getNum());
        }

        if (!ValidateUtils.isAnyBlank(dProfile.getGainNum())) {
            // A note equal to the send_gift_tips string is shown grey, any other non-blank note
            // red; the colour is set on each bind because a recycled row keeps its last colour.
            if (dProfile.getGainNum().equals(BaseApp.gContext.getString(R.string.send_gift_tips))) {
                holder.gainNumText.setTextColor(greyColor);
            } else {
                holder.gainNumText.setTextColor(redColor);
            }
            holder.gainNumText.setText(dProfile.getGainNum());
        } else {
            // A blank note clears the text, but the colour from the row's last use stays.
            holder.gainNumText.setText("");
        }

        return convertView;
    }

    public void setItems(List<GainRecordPacket> dProfiles) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = dProfiles;
    }

    class DiamondRecordViewHolder {
        TextView weekText;
        TextView timeText;
        TextView numText;
        TextView gainNumText;
    }

}

/*
 * Lists notice details with a type icon, content and a timestamp whose form depends on the entry
 * before it. getView recycles rows through a static ViewHolder and compares each date with the
 * previous entry's month and day. It then asks DateUtils for a gap level that chooses between a
 * full month-day-time stamp, a time of day, or no stamp. updateData reverses the incoming list in
 * place before it is shown.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.dto.NoticeDetailDTO;

import java.util.Collections;
import java.util.List;

public class NoticeDetailAdapter extends BaseAdapter {

    private List<NoticeDetailDTO> details;
    private LayoutInflater inflater;
    /**
     * Written on every getView call, so it holds only the mode of the row bound most recently.
     */
    private int dateMode;

    public NoticeDetailAdapter(Context context, List<NoticeDetailDTO> details){
        this.details = details;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.activity_notice_detail, null);
            holder = new ViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.notice_icon);
            holder.content = (TextView)convertView.findViewById(R.id.notice_content);
            holder.time = (TextView)convertView.findViewById(R.id.notice_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        NoticeDetailDTO notice = details.get(position);

        //region 设置icon
        if(notice.getType() == 101L) {
            holder.icon.setImageResource(R.drawable.msg_xt);
        } else if (notice.getType() == 102L) {
            holder.icon.setImageResource(R.drawable.msg_zb);
        } else if (notice.getType() == 103L) {
            holder.icon.setImageResource(R.drawable.msg_cz);
        } else if (notice.getType() == 104L) {
            holder.icon.setImageResource(R.drawable.msg_tx);
        }
        //endregion
        holder.content.setText(notice.getContent());

        //先判断相邻的日期是否不一样
        boolean second = false;
        // The first row, or a list with a single entry, keeps second false and so always gets the
        // full stamp.
        if (details.size() > 1 && position > 0) {
            // Month and day come back as strings and are parsed with Integer.valueOf, which throws
            // if they are not plain digits.
            int lastMonth = Integer.valueOf(DateUtils.formatMonth(details.get(position-1).getDate()));
            int currentMonth = Integer.valueOf(DateUtils.formatMonth(details.get(position).getDate()));

            int lastDayOfMonth = Integer.valueOf(
                    DateUtils.formatDayOfMonth(details.get(position-1).getDate()));
            int currentDayOfMonth = Integer.valueOf(
                    DateUtils.formatDayOfMonth(details.get(position).getDate()));

            // A gap level is used only when neither the month nor the day of month went down from
            // the previous entry. Previous month 3 day 10 and current month 3 day 12 qualify.
            // Previous month 3 day 20 and current month 4 day 2 do not, because the day dropped,
            // so that row gets the full stamp.
            if (currentMonth < lastMonth || currentDayOfMonth < lastDayOfMonth) {
                second = false;
            } else {
                second = true;
            }
        }

        // Level 1 shows month, day and time, level 2 shows only the time of day, and any other
        // level hides the stamp. A date of zero or less always hides it.
        dateMode = second ? DateUtils.getTimeGapLevel(details.get(position - 1).getDate(), details.get(position).getDate()) : 1;
        if (notice.getDate() > 0) {
            if (dateMode == 1) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(DateUtils.formatMonthDayTime(notice.getDate()));
            } else {
                if (dateMode == 2) {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(DateUtils.formatTimeOfDay(notice.getDate()));
                } else {
                    holder.time.setVisibility(View.GONE);
                }
            }
        } else {
            holder.time.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Collections.reverse works on the list passed in, so the caller's own list is reversed too.
     * The constructor keeps its list in the order it was given.
     */
    public void updateData(List<NoticeDetailDTO> details) {
        this.details = null;
        this.details = details;
        Collections.reverse(this.details);
    }

    private ViewHolder holder = null;
    static class ViewHolder{
        public ImageView icon;
        public TextView content;
        public TextView time;
    }
}

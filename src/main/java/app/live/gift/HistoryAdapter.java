/*
 * Lists replay videos with room name, niceTimes and watchTimes counts, a cover image and a day and
 * month stamp. Each row gets a HistoryPlayListener holding its position and a
 * HistoryDetailListener holding its item. The delete button is shown only when the id given to
 * setUserId equals the logged-in user's id in MyApplication.userDTO. setItems only swaps the list
 * reference and does not call notifyDataSetChanged.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    Context context;
    List<ReplayVideoInfo> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;
    /**
     * Stays 0 until setUserId is called; compared with the logged-in user id on every bind.
     */
    private long currentUserId;
    /**
     * Both resolved once in the constructor: topLineColor for the first row's top line, lineColor
     * for every other row.
     */
    private int lineColor, topLineColor;

    public HistoryAdapter(Context context, List<ReplayVideoInfo> items, int colorSelect) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_loading);
        topLineColor = context.getResources().getColor(R.color.frame_transparent);
        lineColor = context.getResources().getColor(R.color.history_line);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_huifang, null);
            holder = new ViewHolder();
            holder.topLine = view.findViewById(R.id.line_top);
            holder.avatarView = (ImageView) view.findViewById(R.id.i_person_icon);
            holder.contentView = (TextView) view.findViewById(R.id.i_person_content);
            holder.zanCountView = (TextView) view.findViewById(R.id.i_zan_count);
            holder.seeCountView = (TextView) view.findViewById(R.id.i_see_count);
            holder.dayView = (TextView) view.findViewById(R.id.i_person_time_day);
            holder.monthView = (TextView) view.findViewById(R.id.i_person_time_month);
            holder.deleteView = (TextView) view.findViewById(R.id.i_see_delete);
            holder.videoLayout = (LinearLayout) view.findViewById(R.id.video_item_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ReplayVideoInfo info = items.get(position);
        holder.contentView.setText(info.getRoomName());
        holder.zanCountView.setText(info.getNiceTimes() + "");
        holder.seeCountView.setText(info.getWatchTimes() + "");
        // Position 0 gets topLineColor; position 1 and later get lineColor.
        if (position == 0) {
            holder.topLine.setBackgroundColor(topLineColor);
        } else {
            holder.topLine.setBackgroundColor(lineColor);
        }
        // The comparison does not depend on the row, so in one pass either every row shows the
        // delete button or none does.
        if (currentUserId == MyApplication.userDTO.getUserId()) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        // A non-blank bgPic1 is loaded into the avatar view; a blank one falls back to the default
        // phone icon.
        if (!ValidateUtils.isAnyBlank(new String[]{info.getBgPic1()})) {
            ImageLoaderHelper.displayImage(imageLoader, info.getBgPic1(),
                    holder.avatarView, displayOptions);
        } else {
            holder.avatarView.setImageResource(R.drawable.default_phone_icon);
        }

        // Only a positive createTime sets the date texts; otherwise a recycled row keeps the day
        // and month texts it had before.
        if (info.getCreateTime() > 0) {
            holder.dayView.setText(DateUtils
                    .formatDayOfMonth(info.getCreateTime()));
            holder.monthView.setText(DateUtils.formatTimestamp(info.getCreateTime(),
                    "M")
                    + "月");
        }
        // The play listener keeps the position and reads items again when clicked, while the
        // delete listener keeps the item object itself.
        holder.videoLayout.setOnClickListener(new HistoryPlayListener(this, position));
        holder.deleteView.setOnClickListener(new HistoryDetailListener(this, info));
        return view;
    }

    static class ViewHolder {
        View topLine;
        LinearLayout videoLayout;
        ImageView avatarView;
        TextView contentView;
        TextView zanCountView;
        TextView seeCountView;
        TextView dayView;
        TextView monthView;
        TextView deleteView;
    }

    /**
     * Passing null is allowed here: getCount then reports zero rows.
     */
    public void setItems(List<ReplayVideoInfo> items) {
        this.items = null;
        this.items = items;
    }

    public void setUserId(long uid) {
        currentUserId = uid;
    }
}

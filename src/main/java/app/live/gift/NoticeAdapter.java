/*
 * Shows system notices in the same item_message layout that MessageAdapter uses, taking the icon
 * and title from the notice type rather than from a sender. getView recycles rows through a tagged
 * ViewHolder, formats the elapsed time against a reference date and sets the unread badge. It
 * attaches a NoticeDeleteListener, which reports the notice through the package-private listener
 * field.
 */
package app.live.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.dto.NoticeDTO;

import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter{

    ItemActionListener listener;
    private Context context;
    private List<NoticeDTO> notices;
    /**
     * Reference time for elapsed labels, taken once in the constructor. updateData leaves it
     * unchanged.
     */
    private Date date;

    public NoticeAdapter(Context context, List<NoticeDTO> notices){
        this.context = context;
        this.notices = notices;
        date = new Date();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.i_msg_icon);
            holder.name = (TextView)convertView.findViewById(R.id.i_msg_name);
            holder.content = (TextView)convertView.findViewById(R.id.i_msg_content);
            holder.date = (TextView)convertView.findViewById(R.id.i_msg_date);
            holder.count = (TextView)convertView.findViewById(R.id.i_msg_count);
            holder.delete = (TextView)convertView.findViewById(R.id.i_msg_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        NoticeDTO notice = notices.get(position);

        // Notice dates are in seconds and are scaled by 1000L to milliseconds, in long arithmetic,
        // before formatting.
        holder.date.setText(DateUtils
                .formatElapsedSince(notice.getDate() * 1000L, date));
        holder.content.setText(notice.getContent());

        //region 设置不同类型的通知显示不同的内容
        NoticeDeleteListener deleteListener = new NoticeDeleteListener(this, notice);
        // Types 101 to 104 each select their own drawable and title string; for example, 103 gives
        // msg_cz and msg_type_cz. Any other type leaves the icon and name as the row already had
        // them.
        if(notice.getType() == 101L) {
            holder.icon.setImageResource(R.drawable.msg_xt);
            holder.name.setText(context.getString(R.string.msg_type_xt));
        } else if (notice.getType() == 102L) {
            holder.icon.setImageResource(R.drawable.msg_zb);
            holder.name.setText(context.getString(R.string.msg_type_zb));
        } else if (notice.getType() == 103L) {
            holder.icon.setImageResource(R.drawable.msg_cz);
            holder.name.setText(context.getString(R.string.msg_type_cz));
        } else if (notice.getType() == 104L) {
            holder.icon.setImageResource(R.drawable.msg_tx);
            holder.name.setText(context.getString(R.string.msg_type_tx));
        }
        //endregion

        if (notice.getCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(notice.getCount() + "");
        } else {
            holder.count.setVisibility(View.GONE);
        }
        holder.delete.setOnClickListener(deleteListener);

        return convertView;
    }

    /**
     * Swaps the list reference only; the caller has to notify the adapter afterwards.
     */
    public void updateData(List<NoticeDTO> notices) {
        this.notices = null;
        this.notices = notices;
    }

    private ViewHolder holder = null;
    class ViewHolder{
        ImageView icon;
        TextView name;
        TextView content;
        TextView date;
        TextView count;
        TextView delete;
    }
}

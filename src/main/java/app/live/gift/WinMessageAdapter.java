/*
 * Read-only list of win messages in item_message_win rows, showing avatar, certification badge,
 * name, content, elapsed time and an unread count. getView reuses rows through a tagged ViewHolder
 * and, unlike the other message adapters, attaches no click listeners. updateData swaps the list
 * and restamps the reference time for elapsed labels.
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
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.Date;
import java.util.List;

public class WinMessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageDTO> messages;
    /**
     * Reference "now" for formatElapsedSince, refreshed by each updateData call.
     */
    private Date date;
    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;

    public WinMessageAdapter(Context context, List<MessageDTO> messages){
        this.context = context;
        this.messages = messages;
        date = new Date();
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        // Reports zero rows whenever ValidateUtils.isListEmpty is true; getItem has no such check.
        return ValidateUtils.isListEmpty(messages) ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_win, null);
            holder.icon = (RoundImageView)convertView.findViewById(R.id.i_msg_icon);
            holder.certification = (ImageView) convertView.findViewById(R.id.i_msg_certification);
            holder.name = (TextView)convertView.findViewById(R.id.i_msg_name);
            holder.content = (TextView)convertView.findViewById(R.id.i_msg_content);
            holder.date = (TextView)convertView.findViewById(R.id.i_msg_date);
            holder.count = (TextView)convertView.findViewById(R.id.i_msg_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        MessageDTO message = messages.get(position);

        holder.name.setText(message.getName());

        holder.content.setText(message.getContent());
        // Message time is in seconds; the 1000L factor turns it into milliseconds in long
        // arithmetic.
        holder.date.setText(DateUtils
                .formatElapsedSince(message.getTime() * 1000L, date));

        // 认证信息
        GradeIconUtils.setAuthenticationIcon(holder.certification, message.getCertificationState());
        ImageLoaderHelper.displayImage(imageLoader, message.getHeadUrl(), holder.icon, imageOptions);

        // A count over zero is shown as text, so 5 becomes "5". Otherwise the badge goes
        // INVISIBLE, which unlike GONE keeps its space in the layout.
        if (message.getCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(message.getCount() + "");
        } else {
            holder.count.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the caller has to do that.
     */
    public void updateData(List<MessageDTO> messages) {
        date = new Date();
        this.messages = null;
        this.messages = messages;
    }

    /**
     * Reassigned at the start of each getView call, so while binding it refers to the row being
     * bound.
     */
    private ViewHolder holder = null;
    class ViewHolder{
        RoundImageView icon;
        TextView name;
        TextView content;
        TextView date;
        TextView count;
        ImageView certification;
    }
}

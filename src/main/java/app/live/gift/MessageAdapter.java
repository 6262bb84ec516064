/*
 * Binds MessageDTO conversations into item_message rows with avatar, name, certification, content,
 * elapsed time, unread badge and a delete control. getView reuses rows through a tagged ViewHolder
 * and then picks between a fixed header look and the sender's own data. It attaches a
 * MessageDeleteListener and a MessageIconClickListener, which both read the package-private
 * listener and context fields. updateData replaces the list and also sets the current user id and
 * the reference time used for elapsed-time text.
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
import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter{

    ItemActionListener listener;
    Context context;
    private List<MessageDTO> messages;
    /**
     * Reference "now" for elapsed-time labels. It is set at construction and refreshed only by
     * updateData, so labels stay fixed between data updates.
     */
    private Date date;
    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;
    /**
     * Zero until updateData supplies it. It is compared with each message's friendUserId to decide
     * whether the badge is hidden.
     */
    private long currentUserId;

    public MessageAdapter(Context context, List<MessageDTO> messages){
        this.context = context;
        this.messages = messages;
        date = new Date();
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder.icon = (RoundImageView)convertView.findViewById(R.id.i_msg_icon);
            holder.name = (TextView)convertView.findViewById(R.id.i_msg_name);
            holder.content = (TextView)convertView.findViewById(R.id.i_msg_content);
            holder.date = (TextView)convertView.findViewById(R.id.i_msg_date);
            holder.count = (TextView)convertView.findViewById(R.id.i_msg_count);
            holder.delete = (TextView)convertView.findViewById(R.id.i_msg_del);
            holder.certification= (ImageView)convertView.findViewById(R.id.i_msg_certification);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        MessageDTO message = messages.get(position);

        // Only inside MessageActivity, the first row whose relation is neither 1 nor 3 is drawn
        // with the fixed msg_title_wgz text and msg_wgz icon instead of the sender's.
        // MessageIconClickListener checks the same condition so that this row gets no navigation.
        if(context instanceof MessageActivity && position == 0 && message.getRelation() != 1 && message.getRelation() != 3){
            holder.name.setText(context.getString(R.string.msg_title_wgz));
            holder.icon.setImageResource(R.drawable.msg_wgz);
        }else{
            // 认证信息
            GradeIconUtils.setAuthenticationIcon(holder.certification, message.getCertificationState());
            ImageLoaderHelper.displayImage(imageLoader, message.getHeadUrl(), holder.icon, imageOptions);
            holder.name.setText(message.getName());
        }

        holder.content.setText(message.getContent());
        // Message time is in seconds and is scaled to milliseconds: 1,500,000 becomes
        // 1,500,000,000 ms. The L suffix keeps the product in long arithmetic.
        holder.date.setText(DateUtils
                .formatElapsedSince(message.getTime() * 1000L, date));
        MessageDeleteListener deleteListener = new MessageDeleteListener(this, message);

        // When the message's friend is the current user the badge is hidden. Otherwise it shows
        // only for a positive count, so 3 shows "3" and 0 hides it. Resetting the text to "0"
        // stops a recycled row from carrying an old number.
        if (currentUserId == message.getFriendUserId()) {
            //相同不显示数量
            holder.count.setVisibility(View.GONE);
            holder.count.setText("0");
        }else{
            //不相同显示数量
            if (message.getCount() > 0) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(message.getCount() + "");
            } else {
                holder.count.setVisibility(View.GONE);
                holder.count.setText("0");
            }
        }

        holder.delete.setOnClickListener(deleteListener);

        // The position is captured so the icon listener can recognise the header row.
        holder.icon.setOnClickListener(new MessageIconClickListener(this, position, message));
        return convertView;
    }

    /**
     * Replaces the list, restamps the reference time and stores the current user id. It does not
     * call notifyDataSetChanged.
     */
    public void updateData(List<MessageDTO> messages, long currentUserId) {
        date = new Date();
        this.messages = null;
        this.messages = messages;
        this.currentUserId = currentUserId;
    }

    private ViewHolder holder = null;
    class ViewHolder{
        RoundImageView icon;
        TextView name;
        TextView content;
        TextView date;
        TextView count;
        TextView delete;
        ImageView certification;
    }
}

/*
 * Backs a two-sided chat list in which each ChatDTO becomes a left or right row, chosen by its
 * isLeft flag, showing an avatar, certification icon, content and an optional timestamp.
 * getItemViewType and getViewTypeCount keep each recycled row on the matching layout, so getView
 * can reuse the ChatViewHolder stored as the view's tag. The time header compares each message
 * with the one before it. Avatar taps go through the two click listener classes, which call
 * launchUserDetail to open UserDetailActivity for a user id.
 */
package app.live.gift;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.List;

/**
 * 聊天adapter
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * The list passed to the constructor or setMessages is held directly, so getCount and getView
     * read whatever the caller has put in it.
     */
    private List<ChatDTO> messages;

    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    private DisplayOptions displayOptions;

    /**
     * Holder of the row currently being bound; getView reassigns it on every call.
     */
    private ChatViewHolder holder = null;

    /**
     * Avatar URL for rows whose isLeft is not "1". It is filled from the first such row bound
     * while it is blank, then reused for every later one.
     */
    private String selfHeadUrl;

    private Context context;

    private int timeGapType;

    // Lets the avatar click listeners reach the private openUserDetail
    static void launchUserDetail(ChatAdapter adapter, long userId) {
        adapter.openUserDetail(userId);
    }

    public ChatAdapter(Context context, List<ChatDTO> list) {
        this.messages = list;
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        this.context = context;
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
    public int getItemViewType(int position) {
        // isLeft "0" maps to type 0, and any other value, null included, maps to type 1, matching
        // the two layouts getView inflates.
        return "0".equals(messages.get(position).getIsLeft()) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatDTO dto = messages.get(position);
        String leftOrRight = dto.getIsLeft();
        if (convertView == null) {
            holder = new ChatViewHolder();
            // Only a freshly inflated row gets a click listener. "0" rows open the sender's
            // details and the other layout opens the signed-in user's.
            if ("0".equals(leftOrRight)) {
                convertView = inflater.inflate(R.layout.item_chat_left, null);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.tv_userhead);
                holder.avatar.setOnClickListener(new ChatAvatarClickListener(this, dto));
            } else {
                convertView = inflater.inflate(R.layout.item_chat_right, null);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.tv_userhead);
                holder.avatar.setOnClickListener(new ChatSelfAvatarClickListener(this));
            }
            holder.certifyIcon = (ImageView) convertView.findViewById(R.id.tv_certification);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_sendtime);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // Position 0, or a list of one, always shows the full timestamp (type 1). Otherwise type 1
        // is also forced when the month or day-of-month number is larger than the previous
        // message's, e.g. previous on day 3 and this one on day 5. In every other case
        // DateUtils.getTimeGapLevel picks the level from the two dates.
        if (messages.size() > 1 && position > 0) {
            int monthNow = Integer.valueOf(DateUtils.formatMonth(messages.get(position - 1).getDate()));
            int monthChange = Integer.valueOf(DateUtils.formatMonth(messages.get(position).getDate()));
            int dayNow = Integer.valueOf(DateUtils.formatDayOfMonth(messages.get(position - 1).getDate()));
            int dayChange = Integer.valueOf(DateUtils.formatDayOfMonth(messages.get(position).getDate()));
            if (monthChange > monthNow || dayChange > dayNow) {
                timeGapType = 1;
            } else {
                timeGapType = DateUtils.getTimeGapLevel(messages.get(position - 1).getDate(), messages.get(position).getDate());
            }

        } else {
            timeGapType = 1;
        }
        // Type 1 shows month, day and time, and type 2 shows only the time of day. Any other
        // level, or a date of 0 or less, hides the time view.
        if (dto.getDate() > 0) {
            if (timeGapType == 1) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(DateUtils.formatMonthDayTime(dto.getDate()));
            } else if (timeGapType == 2) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(DateUtils.formatTimeOfDay(dto.getDate()));
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // For "1" rows the signed-in user's certification state and avatar are shown, with the
        // in-memory MyApplication.userBitmap preferred over loading the avatar URL. Without a
        // signed-in user, the message's own head URL is loaded instead.
        if ("1".equals(leftOrRight)) {
            if (MyApplication.userDTO != null) {
                GradeIconUtils.setAuthenticationIcon(holder.certifyIcon, MyApplication.userDTO.getCertificationState());
                if (MyApplication.userBitmap != null) {
                    holder.avatar.setImageBitmap(MyApplication.userBitmap);
                } else {
                    ImageLoaderHelper.displayImage(imageLoader, MyApplication.userDTO.getAvatar(), holder.avatar, displayOptions);
                }
            } else {
                ImageLoaderHelper.displayImage(imageLoader, dto.getHeadUrl(), holder.avatar, displayOptions);
            }
        } else {
            // Any isLeft other than "1" lands here. The avatar comes from selfHeadUrl, which is
            // taken from this message only while ValidateUtils.isAnyBlank reports it blank.
            if (ValidateUtils.isAnyBlank(new String[]{selfHeadUrl})) {
                selfHeadUrl = dto.getHeadUrl();
            }
            ImageLoaderHelper.displayImage(imageLoader, selfHeadUrl, holder.avatar, displayOptions);
            GradeIconUtils.setAuthenticationIcon(holder.certifyIcon, dto.getCertificationState());
        }
        holder.contentText.setText(dto.getContent());

        holder.isLeft = leftOrRight;
        return convertView;
    }

    static class ChatViewHolder {

        public ImageView certifyIcon;

        public TextView timeText;

        public TextView contentText;

        public RoundImageView avatar;

        public String isLeft = "0";

    }

    /**
     * Replaces the backing list without refreshing, so the caller calls notifyDataSetChanged for
     * the list to redraw.
     */
    public void setMessages(List<ChatDTO> messages) {
        this.messages = null;
        this.messages = messages;
    }

    /**
     * Starts UserDetailActivity from the constructor's context, passing the id as the "userId"
     * long extra.
     */
    private void openUserDetail(long userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}

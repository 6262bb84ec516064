/*
 * Lists UserInfoEntry entries as item_tuisong rows with avatar, name, certification and a toggle
 * button whose on or off background comes from getSex(). A tap on the toggle goes through
 * PushSettingItemClickListener, which carries the entry and its position and asks the hosting
 * activity for the opposite state. The adapter never changes an entry itself, so a new state shows
 * only after the entries change and the list redraws.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.List;

public class PushSettingAdapter extends BaseAdapter {

    private List<UserInfoEntry> items;
    /**
     * Package-visible because PushSettingItemClickListener reads it and casts it to
     * WoDeTuisongActivity, so this context must be that activity.
     */
    Context context;
    private ImageLoader imageLoader;
    /**
     * Built once so all avatar loads share the default_phone_icon display options.
     */
    private DisplayOptions defaultIcon;


    public PushSettingAdapter(Context mContext,
                              List<UserInfoEntry> items) {
        this.context = mContext;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        defaultIcon = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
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

        // The holder is local to this call, either freshly built or read back from the recycled
        // row's tag.
        PushSettingViewHolder holder = null;

        if (convertView == null) {
            holder = new PushSettingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tuisong, null);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.i_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.i_name);
            holder.toggleButton = (Button) convertView.findViewById(R.id.i_tog_btn);

            holder.certificationIcon = (ImageView) convertView.findViewById(R.id.i_tui_certification);
            convertView.setTag(holder);
        } else {
            holder = (PushSettingViewHolder) convertView.getTag();
        }

        UserInfoEntry userInfo = items.get(position);

        holder.nameText.setText(userInfo.getName());
        if (userInfo.getSex() == 1) {
            //状态1开 0关
            holder.toggleButton.setBackgroundResource(R.drawable.switch_on);

        } else {
            // Any value other than 1 gives the switch_off background, and both branches set it, so
            // a recycled row never keeps the old switch image.
            holder.toggleButton.setBackgroundResource(R.drawable.switch_off);
        }

        GradeIconUtils.setAuthenticationIcon(holder.certificationIcon, userInfo.getCertificationState());
        ImageLoaderHelper.displayImage(imageLoader,
                userInfo.getAvatar(),
                holder.avatar, defaultIcon);

        // The position at bind time goes to the listener; a fresh listener per bind keeps the
        // entry and position matched for recycled rows.
        holder.toggleButton.setOnClickListener(new PushSettingItemClickListener(this, userInfo, position));
        return convertView;
    }

    public void setItems(List<UserInfoEntry> rProfiles) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = rProfiles;
    }

    class PushSettingViewHolder {
        RoundImageView avatar;
        TextView nameText;
        Button toggleButton;

        ImageView certificationIcon;
    }
}

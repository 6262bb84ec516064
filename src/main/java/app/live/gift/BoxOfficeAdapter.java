/*
 * Turns a list of PlayerProfile entries into rows of the item_boxcoffice layout for a ListView or
 * similar AdapterView. getView inflates a row only when no recycled row is given, caches its child
 * views in a BoxOfficeViewHolder kept as the row's tag, and on every call rebinds location, IP,
 * join time, avatar, rank number, name, count, sex, grade and certification for that position. The
 * list is held by reference, so setItems swaps it and the caller then has the adapter redraw.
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
import com.torrizo.shop.live.view.RoundImageView;

import java.util.List;

public class BoxOfficeAdapter extends BaseAdapter {

    private List<PlayerProfile> items;
    /**
     * Shared across calls and reassigned on every getView, so it only refers to the row being
     * bound at that moment.
     */
    private BoxOfficeViewHolder holder = null;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Built once so every avatar load uses the same default_phone_icon display options.
     */
    private DisplayOptions defaultIcon;

    public BoxOfficeAdapter(Context mContext, List<PlayerProfile> profiles) {
        this.items = profiles;
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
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
        // The id is the position itself, so ids follow list order and shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row must be built; otherwise the recycled row's holder is
        // reused and every field below is overwritten, so nothing from an earlier profile stays
        // visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_boxcoffice, null);
            holder = new BoxOfficeViewHolder();
            holder.flagText = (TextView) convertView.findViewById(R.id.i_boxcoffice_icon_flag);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.i_boxcoffice_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.i_boxcoffice_name);
            holder.countText = (TextView) convertView.findViewById(R.id.i_boxcoffice_count);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.i_boxcoffice_set_all);

            holder.gradeIcon = (ImageView) convertView.findViewById(R.id.i_boxcoffice_grade_img);
            holder.gradeText = (TextView) convertView.findViewById(R.id.i_boxcoffice_grade_tv);

            holder.certificationIcon = (ImageView) convertView.findViewById(R.id.i_boxcoffice_certification);

            holder.addressText = (TextView) convertView.findViewById(R.id.my_address);
            holder.ipAddressText = (TextView) convertView.findViewById(R.id.my_ip_address);
            holder.boxDateText = (TextView) convertView.findViewById(R.id.my_box_date);
            convertView.setTag(holder);
        } else {
            holder = (BoxOfficeViewHolder) convertView.getTag();
        }

        PlayerProfile playerProfile = items.get(position);
        // A non-blank location is wrapped in full-width parentheses; a blank one clears the text
        // so a recycled row shows nothing stale.
        if (!ValidateUtils.isAnyBlank(playerProfile.getLocation())) {
            holder.addressText.setText("（" + playerProfile.getLocation() + "）");
        } else {
            holder.addressText.setText("");
        }

        if (!ValidateUtils.isAnyBlank(playerProfile.getIp())) {
            holder.ipAddressText.setText(playerProfile.getIp());
        } else {
            // A blank IP falls back to the shop_box_wz string resource.
            holder.ipAddressText.setText(R.string.shop_box_wz);
        }

        // getJoinTime() is unboxed with longValue(), so each profile needs a join time here.
        holder.boxDateText.setText("" + DateUtils.formatMonthDayTimeMs(playerProfile.getJoinTime().longValue()));

        ImageLoaderHelper.displayImage(imageLoader,
                playerProfile.getAvatar(),
                holder.icon, defaultIcon);

        // The displayed rank is the position plus four: position 0 shows "4", position 6 shows
        // "10".
        holder.flagText.setText("" + (position + 4));
        holder.nameText.setText(playerProfile.getNickName());
        holder.countText.setText("" + playerProfile.getTimes());

        // Sex 1 picks the person_sex_m icon; any other value, including 0, picks person_sex_w.
        if (playerProfile.getSex() == 1) {
            holder.sexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexIcon.setImageResource(R.drawable.person_sex_w);
        }

        // The level drives both the grade image and its text label in one call.
        GradeIconUtils.setGradeIcon(holder.gradeIcon, holder.gradeText, playerProfile.getLevel());
        GradeIconUtils.setAuthenticationIcon(holder.certificationIcon, playerProfile.getCertificationState());

        return convertView;
    }

    public void setItems(List<PlayerProfile> profiles) {
        // Only the list reference changes; the adapter does not call notifyDataSetChanged, so the
        // caller must for the list to redraw.
        this.items = null;
        this.items = profiles;
    }

    class BoxOfficeViewHolder {
        TextView flagText;
        RoundImageView icon;
        TextView nameText;
        TextView countText;
        ImageView sexIcon;

        ImageView gradeIcon;
        ImageView certificationIcon;
        TextView gradeText;

        TextView addressText;
        TextView ipAddressText;
        TextView boxDateText;
    }

}

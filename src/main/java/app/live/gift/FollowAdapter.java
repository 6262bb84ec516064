/*
 * Binds UserProfilePacket entries to item_follow rows, the same layout the fans list uses. The
 * follow-button state comes from checkedMap rather than the profile: setItems marks every listed
 * user as followed, toggleChecked flips one user's entry, and getView reads the entry to pick
 * icon, label and colour. Each bind attaches a FollowItemClickListener holding this adapter and
 * the row's profile, so a recycled row acts on the profile it currently shows.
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
import com.torrizo.shop.live.view.RoundImageView;

import java.util.HashMap;
import java.util.List;

public class FollowAdapter extends BaseAdapter {

    private List<UserProfilePacket> items;
    /**
     * Shared across calls and reassigned on every getView, so it only refers to the row being
     * bound.
     */
    private FollowViewHolder holder = null;
    private ImageLoader imageLoader;
    private DisplayOptions defaultIcon;
    private int greyTwoColor;
    private int greyColor;
    Context context;
    /**
     * Holds the state read for the row being bound; each getView overwrites it before use.
     */
    private boolean checked;
    /**
     * Maps user id to followed state; setItems only adds or overwrites entries, so ids from an
     * earlier list stay in the map.
     */
    HashMap<Long, Boolean> checkedMap = new HashMap<Long, Boolean>();

    public FollowAdapter(Context context, List<UserProfilePacket> followProfiles) {
        this.context = context;
        this.items = followProfiles;
        greyTwoColor = context.getResources().getColor(R.color.color_huise_two);
        greyColor = context.getResources().getColor(R.color.color_huise);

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
        if (convertView == null) {
            holder = new FollowViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow, null);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.i_f_icon);
            holder.certificationIcon = (ImageView) convertView.findViewById(R.id.i_f_certification);
            holder.nameText = (TextView) convertView.findViewById(R.id.i_f_name);
            holder.remarkText = (TextView) convertView.findViewById(R.id.i_f_remark);
            holder.gzLayout = (LinearLayout) convertView.findViewById(R.id.i_f_gz_layout);
            holder.gzButton = (TextView) convertView.findViewById(R.id.i_f_gz_btn);
            holder.gzIcon = (ImageView) convertView.findViewById(R.id.i_f_gz_ic);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.i_f_set_all);

            holder.gradeIcon = (ImageView) convertView.findViewById(R.id.i_f_grade_img);
            holder.gradeText = (TextView) convertView.findViewById(R.id.i_f_grade_tv);


            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }

        UserProfilePacket followProfile = items.get(position);

        holder.nameText.setText(followProfile.getName());

        if (!ValidateUtils.isAnyBlank(followProfile.getDescription())) {
            holder.remarkText.setText(followProfile.getDescription());
        } else {
            holder.remarkText.setText(context.getString(R.string.remark_mr));
        }

        // Here the certification state comes from getCert13.
        GradeIconUtils.setAuthenticationIcon(holder.certificationIcon, followProfile.getCert13());
        GradeIconUtils.setGradeIcon(holder.gradeIcon, holder.gradeText, followProfile.getLevel());

        ImageLoaderHelper.displayImage(imageLoader, followProfile.getAvatar(),
                holder.avatar, defaultIcon);

        if (followProfile.getSex() == 1) {
            holder.sexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexIcon.setImageResource(R.drawable.person_sex_w);
        }

        // The Boolean from the map is unboxed into checked, so the row's user id needs an entry;
        // setItems gives one to each listed profile.
        checked = checkedMap.get(followProfile.getUserId());
        // true shows the followed set (main_ygz_ic, wo_follow_ygz, grey two); false shows the
        // follow set (main_gz_ic, wo_follow_gz, grey).
        if (checked) {
            holder.gzIcon.setImageResource(R.drawable.main_ygz_ic);
            holder.gzButton.setText(context.getString(R.string.wo_follow_ygz));
            holder.gzButton.setTextColor(greyTwoColor);
        } else {
            holder.gzIcon.setImageResource(R.drawable.main_gz_ic);
            holder.gzButton.setText(context.getString(R.string.wo_follow_gz));
            holder.gzButton.setTextColor(greyColor);
        }

        // A new listener per bind replaces the old one, so the captured profile matches this
        // position.
        holder.gzLayout.setOnClickListener(new FollowItemClickListener(this, followProfile));
        return convertView;
    }

    public void toggleChecked(Long userId) {
        // Flips the stored state, true to false and false to true; the get result is unboxed, so
        // userId must already be in the map. The row changes only after the adapter redraws.
        checkedMap.put(userId, checkedMap.get(userId) ? false : true);
    }

    public void setItems(List<UserProfilePacket> followProfiles) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = followProfiles;
        // Every incoming profile starts as followed, overwriting any earlier toggle for the same
        // id: a user toggled to false and listed again here shows as followed.
        for (UserProfilePacket profile : followProfiles) {
            checkedMap.put(profile.getUserId(), true);
        }
    }

    class FollowViewHolder {
        RoundImageView avatar;

        ImageView certificationIcon;
        TextView nameText;
        TextView remarkText;
        LinearLayout gzLayout;
        ImageView gzIcon;
        TextView gzButton;
        ImageView sexIcon;

        ImageView gradeIcon;
        TextView gradeText;
    }
}

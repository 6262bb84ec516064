/*
 * Binds UserProfileDetailPacket entries to item_follow rows with name, remark, grade, avatar, sex,
 * a follow button and certification. The follow button's look comes from getHasConcerned(), and
 * each bind attaches a new FansItemClickListener holding this adapter and the row's profile, so a
 * tap acts on the profile currently shown even in a recycled row. Row views are cached in a
 * FansViewHolder kept as the row tag.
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

import java.util.List;

/**
 * 粉丝适配器
 */
public class FansAdapter extends BaseAdapter {

    private List<UserProfileDetailPacket> items;
    /**
     * Shared across calls and reassigned on every getView, so it only refers to the row being
     * bound.
     */
    private FansViewHolder holder = null;
    private ImageLoader imageLoader;
    private DisplayOptions defaultIcon;
    /**
     * greyTwoColor colours the followed label and greyColor the follow label; both are resolved
     * once here.
     */
    private int greyTwoColor;
    private int greyColor;
    /**
     * Package-visible; used to inflate rows and look up strings on every bind.
     */
    Context context;

    public FansAdapter(Context context, List<UserProfileDetailPacket> fansProfiles) {
        this.context = context;
        this.items = fansProfiles;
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
            holder = new FansViewHolder();
            // The inflater is fetched from the context for each new row rather than kept in a
            // field.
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
            holder = (FansViewHolder) convertView.getTag();
        }

        UserProfileDetailPacket fansProfile = items.get(position);

        holder.nameText.setText(fansProfile.getName());

        // A blank description falls back to the remark_mr string, so a recycled row never keeps an
        // earlier remark.
        if (!ValidateUtils.isAnyBlank(fansProfile.getDescription())) {
            holder.remarkText.setText(fansProfile.getDescription());
        } else {
            holder.remarkText.setText(context.getString(R.string.remark_mr));
        }

        // The level drives both the grade image and its text label.
        GradeIconUtils.setGradeIcon(holder.gradeIcon, holder.gradeText, fansProfile.getLevel());

        ImageLoaderHelper.displayImage(imageLoader, fansProfile.getAvatar(),
                holder.avatar, defaultIcon);

        // Sex 1 picks the person_sex_m icon; any other value picks person_sex_w.
        if (fansProfile.getSex() == 1) {
            holder.sexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexIcon.setImageResource(R.drawable.person_sex_w);
        }

        // getHasConcerned() == 1 shows the followed set: main_ygz_ic, wo_follow_ygz and the
        // grey-two colour. Other values show the follow set. FansItemClickListener tests the same
        // value, so the label and the tap action match.
        if (1 == fansProfile.getHasConcerned()) {
            holder.gzIcon.setImageResource(R.drawable.main_ygz_ic);
            holder.gzButton.setText(context.getString(R.string.wo_follow_ygz));
            holder.gzButton.setTextColor(greyTwoColor);
        } else {
            holder.gzIcon.setImageResource(R.drawable.main_gz_ic);
            holder.gzButton.setText(context.getString(R.string.wo_follow_gz));
            holder.gzButton.setTextColor(greyColor);
        }

        // The certification state picks the authentication icon for this row.
        GradeIconUtils.setAuthenticationIcon(holder.certificationIcon, fansProfile.getCertificationState());

        // A new listener is made on every bind and replaces the old one, so the captured profile
        // always matches this position.
        holder.gzLayout.setOnClickListener(new FansItemClickListener(this, fansProfile));

        return convertView;
    }

    public void setItems(List<UserProfileDetailPacket> fansProfiles) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = fansProfiles;
    }

    class FansViewHolder {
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

/*
 * Binds MicUserInfo entries to rows with avatar, nickname, description, level icon and text,
 * certification badge, sex icon, a num count and a marker shown for isTop users. getView fills a
 * new ViewHolder for each newly inflated row and reads it back from the view tag for recycled
 * ones. setItems replaces the list reference without copying it or notifying the view.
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

public class RedPacketAdapter2 extends BaseAdapter {
    private List<MicUserInfo> items;
    private Context context;
    /**
     * Reassigned on every bind, so after getView returns it holds the holder of the last row
     * bound.
     */
    private ViewHolder holder = null;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RedPacketAdapter2(Context context, List<MicUserInfo> items) {
        this.context = context;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        // Needs a non-null list, since the constructor and setItems store whatever reference they
        // are given.
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_red_packet, null);
            holder.avatarView = (RoundImageView) view.findViewById(R.id.i_red_icon);
            holder.nameView = (TextView) view.findViewById(R.id.i_red_name);
            holder.remarkView = (TextView) view.findViewById(R.id.i_red_remark);
            holder.sexView = (ImageView) view.findViewById(R.id.i_red_set_all);
            holder.gradeIcon = (ImageView) view.findViewById(R.id.i_red_grade_img);
            holder.gradeView = (TextView) view.findViewById(R.id.i_red_grade_tv);
            holder.giftCountView = (TextView) view.findViewById(R.id.zs_num);
            holder.prizeView = (TextView) view.findViewById(R.id.sq_zj);
            holder.certifyIcon=(ImageView)view.findViewById(R.id.i_red_certification);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MicUserInfo user = items.get(position);
        holder.nameView.setText(user.getNickName());
        holder.giftCountView.setText(user.getNum() + "");
        // isTop 1 shows the prize marker; any other value makes it INVISIBLE, which keeps its
        // space in the layout, unlike GONE.
        if (user.getIsTop() == 1) {
            holder.prizeView.setVisibility(View.VISIBLE);
        } else {
            holder.prizeView.setVisibility(View.INVISIBLE);
        }
        // A blank description falls back to the remark_mr string, so a recycled row never keeps
        // another user's remark.
        if (!ValidateUtils.isAnyBlank(new String[]{user.getDescription()})) {
            holder.remarkView.setText(user.getDescription());
        } else {
            holder.remarkView.setText(context.getString(R.string.remark_mr));
        }
        GradeIconUtils.setAuthenticationIcon(holder.certifyIcon,user.getCertificationState());
        // GradeIconUtils sets both the level image and the level text from getLv.
        GradeIconUtils.setGradeIcon(holder.gradeIcon,holder.gradeView,user.getLv());
        ImageLoaderHelper.displayImage(imageLoader, user.getAvatar(), holder.avatarView, displayOptions);
        // Sex 1 uses the m drawable; every other value, 0 included, uses the w drawable.
        if (user.getSex() == 1) {
            holder.sexView.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexView.setImageResource(R.drawable.person_sex_w);
        }
        return view;
    }

    class ViewHolder {
        RoundImageView avatarView;
        TextView nameView;
        TextView remarkView;
        ImageView sexView;
        ImageView gradeIcon;
        TextView gradeView;
        TextView giftCountView;
        TextView prizeView;
        ImageView certifyIcon;
    }

    /**
     * The caller's list becomes the adapter's list, so later changes to it show up on the next
     * redraw.
     */
    public void setItems(List<MicUserInfo> items) {
        this.items = null;
        this.items = items;
    }

}

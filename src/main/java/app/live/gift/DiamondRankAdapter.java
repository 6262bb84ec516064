/*
 * Binds RoomMemberBrief entries to item_diamand rows ranked by list position. Positions 0 to 2
 * show a flag image inside the icon layout, and later positions hide that layout and show a
 * numeric rank text instead. getView reuses a DiamondRankViewHolder stored as the row tag for
 * recycled rows and fills certification, rank marker, sex, avatar, name, count and grade on every
 * call. setItems swaps the list reference without redrawing, so the caller refreshes the list
 * afterwards.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.List;

/**
 * 钻石排行适配器
 */
public class DiamondRankAdapter extends BaseAdapter {

    private List<RoomMemberBrief> items;
    /**
     * Shared across calls and reassigned on every getView, so it only refers to the row currently
     * being bound.
     */
    private DiamondRankViewHolder holder = null;
    private ImageLoader imageLoader;
    /**
     * Built once so all avatar loads share the default_phone_icon display options.
     */
    private DisplayOptions defaultIcon;
    private LayoutInflater inflater;

    public DiamondRankAdapter(Context context, List<RoomMemberBrief> briefs) {
        this.items = briefs;
        inflater= LayoutInflater.from(context);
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
        // Views are looked up only when a row is first built; a recycled row brings its holder
        // back through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_diamand, null);
            holder = new DiamondRankViewHolder();
            holder.layout = (RelativeLayout)convertView.findViewById(R.id.i_diamand_icon_layout);
            holder.flagIcon = (ImageView)convertView.findViewById(R.id.i_diamand_icon_flag);
            holder.certificationIcon = (ImageView)convertView.findViewById(R.id.i_diamand_certification);
            holder.avatar = (RoundImageView)convertView.findViewById(R.id.i_diamand_icon);
            holder.nameText = (TextView)convertView.findViewById(R.id.i_diamand_name);
            holder.countText = (TextView)convertView.findViewById(R.id.i_diamand_count);
            holder.rankText = (TextView)convertView.findViewById(R.id.i_diamand_tv_flag);
            holder.gradeIcon = (ImageView)convertView.findViewById(R.id.i_diamand_grade_img);
            holder.gradeText = (TextView)convertView.findViewById(R.id.i_diamand_grade_tv);
            holder.sexIcon = (ImageView)convertView.findViewById(R.id.i_diamand_set_all);
            convertView.setTag(holder);
        } else {
            holder = (DiamondRankViewHolder) convertView.getTag();
        }

        RoomMemberBrief memberBrief = items.get(position);
        GradeIconUtils.setAuthenticationIcon(holder.certificationIcon, memberBrief.getCertificationState());
        // Each branch sets both the layout and rankText visibility because a recycled row may come
        // from the other case; a row first used for position 5 has its layout hidden, and when
        // reused at position 1 it must be made visible again.
        if(position == 0) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            // Positions 0, 1 and 2 map to wo_diamand_sc1, wo_diamand_sc2 and wo_diamand_sc3 in
            // that order.
            holder.flagIcon.setImageResource(R.drawable.wo_diamand_sc1);
        } else if(position == 1) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            holder.flagIcon.setImageResource(R.drawable.wo_diamand_sc2);
        } else if(position == 2) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            holder.flagIcon.setImageResource(R.drawable.wo_diamand_sc3);
        }  else {
            holder.layout.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            // The rank text is one-based: position 3 shows "4", position 9 shows "10".
            holder.rankText.setText(""+(position+1));
        }
        // Sex 1 picks the person_sex_m icon; any other value picks person_sex_w.
        if(memberBrief.getSex()==1){
            holder.sexIcon.setImageResource(R.drawable.person_sex_m);
        }else{
            holder.sexIcon.setImageResource(R.drawable.person_sex_w);
        }
        ImageLoaderHelper.displayImage(imageLoader, memberBrief.getAvatar(),
                holder.avatar, defaultIcon);
        holder.nameText.setText(memberBrief.getNickName());
        // getNum is turned into text by concatenation with an empty string.
        holder.countText.setText(""+memberBrief.getNum());

        // getLv drives both the grade image and its text label.
        GradeIconUtils.setGradeIcon(holder.gradeIcon, holder.gradeText, memberBrief.getLv());

        return convertView;
    }

    public void setItems(List<RoomMemberBrief> briefs) {
        // Only the list reference changes; the caller must notify the adapter for the rows to
        // redraw.
        this.items = null;
        this.items = briefs;
    }

    class DiamondRankViewHolder {
        RelativeLayout layout;
        ImageView flagIcon;
        TextView rankText;
        RoundImageView avatar;
        TextView nameText;
        TextView countText;
        ImageView gradeIcon;
        TextView gradeText;
        ImageView sexIcon;
        ImageView certificationIcon;
    }
}

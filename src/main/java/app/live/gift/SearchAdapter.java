/*
 * Backs a search result list that mixes UserInfo entries with other objects. getItemViewType
 * splits them into two view types, so each recycled row keeps its layout. A UserInfo gets a full
 * user row with avatar, certification, grade, name, fan count, remark, sex icon and follow state.
 * Anything else gets a recommendation layout with no bound data. A tap on a user row's info area
 * goes to SearchItemClickListener together with the item and its position.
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
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Created once in the constructor and never reassigned; setItems refills it in place.
     */
    private List<Object> items;
    private int grayTwoColor;
    private int grayColor;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;
    /**
     * Package-visible so SearchItemClickListener can reach it; that listener casts it to
     * MainSearchActivity.
     */
    Context context;

    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        grayTwoColor = context.getResources().getColor(R.color.color_huise_two);
        grayColor = context.getResources().getColor(R.color.color_huise);
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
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
    public int getItemViewType(int position) {
        // Any object other than UserInfo, null included, is type 1.
        return getItem(position) instanceof UserInfo ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        if (type == 0) {
            SearchViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search, null);
                vh = new SearchViewHolder();
                vh.avatar = (RoundImageView) convertView.findViewById(R.id.i_s_icon);
                vh.nameText = (TextView) convertView.findViewById(R.id.i_s_name);
                vh.countText = (TextView) convertView.findViewById(R.id.i_s_count);
                vh.infoLayout = (LinearLayout) convertView.findViewById(R.id.i_s_layout);
                vh.followButton = (TextView) convertView.findViewById(R.id.i_s_btn);
                vh.followIcon = (ImageView) convertView.findViewById(R.id.i_s_ic);
                vh.gradeIcon = (ImageView) convertView.findViewById(R.id.i_s_grade_img);
                vh.gradeText = (TextView) convertView.findViewById(R.id.i_s_grade_tv);
                vh.sexIcon = (ImageView) convertView.findViewById(R.id.i_s_set_all);
                vh.remarkText = (TextView) convertView.findViewById(R.id.i_s_sm);
                vh.certifyIcon = (ImageView) convertView.findViewById(R.id.i_s_certification_iv);
                convertView.setTag(vh);
            } else {
                vh = (SearchViewHolder) convertView.getTag();
            }

            // This cast holds because type 0 is given only to UserInfo items.
            UserInfo item = (UserInfo) items.get(position);

            ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(), vh.avatar, displayOptions);
            GradeIconUtils.setAuthenticationIcon(vh.certifyIcon, item.getCertificationState());
            GradeIconUtils.setGradeIcon(vh.gradeIcon, vh.gradeText, item.getLevel());
            vh.nameText.setText(item.getNickName());
            vh.countText.setText(item.getFansNum() + "");
            // The remark view is made visible on every bind. A description that
            // ValidateUtils.isAnyBlank judges blank shows the remark_mr string instead.
            vh.remarkText.setVisibility(View.VISIBLE);

            if(!ValidateUtils.isAnyBlank(new String[]{item.getDesc()})){
                vh.remarkText.setText(item.getDesc());
            }else{
                vh.remarkText.setText(context.getString(R.string.remark_mr));
            }

            // Sex 1 shows person_sex_m, and every other value, 0 included, shows person_sex_w.
            if (item.getSex() == 1) {
                vh.sexIcon.setImageResource(R.drawable.person_sex_m);
            } else {
                vh.sexIcon.setImageResource(R.drawable.person_sex_w);
            }

            // Relations 1 and 3 share one follow style: main_ygz_ic with 5dp left padding and
            // grayTwoColor text. Every other relation gets main_gz_ic with 6dp padding and
            // grayColor. SearchItemClickListener groups the same two codes.
            if (item.getRelation() == 1 || item.getRelation() == 3) {
                vh.followIcon.setImageResource(R.drawable.main_ygz_ic);
                vh.followIcon.setPadding((int)ClickTracker.dpToPx(context, 5.0F), 0, 0, 0);
                vh.followButton.setText("已关注");
                vh.followButton.setTextColor(grayTwoColor);
            } else {
                vh.followIcon.setImageResource(R.drawable.main_gz_ic);
                vh.followIcon.setPadding((int)ClickTracker.dpToPx(context, 6.0F), 0, 0, 0);
                vh.followButton.setText("关注");
                vh.followButton.setTextColor(grayColor);
            }

            // The signed-in user's own row hides the info area, which also removes its tap target.
            // With no signed-in user, every row shows it.
            if (MyApplication.userDTO != null && item.getUserId() == MyApplication.userDTO.getUserId()) {
                vh.infoLayout.setVisibility(View.GONE);
            } else {
                vh.infoLayout.setVisibility(View.VISIBLE);
            }

            // Set again on each bind, so the listener always carries the item and position
            // currently shown in this row.
            vh.infoLayout.setOnClickListener(new SearchItemClickListener(this, item, position));
        } else {
            // Other items only inflate the recommendation layout. The empty holder exists just so
            // recycled views carry a tag.
            EmptyHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.main_serch_tuijian, null);
                vh = new EmptyHolder();
                convertView.setTag(vh);
            } else {
                vh = (EmptyHolder) convertView.getTag();
            }
        }

        return convertView;
    }

    /**
     * Copies the given entries into the held list without notifying, so the caller calls
     * notifyDataSetChanged to redraw. A null argument throws from addAll after the old entries
     * have already been cleared.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    static class SearchViewHolder {
        RoundImageView avatar;

        TextView nameText;

        TextView countText;

        LinearLayout infoLayout;

        ImageView followIcon;

        TextView followButton;

        ImageView gradeIcon;

        TextView gradeText;

        ImageView sexIcon;

        TextView remarkText;

        ImageView certifyIcon;
    }

    static class EmptyHolder {

    }

}

/*
 * Feeds a ListView with blocked users from a list of UserInfoDetail, one item_black row per entry
 * showing avatar, name, certification badge and a fixed-label button. Rows are recycled through a
 * ViewHolder kept in each view's tag, so findViewById runs only when a row is first inflated. Each
 * button gets a BlackRemoveListener, which hands the user's id back to the hosting
 * WoDeBlackActivity. The list itself changes only through updateData.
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

public class BlackListAdapter extends BaseAdapter{

    /**
     * Package-private so BlackRemoveListener can cast it to the hosting activity, so it must be a
     * WoDeBlackActivity for the row button to work.
     */
    Context context;
    private List<UserInfoDetail> blacklist;
    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;

    public BlackListAdapter(Context context, List<UserInfoDetail> blacklist){
        this.context = context;
        this.blacklist = blacklist;
        imageLoader = ImageLoader.getInstance();
        // Built once here and reused for every row's avatar request, with default_phone_icon
        // passed to the options helper.
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        return blacklist.size();
    }

    @Override
    public Object getItem(int position) {
        return blacklist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_black, null);
            holder.icon = (RoundImageView)convertView.findViewById(R.id.i_black_icon);
            holder.name = (TextView)convertView.findViewById(R.id.i_black_name);
            holder.button = (TextView)convertView.findViewById(R.id.i_black_btn);
            holder.certification = (ImageView)convertView.findViewById(R.id.i_black_certification);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final UserInfoDetail black = blacklist.get(position);

        holder.name.setText(black.getName());
        holder.button.setText(context.getString(R.string.wo_black_btn));

        // 认证信息
        GradeIconUtils.setAuthenticationIcon(holder.certification, black.getCertificationState());

        ImageLoaderHelper.displayImage(imageLoader, black.getAvatar(), holder.icon, imageOptions);

        // A fresh listener is attached on every bind, so a recycled row's button always acts on
        // the user now shown in it, not the one it showed before.
        holder.button.setOnClickListener(new BlackRemoveListener(this, black));
        return convertView;
    }

    /**
     * Swaps in the new list reference without copying it and without notifying; the caller has to
     * call notifyDataSetChanged for the rows to redraw.
     */
    public void updateData(List<UserInfoDetail> blacklist) {
        this.blacklist = null;
        this.blacklist = blacklist;
    }

    /**
     * Shared scratch field: getView reassigns it at the start of each call, so while binding it
     * refers only to the row being bound.
     */
    private ViewHolder holder = null;
    class ViewHolder{
        RoundImageView icon;
        TextView name;
        TextView button;
        ImageView certification;
    }
}

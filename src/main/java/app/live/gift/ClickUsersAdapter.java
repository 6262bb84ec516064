/*
 * Feeds a grid of click-user avatars: every cell is sized from the screen's short side and loads
 * its avatar by URL. When the click count exceeds seven, the cell at position 6 shows how many
 * users remain instead of an avatar. The cell count follows the list size, while the overflow cell
 * follows the separate click count.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ClickUsersAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    /**
     * Screen short side, read once when the adapter is built and used to size every cell.
     */
    private int screenWidth;

    /**
     * Replaced by the constructor argument; the list passed in is used as given.
     */
    private List<FindCommentsRes.ClickUsers> clickUsers = new ArrayList<>();

    /**
     * Total click count, kept apart from the list size; it alone decides whether the overflow
     * counter appears.
     */
    private long clickCount;

    public ClickUsersAdapter(Context context, List<FindCommentsRes.ClickUsers> clickUsers, long clickCount) {
        this.context = context;
        screenWidth = ScreenUtils.screenShortSide;
        inflater = LayoutInflater.from(context);
        this.clickUsers = clickUsers;
        this.clickCount = clickCount;
    }

    @Override
    public int getCount() {
        return clickUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return clickUsers.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_circle_xq_grid, parent, false);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.icon);
            holder.imageNum = (TextView) convertView.findViewById(R.id.image_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Width is (short side minus 10dp) / 7; for a 1080px side at 3x density, (1080 - 30) / 7 =
        // 150px, and the height is 150 - 30 = 120px.
        int itemWidth = (int) ((screenWidth - ClickTracker.dpToPx(context, 10.0F)) / 7);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth - ClickTracker.dpToPx(context, 10.0F)));
        params.setMargins((int)ClickTracker.dpToPx(context, 5.0F),(int)ClickTracker.dpToPx(context, 5.0F),(int)ClickTracker.dpToPx(context, 5.0F),(int)ClickTracker.dpToPx(context, 5.0F));
        holder.icon.setLayoutParams(params);
        // With clickCount 130, cell 6 shows 124, capped to 99+; with clickCount 10 it shows 4. No
        // avatar is loaded into this cell.
        if (clickCount > 7 && position == 6){
            holder.imageNum.setVisibility(View.VISIBLE);
            holder.imageNum.setLayoutParams(params);
            long nums = clickCount - 6;
            if (nums>99){
                holder.imageNum.setText("99+");
            }else {
                holder.imageNum.setText(nums + "");
            }
        }else {
            // Other cells hide the counter, which a recycled overflow view may still show, and
            // load the avatar with a default placeholder.
            holder.imageNum.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(),clickUsers.get(position).getImg(),holder.icon,ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
        }
        return convertView;
    }


    class ViewHolder {
        RoundImageView icon;
        TextView imageNum;
    }
}

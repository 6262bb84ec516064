/*
 * Lists room managers with avatar, nickname and an action text whose label follows a per-user
 * Boolean in checkedStates: living_mgr_cacal when true, living_mgr_add when false. setUsers swaps
 * in a new user list and marks every user true, and toggleChecked flips one user's flag. getView
 * and ManagerToggleListener both read checkedStates by user id, so each displayed user needs an
 * entry; users passed only to the constructor have none until setUsers is called.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.HashMap;
import java.util.List;

public class RoomManagerAdapter extends BaseAdapter {

    private Context context;
    private List<MgrUserInfo> users;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;
    /**
     * Reassigned for every row bound; only meaningful within one getView call.
     */
    private ViewHolder holder;
    /**
     * Package-visible so ManagerToggleListener can read it; keyed by user id.
     */
    HashMap<Long, Boolean> checkedStates = new HashMap<Long, Boolean>();
    private boolean checked;

    public RoomManagerAdapter(Context context, List<MgrUserInfo> users) {
        this.users = users;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        return ValidateUtils.isListEmpty(users) ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_live_room_management, null);
            holder = new ViewHolder();
            holder.iconView = (RoundImageView) view.findViewById(R.id.mgm_icon);
            holder.nameView = (TextView) view.findViewById(R.id.mgm_name);
            holder.actionView = (TextView) view.findViewById(R.id.cancal);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MgrUserInfo user = users.get(position);
        ImageLoaderHelper.displayImage(imageLoader, user.getAvatar(), holder.iconView, displayOptions);
        holder.nameView.setText(user.getNickname());
        checked = checkedStates.get(user.getUserId()).booleanValue();
        if (checked) {
            holder.actionView.setText(context.getString(R.string.living_mgr_cacal));
        } else {
            holder.actionView.setText(context.getString(R.string.living_mgr_add));
        }
        holder.actionView.setOnClickListener(new ManagerToggleListener(this, user));
        return view;
    }

    public void setUsers(List<MgrUserInfo> items) {
        users = null;
        users = items;
        checkedStates.clear();
        // Every user starts as true, so each row first shows the cancel label; three users give
        // three true entries.
        for (MgrUserInfo mgrUserInfo : items) {
            checkedStates.put(mgrUserInfo.getUserId(), true);
        }
    }

    /**
     * Needs an existing entry for userId; it does not call notifyDataSetChanged, so labels change
     * on the next redraw.
     */
    public void toggleChecked(Long userId) {
        boolean oldChecked = checkedStates.get(userId).booleanValue();
        checkedStates.put(userId, !oldChecked);
    }

    static class ViewHolder {
        RoundImageView iconView;
        TextView nameView;
        TextView actionView;
    }

}

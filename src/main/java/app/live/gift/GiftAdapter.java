/*
 * Binds gift entries to rows showing icon, name and price, and highlights the gift stored in the
 * static checkedGifts map with a background, a frame animation and a scale animation. A tap goes
 * through GiftClickListener, which rewrites checkedGifts and calls notifyDataSetChanged, so
 * getView redraws every visible row with the new selection. Because checkedGifts is static, all
 * GiftAdapter instances share one selection. An icon URL comes from GiftCache when it has one for
 * the gift id, else from the gift's icon3, else a default drawable is shown.
 */
package app.live.gift;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftAdapter extends BaseAdapter {
    /**
     * Keyed by gift id; shared by every instance and by GiftClickListener, which leaves exactly
     * one entry after each click.
     */
    public static Map<Long, BufferPayload> checkedGifts = new HashMap<Long, BufferPayload>();

    private List<BufferPayload> gifts;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;

    /**
     * When true, getView sets the buy-remain image visible on the last row.
     */
    private boolean showBuyRemain;

    /**
     * Loaded once in the constructor and started on the icon view of each highlighted row.
     */
    Animation scaleAnim;

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the gift; the gift has to be read from the list by
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public GiftAdapter(Context context, List<BufferPayload> gifts, boolean showBuyRemain) {
        this.context = context;
        this.gifts = gifts;
        this.showBuyRemain = showBuyRemain;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        scaleAnim = AnimationUtils.loadAnimation(context, R.anim.animation_gift_scale);
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_gift, null);
            holder = new ViewHolder();
            holder.giftLayout = (RelativeLayout) view.findViewById(R.id.i_gift_layout);
            holder.lianView = (ImageView) view.findViewById(R.id.i_gift_lian);
            holder.iconView = (ImageView) view.findViewById(R.id.i_gift_icon);
            holder.iconAnimView = (ImageView) view.findViewById(R.id.i_gift_icon_anim);
            holder.buyRemainView = (ImageView) view.findViewById(R.id.i_gift_buy_remain);
            holder.nameView = (TextView) view.findViewById(R.id.i_gift_name);
            holder.countView = (TextView) view.findViewById(R.id.i_gift_count);
            holder.rightLine = view.findViewById(R.id.i_gift_right_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BufferPayload gift = gifts.get(position);
        // The empty-map check only skips the lookup; an unselected gift gets the same reset in
        // both branches.
        if (checkedGifts.size() > 0) {
            BufferPayload checkedGift = checkedGifts.get(gift.getId());
            // Selected gift: highlight background, start the frame animation in the overlay view
            // and scale the icon.
            if (checkedGift != null) {
                holder.giftLayout.setBackgroundResource(R.drawable.gift_check_bg);
                holder.iconAnimView.setImageResource(R.drawable.animation_start);
                // animDrawable is a single field, so it only refers to the drawable of the last
                // highlighted row bound.
                animDrawable = (AnimationDrawable) holder.iconAnimView.getDrawable();
                animDrawable.start();
                holder.iconView.startAnimation(scaleAnim);
            } else {
                // A recycled view may still carry an earlier highlight, so each unselected row
                // clears its background, overlay image and icon animation explicitly.
                holder.giftLayout.setBackgroundResource(0);
                holder.iconAnimView.setImageResource(0);
                holder.iconView.clearAnimation();
                // Type 1 shows the lian view; any other type hides it.
                if (gift.getType() == 1) {
                    holder.lianView.setVisibility(View.VISIBLE);
                } else {
                    holder.lianView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.giftLayout.setBackgroundResource(0);
            holder.iconAnimView.setImageResource(0);
            holder.iconView.clearAnimation();
            if (gift.getType() == 1) {
                holder.lianView.setVisibility(View.VISIBLE);
            } else {
                holder.lianView.setVisibility(View.GONE);
            }
        }
        // Positions 3 and 7 hide the right-hand divider; every other position shows it.
        if (position == 3 || position == 7) {
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }
        // The URL is looked up in GiftCache by gift id with getBigIconUrl; a null result falls
        // back to the gift's own icon3 URL.
        String smallIcon = GiftCache.getInstance().getBigIconUrl(gift.getId());
        if (smallIcon != null) {
            ImageLoaderHelper.displayImage(ImageLoader.getInstance(), smallIcon, holder.iconView,
                    displayOptions);
        } else {
            // A blank icon3 shows the default drawable; otherwise the gift is passed to
            // GiftListLoader.addGift before its icon3 URL is loaded.
            if (ValidateUtils.isAnyBlank(new String[]{gift.getIcon3()})) {
                holder.iconView.setImageResource(R.drawable.default_phone_icon);
            } else {
                GiftListLoader.addGift(gift);
                ImageLoaderHelper.displayImage(ImageLoader.getInstance(), gift.getIcon3(), holder.iconView,
                        displayOptions);
            }
        }
        holder.nameView.setText(gift.getName());
        StringBuilder sb = new StringBuilder();
        // The shown amount is the price divided by GiftCache's version value, inserted into the
        // buy_gift_format_tips format string.
        sb.append(gift.getPrice() / GiftCache.getInstance().getVersion());
        String gitValue = String.format(BaseApp.gContext.getString(R.string.buy_gift_format_tips),
                sb.toString());
        holder.countView.setText(gitValue);
        // A new listener per bind captures this row's gift, so a tap always selects the gift the
        // row currently shows.
        holder.giftLayout.setOnClickListener(new GiftClickListener(this, gift));

        // Only the last position sets the image visible; with 8 gifts, size is 7 and only position
        // 7 matches.
        if (showBuyRemain) {
            int size = gifts.size() - 1;
            if (size == position) {
                holder.buyRemainView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Holds the AnimationDrawable most recently started in getView.
     */
    AnimationDrawable animDrawable;

    /**
     * Caches one row's child views; the private constructor is still reachable from GiftAdapter,
     * which creates one only when a new row is inflated.
     */
    static class ViewHolder {
        RelativeLayout giftLayout;
        ImageView lianView;
        ImageView iconView;
        ImageView iconAnimView;
        ImageView buyRemainView;
        TextView nameView;
        TextView countView;
        View rightLine;

        private ViewHolder() {}
    }

}

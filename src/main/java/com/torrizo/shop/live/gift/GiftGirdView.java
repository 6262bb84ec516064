/*
 * GridView page of gifts that keeps its list and single selection in an inner GiftAdapter and
 * draws each gift with an inner GiftItemView. The constructor builds the image display options and
 * scale animation, and init installs the adapter and a click listener that receives this grid.
 * Every accessor casts getAdapter() back to GiftAdapter, which relies on init having set it.
 * Selection is stored as a list position, while getSelection reports the gift id at that position.
 * Binding an item loads its icon, sets its marks, name and price text, and starts a selection
 * animation once per newly selected position.
 */
package com.torrizo.shop.live.gift;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.util.LinkedList;
import java.util.List;

import app.live.gift.BufferPayload;
import app.live.gift.GiftCache;
import app.live.gift.GiftGridItemClickListener;
import app.live.gift.GiftListLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.Logger;
import app.live.gift.ValidateUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

/**
 * Description ：GridView 用于显示item
 */

public class GiftGirdView extends GridView {

    /**
     * Static accessor that hands the private selection listener to code holding a grid instance.
     */
    public static OnItemSelectedListener getOnItemSelectedListener(GiftGirdView instance) {
        return instance.mOnItemSelectedListener;
    }

    /**
     * Item选择监听接口
     */
    public interface OnItemSelectedListener {

        /**
         * Called when inventory prop is changed
         */
        void onItemSelected(long itemId, BufferPayload prop);
    }
    private static final String TAG = "GiftGirdView";
    private int mItemWidth = -1 ;
    private int mItemHeight = -1;
    private AnimationDrawable startAnimation=null;
    /**
     * Position whose selection animation last started. It is shared by all item views of this grid
     * and never reset here, so selecting the same position again later does not replay the
     * animation.
     */
    private int whichSelect = -1;
    private int mRowCount;
    private OnItemSelectedListener mOnItemSelectedListener = null;

    public DisplayOptions displayImageOptions = null;
    private Animation scaleAnimation;

    public GiftGirdView(Context context, int mItemWidth, int mItemHeight) {

        super(context);

        displayImageOptions = ImageLoaderHelper.createDisplayOptions(
            true, R.drawable.gift_load_mr);
        this.mItemWidth = mItemWidth;
        this.mItemHeight = mItemHeight;

        init() ;

        scaleAnimation=AnimationUtils.loadAnimation(getContext(), R.anim.animation_gift_scale);
    }


    /**
     * 设置行数
     */
    public void setRowCount(int count) {
        this.mRowCount = count;
    }

    /**
     * 设置道具信息
     *
     * @param resetSelection true显示的位置以默认状态，false保留上次选择的状态
     */
    public void setGifts(List<BufferPayload> gifts, boolean resetSelection) {
        GiftAdapter adapter = (GiftAdapter) getAdapter();
        adapter.setGifts2(gifts, resetSelection);
    }

    public List<BufferPayload> getGifts() {
        return ((GiftAdapter) getAdapter()).getGifts2();
    }

    /**
     * 设置监听
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * 获取选择的位置
     */
    public int getSelection() {
        // Returns the selected gift's id through getItemId, not its position; -1 when nothing is
        // selected or the stored position is outside the list.
        GiftAdapter adapter = (GiftAdapter) getAdapter();
        return adapter.getSelectedPosition();
    }

    /**
     * 获取选择的道具
     */
    @Override
    public BufferPayload getSelectedItem() {
        GiftAdapter adapter = (GiftAdapter) getAdapter();
        return adapter.getSelectedGift();
    }

    /**
     * 设置选择的道具
     */
    public void setPropSelected(long propId) {
        // Selects the first gift with this id; an id that is not in the list clears the selection.
        GiftAdapter adapter = (GiftAdapter) getAdapter();
        adapter.selectById(propId);
    }


    private void init() {
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);
        // A transparent selector leaves all highlighting to GiftItemView.setHighlight.
        setSelector(R.color.transparent);
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);

        setAdapter(new GiftAdapter());

        setOnItemClickListener(new GiftGridItemClickListener(this));

    }

    /**
     * 刷新显示
     */
    public void notifyDataSetChanged() {
        GiftAdapter adapter = (GiftAdapter) getAdapter();
        adapter.notifyDataSetChanged();
    }

    public class GiftAdapter extends BaseAdapter {
        private List<BufferPayload> gifts = null;
        private int selectedPosition = -1;

        public GiftAdapter() {
            // The adapter owns its own LinkedList, and incoming lists are copied element by
            // element, so later changes to a caller's list or sublist do not reach the grid,
            // though the BufferPayload objects themselves are shared.
            gifts = new LinkedList<BufferPayload>();
        }

        public List<BufferPayload> getGifts2() {
            return gifts;
        }

        // 设置显示的道具，同时选中的
        public void setGifts2(List<BufferPayload> gifts, boolean resetSelection) {
            // Clearing happens before the copy, and gifts must not be null. With resetSelection
            // false the old position is kept even if the new list is shorter; getSelectedGift and
            // getItemId bound-check it.
            this.gifts.clear();
            if (resetSelection) {
                selectedPosition = -1;
            }
            for (BufferPayload gift : gifts) {
                this.gifts.add(gift);
            }
            notifyDataSetChanged();
        }

        public void selectById(long id) {

            int position=-1;
            for(int i=0;i<gifts.size();i++){
                if(gifts.get(i).getId()==id){
                    position=i;
                    break;
                }
            }
                    setSelectedPosition(position);

        }

        /**
         * 设置选中的item
         *
         * @param position
         * @return true 如果选择了不同的项目
         */
        public boolean setSelectedPosition(int position) {
            // Refreshes only when the position actually changes, so a repeated selection returns
            // false and redraws nothing.
            boolean selected = (position != selectedPosition);
            if (selected) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
            return selected;
        }

        /**
         * @return -1 如果没有选择
         */
        public int getSelectedPosition() {
            // The int cast keeps only the low 32 bits of the gift id.
            return -1 != selectedPosition ? (int) getItemId(selectedPosition) : -1;
        }
        /**
         * @return null 如果没有选择
         */
        public BufferPayload getSelectedGift() {
            return selectedPosition >= 0 && selectedPosition < gifts.size() ? (BufferPayload) getGift(selectedPosition) : null;
        }
        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return getGift(position);
        }

        public BufferPayload getGift(int position) {
            return gifts.get(position);
        }

        /**
         * @return -1 如果出错
         */
        @Override
        public long getItemId(int position) {
            return position >= 0 && gifts.size() > position ?
                    gifts.get(position).getId() : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as it is; a new GiftItemView is built only when
            // none is given, filling the column width with height mItemHeight.
            GiftItemView itemView = (GiftItemView) convertView;
            BufferPayload gift = gifts.get(position);
            if (null == convertView) {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.FILL_PARENT,mItemHeight);
                itemView = new GiftItemView(getContext(), lp, gift,position );
            }
            // A null entry is only logged, and the view is returned unbound.
            if (null == gift) {
                Logger.errorFrom(TAG, "prop item must not be null");
            } else {
                // Highlight and the selection animation apply only when this position is selected
                // and equals the parent's current child count, meaning the view is about to become
                // the next child. For example, with 3 children attached, position 3 is highlighted
                // only if selectedPosition is 3. Every other case binds without highlight, which
                // also clears any running animation.
                if (parent.getChildCount() == position && position == selectedPosition && -1 != selectedPosition) {
                    itemView.setHighlight(true);
                    itemView.bindGift(gift, true,position);
                }
                else {
                    itemView.setHighlight(false);
                    itemView.bindGift(gift, false,position);
                }
                // Corner mark
                applyCornerMark(itemView, gift, gift.getType() == 1 );

            }

            return itemView;
        }

        /**
         * Show/hide corner mark in view
         */
        private void applyCornerMark(GiftItemView view, BufferPayload prop, boolean show) {
            view.setCornerMarkVisible(show);
        }

    } // End of class - GiftAdapter

    /**
     * Description：自定义view用于显示item信息
     */

    class GiftItemView extends RelativeLayout {

        private ImageView iconView;

        private TextView nameView;

        private TextView countView;

        private ImageView cornerMarkView;

        private ImageView buyRemainView;


        private View rightLineView;
        private ImageView animView;

        public GiftItemView(Context context, ViewGroup.LayoutParams params, BufferPayload gift, int position) {
            super(context);
            initViews(context, params, gift, position);
        }

        /**
         * 设置高亮
         */
        public void setHighlight(boolean hl) {
            if (hl)
                    setBackgroundResource(R.drawable.gift_check_bg);
            else
                setBackgroundResource(R.color.transparency_70);

        }

        /**
         * 往控件上连接数据
         */
        public void bindGift(BufferPayload gift, boolean showAnim, int position) {
            if (null == gift) {
                return;
            }
            // 无预缓存，则先替补一张待下载的图
            if ( GiftCache.getInstance().getBigIconUrl(gift.getId()) != null ) {
                // With a cached big-icon URL, the icon loads directly. Otherwise a blank icon3
                // gets the placeholder, and a non-blank one is first cached with GiftListLoader.
                ImageLoaderHelper.displayImage(ImageLoader.getInstance(), gift.getIcon3(), iconView, displayImageOptions);
            }
            else {
                if ( ValidateUtils.isAnyBlank( gift.getIcon3()) ){
                    iconView.setImageResource(R.drawable.gift_load_mr) ;
                }else {
                    GiftListLoader.addGift(gift);
                    // 遗漏下载
                    ImageLoaderHelper.displayImage(ImageLoader.getInstance(), gift.getIcon3(), iconView, displayImageOptions);
                }
            }

            // Type 1 shows the corner mark; location 3 shows the buy-remain mark and also changes
            // the price text further down.
            cornerMarkView.setVisibility( gift.getType() == 1 ? VISIBLE:GONE);

            buyRemainView.setVisibility( gift.getLocation() == 3 ? VISIBLE:GONE);



            nameView.setText(gift.getName());

            // Hides the right divider for the last item of each row.
            if (isRowEnd(position)) {
                rightLineView.setVisibility(GONE);
            } else {
                rightLineView.setVisibility(VISIBLE);
            }

            // 动态数据
            if(showAnim){
                // The scale and frame animations start only when the selected position changes, so
                // rebinding the same selected position leaves a running animation alone.
                if(whichSelect != position){
                    whichSelect = position;
                    iconView.startAnimation(scaleAnimation);
                    animView.setImageResource(R.drawable.animation_start);
                    // The cast requires the animation_start drawable to be an AnimationDrawable.
                    startAnimation = (AnimationDrawable) this.animView.getDrawable();
                    startAnimation.start();
                }

            }else{
                iconView.clearAnimation();
                animView.setImageResource(0);
            }


            // For location 3 the amount shown is price times GiftCache's getVersion(); for
            // example, price 10 and a value of 3 give "30", inserted into the gift_gold_num_format
            // string. Other gifts show their plain price.
            if ( gift.getLocation() == 3 ) {
                // 赋值礼物数量
                countView.setText( String.format(BaseApp.gContext.getString(R.string.gift_gold_num_format),
                        String.valueOf(gift.getPrice() * GiftCache.getInstance().getVersion())));
            }else {
                // 赋值礼物数量
                countView.setText( String.format(BaseApp.gContext.getString(R.string.gift_gold_num_format), String.valueOf(gift.getPrice()) ));

            }

        }

        /**
         * 加载和显示item定制布局
         */
        private void initViews(Context context, ViewGroup.LayoutParams params,
                               BufferPayload gift, int position) {
            // 加载
            LayoutInflater.from(context).inflate(R.layout.living_gift_item, this);
            // 设置layoutParam
            setLayoutParams(params);
            // 获取内部视图
            iconView = (ImageView) findViewById(R.id.gift_item_image);
            nameView = (TextView) findViewById(R.id.gift_item_name);
            countView = (TextView) findViewById(R.id.gift_item_count);
            cornerMarkView = (ImageView) findViewById(R.id.gift_corner_mark);
            buyRemainView = (ImageView)findViewById(R.id.gift_buy_remain);
            rightLineView = findViewById(R.id.gift_item_right_line);
            animView = (ImageView) findViewById(R.id.gift_item_anim);

        }

        /**
         * 设置角标
         */
        public void setCornerMarkVisible(boolean visible) {
            cornerMarkView.setVisibility(visible ? VISIBLE : GONE);
        }

        /**
         * 是否是行末的Item，默认4列
         */
        private boolean isRowEnd(int position){
            // The column count is fixed at 4 here, whatever mRowCount or numColumns hold:
            // positions 3, 7 and 11 end a row because (position + 1) % 4 == 0.
            int rowCount=4;
            if ((position + 1) % rowCount == 0) {
                return true;
            }
            return false;
        }

    } // End of class - GiftItemView

} // End of class - GiftGirdView

/*
 * Feeds a WKScrollView with IssueState boxes, binding each into item_shop_box_hor_layout with its
 * issue id, a state-dependent status and a highlight for the selected box. Clicks go through
 * ShopBoxClickListener, which uses the package-private selectListener and selectedPosition fields
 * to report the item and move the highlight.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.horizontalView.WKScrollView;

import java.util.ArrayList;
import java.util.List;

public class ShopBoxScrollAdapter extends WKScrollView.ScrollAdapter {

    private Context context;
    private List<IssueState> items;
    SelectListener selectListener;
    int selectedPosition = 0;

    public ShopBoxScrollAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach it. It does not refresh the view.
     */
    public void setData(List<IssueState> mItems) {
        items.clear();
        items.addAll(mItems);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getLayoutId(Object item) {
        return getItemLayout((IssueState) item);
    }

    /**
     * Every item uses the same layout; this method is the single point where it could vary per
     * item.
     */
    public int getItemLayout(IssueState item) {
        return R.layout.item_shop_box_hor_layout;
    }

    @Override
    public void bindView(View convertView, Object item_, int position) {
        bindView(convertView, (IssueState) item_, position);
    }

    public void bindView(View convertView, IssueState item, int position) {
        TextView peroid = (TextView) convertView.findViewById(R.id.box_hor_red_hm);
        TextView status = (TextView) convertView.findViewById(R.id.box_hor_zt_tv);
        LinearLayout lin = (LinearLayout) convertView.findViewById(R.id.box_hor_lin);

        peroid.setText(""+item.getIssueId());
        // States 1 and 2 get their own text and color; every other state shows win_result_tips.
        if(item.getState() == 1){
            status.setText(R.string.have_in_handing);
            status.setTextColor(context.getResources().getColor(R.color.color_d_l));
        }else if (item.getState() == 2){
            status.setText(R.string.ready_to_win);
            status.setTextColor(context.getResources().getColor(R.color.color_d_red));
        }else{
            status.setText(R.string.win_result_tips);
            status.setTextColor(context.getResources().getColor(R.color.first_title_color));
        }

        // Only the box at selectedPosition gets box_xz; every other box gets box_mr.
        if(selectedPosition == position){
            lin.setBackgroundResource(R.drawable.box_xz);
        }else{
            lin.setBackgroundResource(R.drawable.box_mr);
        }

        convertView.setOnClickListener(new ShopBoxClickListener(this, item, position));
    }

    @Override
    public Object getItem(int position) {
        return getIssue(position);
    }

    /**
     * Returns null when CommonUtil reports the list empty. Otherwise the position has to be in
     * range.
     */
    public IssueState getIssue(int position) {
        return CommonUtil.isEmpty(items) ? null : items.get(position);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener{
        void onItemSelected(IssueState item);
    }

    /**
     * Sets the highlighted position without rebinding, so views change at their next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

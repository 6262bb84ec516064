/*
 * Supplies one fragment page and one tab view per entry in the fragment class array, for a tab
 * strip that also asks it for page weights. Fragments and tab views are cached through weak
 * references in lists pre-filled with nulls, so a cached object is reused while something else
 * keeps it alive and rebuilt otherwise. Each page gets the product id and its box's issue id as
 * arguments. Each tab shows the box state, a shortened issue number and a background that marks
 * selectedIndex.
 */
package app.live.gift;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.BasePagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopBoxPagerAdapter extends FragmentPagerAdapter implements
        BasePagerSlidingTabStrip.TabProvider {
    /**
     * Its length sets the page count. boxes and weights are read at the same positions, so they
     * need at least as many entries.
     */
    private Class[] fragmentClasses = null;
    private float[] weights = null;
    private List<IssueState> boxes = null;
    private List<WeakReference<Fragment>> fragments = null;
    private List<WeakReference<View>> tabViews = null;
    /**
     * Held weakly so the adapter does not keep the activity alive. It is dereferenced for fragment
     * instantiation, inflation and colors.
     */
    private WeakReference<Activity> activityRef = null;
    /**
     * Read only when a tab view is fetched; setSelectedIndex does not redraw any tab by itself.
     */
    private int selectedIndex = 0;
    private long productId;

    public ShopBoxPagerAdapter(FragmentManager fm, Activity act, Class[] cls,
                               List<IssueState> boxes, float[] weights, long productId) {
        super(fm);
        this.boxes = boxes;
        this.weights = weights;
        fragmentClasses = cls;
        this.productId = productId;
        activityRef = new WeakReference<Activity>(act);
        fragments = new ArrayList<WeakReference<Fragment>>(cls.length);
        tabViews = new ArrayList<WeakReference<View>>(cls.length);
        // Pre-filling with nulls makes every index valid for the later set calls, which would
        // throw on an index at or past the list size.
        for (int i = 0; i < cls.length; i++) {
            fragments.add(i, null);
            tabViews.add(i, null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned only while its weak reference still resolves. Otherwise a
        // new one is created and cached in its place.
        if (fragments.size() > position) {
            WeakReference<Fragment> flag = fragments.get(position);
            if (flag != null && flag.get() != null) {
                return flag.get();
            }
        }

        Fragment fragment = Fragment.instantiate(activityRef.get(),
                fragmentClasses[position].getName());

        // Arguments are attached only when boxes is non-empty. In that case product_id and
        // issue_id are set, with the box's issue id turned into a string.
        if (!ValidateUtils.isListEmpty(boxes)) {
            Bundle bundle = new Bundle();
            bundle.putLong("product_id", productId);
            bundle.putString("issue_id", String.valueOf(boxes.get(position).getIssueId()));

            fragment.setArguments(bundle);
        }

        fragments.set(position, new WeakReference<Fragment>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public View getTabView(int position) {
        // A cached tab only gets its background refreshed, so a change of selectedIndex shows on
        // the next call while the text and state stay as first built.
        if (tabViews.size() > position) {
            WeakReference<View> temp = tabViews.get(position);
            if (temp != null && temp.get() != null) {
                LinearLayout lin = (LinearLayout)temp.get().findViewById(R.id.box_hor_lin);
                if(selectedIndex == position){
                    lin.setBackgroundResource(R.drawable.box_xz);
                }else{
                    lin.setBackgroundResource(R.drawable.box_mr);
                }
                return temp.get();
            }
        }

        View tab = LayoutInflater.from(activityRef.get()).inflate(
                R.layout.item_shop_box_hor_layout, null);

        TextView boxId = (TextView)tab.findViewById(R.id.box_hor_red_hm);
        TextView status = (TextView)tab.findViewById(R.id.box_hor_zt_tv);
        TextView boxAll = (TextView)tab.findViewById(R.id.box_all_tv);
        LinearLayout lin = (LinearLayout)tab.findViewById(R.id.box_hor_lin);

        // State 100 shows only the box_all_tv label. States 1 and 2, and every other state, show
        // the number plus a status text with its own string and color.
        if(boxes.get(position).getState() == 100){
            boxId.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
            boxAll.setVisibility(View.VISIBLE);
        }else{
            boxId.setVisibility(View.VISIBLE);
            status.setVisibility(View.VISIBLE);
            boxAll.setVisibility(View.GONE);

            if(boxes.get(position).getState() == 1){
                status.setText(R.string.have_in_handing);
                status.setTextColor(activityRef.get().getResources().getColor(R.color.color_d_l));
            }else if (boxes.get(position).getState() == 2){
                status.setText(R.string.ready_to_win);
                status.setTextColor(activityRef.get().getResources().getColor(R.color.color_d_red));
            }else{
                status.setText(R.string.win_result_tips);
                status.setTextColor(activityRef.get().getResources().getColor(R.color.first_title_color));
            }

            //region 期号改变显示
            String issueId = String.valueOf(boxes.get(position).getIssueId());
            String issueIdText = issueId;
            if (ValidateUtils.isAnyBlank(new String[]{issueId})) {
            } else {
                // Ids longer than three characters drop their first three characters behind an
                // ellipsis, so 1234567 becomes ...4567. Blank or shorter ids are used as they are.
                if (issueId.length() > 3) {
                    issueIdText = "..." + issueIdText.substring(3, issueId.length());
                }
            }

            String innerIdT = String.format(BaseApp.gContext.getString(R.string.stage_format_tips), issueIdText);
            int boxIdTextColor = activityRef.get().getResources().getColor(R.color.color_d_red);
            SpannableString spanText_one = new SpannableString(innerIdT);
            // The formatted text is colored up to but not including its last character. That last
            // character is set to 12, with the true flag meaning density-independent pixels.
            spanText_one.setSpan(new ForegroundColorSpan(boxIdTextColor), 0, innerIdT.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText_one.setSpan(new AbsoluteSizeSpan(12, true), innerIdT.length() - 1, innerIdT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            boxId.setText(spanText_one);
            //endregion

        }

        if(selectedIndex == position){
            lin.setBackgroundResource(R.drawable.box_xz);
        }else{
            lin.setBackgroundResource(R.drawable.box_mr);
        }

        // Cached weakly so later calls can reuse and re-highlight this tab.
        tabViews.set(position, new WeakReference<View>(tab));
        return tab;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Weight for the tab strip. It indexes weights directly, so it needs an entry for every page.
     */
    @Override
    public float getPageWeight(int position) {
        return weights[position];
    }
}

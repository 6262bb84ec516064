/*
 * Hosts three child activities as tabs of a TabHost and drives them from three TextViews that act
 * as custom tab buttons. onCreate adds the tabs in a fixed order, selects secondGod and styles the
 * buttons, then installs a listener that restyles them on every later change. Clicks and UrlBean
 * events switch tabs and post UrlBean messages through EventCenter, where the activity stays
 * registered from onCreate until onDestroy. Activity results are forwarded to whichever child is
 * current.
 */
package com.torrizo.shop.live.activity.base;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabHoweActivity;
import com.torrizo.shop.live.activity.main.TabScheduleActivity;
import com.torrizo.shop.live.activity.main.TabSecondGodActivity;

import app.live.gift.EventCenter;
import app.live.gift.UrlBean;

public class TabListActivity extends TabActivity implements View.OnClickListener {

    private TextView tvSecondGod;
    private TextView tvLocalTyrant;
    private TextView tvSchedule;
    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_bd);
        tvSecondGod = (TextView) findViewById(R.id.tv_secondgod);
        tvLocalTyrant = (TextView) findViewById(R.id.tv_local_tyrant);
        tvSchedule = (TextView) findViewById(R.id.tv_schedule);
        tvSecondGod.setOnClickListener(this);
        tvLocalTyrant.setOnClickListener(this);
        tvSchedule.setOnClickListener(this);

        tabHost = this.getTabHost();
        EventCenter.getInstance().register(this);

        // Each tab's content is a separate child activity started from these intents; the tags
        // secondGod, howe and schedule given below are the keys that onClick and onEventMainThread
        // switch on.
        Intent giftIntent = new Intent(this, TabSecondGodActivity.class);
        Intent rechargeIntent = new Intent(this, TabHoweActivity.class);
        Intent todoIntent = new Intent(this, TabScheduleActivity.class);


        tabHost.addTab(tabHost.newTabSpec("secondGod").setIndicator(getString(R.string.home_tab_rank)).setContent(giftIntent));
        tabHost.addTab(tabHost.newTabSpec("howe").setIndicator(getString(R.string.rank_tab_tycoon)).setContent(rechargeIntent));
        tabHost.addTab(tabHost.newTabSpec("schedule").setIndicator(getString(R.string.rank_tab_schedule)).setContent(todoIntent));
        tabHost.setCurrentTabByTag("secondGod");
        // The change listener is only installed on the next line, so without this explicit call
        // the initial selection would leave the buttons unstyled.
        updateTabStyles();
        tabHost.setOnTabChangedListener(new TabChangeListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().unregister(this);
    }

    /**
     * For url secondGods, moves to the secondGod tab if another one is showing and then posts
     * tab_list_refresh, whether or not a switch happened.
     */
    public void onEventMainThread(UrlBean event) {
        if ("secondGods".equals(event.getUrl())) {
            if (!"secondGod".equals(tabHost.getCurrentTabTag())) {
                tabHost.setCurrentTabByTag("secondGod");
            }
            EventCenter.getInstance().post(new UrlBean("tab_list_refresh"));
        }
    }

    /**
     * Restyles the buttons after each tab change, whether it came from a click, an event or the
     * TabHost itself.
     */
    class TabChangeListener implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            updateTabStyles();
        }

    }

    /**
     * Maps the current tab index to button styles: indexes 0, 1 and 2 follow the addTab order in
     * onCreate, and the matching button gets selected state and white text while the other two get
     * black. For example, after tapping tv_schedule the index is 2, so only tvSchedule is
     * selected.
     */
    private void updateTabStyles() {
        switch (tabHost.getCurrentTab()) {
            case 0:
                tvSecondGod.setSelected(true);
                tvLocalTyrant.setSelected(false);
                tvSchedule.setSelected(false);
                tvSecondGod.setTextColor(getResources().getColor(R.color.color_white));
                tvLocalTyrant.setTextColor(getResources().getColor(R.color.color_black));
                tvSchedule.setTextColor(getResources().getColor(R.color.color_black));
                break;
            case 1:
                tvLocalTyrant.setSelected(true);
                tvSecondGod.setSelected(false);
                tvSchedule.setSelected(false);
                tvSecondGod.setTextColor(getResources().getColor(R.color.color_black));
                tvLocalTyrant.setTextColor(getResources().getColor(R.color.color_white));
                tvSchedule.setTextColor(getResources().getColor(R.color.color_black));
                break;
            case 2:
                tvSchedule.setSelected(true);
                tvSecondGod.setSelected(false);
                tvLocalTyrant.setSelected(false);
                tvSecondGod.setTextColor(getResources().getColor(R.color.color_black));
                tvLocalTyrant.setTextColor(getResources().getColor(R.color.color_black));
                tvSchedule.setTextColor(getResources().getColor(R.color.color_white));
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each button posts its refresh message only when it would change the tab, and it posts
        // before switching; tapping the button of the tab already shown posts nothing.
        switch (v.getId()) {
            case R.id.tv_secondgod:
                if (!"secondGod".equals(tabHost.getCurrentTabTag())) {
                    EventCenter.getInstance().post(new UrlBean("dayBang"));
                }
                tabHost.setCurrentTabByTag("secondGod");
                break;
            case R.id.tv_local_tyrant:
                if (!"howe".equals(tabHost.getCurrentTabTag())) {
                    EventCenter.getInstance().post(new UrlBean("howeDayBang"));
                }
                tabHost.setCurrentTabByTag("howe");
                break;
            case R.id.tv_schedule:
                if (!"schedule".equals(tabHost.getCurrentTabTag())) {
                    EventCenter.getInstance().post(new UrlBean("refresh_schedule"));
                }
                tabHost.setCurrentTabByTag("schedule");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is then handed to the child activity currently shown, which is cast without a
        // check, so every child that can be current when a result arrives must implement
        // ActivityResultHandler.
        super.onActivityResult(requestCode, resultCode, data);
        ((ActivityResultHandler) getLocalActivityManager().getCurrentActivity()).handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Contract for the child activities: handleActivityResult receives the request code, result
     * code and data exactly as onActivityResult got them.
     */
    public interface ActivityResultHandler {
        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }


}

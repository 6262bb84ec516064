/*
 * Builds the tab host at creation with five tabs, each hosting its page activity. The tabs are
 * selected through five custom bar buttons whose index matches the tag and page arrays. selectTab
 * is the single place that switches tabs: it updates the buttons' selected state, clears the
 * circle dot and shows the me-tab guide once. A TabRedDotHandler stays registered on the event bus
 * for the life of the screen. A relaunch carrying the home extra switches back to the home tab.
 */
package com.torrizo.shop.live.activity.base;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.main.TabWinActivity;
import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;

import app.live.gift.EventBus;
import app.live.gift.PopupCloseListener;
import app.live.gift.PopupDismissListener;
import app.live.gift.TabRedDotHandler;

/**
 * The main screen after sign-in: one tab page per activity (home, win, circle, rank, me) under a
 * bottom bar of five buttons. The circle button carries a red dot for new circle activity, and
 * the home and me tabs show a guide mask the first time they open.
 */
public class TabBaseActivity extends TabActivity implements View.OnClickListener {

    /** Tab tags; "circle" is also what TabRedDotHandler checks. */
    private static final String TAG_HOME = "home";
    private static final String TAG_WIN = "win";
    private static final String TAG_CIRCLE = "circle";
    private static final String TAG_RANK = "rank";
    private static final String TAG_ME = "me";

    /** Extra of IntentNavigator.startHomeTab: bring the home tab to the front. */
    private static final String EXTRA_HOME_PAGE = "current_home_page_tag";

    private TabHost tabHost;
    private View rightDot;
    /**
     * Same order as tabTags and the pages array in onCreate; onClick and selectTab rely on that
     * shared index.
     */
    private View[] tabButtons;
    private String[] tabTags;

    /**
     * Created with the field, so the same object is registered in onCreate and unregistered in
     * onDestroy.
     */
    private TabRedDotHandler redDotHandler = new TabRedDotHandler(this);

    /**
     * Static getters let code outside the class reach the private tab host and circle dot of a
     * given screen.
     */
    public static TabHost getActivityTabHost(TabBaseActivity activity) {
        return activity.tabHost;
    }

    public static View getActivityRightDot(TabBaseActivity activity) {
        return activity.rightDot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_body);
        tabHost = getTabHost();
        rightDot = findViewById(R.id.tab_circle_dot);

        // Buttons and tags in the order of the bar.
        tabButtons = new View[]{findViewById(R.id.btn_home_layout), findViewById(R.id.btn_win_layout),
                findViewById(R.id.btn_circle_layout), findViewById(R.id.btn_second_god_layout),
                findViewById(R.id.btn_user_layout)};
        tabTags = new String[]{TAG_HOME, TAG_WIN, TAG_CIRCLE, TAG_RANK, TAG_ME};
        Class<?>[] pages = new Class<?>[]{TabHomeActivity.class, TabWinActivity.class,
                TabCircleOfMiaoActivity.class, TabListActivity.class, TabMeActivity.class};
        for (int i = 0; i < tabTags.length; i++) {
            // The tab widget stays hidden; the bar buttons switch the tabs.
            tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator(tabTags[i])
                    .setContent(new Intent(this, pages[i])));
            tabButtons[i].setOnClickListener(this);
        }
        // Called after every tab is added, so setCurrentTabByTag finds home and exactly one button
        // starts selected.
        selectTab(TAG_HOME);

        EventBus.getDefault().register(redDotHandler);

        // The flag is cleared before the mask is shown, so the home guide appears only on the
        // first creation.
        if (BaseActivity.userPrefs.isFirstTabHome()) {
            BaseActivity.userPrefs.setFirstTabHome(false);
            showGuideMask(R.layout.layout_mask_tab_home);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying the extra as true switches tabs; any other intent leaves the
        // current tab.
        if (intent.getBooleanExtra(EXTRA_HOME_PAGE, false)) {
            selectTab(TAG_HOME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(redDotHandler);
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, so only the five bar buttons select a tab and any other view is
        // ignored.
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i] == v) {
                selectTab(tabTags[i]);
                return;
            }
        }
    }

    /**
     * Shows the tab and marks its button selected (the button's children follow the state).
     */
    private void selectTab(String tag) {
        tabHost.setCurrentTabByTag(tag);
        for (int i = 0; i < tabTags.length; i++) {
            // Exactly one button ends up selected; for example, tag win leaves only index 1
            // selected.
            tabButtons[i].setSelected(tabTags[i].equals(tag));
        }
        if (TAG_CIRCLE.equals(tag)) {
            // The circle page shows what the dot announced.
            rightDot.setVisibility(View.GONE);
        } else if (TAG_ME.equals(tag) && BaseActivity.userPrefs.isFirstTabMe()) {
            BaseActivity.userPrefs.setFirstTabMe(false);
            showGuideMask(R.layout.layout_mask_tab_me);
        }
    }

    /**
     * Lays a full-screen guide over the window; a tap on it or on its "I know" button removes it.
     */
    private void showGuideMask(int layoutId) {
        ViewGroup container = (ViewGroup) getWindow().getDecorView();
        // Inflated against the decor view only for its layout params, then added last so it draws
        // above all content.
        RelativeLayout mask = (RelativeLayout) LayoutInflater.from(this).inflate(layoutId, container, false);
        mask.setOnClickListener(new PopupDismissListener(this, mask, container));
        mask.findViewById(R.id.mask_i_know).setOnClickListener(new PopupCloseListener(this, mask, container));
        container.addView(mask);
    }
}

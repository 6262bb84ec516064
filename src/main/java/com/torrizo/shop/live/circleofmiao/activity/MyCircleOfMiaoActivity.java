/*
 * Shows the current user's own circle posts in a CircleOfMiaoFragment created with 3 and the user
 * id, and keeps it across recreation under a fixed key. The activity listens on EventDispatcher
 * for two events. An UpdateReleaseRes with code 0 closes the screen, and a CircleBean posted by
 * the detail screen updates the matching item in the fragment. The publish button checks
 * pendingCount to choose between the no-order release screen and the goods picker. The views and
 * pendingCount are public so outside code can change them.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;
import com.torrizo.shop.live.circleofmiao.model.UpdateReleaseRes;

import app.live.gift.CircleBean;
import app.live.gift.EventDispatcher;
import app.live.gift.IntentNavigator;

/**
 * 我的缪邦圈界面
 * 
 * @ClassName: MyCircleOfMiaoActivity
 */
public class MyCircleOfMiaoActivity extends BaseShareActivity implements View.OnClickListener {

    private TextView titleView;
    private CircleOfMiaoFragment circleFragment;
    private final String tag = "MyCircleOfMiaoActivity";
    public RelativeLayout publishLayout;
    public TextView redNotifyView;
    public TextView publishView;
    /**
     * Starts at 0, and nothing in this class raises it, so the publish button opens the no-order
     * screen unless other code sets a positive value.
     */
    public int pendingCount = 0;
    private boolean notified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_of_miao);
        EventDispatcher.getInstance().register(this);
        initViews();
        initData();

        if (savedInstanceState != null) {
            circleFragment = (CircleOfMiaoFragment) getSupportFragmentManager().getFragment(savedInstanceState, tag);
        }

        if (circleFragment == null) {
            // Built only when nothing was restored; the user id is read when the fragment is
            // created.
            circleFragment = CircleOfMiaoFragment.newInstance(3, MyApplication.getUserID());
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, circleFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (circleFragment != null) {
            getSupportFragmentManager().putFragment(outState, tag, circleFragment);
        }
    }

    public void onEventMainThread(UpdateReleaseRes res) {
        if (res != null && res.getCode() == 0) {
            finish();
        }
    }

    /**
     * Results without a CircleResultBean are ignored; the others are handed to the fragment to
     * update that item in place.
     */
    public void onEventMainThread(CircleBean bean) {
        CircleResultBean resultBean = bean.getCircleResult();
        if (resultBean != null) {
            circleFragment.updateCircleItem(resultBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the dispatcher stops delivering events to this
        // activity.
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.title_btn_center);
        publishLayout = (RelativeLayout) findViewById(R.id.rl_circle_fabu);
        redNotifyView = (TextView) findViewById(R.id.tv_red_notify);
        publishView = (TextView) findViewById(R.id.tv_circle_fabu);
    }

    @Override
    protected void initData() {
        titleView.setText(getText(R.string.my_circle_of_miaobang));
        publishLayout.setOnClickListener(this);
        // The red notice starts hidden, and nothing here shows it again.
        redNotifyView.setVisibility(View.GONE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.rl_circle_fabu:
                // A count of zero or less opens the no-order release screen and returns early.
                if (pendingCount <= 0) {
                    IntentNavigator.startReleaseNone(MyCircleOfMiaoActivity.this);
                    return;
                }
                // The 0 passed here is what GoodSelectActivity stores as enterTag and later passes
                // on to the release screen.
                IntentNavigator.startGoodSelect(this, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment reports that it closed a visible share window, the back press is used
        // up and the activity stays open.
        if (circleFragment.dismissShareWindowIfShowing()) {
        } else {
            super.onBackPressed();
        }
    }
}

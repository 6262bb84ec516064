/*
 * Shows one user's circle page: a CircleOfMiaoFragment for the userId passed in, under a header
 * whose image fades in and a tab bar that appears as the page scrolls. The fragment reports scroll
 * offsets through onScroll and tab state through notifyLoginState, while the two tab texts call
 * switchTab on it. A report entry, hidden on the viewer's own page, opens a confirm dialog whose
 * UserReportClickListener reads the dialog and userId through the static accessors. Posted
 * CircleBean events update the matching item in the fragment.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;

import app.live.gift.CircleBean;
import app.live.gift.EventHub;
import app.live.gift.ToastUtil;
import app.live.gift.UserReportClickListener;

public class UserCircleOfMiaoActivity extends BaseShareActivity implements View.OnClickListener, CircleOfMiaoFragment.ScrollListener {
    public LinearLayout chooseLayout;
    public LinearLayout titleRightLayout;
    private ImageView titleImage;
    private long userId;
    private TextView userDetailText;
    private TextView circleText;
    private TextView reportText;
    private boolean isLive;
    private Dialog reportDialog;
    private CircleOfMiaoFragment circleFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_circle_of_miao);
        // Defaults to 0 when the extra is absent; the isZB extra is passed on to the fragment as
        // isLive.
        userId = getIntent().getLongExtra("userId", 0L);
        isLive = getIntent().getBooleanExtra("isZB", false);
        initViews();
        initData();
        if (savedInstanceState != null) {
            circleFragment = (CircleOfMiaoFragment) getSupportFragmentManager().getFragment(savedInstanceState, UserCircleOfMiaoActivity.class.getSimpleName());
        }
        if (circleFragment == null) {
            // Mode 1 with this user's id; the scroll listener is attached here, when the fragment
            // is created.
            circleFragment = CircleOfMiaoFragment.newInstance(1, userId, isLive);
            circleFragment.setScrollListener(this);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, circleFragment).commit();
        EventHub.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            getSupportFragmentManager().putFragment(outState, UserCircleOfMiaoActivity.class.getSimpleName(), circleFragment);
        }
    }


    public void onEventMainThread(CircleBean circleBean) {
        CircleResultBean circleResult = circleBean.getCircleResult();
        if (circleResult != null) {
            circleFragment.updateCircleItem(circleResult);
        }
    }

    @Override
    protected void initViews() {
        titleImage = (ImageView) this.findViewById(R.id.iv_title);
        chooseLayout = (LinearLayout) this.findViewById(R.id.ll_choose);
        userDetailText = (TextView) this.findViewById(R.id.tv_user_detail);
        circleText = (TextView) this.findViewById(R.id.tv_circle);
        titleRightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        reportText = (TextView) findViewById(R.id.friend_jb);
    }

    @Override
    protected void initData() {
        chooseLayout.setVisibility(View.GONE);
        userDetailText.setOnClickListener(this);
        circleText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        // 查看自己的圈子时不显示举报
        if (userId == userInfo.getUserId()) {
            reportText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScroll(float offset, float maxOffset) {
        // Alpha reduces to offset / maxOffset. With maxOffset 300, an offset of 150 makes the
        // header half visible and an offset of 300 makes it fully opaque.
        titleImage.setAlpha(1f - ((maxOffset - offset) / maxOffset));
        // The tab bar shows once offset reaches maxOffset; the maxOffset != 0 test keeps it hidden
        // when there is no scroll range.
        if (-offset + maxOffset <= 0 && maxOffset != 0) {
            chooseLayout.setVisibility(View.VISIBLE);
        } else {
            chooseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyLoginState(boolean select) {
        // true highlights the user-detail tab and turns the circle tab black; false does the
        // reverse.
        if (select) {
            circleText.setTextColor(getResources().getColor(R.color.color_black));
            userDetailText.setTextColor(getResources().getColor(R.color.miaobang_selected));
        } else {
            circleText.setTextColor(getResources().getColor(R.color.miaobang_selected));
            userDetailText.setTextColor(getResources().getColor(R.color.color_black));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle:
                if (circleFragment != null) {
                    // false selects the circle list; the tv_user_detail case below passes true for
                    // the user detail.
                    circleFragment.switchTab(false);
                }
                break;
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.friend_jb:
                // The dialog is kept in reportDialog so that UserReportClickListener can reach it
                // through getReportDialog.
                reportDialog = ToastUtil.createConfirmDialog(true, true, UserCircleOfMiaoActivity.this, BaseApp.gContext.getString(R.string.report_title_tips), new UserReportClickListener(this)).create();
                reportDialog.show();
                break;
            case R.id.tv_user_detail:
                if (circleFragment != null) {
                    circleFragment.switchTab(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHub.getDefault().unregister(this);
    }

    /* Static accessors for UserReportClickListener. */
    public static Dialog getReportDialog(UserCircleOfMiaoActivity activity) {
        return activity.reportDialog;
    }

    public static long getUserId(UserCircleOfMiaoActivity activity) {
        return activity.userId;
    }

}

/*
 * Hosts the circle feed tab: one CircleOfMiaoFragment in the container, a title-bar entry that
 * opens goods selection, and a banner for comment reminders. On create it requests the user's
 * circle order quantity and registers on EventHub; posted CircleBean, UrlBean and
 * ShareSuccessActivity.ReturnEvent objects then update or reload the fragment. Comment reminders
 * are fetched on every resume and on circle events, and CommentRemindCallback fills the banner
 * through the static accessors at the bottom. Share SDK results arrive through onActivityResult.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.UMShareAPI;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BackHomeActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;
import com.torrizo.shop.live.circleofmiao.model.GetCommentRemindRes;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

import app.live.gift.CircleBean;
import app.live.gift.CircleOrderQuantityCallback;
import app.live.gift.CommentRemindCallback;
import app.live.gift.EventHub;
import app.live.gift.IntentNavigator;
import app.live.gift.ToastUtil2;
import app.live.gift.UrlBean;

/**
 * 圈妙tab首页
 */
public class TabCircleOfMiaoActivity extends BackHomeActivity implements View.OnClickListener {
    /**
     * Reminder banner; CommentRemindCallback reaches it, its text and its avatar through the
     * static getters.
     */
    private RelativeLayout notifyLayout;
    private TextView contentText;
    private ImageView avatarView;
    private TextView titleText;
    private CircleOfMiaoFragment circleFragment;
    /**
     * Last reminder response, stored and read by CommentRemindCallback through the static setter
     * and getter.
     */
    private GetCommentRemindRes commentRemindRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_circle_of_miao);
        initViews();
        initData();
        requestCircleData();
        // On recreation the fragment saved under the class's simple name is reused. A new one with
        // arguments 2 and 0L is made only when none was saved, so a rotation keeps the same feed
        // instance.
        if (savedInstanceState != null) {
            circleFragment = (CircleOfMiaoFragment) getSupportFragmentManager().getFragment(savedInstanceState, TabCircleOfMiaoActivity.class.getSimpleName());
        }
        if (circleFragment == null) {
            circleFragment = CircleOfMiaoFragment.newInstance(2, 0L);
        }
        // replace leaves this fragment as the container's content.
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, circleFragment).commit();
        // Registered after the fragment exists, because the event handlers call into
        // circleFragment; onDestroy unregisters.
        EventHub.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (circleFragment != null) {
            getSupportFragmentManager().putFragment(outState, TabCircleOfMiaoActivity.class.getSimpleName(), circleFragment);
        }
    }

    @Override
    protected void initViews() {
        findViewById(R.id.title_btn_left_layout).setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_btn_center);
        notifyLayout = (RelativeLayout) this.findViewById(R.id.rl_notify);
        contentText = (TextView) this.findViewById(R.id.tv_content);
        avatarView = (ImageView) this.findViewById(R.id.iv_avatar);
        rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        // The right-hand title view is stored in titleLeft; initData gives it the mbq_enter_photo
        // background.
        titleLeft = (TextView) findViewById(R.id.title_btn_right);
    }

    public void requestCommentRemind() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", String.valueOf((MyApplication.getUserID())));
        HttpUtil.postSignedRequest(HttpUtil.commentRemindUrl, params, new CommentRemindCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The back key first closes the fragment's share window; the activity leaves only when no
        // window was showing.
        if (!circleFragment.dismissShareWindowIfShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        titleLeft.setBackgroundResource(R.drawable.mbq_enter_photo);
        titleText.setText(getText(R.string.circle_of_miaobang));
        notifyLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    public void requestCircleData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", String.valueOf((MyApplication.getUserID())));
        HttpUtil.postSignedRequest(HttpUtil.circleOrderQuantityUrl, params, new CircleOrderQuantityCallback(this));
    }

    public void onEventMainThread(CircleBean circleBean) {
        CircleResultBean circleResult = circleBean.getCircleResult();
        if (circleResult != null) {
            circleFragment.updateCircleItem(circleResult);
        }
    }

    public void onEventMainThread(UrlBean urlBean) {
        // "circle" reloads the feed and the reminder banner, "circle_red" reloads only the banner,
        // and any other URL is ignored.
        if ("circle".equals(urlBean.getUrl())) {
            requestCommentRemind();
            if (circleFragment != null) {
                circleFragment.refreshData();
                // Scrolls to the top and refreshes only in state RESET, so a pull refresh already
                // in progress is not started again.
                if (circleFragment.refreshable.getState() == PullToRefreshBase.State.RESET) {
                    circleFragment.refreshable.getRefreshableView().setSelection(0);
                    circleFragment.refresh();
                }
            }
        } else if ("circle_red".equals(urlBean.getUrl())) {
            requestCommentRemind();
        }
    }

    /** Back from sharing a post released from this tab: the feed shows it. */
    public void onEventMainThread(ShareSuccessActivity.ReturnEvent event) {
        // Reuses the "circle" path, so a return from sharing reloads the feed and banner exactly
        // as a circle event does.
        onEventMainThread(new UrlBean("circle"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                this.finish();
                break;

            case R.id.title_btn_right_layout:
                IntentNavigator.startGoodSelect(this, 1);
                break;
            case R.id.rl_notify:
                IntentNavigator.startCommentCircle(this);
                break;
            case R.id.title_right_tv:
                ToastUtil2.showToast("揭晓界面");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the reminder banner each time the tab comes back to the front.
        requestCommentRemind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHub.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so that shares started from this screen or its
        // fragment can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /* Static accessors for CommentRemindCallback. */
    public static RelativeLayout getNotifyLayout(TabCircleOfMiaoActivity activity) {
        return activity.notifyLayout;
    }

    public static TextView getContentText(TabCircleOfMiaoActivity activity) {
        return activity.contentText;
    }

    public static ImageView getAvatarView(TabCircleOfMiaoActivity activity) {
        return activity.avatarView;
    }

    public static GetCommentRemindRes getCommentRemindRes(TabCircleOfMiaoActivity activity) {
        return activity.commentRemindRes;
    }

    public static void setCommentRemindRes(TabCircleOfMiaoActivity activity, GetCommentRemindRes commentRemindRes) {
        activity.commentRemindRes = commentRemindRes;
    }
}

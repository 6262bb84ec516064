/*
 * Hosts the circle detail fragment and keeps the same instance across recreation by saving it
 * under a fixed key. When the user leaves, through the title back button or the system back key,
 * the activity asks the fragment for a result. If there is one, it posts the result as a
 * CircleBean through EventDispatcher, where MyCircleOfMiaoActivity picks it up to update the
 * matching list item.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.CircleResultBean;

import app.live.gift.CircleBean;
import app.live.gift.EventDispatcher;

/**
 * 缪邦圈-详情界面
 *
 * @ClassName: CircleOfMaoXQActivity
 */
public class CircleOfMaoXQActivity extends BaseShareActivity implements View.OnClickListener {

    private CircleOfMiaoXQFragment fragment;
    private final String fragmentTag = "circleOfMiaoXQFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_of_miao_xq);

        if (savedInstanceState != null) {
            // After recreation the fragment manager hands back the instance saved in
            // onSaveInstanceState, so the fragment keeps its state.
            fragment = (CircleOfMiaoXQFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }

        if (fragment == null) {
            fragment = new CircleOfMiaoXQFragment();
        }

        // The fragment is attached before initViews runs, but initViews only touches the
        // activity's own title view.
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, fragment).commit();
        initViews();
        initData();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
    }

    @Override
    protected void initData() {
        titleCenter.setText(R.string.detail_tips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                CircleResultBean resultBean = fragment.buildResult();
                // A null result means there is nothing to report, so no event is posted and the
                // screen just closes.
                if (resultBean != null) {
                    EventDispatcher.getInstance().post(new CircleBean(resultBean));
                }
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // If dismissShareWindow returns true, the press only closed the share popup; the activity
        // stays open and no result is posted.
        if (!fragment.dismissShareWindow()) {
            CircleResultBean resultBean = fragment.buildResult();
            if (resultBean != null) {
                EventDispatcher.getInstance().post(new CircleBean(resultBean));
            }
            super.onBackPressed();
        }
    }
}

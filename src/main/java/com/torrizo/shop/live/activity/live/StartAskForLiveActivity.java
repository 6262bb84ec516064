/*
 * Shows a title and an apply button for hosts who want to start streaming; the button opens the
 * application flow through IntentNavigator. The screen closes itself when a LiveFinishEvent with
 * shouldFinish set arrives while it is registered, from onCreate to onDestroy.
 */
package com.torrizo.shop.live.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import app.live.gift.IntentNavigator;
import app.live.gift.EventDispatcher;

public class StartAskForLiveActivity extends BaseActivity implements View.OnClickListener {

    private TextView askButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ask_for_live);
        initViews();
        initData();
        EventDispatcher.getInstance().register(this);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);

        askButton = (TextView) findViewById(R.id.ask_for_live_btn);
        askButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.start_ask_for_live_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.ask_for_live_btn: // 申请直播
                IntentNavigator.startAskForLive(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
    }

    /**
     * Delivered only while registered. An event whose shouldFinish is still false, its default,
     * leaves the screen open.
     */
    public void onEventMainThread(LiveFinishEvent event) {
        if (event.shouldFinish) {
            finish();
        }
    }

    /**
     * Event carrying a single flag that tells this screen to close.
     */
    public static class LiveFinishEvent {
        public boolean shouldFinish;
    }
}

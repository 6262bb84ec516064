/*
 * Runs the splash ad. onCreate reads the StartAdDTO extra, initViews wires the skip button and the
 * ad image to onClick, and initData decides whether there is an ad image before handing control to
 * StartAdHandler with message 102. The handler reaches this activity's fields only through the
 * static accessors, reading the countdown and stepping it down once per tick. Skip, back and a tap
 * on an ad without a link all go through jumpToMain, and onDestroy clears every message still
 * pending.
 */
package com.torrizo.shop.live.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.dto.StartAdDTO;

import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.StartAdHandler;

/**
 * Splash ad shown after start-up when the last stored ad is active (IntentNavigator.startAd). The
 * ad stays for its play time with a second countdown, then StartAdHandler opens the tab screen.
 * Skip opens it at once; tapping the ad opens its link over the tab screen.
 */
public class StartAdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the intent carries no "startAdDTO" extra; hasImage is then false and the ad's
     * fields are never read.
     */
    private StartAdDTO startAd;
    private ImageView welcomeImage;
    private View adLayout;
    private ImageView adImage;
    private TextView timeText;
    /**
     * True only for a non-null ad with a non-empty image URL, so it also guards every later read
     * of startAd.
     */
    private boolean hasImage;
    /**
     * Seconds still to show; StartAdHandler shows the value, then decrements it.
     */
    private int countdown;
    private Handler handler = new StartAdHandler(this);

    /**
     * Static accessors for StartAdHandler.
     */
    public static boolean getHasImage(StartAdActivity activity) {
        return activity.hasImage;
    }

    public static int getCountdown(StartAdActivity activity) {
        return activity.countdown;
    }

    public static int decrementCountdown(StartAdActivity activity) {
        // Post-decrement returns the value before the step: with countdown 3 the call returns 3
        // and leaves 2.
        return activity.countdown--;
    }

    public static ImageView getWelcomeImage(StartAdActivity activity) {
        return activity.welcomeImage;
    }

    public static View getAdLayout(StartAdActivity activity) {
        return activity.adLayout;
    }

    public static TextView getTimeText(StartAdActivity activity) {
        return activity.timeText;
    }

    public static Handler getHandler(StartAdActivity activity) {
        return activity.handler;
    }

    /**
     * Starts the one-second ticks (message 103).
     */
    public static void startCountdown(StartAdActivity activity) {
        activity.handler.sendEmptyMessage(103);
    }

    /**
     * Drops any pending tick and asks the handler to open the tab screen (message 100).
     */
    public static void jumpToMain(StartAdActivity activity) {
        // Removing 103 first keeps a tick that is already queued from running after the jump has
        // been requested.
        activity.handler.removeMessages(103);
        activity.handler.sendEmptyMessage(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad);
        startAd = (StartAdDTO) getIntent().getSerializableExtra("startAdDTO");
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        welcomeImage = (ImageView) findViewById(R.id.start_ad_welcome);
        adLayout = findViewById(R.id.start_ad_layout);
        adImage = (ImageView) findViewById(R.id.start_ad_image);
        timeText = (TextView) findViewById(R.id.start_ad_time);
        findViewById(R.id.start_ad_skip).setOnClickListener(this);
        adImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // StartAdLoader stores an ad only after its image was loaded, so the image comes from the
        // cache here.
        hasImage = startAd != null && !TextUtils.isEmpty(startAd.getAndroid_img());
        // Without an image, countdown stays 0 and no image is loaded.
        if (hasImage) {
            countdown = startAd.getPlay_time();
            ImageLoader.getInstance().displayImage(startAd.getAndroid_img(), adImage,
                    ImageLoaderHelper.createDisplayOptions(true, R.drawable.start_bg));
        }
        // Posted in both cases and after countdown is set, so the handler sees the final hasImage
        // and countdown.
        handler.sendEmptyMessage(102);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every tick and jump still queued, so none of them reaches the activity after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the app from the splash; it skips the ad like the skip button.
        jumpToMain(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_ad_skip:
                jumpToMain(this);
                break;
            case R.id.start_ad_image:
                // An ad without a link behaves like a tap on skip.
                if (hasImage && !TextUtils.isEmpty(startAd.getTar_link())) {
                    // Pending ticks and the jump are dropped first, or the handler would open the
                    // tab screen a second time after this tap.
                    handler.removeCallbacksAndMessages(null);
                    // The tab screen starts before the web view, so the web view sits on top and
                    // leaving it returns to the tab screen.
                    startActivity(new Intent(this, TabBaseActivity.class));
                    IntentNavigator.startWebView(this, startAd.getTar_title(), startAd.getTar_link());
                    finish();
                } else {
                    jumpToMain(this);
                }
                break;
            default:
                break;
        }
    }
}

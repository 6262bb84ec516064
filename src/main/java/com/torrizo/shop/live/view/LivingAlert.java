/*
 * An overlay shown while a live video loads, holding a background image and a status text from the
 * living_alert layout. setBgImage loads the picture into the image view. showLoadingView and
 * hideLoadingView toggle the whole overlay. showExitView reuses the overlay to show an error
 * message without the image.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.ImageLoaderHelper;

public class LivingAlert extends FrameLayout {

    private ImageView bgView;
    private TextView loadTextView;

    public LivingAlert(Context context) {
        super(context);
        initView(context);
    }

    public LivingAlert(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivingAlert(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attached directly to this layout, so the findViewById calls below resolve the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.living_alert, this, true);
        bgView = (ImageView) findViewById(R.id.video_load_iv);
        loadTextView = (TextView) findViewById(R.id.video_load_tv);
    }

    public void setBgImage(String picUrl) {
        // x_bg_video_load_bg is passed into the display options the helper uses for this load.
        ImageLoaderHelper.displayImage(picUrl, bgView,
                ImageLoaderHelper.createArgbDisplayOptions(true, R.drawable.x_bg_video_load_bg));
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        setVisibility(GONE);
    }

    /**
     * Nothing in this class makes bgView visible again, so after this call the image stays hidden
     * even if showLoadingView or setBgImage is called later.
     */
    public void showExitView(String errorText) {
        showLoadingView();
        bgView.setVisibility(GONE);
        loadTextView.setText(errorText);
    }
}

/*
 * Hosts the attestation page in a WebView with JavaScript on. Two web clients receive this
 * activity and reach its state through the static accessors. They show contentLayout through
 * onMainPageLoaded and pass file requests to gotoSetPersonIcon, which parks the page's callback in
 * the photo sheet. lookPhoto and pickLocalPhoto start the camera or the gallery for a result.
 * onActivityResult answers the parked callback exactly once and then clears it. The back key and
 * the title's back button step back through web history before they close the screen.
 */
package com.torrizo.shop.live.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.window.PhotoWindow;

import java.io.File;

import app.live.gift.AppConstants;
import app.live.gift.CertificationChromeClient;
import app.live.gift.CertificationClickListener;
import app.live.gift.CertificationWebClient;

/**
 * Anchor attestation web page (Settings). The page at HttpUtil.attestationMainUrl is told the user
 * id and login cookie once it has loaded; when it asks for a file, the photo sheet offers camera or
 * gallery and the chosen image goes back to the page.
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Load progress of the page; the web clients update and hide it.
     */
    public static ProgressBar progressBar;
    /**
     * Native part of the screen, shown only while the main attestation page is open.
     */
    public View contentLayout;
    /**
     * Set up in initData: clients first, then the load.
     */
    private WebView webView;
    /**
     * Handed to the sheet when the sheet is created, and made visible again each time the sheet is
     * reused.
     */
    private View frameView;
    /**
     * Created on the first file request and reused afterwards. It also holds the page's pending
     * upload callback between the request and onActivityResult.
     */
    private PhotoWindow photoDialog;
    /**
     * Set by each lookPhoto. onActivityResult reads it for request code typeOne, so it always
     * refers to the most recent capture.
     */
    private File cameraFile;

    /**
     * Static accessors for the web clients and CertificationClickListener.
     */
    public static PhotoWindow getPhotoDialog(CertificationActivity activity) {
        return activity.photoDialog;
    }

    public static WebView getWebView(CertificationActivity activity) {
        return activity.webView;
    }

    /**
     * The activity argument is not used; the id comes from the shared userPrefs.
     */
    public static long getUserId(CertificationActivity activity) {
        return userPrefs.getUserId();
    }

    /**
     * The login cookie serves as the token the page receives.
     */
    public static String getUserToken(CertificationActivity activity) {
        return userPrefs.getLoginCookie();
    }

    public static void onMainPageLoaded(CertificationActivity activity) {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        // The field is static, so it always points at the bar of the most recently created
        // instance.
        progressBar = (ProgressBar) findViewById(R.id.certification_progress);
        contentLayout = findViewById(R.id.certification_content);
        frameView = findViewById(R.id.set_pet_view);
        webView = (WebView) findViewById(R.id.certification_webview);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.certification_title));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CertificationWebClient(this));
        webView.setWebChromeClient(new CertificationChromeClient(this));
        // Loaded only after both clients are set, so callbacks from the first load reach them.
        webView.loadUrl(HttpUtil.attestationMainUrl);
    }

    /**
     * The page asked for a picture: the callback waits in the photo sheet until a choice is made
     * or the sheet closes.
     */
    public void gotoSetPersonIcon(ValueCallback<Uri> uploadMsg) {
        // On the first request the sheet is created. Later requests reuse it and only show
        // frameView again.
        if (photoDialog == null) {
            photoDialog = new PhotoWindow(this, new CertificationClickListener(this), frameView);
        } else {
            frameView.setVisibility(View.VISIBLE);
        }
        // The call order matters: the flag and the page's callback are set before the sheet is
        // shown.
        photoDialog.isChoose(false);
        // The callback stays in the sheet until onActivityResult finds it through
        // PhotoWindow.getUploadMessage.
        photoDialog.isCertification(uploadMsg);
        photoDialog.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void lookPhoto() {
        File dir = new File(AppConstants.mbqDir);
        // The directory is created first so the camera has a place to write the output file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond stamp gives each capture its own name, certification<millis>.png, so
        // earlier captures are not overwritten.
        cameraFile = new File(AppConstants.mbqDir, "certification" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // The camera uses request code typeOne and the gallery typeTwo; onActivityResult tells the
        // results apart by these codes.
        startActivityForResult(intent, AppConstants.typeOne);
    }

    public void pickLocalPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, AppConstants.typeTwo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when no page callback is waiting: either the sheet was never opened, or the
        // callback was already answered and cleared.
        if (photoDialog == null || PhotoWindow.getUploadMessage(photoDialog) == null) {
            return;
        }
        Uri result = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.typeOne) {
                // The camera result is read from the file passed as EXTRA_OUTPUT, not from the
                // returned intent.
                result = Uri.fromFile(cameraFile);
            } else if (requestCode == AppConstants.typeTwo && data != null) {
                result = data.getData();
            }
        }
        // A cancelled pick still answers the page, with null, so it can ask again.
        PhotoWindow.getUploadMessage(photoDialog).onReceiveValue(result);
        // Cleared so the same callback is never answered twice.
        PhotoWindow.setUploadMessage(photoDialog, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first walks back through the page's history; only on the first
        // page does it fall through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_left_layout) {
            // Same rule as the back key: step back through web history first, close only when none
            // is left.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}

/*
 * Hosts a WebView for an in-app page whose title, URL and options arrive as Intent extras
 * (titleStr, urlStr, showShare, isReload, BannerDTO). initData configures the view and attaches a
 * ProgressChromeClient and a CallbackWebViewClient. The static helpers getLoadDialog, setTitleText
 * and requestOrderDetail let code outside the class reach the dialog, the title and the signed
 * order request, whose reply goes to a CardPwdCallback. While resumed, the activity listens on
 * EventBus for command 13601 and opens the anchor's live room. Back navigation walks the page
 * history before finishing, and results from other screens either reload the page or are passed on
 * to the Umeng share API.
 */
package com.torrizo.shop.live.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.dto.BannerDTO;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.window.BannerShareWindow;

import java.util.LinkedHashMap;

import app.live.gift.AnchorRoomResponse;
import app.live.gift.IntentNavigator;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.PrimaryRegistry;
import app.live.gift.LiveRoomInfo;
import app.live.gift.ValidateUtils;
import app.live.gift.BitmapUtils;
import app.live.gift.ProgressChromeClient;
import app.live.gift.CallbackWebViewClient;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;
import app.live.gift.WebViewTitleCallback;
import app.live.gift.CardPwdCallback;

/**
 * 内置WEBVIEW
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private String title;
    private String url;
    private ProgressBar progressBar;
    /**
     * The value 1 shows the share button in the title bar; any other value, including the default
     * 0, leaves that button as the layout defines it.
     */
    private int showShare;
    private View rightLayout5;
    /**
     * The banner to share; the share window can only be created once this is present.
     */
    private BannerDTO banner;
    private BannerShareWindow shareWindow;
    private View shareBgView;
    /**
     * Taken from the isReload extra: when true, url is loaded again each time the page returns to
     * the foreground.
     */
    private boolean reloadOnResume;
    private AppLoadDialog loadDialog;
    private CallbackWebViewClient webViewClient;
    private boolean skipNextReload;// 首次onResume时不重新加载页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_webview);

        // 获取TITLE，显示在标题，获取URL
        title = getIntent().getStringExtra("titleStr");
        showShare = getIntent().getIntExtra("showShare", 0);
        url = getIntent().getStringExtra("urlStr");
        reloadOnResume = getIntent().getBooleanExtra("isReload", false);
        banner = (BannerDTO) getIntent().getSerializableExtra("BannerDTO");
        PrimaryRegistry.registerUserClasses();
        // onResume normally follows onCreate and would otherwise reload the page that initData has
        // just loaded; onResume clears this flag on its first run.
        skipNextReload = true;

        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        shareBgView = (View) findViewById(R.id.set_pet_view);
        webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.bar);
        progressBar.setVisibility(View.VISIBLE);
        // titleLeft is bound to the right-hand title button, which receives the share icon below.
        titleLeft = (TextView) findViewById(R.id.title_btn_right);
        rightLayout5 = (View) findViewById(R.id.title_btn_right_layout);
    }

    @Override
    protected void initData() {
        // A blank or missing title shows an empty title bar.
        if (!ValidateUtils.isAnyBlank(new String[] {title})) {
            titleCenter.setText(title);
        }
        else {
            titleCenter.setText("");
        }
        rightLayout5.setOnClickListener(this);
        if (showShare == 1) {
            rightLayout5.setVisibility(View.VISIBLE);
            titleLeft.setBackgroundResource(R.drawable.web_share_icon);
        }

        webView.loadUrl(url);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // LOAD_NO_CACHE makes every load, including reloads on resume, fetch from the network
        // instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new ProgressChromeClient(progressBar, title, titleCenter));
        // The loading dialog is built here but not shown: loadBlackOrderRequest shows it, and
        // getLoadDialog gives other code access to it.
        loadDialog = new AppLoadDialog.Builder(this)
                .setTitle2(getString(R.string.loading_data)).create();
        // The client receives this activity and a WebViewTitleCallback, and its liveId field is
        // passed on later when a live room is opened.
        webViewClient = new CallbackWebViewClient(this, new WebViewTitleCallback(this));
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                }
                else {
                    this.finish();
                }
                break;
            case R.id.title_btn_right_layout:
                // The share window is built once from the banner extra and reused on later clicks.
                if (null == shareWindow && null != banner) {
                    shareWindow = new BannerShareWindow(this, null, banner); // 分享弹出框
                }
                // The set_pet_view background view is handed to the window before the window is
                // shown at the bottom center.
                shareWindow.setBgViewVisible(shareBgView);
                shareWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Reachable only while the page is resumed, because registration starts in onResume and ends
     * in onPause. Command 13601 carries the room to open. The live session is first set up with
     * the anchor and TX cloud ids. Next the blurred background image is requested with start_bg as
     * placeholder and no listener. Finally the room is started with the client's liveId.
     */
    public void onEventMainThread(ResponseHolderBean responseHolder) {
        if (13601 == responseHolder.getResponse().getCommand()) {
            AnchorRoomResponse roomInfo = (AnchorRoomResponse) responseHolder.getResponse();
            IntentNavigator.initLiveSession(roomInfo.getAnchorId(), roomInfo.getTxCloudId());
            ImageLoader.getInstance().loadImage(BitmapUtils.getBlurImageUrl(roomInfo.getRoomBgPic()),
                    ImageLoaderHelper.buildOptions(true, R.drawable.start_bg), null);
            IntentNavigator.startLiveRoomWithBigUrl(this, "", false, false, roomInfo.getAnchorId(),
                    "", roomInfo.getRoomId(), webViewClient.liveId, false, roomInfo.getRoomBgPic());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The first resume after onCreate only clears skipNextReload; later resumes reload url
        // when isReload was true.
        if (reloadOnResume && !skipNextReload) {
            webView.loadUrl(url);
        }
        else {
            skipNextReload = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back in web history first and finishes the activity only when there is
        // no history left. Returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code equal
        // WoDeAddressActivity.resultCode, meaning that this page started that screen with that
        // code and the screen answered with the same value.
        if (resultCode == WoDeAddressActivity.resultCode
                && requestCode == WoDeAddressActivity.resultCode) {
            webView.reload();
        }
        // Every result is also forwarded to UMShareAPI, which the Umeng share and authorization
        // flows need in order to complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static access to the dialog built in initData; it is null before initData runs.
     */
    public static AppLoadDialog getLoadDialog(WebViewActivity activity) {
        return activity.loadDialog;
    }

    /**
     * Shows the page title received by CallbackWebViewClient in the title bar.
     */
    public static void setTitleText(WebViewActivity activity, String title) {
        activity.titleCenter.setText(title);
    }

    /**
     * Static entry that starts the order request on a given instance.
     */
    public static void requestOrderDetail(WebViewActivity activity, String orderId) {
        activity.loadBlackOrderRequest(orderId);
    }

    private void loadBlackOrderRequest(String orderId) {
        // LinkedHashMap keeps insertion order, so order_id stays ahead of user_id when the signed
        // post reads the map.
        LinkedHashMap<String, String> postParam = new LinkedHashMap<String, String>();
        postParam.put("order_id", orderId);
        postParam.put("user_id", String.valueOf(MyApplication.getUserID()));
        // Shows the dialog only when it exists and is not already up, so repeated requests don't
        // stack show calls. The dialog is still up when this method returns.
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.show();
        }
        // The request is tagged "WebViewActivity" and sent to showCardsUrl, and its reply goes to
        // a CardPwdCallback that holds this activity and the order id.
        HttpUtil.postSigned("WebViewActivity", HttpUtil.showCardsUrl, postParam,
                new CardPwdCallback(this, orderId));
    }

}

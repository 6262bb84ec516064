/*
 * Intercepts link clicks in WebViewActivity's web view and turns two query parameters into native
 * actions; after each page load it forwards the page title. Returning true from
 * shouldOverrideUrlLoading stops the web view from loading the link, and false lets it load.
 * liveId is written here before the request is sent, so the activity can read it when the reply
 * comes back.
 */
package app.live.gift;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrizo.shop.live.activity.setting.WebViewActivity;

import java.math.BigInteger;

/**
 * Web view client of WebViewActivity. Links carrying an "order_id" open that order's card
 * passwords; links carrying a "product_id" (and optionally an "issue_id") ask the server for the
 * product's live room with 13601, and WebViewActivity opens the room when the reply arrives. Other
 * links load in the web view. Every page after the first reports its title through the callback.
 */
public class CallbackWebViewClient extends WebViewClient {
    final WebViewActivity activity;
    final TitleCallback titleCallback;
    /**
     * Product id of the last room link; WebViewActivity passes it on when it opens the room.
     */
    public long liveId;

    public CallbackWebViewClient(WebViewActivity activity, TitleCallback titleCallback) {
        this.activity = activity;
        this.titleCallback = titleCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Opaque URIs such as tel: or mailto: have no query to read.
        if (!uri.isHierarchical()) {
            return false;
        }
        // order_id is checked first, so a link carrying both ids opens the order.
        String orderId = uri.getQueryParameter("order_id");
        if (!TextUtils.isEmpty(orderId)) {
            WebViewActivity.requestOrderDetail(activity, orderId);
            return true;
        }
        String productId = uri.getQueryParameter("product_id");
        if (!TextUtils.isEmpty(productId)) {
            try {
                liveId = Long.parseLong(productId);
                String issueId = uri.getQueryParameter("issue_id");
                // A missing or empty issue_id is sent as zero. BigInteger accepts issue ids beyond
                // the long range.
                CircleUtil.sendOrderMessage(liveId, TextUtils.isEmpty(issueId) ? BigInteger.ZERO : new BigInteger(issueId));
            } catch (NumberFormatException e) {
                // Ids that are not numbers do not name a room; the link is ignored.
            }
            // Returns true even when parsing fails, so a product link is never loaded as a page.
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The first page keeps the title the screen was opened with.
        if (view.canGoBack()) {
            titleCallback.onTitleReceived(view.getTitle());
        }
    }
}

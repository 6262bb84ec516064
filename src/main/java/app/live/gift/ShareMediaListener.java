/*
 * Receives share outcomes for the circle share window. A successful share is logged twice, as a
 * named stat event through a new ShareStatHelper and as a numeric id through BuriedReporter; a
 * cancel shows a toast on the window's activity.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.window.CircleShareWindow;

/**
 * 分享到友盟上的监听
 */

public class ShareMediaListener implements ShareHelper2.ShareCallback {

    final CircleShareWindow window;

    public  ShareMediaListener( CircleShareWindow window )
    {
        this.window = window;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Null results and platforms not listed below record nothing.
        if (share_media != null) {
            // Each platform has its own event name and its own numeric id, e.g. WEIXIN reports
            // "shareWX" with 20010.
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                new ShareStatHelper().reportEvent(CircleShareWindow.getActivity(window), "shareWX");
                BuriedReporter.saveBuried(20010L);
            } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                new ShareStatHelper().reportEvent(CircleShareWindow.getActivity(window), "shareQQ");
                BuriedReporter.saveBuried(20008L);
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                new ShareStatHelper().reportEvent(CircleShareWindow.getActivity(window), "shareWXZone");
                BuriedReporter.saveBuried(20011L);
            } else if (share_media.equals(SHARE_MEDIA.QZONE)) {
                new ShareStatHelper().reportEvent(CircleShareWindow.getActivity(window), "shareQZone");
                BuriedReporter.saveBuried(20009L);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                new ShareStatHelper().reportEvent(CircleShareWindow.getActivity(window), "shareWB");
                BuriedReporter.saveBuried(20012L);
            }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
        // The message text comes from the global app context, while the toast is shown on the
        // window's activity.
        ToastUtil.showToast(CircleShareWindow.getActivity(window), BaseApp.gContext.getString(R.string.wo_search_cannel));
    }
}

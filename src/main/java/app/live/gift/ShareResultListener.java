/*
 * Handles a completed share on the share success screen. For each recognised platform it saves a
 * buried event and reports a share name through a new ShareUtil. Then, whatever the platform, it
 * shows a success toast, posts a ShareEvent on the default EventBus and finishes the activity.
 * Errors and cancellations do nothing.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.ShareSuccessActivity;

public class ShareResultListener implements ShareHelper2.ShareCallback {

    final ShareSuccessActivity activity;

    public ShareResultListener(ShareSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // A null platform, or one not listed below, skips the reporting but still gets the toast,
        // the event and the finish.
        if (platform != null) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                BuriedReporter.saveBuried(20010L);
                new ShareUtil().reportShare(activity, "shareWX");
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                BuriedReporter.saveBuried(20008L);
                new ShareUtil().reportShare(activity, "shareQQ");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                BuriedReporter.saveBuried(20011L);
                new ShareUtil().reportShare(activity, "shareWXZone");
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                BuriedReporter.saveBuried(20009L);
                new ShareUtil().reportShare(activity, "shareQZone");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                BuriedReporter.saveBuried(20010L);
                new ShareUtil().reportShare(activity, "shareWB");
            }
        }
        ToastUtil.show(activity, activity.getString(R.string.mbq_shareSuccess_success_toast));
        // ShareEvent is an inner class of the activity, so it is created through the activity
        // instance.
        EventBus.getDefault().post(activity.new ShareEvent());
        activity.finish();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
    }

}

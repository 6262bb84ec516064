/*
 * Share callback for the start-live screen. Every outcome, whether success, error or cancel, goes
 * on to create the room with the activity's product id. On success, a known platform also gets a
 * named event and a saveBuried report. A cancel also shows a toast.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.StartLiveActivity;

public class StartLiveShareListener implements ShareHelper2.ShareCallback {
    final StartLiveActivity activity;
    public StartLiveShareListener(StartLiveActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The room is created first, for every result, including a null platform or one with no
        // matching branch.
        activity.createRoom(StartLiveActivity.getProductId(activity));
        if (share_media != null) {
            // Each known platform maps to one event name and one report code, for example WEIXIN
            // to "shareWX" and 20005. A null or unlisted platform records nothing.
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                new ShareUtil().recordEvent(activity, "shareWX");
                BuriedReporter.saveBuried(20005L, StartLiveActivity.getProductId(activity));
            } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                new ShareUtil().recordEvent(activity, "shareQQ");
                BuriedReporter.saveBuried(20003L, StartLiveActivity.getProductId(activity));
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                new ShareUtil().recordEvent(activity, "shareWXZone");
                BuriedReporter.saveBuried(20006L, StartLiveActivity.getProductId(activity));
            } else if (share_media.equals(SHARE_MEDIA.QZONE)) {
                new ShareUtil().recordEvent(activity, "shareQZone");
                BuriedReporter.saveBuried(20004L, StartLiveActivity.getProductId(activity));
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                new ShareUtil().recordEvent(activity, "shareWB");
                BuriedReporter.saveBuried(20007L, StartLiveActivity.getProductId(activity));
            }
        }
    }

    @Override
    public void onError() {
        // A share error is not reported to the user and does not stop the room from being created.
        activity.createRoom(StartLiveActivity.getProductId(activity));
    }

    @Override
    public void onCancel() {
        // Cancelling still creates the room and then tells the user the share was cancelled.
        activity.createRoom(StartLiveActivity.getProductId(activity));
        ToastUtil.showToast(activity, activity.getString(R.string.wo_search_cannel));
    }
}

/*
 * Reacts to the outcome of a share from a UserDetailShareWindow. A successful share stores a short
 * flag for the platform on the window. It also reports a named event and a numeric record for the
 * window's getGoodId value. Then, if the window's context is a LiveRoomActivity, it sends the flag
 * there. A cancel shows a toast.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.window.UserDetailShareWindow;

public class UserShareCallback implements ShareHelper2.ShareCallback {
    final UserDetailShareWindow window;

    public UserShareCallback(UserDetailShareWindow window) {
        this.window = window;
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        // Flags run from 1 to 5 in branch order: WEIXIN 1, QQ 2, WEIXIN_CIRCLE 3, QZONE 4, SINA 5.
        // Each branch also passes its own event name and record code.
        if (media != null) {
            if (media.equals(SHARE_MEDIA.WEIXIN)) {
                UserDetailShareWindow.setShareFlag(window, (short) 1);
                new ShareUtil().reportEvent(UserDetailShareWindow.getContext(window), "shareWX");
                BuriedReporter.saveBuried((long) 20005, UserDetailShareWindow.getGoodId(window));
            } else if (media.equals(SHARE_MEDIA.QQ)) {
                UserDetailShareWindow.setShareFlag(window, (short) 2);
                new ShareUtil().reportEvent(UserDetailShareWindow.getContext(window), "shareQQ");
                BuriedReporter.saveBuried((long) 20003, UserDetailShareWindow.getGoodId(window));
            } else if (media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                UserDetailShareWindow.setShareFlag(window, (short) 3);
                new ShareUtil().reportEvent(UserDetailShareWindow.getContext(window), "shareWXZone");
                BuriedReporter.saveBuried((long) 20006, UserDetailShareWindow.getGoodId(window));
            } else if (media.equals(SHARE_MEDIA.QZONE)) {
                UserDetailShareWindow.setShareFlag(window, (short) 4);
                new ShareUtil().reportEvent(UserDetailShareWindow.getContext(window), "shareQZone");
                BuriedReporter.saveBuried((long) 20004, UserDetailShareWindow.getGoodId(window));
            } else if (media.equals(SHARE_MEDIA.SINA)) {
                UserDetailShareWindow.setShareFlag(window, (short) 5);
                new ShareUtil().reportEvent(UserDetailShareWindow.getContext(window), "shareWB");
                BuriedReporter.saveBuried((long) 20007, UserDetailShareWindow.getGoodId(window));
            }
        }

        // This runs for every result, including null or an unlisted platform; in those cases the
        // flag sent is whatever the window already held.
        if (UserDetailShareWindow.getContext(window) instanceof LiveRoomActivity) {
            ((LiveRoomActivity) UserDetailShareWindow.getContext(window)).sendShareRequest(UserDetailShareWindow.getShareFlag(window));
        }
    }

    @Override
    public void onError() {
        return;
    }

    /**
     * Shows the wo_search_cannel string from BaseApp.gContext, using the window's context for the
     * toast.
     */
    @Override
    public void onCancel() {
        // 取消分享回调过程
        ToastUtil.showToast(UserDetailShareWindow.getContext(window), BaseApp.gContext.getString(R.string.wo_search_cannel));
    }
}

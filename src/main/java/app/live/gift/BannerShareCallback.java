/*
 * Receives the outcome of a ShareHelper2 share started from a BannerShareWindow. A finished share
 * writes a numeric platform flag back into that window through its static setShareFlag, so the
 * window can later tell which platform was used. A cancel shows a toast, and an error changes
 * nothing.
 */
package app.live.gift;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.window.BannerShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of sharing a banner: a finished share records which platform was used; a cancelled one
 * shows a toast.
 */
public class BannerShareCallback implements ShareHelper2.ShareCallback {
    final BannerShareWindow window;

    public BannerShareCallback(BannerShareWindow window) {
        this.window = window;
    }

    /**
     * Flags 1 to 5 stand for WEIXIN, QQ, WEIXIN_CIRCLE, QZONE and SINA; another platform leaves
     * the flag as it was.
     */
    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        // Each check calls equals on the enum constant, so a null shareMedia matches no branch and
        // the flag stays as it was.
        if (SHARE_MEDIA.WEIXIN.equals(shareMedia)) {
            BannerShareWindow.setShareFlag(window, (short) 1);
        } else if (SHARE_MEDIA.QQ.equals(shareMedia)) {
            BannerShareWindow.setShareFlag(window, (short) 2);
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia)) {
            BannerShareWindow.setShareFlag(window, (short) 3);
        } else if (SHARE_MEDIA.QZONE.equals(shareMedia)) {
            BannerShareWindow.setShareFlag(window, (short) 4);
        } else if (SHARE_MEDIA.SINA.equals(shareMedia)) {
            BannerShareWindow.setShareFlag(window, (short) 5);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
        // The message text comes from the application context, while the toast is shown against
        // the window's own activity.
        ToastUtil.show(BannerShareWindow.getActivity(window), BaseApp.gContext.getString(R.string.wo_search_cannel));
    }
}

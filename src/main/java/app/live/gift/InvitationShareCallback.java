/*
 * Share-result callback for the invitation share window. On a result it maps the platform to a
 * numeric share flag stored on the window and reports a matching statistics event. It then asks
 * the live room activity to send a share request carrying that flag. A cancel shows a toast, and
 * errors are ignored.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.window.InvitationShareWindow;

/**
 * 邀请分享的回调事件
 */
public class InvitationShareCallback implements ShareHelper2.ShareCallback {

    final InvitationShareWindow owner;

    public InvitationShareCallback(InvitationShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A null platform skips the mapping but still reaches the share request below, which then
        // sends whatever flag the window already holds.
        if (share_media != null) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                // The flags are WEIXIN 1, QQ 2, WEIXIN_CIRCLE 3, QZONE 4 and SINA 5. For example,
                // a QQ result stores 2 and reports "shareQQ".
                InvitationShareWindow.setShareFlag(owner, (short) 1);
                new ShareStatHelper().reportEvent(InvitationShareWindow.getContext(owner), "shareWX");
            } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                InvitationShareWindow.setShareFlag(owner, (short) 2);
                new ShareStatHelper().reportEvent(InvitationShareWindow.getContext(owner), "shareQQ");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                InvitationShareWindow.setShareFlag(owner, (short) 3);
                new ShareStatHelper().reportEvent(InvitationShareWindow.getContext(owner), "shareWXZone");
            } else if (share_media.equals(SHARE_MEDIA.QZONE)) {
                InvitationShareWindow.setShareFlag(owner, (short) 4);
                new ShareStatHelper().reportEvent(InvitationShareWindow.getContext(owner), "shareQZone");
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                InvitationShareWindow.setShareFlag(owner, (short) 5);
                new ShareStatHelper().reportEvent(InvitationShareWindow.getContext(owner), "shareWB");
            }
        }

        // This runs for every result, matched or not, but only when the window's context is a
        // LiveRoomActivity.
        if(InvitationShareWindow.getContext(owner) instanceof LiveRoomActivity)
                ((LiveRoomActivity) InvitationShareWindow.getContext(owner)).sendShareRequest(InvitationShareWindow.getShareFlag(owner));
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCancel() {
        ToastUtil.show(InvitationShareWindow.getContext(owner), BaseApp.gContext.getString(R.string.wo_search_cannel));
    }
}

/*
 * Implements both the QQ SDK's IUiListener and ShareHelper2's callback, so the same event reaches
 * the screen whichever path the share took. Every callback posts a fresh event at once and keeps
 * no state, so one instance can serve both paths.
 */
package common;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.shop.live.activity.main.TabRoomActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.live.gift.EventCenter;
import app.live.gift.ShareHelper2;

/**
 * Result of the share that TabRoomActivity makes before going live, from the QQ SDK or from
 * ShareHelper2. It is posted as a ShareResultEvent (0 success, 1 cancel or failure), on which the
 * screen creates the room.
 */
public class TabRoomQqShareListener implements IUiListener, ShareHelper2.ShareCallback {

    /** The screen gets the result through the event bus, so it is not kept. */
    public TabRoomQqShareListener(TabRoomActivity activity) {
    }

    @Override
    public void onComplete(Object response) {
        // The SDK's response object is ignored; completion alone counts as success.
        EventCenter.getInstance().post(new ShareResultEvent(0));
    }

    @Override
    public void onError(UiError error) {
        // The UiError details are dropped, so an error and a cancel both reach the screen as 1.
        EventCenter.getInstance().post(new ShareResultEvent(1));
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        EventCenter.getInstance().post(new ShareResultEvent(0));
    }

    @Override
    public void onError() {
        // This no-argument onError comes from ShareHelper2.ShareCallback, the UiError one from
        // IUiListener; both post 1.
        EventCenter.getInstance().post(new ShareResultEvent(1));
    }

    @Override
    public void onCancel() {
        EventCenter.getInstance().post(new ShareResultEvent(1));
    }
}

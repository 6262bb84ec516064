/*
 * Receives the result of a push tracking call. The success flag and message are ignored, so
 * nothing happens.
 */
package app.live.gift;

import com.umeng.message.UTrack;
import com.torrizo.shop.live.activity.base.MyApplication;

public class TrackCallback implements UTrack.ICallBack {
    final MyApplication application;

    public TrackCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onMessage(boolean b, String s) {

    }
}

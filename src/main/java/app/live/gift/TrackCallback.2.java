package app.live.gift;

import com.umeng.message.UTrack;
import com.torrizo.shop.live.activity.base.MyApplication;

/**
 * UTrack callback. The success flag and result text are received, but nothing here reacts to them.
 */
public class TrackCallback implements UTrack.ICallBack {
    final MyApplication application;

    public TrackCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onMessage(boolean success, String result) {
    }
}

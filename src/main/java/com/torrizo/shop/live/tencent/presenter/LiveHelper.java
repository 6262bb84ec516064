/*
 * The pushed flag ties pushAction to stopPushAction: a stop with no push before it reports
 * nothing, and a stop after a push reports channel 0 and an empty record url once. Every result is
 * delivered by posting to the main looper. onDestory only clears the view, so posts already queued
 * still run but find no view.
 */
package com.torrizo.shop.live.tencent.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.av.TIMAvManager;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.presenter.viewinface.LiveView;

import java.util.ArrayList;

import app.live.gift.Logger;

/**
 * Camera, remote video and CDN stream of a live room. The camera capture belongs to the AV
 * service, which is not part of this build: the push (TIMAvManager's stand-in) names a stream
 * without video, and its results reach the view later on the main thread, as the SDK's do.
 */
public class LiveHelper {
    private static final String TAG = "LiveHelper";

    private LiveView view;
    private boolean frontCamera = true;
    private boolean pushed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LiveHelper(Context context, LiveView view) {
        this.view = view;
    }

    /**
     * Returns whether the AV context has a video control to report camera preview changes.
     */
    public boolean setCameraPreviewChangeCallback() {
        // Only tests for a video control on the shared context; no callback is registered.
        return QavsdkControl.getInstance().getAVContext().getVideoCtrl() != null;
    }

    public void pushAction(TIMAvManager.StreamParam streamParam) {
        // The result is kept in a final local so the posted Runnable hands that same object to the
        // view.
        final TIMAvManager.StreamRes res = TIMAvManager.getInstance().startPush(streamParam);
        pushed = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.pushStreamSucc(res);
                }
            }
        });
    }

    /**
     * Stops the push; no recording was kept, so the record's url is empty.
     */
    public void stopPushAction() {
        // Repeated stops are ignored until the next push sets the flag again.
        if (!pushed) {
            return;
        }
        pushed = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.stopStreamSucc(0);
                    view.stopStreamRecord("");
                }
            }
        });
    }

    public void switchCamera() {
        // Only flips the flag; nothing else changes here.
        frontCamera = !frontCamera;
    }

    /**
     * Would open the host's camera and microphone in the AV room; there is no capture here.
     */
    public void openCameraAndMic() {
        Logger.infoFrom(TAG, "----no AV service in this build, camera not opened");
    }

    /**
     * Would ask the AV room for these members' video; there is no remote video here.
     */
    public void requestViewList(ArrayList<String> ids) {
    }

    /**
     * Unlike EnterLiveHelper, queued posts are not removed, only the view is cleared.
     */
    public void onDestory() {
        view = null;
    }
}

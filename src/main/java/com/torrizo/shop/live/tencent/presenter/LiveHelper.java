package com.torrizo.shop.live.tencent.presenter;

import android.content.Context;

import com.tencent.av.TIMAvManager;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.presenter.viewinface.LiveView;

import java.util.ArrayList;

import app.live.gift.Logger;

/**
 * Camera, remote video and CDN stream of a live room. The camera capture and the stream push
 * belong to the AV service, which is not part of this build: no stream is pushed, so the view
 * never hears pushStreamSucc, and there is no remote video to request.
 */
public class LiveHelper {
    private static final String TAG = "LiveHelper";

    private LiveView view;
    private boolean frontCamera = true;

    public LiveHelper(Context context, LiveView view) {
        this.view = view;
    }

    /**
     * Returns whether the AV context has a video control to report camera preview changes.
     */
    public boolean setCameraPreviewChangeCallback() {
        return QavsdkControl.getInstance().getAVContext().getVideoCtrl() != null;
    }

    public void pushAction(TIMAvManager.StreamParam streamParam) {
        Logger.infoFrom(TAG, "----no AV service in this build, stream not pushed");
    }

    /**
     * Nothing was pushed, so there is nothing to stop.
     */
    public void stopPushAction() {
    }

    public void switchCamera() {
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

    public void onDestory() {
        view = null;
    }
}

/*
 * Each request posts one Runnable to the main looper that reports success with the current role
 * from MySelfInfo, so the view hears the result only after the calling method has returned.
 * onDestory drops pending posts and the view, so a callback queued before it never reaches a
 * closed screen.
 */
package com.torrizo.shop.live.tencent.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.tencent.presenter.viewinface.EnterQuiteRoomView;

/**
 * Enters and leaves the AV room of a live room. The AV service is not part of this build, so
 * entering and leaving always complete (without video), reported afterwards on the main thread;
 * the room's chat, gifts and goods run over the app's own sockets and keep working.
 */
public class EnterLiveHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EnterQuiteRoomView view;

    public EnterLiveHelper(Context context, EnterQuiteRoomView view) {
        this.view = view;
    }

    public void startEnterRoom() {
        // Posting, even when already on the main thread, keeps the callback out of the caller's
        // stack.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), true);
                }
            }
        });
    }

    /**
     * Would put the video layer into the room layout; there is no renderer to add here.
     */
    public void initAvUILayer(View rootView) {
    }

    public void quiteLive() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // The room summary passed is null, so the view must not dereference it.
                    view.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), true, null);
                }
            }
        });
    }

    public void onDestory() {
        mainHandler.removeCallbacksAndMessages(null);
        view = null;
    }
}

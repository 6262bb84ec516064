/*
 * Both calls post their callback to the main looper, so loginSucc or loginOut always arrives after
 * the calling method has returned, never within it. The view passed to the constructor is kept for
 * the helper's whole lifetime, as nothing here clears it.
 */
package com.torrizo.shop.live.tencent.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.tencent.presenter.viewinface.LoginView;

/**
 * Signs the user in to and out of the live IM service. That service is not part of this build,
 * so a sign-in with an account and signature is taken as done: the view hears loginSucc (or
 * loginOut) afterwards on the main thread, and the start path goes on.
 */
public class LoginHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoginView loginView;

    public LoginHelper(Context context, LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * @param identifier Tencent cloud account of the user
     * @param userSig    signature the app server issued for it
     */
    public void imLogin(String identifier, String userSig) {
        // Stored before posting, so MySelfInfo already holds the id when loginSucc runs.
        MySelfInfo.getInstance().setId(identifier);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginView != null) {
                    loginView.loginSucc();
                }
            }
        });
    }

    public void imLogout() {
        // Changes no stored state; MySelfInfo keeps the id.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginView != null) {
                    loginView.loginOut();
                }
            }
        });
    }
}

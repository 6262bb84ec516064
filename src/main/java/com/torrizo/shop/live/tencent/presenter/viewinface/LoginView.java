/*
 * Callbacks a view implements to learn that login succeeded, failed, or logged out.
 */
package com.torrizo.shop.live.tencent.presenter.viewinface;

public interface LoginView extends MvpView {
    void loginSucc();

    void loginFail();

    void loginOut();
}

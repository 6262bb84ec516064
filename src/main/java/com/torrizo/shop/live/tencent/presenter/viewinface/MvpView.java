/*
 * Empty marker interface extended by the room, location and login view callbacks.
 */
package com.torrizo.shop.live.tencent.presenter.viewinface;

public interface MvpView {
}

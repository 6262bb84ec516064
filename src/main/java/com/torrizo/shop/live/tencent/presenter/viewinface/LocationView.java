/*
 * Callback a view implements to receive a location result: error code, latitude, longitude and
 * address.
 */
package com.torrizo.shop.live.tencent.presenter.viewinface;

public interface LocationView extends MvpView{

    void onLocationChanged(int errCode,double lat,double lng, String address);
}

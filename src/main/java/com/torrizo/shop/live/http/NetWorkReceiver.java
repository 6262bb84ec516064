package com.torrizo.shop.live.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.live.gift.BooleanEvent;
import app.live.gift.NetworkUtils;
import app.live.gift.EventBus;

/**
 * 网络变化监听的基于BroadcastReceiver的广播接收者
 */
public class NetWorkReceiver extends BroadcastReceiver {

    /**
     * Checks connectivity on every broadcast and passes the result, wrapped in a BooleanEvent, to
     * the event bus.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNet = NetworkUtils.isNetworkAvailable();
        EventBus.getDefault().post(new BooleanEvent(isNet));
    }

}

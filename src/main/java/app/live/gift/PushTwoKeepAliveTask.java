/*
 * Timer task owned by PushServiceTwo that starts PushServiceOne again whenever it is not found
 * running. Unlike PushServiceOne's task, it sends no heartbeat.
 */
package app.live.gift;

import android.content.Intent;

import com.torrizo.shop.live.server.PushServiceOne;
import com.torrizo.shop.live.server.PushServiceTwo;

import java.util.TimerTask;

public class PushTwoKeepAliveTask extends TimerTask {
    final PushServiceTwo service;

    public PushTwoKeepAliveTask(PushServiceTwo pushServiceTwo) {
        service = pushServiceTwo;
    }

    @Override
    public void run() {
        if (!PushServiceTwo.isServiceRunning(service, "com.torrizo.shop.live.server.PushServiceOne")) {
            service.startService(new Intent(service, PushServiceOne.class));
        }
    }
}

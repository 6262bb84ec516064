/*
 * Timer task owned by PushServiceOne. Each tick triggers that service's heartbeat, then starts
 * PushServiceTwo again if it is not found running, so the two push services keep each other alive.
 */
package app.live.gift;

import android.content.Intent;

import com.torrizo.shop.live.server.PushServiceOne;
import com.torrizo.shop.live.server.PushServiceTwo;

import java.util.TimerTask;

public class PushOneKeepAliveTask extends TimerTask {
    final PushServiceOne service;

    public PushOneKeepAliveTask(PushServiceOne pushServiceOne) {
        service = pushServiceOne;
    }

    @Override
    public void run() {
        PushServiceOne.triggerHeartbeat(service);
        if (!PushServiceTwo.isServiceRunning(service, "com.torrizo.shop.live.server.PushServiceTwo")) {
            service.startService(new Intent(service, PushServiceTwo.class));
        }
    }
}

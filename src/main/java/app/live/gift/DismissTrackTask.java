/*
 * Runnable that PushMessageHandler posts to the main looper for each custom push message. If the
 * extras give type 6, it first posts a RoomIdBean(1) event. Whatever the type, it then reports the
 * message as dismissed through UTrack.
 */
package app.live.gift;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class DismissTrackTask implements Runnable {

    final PushMessageHandler host;
    final UMessage message;

    DismissTrackTask(PushMessageHandler host, UMessage message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        if(message.extra != null && message.extra.containsKey("type")){
            if("6".equals(message.extra.get("type"))){
                EventCenter.getInstance().post(new RoomIdBean(1));
            }
        }

        UTrack.getInstance(host.application.getApplicationContext()).trackMsgDismissed(message);
    }

}

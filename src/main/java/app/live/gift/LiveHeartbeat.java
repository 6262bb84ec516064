/*
 * Sends a room heartbeat request every 20 seconds while started. startHeartbeat posts message
 * 20001, and each handling of it sends one request and reposts itself with a 20000 ms delay. The
 * loop ends when stopHeartbeat removes the pending message. It also ends once the weakly held
 * activity has been collected, since the handler then stops reposting.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

import java.lang.ref.WeakReference;

public class LiveHeartbeat {
    private long roomId;
    private HeartbeatHandler handler;

    public LiveHeartbeat(LiveRoomActivity activity) {
        handler = new HeartbeatHandler(activity);
    }

    /**
     *
     * 描述 : 设置视频房间id
     *
     * @param roomId
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     *
     * 描述 : 启动心跳数据发送
     */
    public void startHeartbeat() {
        // Removing first keeps repeated starts from running two reposting chains at once.
        handler.removeMessages(20001);
        handler.sendEmptyMessage(20001);
    }

    /**
     *
     * 描述 : 停止心跳包数据
     */
    public void stopHeartbeat() {
        handler.removeMessages(20001);
    }

    /**
     *
     * 描述 : 发送心跳数据
     */
    public void sendHeartbeat() {
        // When the switch is off, the 20-second loop keeps running but sends nothing.
        if (SwitchStates.enabled) {
            Protocol13701 req = (Protocol13701) ProtocolRegistry
                    .createRequest(13701);
            req.setRoomId(this.roomId);
            TaskManager.getInstance().addRequest(req);
        }
    }

    class HeartbeatHandler extends Handler {
        private WeakReference<LiveRoomActivity> activityRef;

        public HeartbeatHandler(LiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveRoomActivity context = activityRef.get();
            if (context != null) {
                switch (msg.what) {
                case 20001:
                    sendHeartbeat();
                    sendEmptyMessageDelayed(20001, 20000);
                    break;
                default:
                    break;
                }
            }
        }
    }
}

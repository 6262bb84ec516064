package app.live.gift;

import android.os.Handler;

import com.torrizo.shop.live.dto.RoomChatDTO;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 用户信息进入通道
 *
 */
public class RoomChatQueue {

    // 消息队列Handler
    Handler handler = new RoomChatQueueHandler(this); // 进入消息的延迟Handler

    // 消息队列
    LinkedBlockingQueue<RoomChatDTO> chatQueue = new LinkedBlockingQueue<RoomChatDTO>(
            5000);

    // 运行状态
    boolean running;

    public void startLoop() {
        running = true;
        // The first poll runs 100 ms after start.
        handler.sendEmptyMessageDelayed(2, 100);
    }

    // 加到队列
    public void enqueue(RoomChatDTO roomChat) {
        // The queue holds 5000 entries. Once it is full, new entries are dropped.
        chatQueue.offer(roomChat);
    }

    // 设置运行状态
    public void setRunning(boolean isRunning) {
        this.running = isRunning;
    }

    // 停止处理消息并清空队列
    public void stopLoop() {
        // Does not reset running. A later enqueue is only picked up after startLoop.
        handler.removeMessages(2);
        chatQueue.clear();
    }
    
}

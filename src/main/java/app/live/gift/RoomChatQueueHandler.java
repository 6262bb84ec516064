/*
 * Paces room chat events: each code 2 message polls one chat, posts it as a RoomChatEvent and
 * schedules the next code 2.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.dto.RoomChatDTO;

class RoomChatQueueHandler extends Handler {
    final RoomChatQueue owner;

    RoomChatQueueHandler(RoomChatQueue roomChat) {
        super();
        this.owner = roomChat;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2: // 有消息来时
                // Math.random is in [0, 1), so the gap is 3000 to 7999 ms; 0.5 gives 5500.
                int randomDelayTime = (int)(Math.random() * 5000 + 3000); //显示间隔时间-----3+5

                RoomChatDTO roomChatDto = owner.chatQueue.poll();
                  if (roomChatDto != null) {		//显示动画
                      EventDispatcher.getDefault().post(new RoomChatEvent(roomChatDto));
                      // After a posted chat, the next poll is scheduled even if running is false.
                      owner.handler.sendEmptyMessageDelayed(2, randomDelayTime);
                  } else { // 如果无消息，延迟此Handler调用
                      if (owner.running) {
                          owner.handler.sendEmptyMessageDelayed(2, 1000);
                      }
                  }
                break;

            default:
                break;
        }

    }

}

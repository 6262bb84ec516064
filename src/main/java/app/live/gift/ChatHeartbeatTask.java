/*
 * Timer task that builds a heartbeat request (id 17005) carrying the current user id and queues it
 * with ChatTaskManager for sending.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;

import java.util.TimerTask;

class ChatHeartbeatTask
  extends TimerTask
{
  ChatSocketManager owner;
  
  ChatHeartbeatTask(ChatSocketManager owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    HeartbeatRequest request = (HeartbeatRequest)ProtocolRegistry.createRequest(17005);
    // When 17005 is not yet registered, registering HeartbeatRequest and creating the request
    // again lets even the first tick send.
    if (request == null)
    {
      ProtocolRegistry.register(HeartbeatRequest.class);
      request = (HeartbeatRequest)ProtocolRegistry.createRequest(17005);
    }
    request.setUserId(MyApplication.getUserID());
    ChatTaskManager.getInstance().addRequest(request);
  }
}

/*
 * Singleton that builds the chat room requests from the logged-in user's data and queues them with
 * ChatTaskManager: enter (17001), send message (17002) and exit (17004). Nothing is written to the
 * socket here; ChatRequestSender sends the requests once the session is connected.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;

public class ChatRoomMessenger
{
  private static ChatRoomMessenger INSTANCE = new ChatRoomMessenger();
  
  public static ChatRoomMessenger getInstance()
  {
    return INSTANCE;
  }
  
  private ChatRoomMessenger() {}
  
  public void sendMessage(String content)
  {
    // Requires 17002 to be registered with ProtocolRegistry already. Unlike the heartbeat, there is
    // no fallback registration.
    SendMessageRequest request = (SendMessageRequest)ProtocolRegistry.createRequest(17002);
    
    // Sender details are read from MyApplication.userDTO at call time, so the message carries the
    // profile as it is when sent.
    request.setNickName(MyApplication.userDTO.getNickName());
    request.setAvatar(MyApplication.userDTO.getAvatar());
    request.setCertification(MyApplication.userDTO.getCertification());
    request.setMsgContent(content);
    request.setLevel(MyApplication.userDTO.getLv());
    request.setPrivilege(MyApplication.userDTO.getPrivilege());
    request.setCertificationState(MyApplication.userDTO.getCertificationState());
    
    ChatTaskManager.getInstance().addRequest(request);
  }
  
  public void enterRoom(long roomId)
  {
    Logger.infoFormatFrom("Live_CHAT", "enter chat room:%s", new Object[] { String.valueOf(roomId) });
    
    // As with 17002, the result of createRequest is cast and used directly, so 17001 must already
    // be registered.
    EnterRoomRequest request = (EnterRoomRequest)ProtocolRegistry.createRequest(17001);
    
    request.setUserId(MyApplication.getUserID());
    request.setRoomId(roomId);
    
    ChatTaskManager.getInstance().addRequest(request);
  }
  
  public void exitRoom()
  {
    Logger.infoFrom("Live_CHAT", "exit chat room");
    // ExitRoomRequest writes no body fields, so no room or user id is set here.
    ExitRoomRequest request = (ExitRoomRequest)ProtocolRegistry.createRequest(17004);
    ChatTaskManager.getInstance().addRequest(request);
  }
}

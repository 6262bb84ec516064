/*
 * Holds the channel context and connection state of one chat connection. The sender and dispatcher
 * loops read both through the ChatTaskManager callback. send does not write to the socket; it
 * queues an incoming response for dispatch.
 */
package app.live.gift;

import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;
import com.torrizo.shop.live.net.usersession.ConnectState;

import io.netty.channel.ChannelHandlerContext;

public class ChatSession
{
  private ChannelHandlerContext context;
  private ConnectState state;
  
  public ChatSession(ChannelHandlerContext context)
  {
    this.context = context;
  }
  
  public void send(Response2 response)
  {
    ChatTaskManager.getInstance().addResponse(response);
  }
  
  public ChannelHandlerContext getContext()
  {
    return this.context;
  }
  
  public void setContext(ChannelHandlerContext context)
  {
    this.context = context;
  }
  
  public ConnectState getState()
  {
    return this.state;
  }
  
  public void setState(ConnectState state)
  {
    this.state = state;
  }
}

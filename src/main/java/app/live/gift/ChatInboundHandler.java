/*
 * Handles the inbound side of the chat channel. On connect it takes the pending session, binds
 * this channel to it and files it under a key derived from the channel id. For each decoded frame
 * it builds a typed response and passes it to that session, which queues it with ChatTaskManager.
 * An exception closes the channel and empties the registry.
 */
package app.live.gift;

import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;
import com.torrizo.shop.live.net.usersession.ConnectState;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class ChatInboundHandler
  extends SimpleChannelInboundHandler
{
  protected void channelRead0(ChannelHandlerContext ctx, Object msg)
    throws Exception
  {
    dispatchMessage(ctx, (ByteBuf)msg);
  }
  
  protected void dispatchMessage(ChannelHandlerContext ctx, ByteBuf readBuffer)
    throws Exception
  {
	// The frame's first unsigned short is the message id. ProtocolRegistry picks the response
	// class from it and parses the rest of the buffer.
	Response2 response = ProtocolRegistry.createResponse(readBuffer.readUnsignedShort(), readBuffer);
    
    if (response != null)
    {
      // The short channel id text is parsed as hex and stored as a decimal string, the same key
      // channelActive used. For example, "1a" becomes key "26".
      long sessionId = Long.parseLong(ctx.channel().id().asShortText(), 16);
      ChatSession session = ChatSessionRegistry.getInstance().getSession(String.valueOf(sessionId));
      session.send(response);
    }
  }
  
  public void channelActive(ChannelHandlerContext ctx)
    throws Exception
  {
    // Takes the session stored under SessionManager.defaultPassword, marks it CONNECT_ZC and binds
    // this context to it before re-filing it under the channel-based key.
    ChatSession session = ChatSessionRegistry.getInstance().getSession(SessionManager.defaultPassword);
    session.setState(ConnectState.CONNECT_ZC);
    session.setContext(ctx);
    // The clear must come before putSession, because putSession ignores a key that is already
    // present.
    ChatSessionRegistry.getInstance().clear();
    long sessionId = Long.parseLong(ctx.channel().id().asShortText(), 16);
    ChatSessionRegistry.getInstance().putSession(String.valueOf(sessionId), session);
    // Making this session the callback releases the sender and dispatcher loops, which wait for a
    // CONNECT_ZC callback.
    ChatTaskManager.getInstance().setCallback(session);
    
    System.out.println("chat server channelActive客户端连接服务器后被调用");
  }
  
  public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
    throws Exception
  {
    super.userEventTriggered(ctx, evt);
  }
  
  public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    throws Exception
  {
    super.exceptionCaught(ctx, cause);
    ctx.close();
    ChatSessionRegistry.getInstance().clear();
  }
}

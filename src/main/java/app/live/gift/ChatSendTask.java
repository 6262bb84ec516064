/*
 * Runnable for the request executor. It encodes one request and writes it to its stored channel
 * context if that channel is still active, logging every message id except heartbeats.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

public class ChatSendTask
  implements NetworkTask
{
  protected Request request;
  protected ChannelHandlerContext context;
  
  public ChatSendTask(ChannelHandlerContext context, Request request)
  {
    this.context = context;
    this.request = request;
  }
  
  public void run()
  {
    send();
  }
  
  public void send()
  {
    try
    {
      ByteBuf buffer = this.request.encode();
      if (this.context.channel().isActive())
      {
        // heartbeats are not logged
        if(request.getMessageId()!=17005)
        Logger.infoFormatFrom("Live_CHAT", "chat send protocol %d", new Object[] { Integer.valueOf(this.request.getMessageId()) });
        
        this.context.writeAndFlush(buffer);
      }
      // Both references are dropped after the attempt, so each task sends only once. A second call
      // to send would throw, and the catch would only print the exception.
      this.context = null;
      this.request = null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}

/*
 * Builds the Netty pipeline for each new chat socket. Idle detection comes first, then frame
 * decoding, then the handler that turns each frame into a typed response.
 */
package app.live.gift;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

class ChatChannelInitializer
  extends ChannelInitializer
{
  final ChatSocketManager owner;
  
  ChatChannelInitializer(ChatSocketManager owner)
  {
    this.owner = owner;
  }
  
  public void initChannel(Channel channel)
    throws Exception
  {
    initPipeline((SocketChannel)channel);
  }
  
  public void initPipeline(SocketChannel channel)
    throws Exception
  {
    ChannelPipeline pipeline = channel.pipeline();
    // IdleStateHandler takes reader, writer and all-idle times in seconds: 30, 20 and 60 here. The
    // order of these three calls matters, because FrameDecoder must cut whole frames before
    // ChatInboundHandler reads a message id from them.
    pipeline.addLast(new ChannelHandler[] { new IdleStateHandler(30, 20, 60) });
    pipeline.addLast(new ChannelHandler[] { new FrameDecoder() });
    pipeline.addLast(new ChannelHandler[] { new ChatInboundHandler() });
  }
}

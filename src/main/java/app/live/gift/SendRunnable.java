/*
 * Encodes one request and writes it to the given channel context when the channel is active, on
 * whatever thread runs it.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

public class SendRunnable implements NetworkTask{
	protected ChannelHandlerContext context;
	protected AbstractEncodablePacket request;
	public SendRunnable(ChannelHandlerContext ctx, AbstractEncodablePacket request){
		this.context = ctx;
		this.request = request;
	}
	@Override
	public void run() {
		sendMessage();
	}
	
	/**
	 * 发送消息
	 */
	public void sendMessage(){
		try {
			ByteBuf byteBuf = request.encode();
			// If the channel is inactive, the request is not sent and nothing is logged.
			if(context.channel().isActive()){
				// 心跳等高频协议不打印日志
				if(request.getMessageId() != 10006 && request.getMessageId() != 13201
						&& request.getMessageId() != 13701)
					Logger.infoFormatFrom("Live_Video_Prefix::", "send protocol : %d", request.getMessageId());
				// writeAndFlush is asynchronous, so write failures surface on the returned future,
				// not in the catch below.
				context.writeAndFlush(byteBuf);
			}
			// Once the send is attempted, the references to the context and packet are released; a
			// second run ends in the catch.
			context = null;
			request = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

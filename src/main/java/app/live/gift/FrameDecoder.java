/*
 * Splits the inbound stream into frames, each led by a four-byte length that counts itself, and
 * emits each body as a new heap buffer; state and frameLength carry a partial frame across calls.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public final class FrameDecoder extends ByteToMessageDecoder {

	// 0：等待读取帧长度；1：等待读取帧内容
	private int state = 0;
	private int frameLength = 0;
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out)
			throws Exception {
		// Case 0 falls through to case 1, so a body that is already buffered is emitted in the
		// same call.
		switch (state){
		case 0:
			if(in.readableBytes() < 6){
				return;
			}
			frameLength = in.readInt();
			if(frameLength < 4){
				throw new CorruptedFrameException("Invalid frame length: " + frameLength);
			}
			state = 1;
		case 1:
			// Example: a length of 10 waits for 6 body bytes; a length of 4 emits an empty buffer.
			if(in.readableBytes() < frameLength - 4){
				return;
			}
			int realLength = frameLength - 4;
			ByteBuf buf = Unpooled.buffer(realLength, Integer.MAX_VALUE);
			buf.writeBytes(in, realLength);
			state = 0;
			out.add(buf);
			break;
		default:
			throw new Error("Decode Protocol Status Error");
		}
	}

	
}

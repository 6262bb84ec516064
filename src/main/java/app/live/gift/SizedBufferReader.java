/*
 * Reads a two-byte unsigned length, then copies that many bytes into a new heap buffer and returns
 * it.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class SizedBufferReader {
		
	public static ByteBuf readSizedBuffer(ByteBuf buf){
		int len = buf.readUnsignedShort();
		ByteBuf bytebuff = Unpooled.buffer(len);
		buf.readBytes(bytebuff);
		return bytebuff;
	}
}

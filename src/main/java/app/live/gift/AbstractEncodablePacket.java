/*
 * Base class for packets that build a body buffer and frame it for sending through encode.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public abstract class AbstractEncodablePacket extends Packet {

	@Override
	public boolean parseBody(ByteBuf buffer) {
		return false;
	}
	
	/** Length (body + 6 header bytes), message id, then the body. */
	public ByteBuf encode() {
		int length = buffer.readableBytes()+6;
		ByteBuf out = Unpooled.buffer(length);

		ByteCodec.writeInt(out, length);
		ByteCodec.writeShort(out,getMessageId());
		ByteCodec.writeBuffer(out, buffer);	
		// Detaches the body once it is copied, so each packet should be encoded only once.
		setBuffer(null);
		return out;
	}
	
}

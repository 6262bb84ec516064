/*
 * Request 10023 with no body fields; encode passes straight to the base class.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10023)
public class NoticeAckRequest extends AbstractEncodablePacket {
	@Override
	public ByteBuf encode() {
		return super.encode();
	}

	@Override
	public String toString() {
		// No fields, so this is always "【 】".
		String result = "【" + " 】";
		return result;
	}
}

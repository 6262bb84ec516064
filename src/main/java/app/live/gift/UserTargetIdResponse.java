/*
 * Decodes response 13122, whose body is one target user id read with readUnsignedInt into a long
 * field.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13122)
public class UserTargetIdResponse extends BasePacket {

	private long userIdTar;

	public long getUserIdTar() {
		return userIdTar;
	}

	@Override
	public boolean parseBody(ByteBuf buf) {
		userIdTar = readUnsignedInt();
		return true;
	}

	@Override
	public String toString() {
		String s = "userIdTar:" + userIdTar + " | ";
		return "【" + s + " 】";
	}
}

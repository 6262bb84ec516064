/*
 * Decodes a response body made of a short action code followed by a message string and exposes
 * both through getters. parseBody never returns false, and toString wraps both values in brackets
 * for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13119)
public class ActionMessageResponse extends BasePacket {

	private short action;
	private String msg;

	public short getAction() {
		return action;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public boolean parseBody(ByteBuf buf) {
		action = readShort();
		msg = readString();
		return true;
	}

	@Override
	public String toString() {
		String s = "action:" + action + " | ";
		String s1 = "msg:" + msg + " | ";
		return "【" + s + s1 + " 】";
	}
}

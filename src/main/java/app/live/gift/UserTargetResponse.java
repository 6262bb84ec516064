/*
 * Decodes a response describing a target user: an id, a nickname, a level and a whoOperate code,
 * exposed through getters.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13121)
public class UserTargetResponse extends BasePacket {

	private long userIdTar;
	private String nickName;
	private int lv;
	private short whoOperate;

	public long getUserIdTar() {
		return userIdTar;
	}

	public String getNickName() {
		return nickName;
	}

	public int getLv() {
		return lv;
	}

	public short getWhoOperate() {
		return whoOperate;
	}

	/**
	 * The four reads run in sequence with no offsets, so their order is the body layout: id, name,
	 * level read unsigned into an int, then a signed short. The method never returns false.
	 */
	@Override
	public boolean parseBody(ByteBuf buf) {
		userIdTar = readUnsignedInt();
		nickName = readString();
		lv = readUnsignedShort();
		whoOperate = readShort();
		return true;
	}

	@Override
	public String toString() {
		String s = "userIdTar:" + userIdTar + " | ";
		String s1 = "nickName:" + nickName + " | ";
		String s2 = "lv:" + lv + " | ";
		String s3 = "whoOperate:" + whoOperate + " | ";
		return "【" + s + s1 + s2 + s3 + " 】";
	}
}

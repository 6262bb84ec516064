/*
 * Decodes the first four fields of the MgrUserInfo layout, userId, avatar, nickname and lv, with
 * the same readers, and prints them under the same 【S_13107_MgrList label. It reads no privilege
 * or certificationState.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class MgrUserSimple {
	private long userId;
	private String avatar;
	private String nickname;
	private int lv;

	public long getUserId() {
		return userId;
	}

	/**
	 * Any id set here is replaced when readFromBuffer runs afterwards.
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void readFromBuffer(ByteBuf buf) {
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		this.userId = ByteCodec.readUnsignedInt(buffer);
		this.avatar = ByteCodec.readString(buffer);
		this.nickname = ByteCodec.readString(buffer);
		this.lv = ByteCodec.readUnsignedShort(buffer);
	}

	@Override
	public String toString() {

		String sId = "userId:" + userId + " | ";
		String sAvatar = "avatar:" + avatar + " | ";
		String sNickName = "nickname:" + nickname + " | ";
		String sLevel = "lv:" + lv + " | ";

		String allString = "【S_13107_MgrList== { " + sId + sAvatar + sNickName + sLevel + " }】";

		return allString;
	}
}

/*
 * Decodes a user profile of nine fields, userId, name, avatar, sex, level, desc, certification,
 * privilege and certificationState, from the buffer SizedBufferReader returns. toString prints all
 * nine as label:value pairs under the 【S_12010_List label. Getters expose only the id, name,
 * avatar and certificationState.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class UserInfoDetail {
	private long userId;
	private String name;
	private String avatar;
	private short sex;
	private int level;
	private String desc;
	private String certification;
	private short privilege;
	private short certificationState;

	public void readFromBuffer(ByteBuf buf) {
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		this.userId = ByteCodec.readUnsignedInt(buffer);
		this.name = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		// sex is read before level here, while AudienceDetail reads lv before sex, so the two
		// layouts are not interchangeable even though they share field types.
		this.sex = ByteCodec.readUnsignedByte(buffer);
		this.level = ByteCodec.readUnsignedShort(buffer);
		// desc and certification are consecutive strings, so swapping these reads would exchange
		// their text without any error.
		this.desc = ByteCodec.readString(buffer);
		this.certification = ByteCodec.readString(buffer);
		this.privilege = ByteCodec.readUnsignedByte(buffer);
		this.certificationState = ByteCodec.readUnsignedByte(buffer);
	}

	@Override
	public String toString() {

		String sUserId = "userId:" + userId + " | ";
		String sName = "name:" + name + " | ";
		String sAvatar = "avatar:" + avatar + " | ";
		String sSex = "sex:" + sex + " | ";
		String sLevel = "level:" + level + " | ";
		String sDesc = "desc:" + desc + " | ";
		String sCertification = "certification:" + certification + " | ";
		String sPrivilege = "privilege:" + privilege + " | ";
		String sCertificationState = "certificationState:" + certificationState + " | ";

		String allString = "【S_12010_List== { " + sUserId + sName + sAvatar + sSex + sLevel + sDesc + sCertification + sPrivilege
				+ sCertificationState + " }】";

		return allString;
	}

	public long getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public short getCertificationState() {
		return certificationState;
	}


}

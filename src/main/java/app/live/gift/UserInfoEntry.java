/*
 * Decodes a user row of userId, name, avatar, sex, privilege and certificationState from the
 * buffer SizedBufferReader returns, and prints all six under the 【S_12007_List label. The sex
 * field is written by readFromBuffer, setSex and setRemind alike, so getSex returns whatever the
 * last of the three stored.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class UserInfoEntry{
	private long userId;
	private String name;
	private String avatar;
	private short sex;
	private short privilege;
	private short certificationState;


	public void readFromBuffer(ByteBuf buf) {
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		this.userId = ByteCodec.readUnsignedInt(buffer);
		this.name = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		// sex, privilege and certificationState are three unsigned bytes in a row, each kept in a
		// short so that 0 to 255 stay positive.
		this.sex = ByteCodec.readUnsignedByte(buffer);
		this.privilege = ByteCodec.readUnsignedByte(buffer);
		this.certificationState = ByteCodec.readUnsignedByte(buffer);
	}

	@Override
	public String toString() {

		String sUserId = "userId:" + userId + " | ";
		String sName = "name:" + name + " | ";
		String sAvatar = "avatar:" + avatar + " | ";
		String sSex = "sex:" + sex + " | ";
		String sPrivilege = "privilege:" + privilege + " | ";
		String sCertificationState = "certificationState:" + certificationState + " | ";

		String allString = "【S_12007_List== { " + sUserId + sName + sAvatar + sSex + sPrivilege + sCertificationState + " }】";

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

	public short getSex() {
		return sex;
	}

	/**
	 * setSex shares the sex slot with setRemind, so calling either one replaces the value the
	 * other one or readFromBuffer stored.
	 */
	public void setSex(short newSex) {
		this.sex = newSex;
	}

	/** The push screen's name for setSex: the sex slot holds the row's remind switch. */
	public void setRemind(short remind) {
		this.sex = remind;
	}

	public short getCertificationState() {
		return certificationState;
	}
}

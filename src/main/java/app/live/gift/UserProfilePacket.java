/*
 * Decodes a nine-field user profile from a sized buffer and shows it through getters and toString.
 * The layout is that of UserProfileDetailPacket without hasConcerned, so privilege is read
 * straight after certification.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class UserProfilePacket {
	private long userId;
	private String name;
	private  String avatar;
	private  short sex;
	private  int level;
	private String description;
	private String certification;
	private short privilege;

	/**
	 * Filled from the record's final byte; toString prints it under the label certificationState.
	 */
	private  short  cert13;

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.userId = ByteCodec.readUnsignedInt(buffer);
		this.name = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		this.sex = ByteCodec.readUnsignedByte(buffer);
		// An unsigned short stored in an int, so levels up to 65535 stay positive.
		this.level = ByteCodec.readUnsignedShort(buffer);
		this.description = ByteCodec.readString(buffer);
		this.certification = ByteCodec.readString(buffer);
		// Reading privilege here, straight after certification, is what sets this layout apart
		// from the detail packet's.
		this.privilege = ByteCodec.readUnsignedByte(buffer);
		this.cert13 = ByteCodec.readUnsignedByte(buffer);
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

	public int getLevel() {
		return level;
	}

	public String getDescription() {
		return description;
	}

	public short getCert13() {
		return cert13;
	}

	/**
	 * certification and privilege appear only here, since they have no getters.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("【S_12000_List== { ");
		builder.append("userId:").append(userId).append(" | ");
		builder.append("name:").append(name).append(" | ");
		builder.append("avatar:").append(avatar).append(" | ");
		builder.append("sex:").append(sex).append(" | ");
		builder.append("lv:").append(level).append(" | ");
		builder.append("desc:").append(description).append(" | ");
		builder.append("certification:").append(certification).append(" | ");
		builder.append("privilege:").append(privilege).append(" | ");
		builder.append("certificationState:").append(cert13).append(" | ");
		builder.append(" }】");
		return builder.toString();
	}
}

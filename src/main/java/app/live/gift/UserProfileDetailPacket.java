/*
 * Decodes a ten-field user profile record from a sized buffer, offers getters for eight of the
 * fields and formats all ten in toString. Its layout matches UserProfilePacket field for field,
 * except that hasConcerned is read between certification and privilege. The two classes therefore
 * cannot share a decode.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

/**12001**/
public class UserProfileDetailPacket {
	private long userId;
	private String name;
	private  String avatar;
	private  short sex;
	private  int level;
	private String description;
	private String certification;
	private short hasConcerned;
	private short privilege;

	/**
	 * Last byte of the record; it sits in the same position that UserProfilePacket stores in
	 * cert13.
	 */
	private  short  certificationState;

	public void decode(ByteBuf origin) {
		ByteBuf buffer = SizedBufferReader. readSizedBuffer(origin);
		this.userId = ByteCodec.readUnsignedInt(buffer);
		this.name = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		this.sex = ByteCodec.readUnsignedByte(buffer);
		// level is an unsigned short held in an int, so 65535 stays 65535 instead of becoming -1.
		this.level = ByteCodec.readUnsignedShort(buffer);
		this.description = ByteCodec.readString(buffer);
		this.certification = ByteCodec.readString(buffer);
		this.hasConcerned = ByteCodec.readUnsignedByte(buffer);
		this.privilege = ByteCodec.readUnsignedByte(buffer);
		this.certificationState = ByteCodec.readUnsignedByte(buffer);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("【S_12001_List== { ");
		builder.append("userId:").append(userId).append(" | ");
		builder.append("name:").append(name).append(" | ");
		builder.append("avatar:").append(avatar).append(" | ");
		builder.append("sex:").append(sex).append(" | ");
		// toString labels level as lv and description as desc.
		builder.append("lv:").append(level).append(" | ");
		builder.append("desc:").append(description).append(" | ");
		builder.append("certification:").append(certification).append(" | ");
		builder.append("hasConcerned:").append(hasConcerned).append(" | ");
		builder.append("privilege:").append(privilege).append(" | ");
		builder.append("certificationState:").append(certificationState).append(" | ");
		builder.append(" }】");
		return builder.toString();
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

	public short getHasConcerned() {
		return hasConcerned;
	}

	/**
	 * The only setter, so hasConcerned is the one field a caller can change after decode without
	 * decoding again.
	 */
	public void setHasConcerned(short hasConcerned) {
		this.hasConcerned = hasConcerned;
	}

	public short getCertificationState() {
		return certificationState;
	}
}

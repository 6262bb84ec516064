/*
 * Decodes one audience member's profile from a Netty ByteBuf and exposes it through getters and a
 * one-line text dump. readFromBuffer fills all nine fields in a fixed sequence, taking each value
 * from ByteCodec, and toString prints the same nine fields back as label:value pairs. Until
 * readFromBuffer runs, every field keeps its Java default of 0 or null.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class AudienceDetail {
	/**
	 * A long can hold any unsigned 32-bit id, e.g. 4294967295, which would turn negative in a Java
	 * int.
	 */
	private long id;
	private String nickname;
	private String avatar;
	private String certification; //认证信息
	private int lv;
	private short sex;
	private short privilege;
	private short certificationState;
	private String signature;

	public long getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getLv() {
		return lv;
	}

	public short getSex() {
		return sex;
	}

	public short getCertificationState() {
		return certificationState;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		String sAId = "aId:" + id + " | ";
		String sANickname = "aNickname:" + nickname + " | ";
		String sAAvatar = "aAvatar:" + avatar + " | ";
		String sACertification = "aCertification:" + certification + " | ";
		String sALv = "aLv:" + lv + " | ";
		String sSex = "aSex:" + sex + " | ";
		String sPrivilege = "privilege:" + privilege + " | ";
		String sCertificationState = "CertificationState:" + certificationState + " | ";
		String sSignature = "signature:" + signature + " | ";

		String allString = "【S_13127_SomeAudiences== { " + sAId + sANickname + sAAvatar + sACertification + sALv + sSex + sPrivilege +sCertificationState+ sSignature + " }】";

		return allString;
	}

	public void readFromBuffer(ByteBuf buf) {
		// Fields come from the buffer SizedBufferReader hands back, not from buf directly. The
		// ByteCodec calls pass no offset, so they consume that buffer in order, and moving any
		// line below shifts every later field.
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		this.id = ByteCodec.readUnsignedInt(buffer);
		this.nickname = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		this.certification = ByteCodec.readString(buffer);
		this.lv = ByteCodec.readUnsignedShort(buffer);
		this.sex = ByteCodec.readUnsignedByte(buffer);
		this.privilege = ByteCodec.readUnsignedByte(buffer);
        this.certificationState = ByteCodec.readUnsignedByte(buffer);
		this.signature = ByteCodec.readString(buffer);
	}
}

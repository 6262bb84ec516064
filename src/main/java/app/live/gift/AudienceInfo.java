/*
 * Decodes a shorter audience record than AudienceDetail. It reads the same id, nickname, avatar,
 * certification and lv, then goes straight to privilege and certificationState, with no sex and no
 * signature. readFromBuffer fills the fields in that order, and toString prints them as
 * label:value pairs.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class AudienceInfo {
	private long audienceId;
	private String nickname;
	private String avatar;
	private String certification; //认证信息
	private int lv;
	private short privilege;
	private short certificationState;

	public long getAudienceId() {
		return audienceId;
	}

	public String getAvatar() {
		return avatar;
	}

	public short getCertificationState() {
		return certificationState;
	}

	@Override
	public String toString() {
		String sAId = "aId:" + audienceId + " | ";
		String sANickname = "aNickname:" + nickname + " | ";
		String sAAvatar = "aAvatar:" + avatar + " | ";
		String sACertification = "aCertification:" + certification + " | ";
		String sPrivilege = "privilege:" + privilege + " | ";
		String sCertificationState = "CertificationState:" + certificationState + " | ";

		String allString = "【S_13111_SomeAudiences== { " + sAId + sANickname + sAAvatar + sACertification + sPrivilege +sCertificationState+ " }】";

		return allString;
	}

	public void readFromBuffer(ByteBuf buf) {
		// After lv the reader order differs from AudienceDetail, so decoding this record with that
		// class would take the privilege byte as sex.
		ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
		this.audienceId = ByteCodec.readUnsignedInt(buffer);
		this.nickname = ByteCodec.readString(buffer);
		this.avatar = ByteCodec.readString(buffer);
		this.certification = ByteCodec.readString(buffer);
		this.lv = ByteCodec.readUnsignedShort(buffer);
		this.privilege = ByteCodec.readUnsignedByte(buffer);
        this.certificationState = ByteCodec.readUnsignedByte(buffer);
	}
}

/*
 * Decodes a live-user record of thirteen fields from a sized buffer, reading them in sequence so
 * that the order of the reads is the record layout. The class has no getters, so the decoded
 * values reach callers only through toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class LiveUserInfo {
    private long userId;
    private String txcloudAccname;
    private String nickName;
    private short sex;
    private String avatar;
    private String liveImg;
    private String liveTitle;
    private long audienceNum;
    private short flag1;
    private long extra;
    private short flag2;
    private short privilege;
    private short certificationState;


    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        this.userId = ByteCodec.readUnsignedInt(buf);
        this.txcloudAccname = ByteCodec.readString(buf);
        this.nickName = ByteCodec.readString(buf);
        // sex is one unsigned byte held in a short, so it ranges from 0 to 255.
        this.sex = ByteCodec.readUnsignedByte(buf);
        this.avatar = ByteCodec.readString(buf);
        this.liveImg = ByteCodec.readString(buf);
        this.liveTitle = ByteCodec.readString(buf);
        this.audienceNum = ByteCodec.readUnsignedInt(buf);
        // flag1, extra and flag2 must still be read even though toString never prints them.
        // Without these reads, privilege and certificationState would be taken from the bytes that
        // belong to these three fields.
        this.flag1 = ByteCodec.readUnsignedByte(buf);
        this.extra = ByteCodec.readUnsignedInt(buf);
        this.flag2 = ByteCodec.readUnsignedByte(buf);
        this.privilege = ByteCodec.readUnsignedByte(buf);
        this.certificationState = ByteCodec.readUnsignedByte(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_14000_List2==").append(" { ");
        sb.append("userId:").append(userId).append(" | ");
        sb.append("txcloudAccname:").append(txcloudAccname).append(" | ");
        sb.append("nickName:").append(nickName).append(" | ");
        sb.append("sex:").append(sex).append(" | ");
        sb.append("avatar:").append(avatar).append(" | ");
        sb.append("liveImg:").append(liveImg).append(" | ");
        sb.append("liveTitle:").append(liveTitle).append(" | ");
        sb.append("audienceNum:").append(audienceNum).append(" | ");
        sb.append(" }");
        // privilege and certificationState are appended after the closing bracket, so they trail
        // the braced block in the logged line, as in "}】privilege:0 | certificationState:1 | ".
        sb.append("】").append("privilege:").append(privilege).append(" | ");
        sb.append("certificationState:").append(certificationState).append(" | ");
        return sb.toString();
    }
}

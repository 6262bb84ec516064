/*
 * Decodes a room listing entry from a sized buffer. It reads a big-integer video id and a room id,
 * then the room texts, nickname, avatar and certification text, a level, two counters and two
 * locations, and finally privilege and certification bytes. Its layout matches RoomVideoBrief
 * field for field, except for the privilege byte read just before certificationState. toString
 * prints every field except roomIntro and level.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class RoomPrivilegeInfo {
    private long rId;
    private String roomIntro;
    private String roomName;
    private String nickName;
    private String avatar;
    private String certification;
    private int level;
    private String pic1;
    private long audiencesNum;
    private long totalCoin;
    private String location1;
    private String location2;
    private short privilege;
    private short certificationState;

    /**
     * Zero until decode replaces it with the first value read.
     */
    private BigInteger videoId = new BigInteger(new byte[]{0});

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        // The big-integer video id is read first, before the unsigned-int room id, and every later
        // read depends on it consuming the right bytes.
        this.videoId = ByteCodec.readBigInteger(buf);
        this.rId = ByteCodec.readUnsignedInt(buf);
        this.roomIntro = ByteCodec.readString(buf);
        this.roomName = ByteCodec.readString(buf);
        this.nickName = ByteCodec.readString(buf);
        this.avatar = ByteCodec.readString(buf);
        this.certification = ByteCodec.readString(buf);
        // level is an unsigned short, 0 to 65535, held in an int. It is decoded but not printed by
        // toString.
        this.level = ByteCodec.readUnsignedShort(buf);
        this.pic1 = ByteCodec.readString(buf);
        this.audiencesNum = ByteCodec.readUnsignedInt(buf);
        this.totalCoin = ByteCodec.readUnsignedInt(buf);
        this.location1 = ByteCodec.readString(buf);
        this.location2 = ByteCodec.readString(buf);
        // privilege is the byte that sets this layout apart from RoomVideoBrief's, and it must
        // stay before certificationState.
        this.privilege = ByteCodec.readUnsignedByte(buf);
        this.certificationState = ByteCodec.readUnsignedByte(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_13203_List==").append(" { ");

        sb.append("videoId:").append(videoId).append(" | ");
        sb.append("rId:").append(rId).append(" | ");
        sb.append("rRoomname:").append(roomName).append(" | ");
        sb.append("rNickname:").append(nickName).append(" | ");
        sb.append("rAvatar:").append(avatar).append(" | ");
        sb.append("rCertification:").append(certification).append(" | ");
        sb.append("rPic1:").append(pic1).append(" | ");
        sb.append("rAudiencesNum:").append(audiencesNum).append(" | ");
        sb.append("rTotalCoin:").append(totalCoin).append(" | ");
        sb.append("rLoca1:").append(location1).append(" | ");
        sb.append("rLoca2:").append(location2).append(" | ");
        sb.append("privilege:").append(privilege).append(" | ");
        sb.append("certificationState:").append(certificationState).append(" | ");
        sb.append(" }");
        sb.append("】");

        return sb.toString();
    }
}

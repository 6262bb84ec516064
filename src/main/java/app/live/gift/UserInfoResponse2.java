/*
 * Decodes a user profile. It holds an id, a nickname, avatar and certification strings, a level,
 * an audience count, and privilege, robot and certification-state shorts. parseBody reads them in
 * one sequence, the getters expose id, nickname, level, audience count and privilege, and toString
 * prints the rest as well.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13115)
public class UserInfoResponse2 extends BasePacket {

    private long id;
    private String nickName;
    private String avatar;
    private String certification;
    private int level;
    private long audienceNum;
    private short privilege;
    private short isRobot;
    private short certificationState;

    /**
     * The three strings follow the id directly, so a mistake in string length would shift level
     * and every short after it. The method always returns true.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        id = readUnsignedInt();
        nickName = readString();
        avatar = readString();
        certification = readString();
        // The level is read with readUnsignedShort into an int field, while the three trailing
        // shorts are read signed.
        level = readUnsignedShort();
        audienceNum = readUnsignedInt();
        privilege = readShort();
        isRobot = readShort();
        certificationState = readShort();
        return true;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLevel() {
        return level;
    }

    public long getAudienceNum() {
        return audienceNum;
    }

    public short getPrivilege() {
        return privilege;
    }

    @Override
    public String toString() {
        String s = "id:" + id + " | ";
        String s1 = "nickName:" + nickName + " | ";
        String s2 = "avatar:" + avatar + " | ";
        String s3 = "certification:" + certification + " | ";
        String s4 = "audienceNum:" + audienceNum + " | ";
        String s5 = "privilege:" + privilege + " | ";
        String s6 = "isRobot:" + isRobot + " | ";
        String s7 = "CertificationStat:" + certificationState + " | ";
        return "【" + s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + " 】";
    }
}

/*
 * Decodes a message response that carries a message type, the sender's id, nickname, avatar and
 * certification strings, the message text, and the sender's level and privilege. It also carries
 * queue and certification flags and a pair of schedule totals. parseBody fills every field in one
 * pass, the getters expose them, and toString lists all twelve values for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13124)
public class MessageDetailResponse extends BasePacket {

    private short type;
    private long fromUserId;
    private String fromUserNickName;
    private String fromUserAvatar;
    private String fromUserCertification;
    private String msg;
    private int lv;
    private short privilege;
    private short isQueue;
    private short certificationState;
    private long totalSchedule;
    private long curSchedule;

    /**
     * The twelve reads run strictly in sequence, so adding or removing a field here must follow
     * the sender's layout exactly. Otherwise every read after it takes bytes meant for another
     * field. The method never returns false.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        type = readShort();
        fromUserId = readUnsignedInt();
        fromUserNickName = readString();
        fromUserAvatar = readString();
        // Three strings are read back to back, so a wrong length on one of them shifts the
        // following string reads as well as the numeric fields after them.
        fromUserCertification = readString();
        msg = readString();
        lv = readUnsignedShort();
        privilege = readShort();
        isQueue = readShort();
        certificationState = readShort();
        // The two schedule values close the body and are read with readUnsignedInt into longs, as
        // are the id fields earlier.
        totalSchedule = readUnsignedInt();
        curSchedule = readUnsignedInt();
        return true;
    }

    public short getType() {
        return type;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public int getLv() {
        return lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    public short getIsQueue() {
        return isQueue;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public long getTotalSchedule() {
        return totalSchedule;
    }

    public long getCurSchedule() {
        return curSchedule;
    }

    @Override
    public String toString() {
        String s = "type:" + type + " | ";
        String s1 = "fromUserId:" + fromUserId + " | ";
        String s2 = "fromUserNickName:" + fromUserNickName + " | ";
        String s3 = "fromUserAvatar:" + fromUserAvatar + " | ";
        String s4 = "fromUserCertification:" + fromUserCertification + " | ";
        String s5 = "msg:" + msg + " | ";
        String s6 = "lv:" + lv + " | ";
        String s7 = "privilege:" + privilege + " | ";
        String s8 = "isQueue:" + isQueue + " | ";
        String s9 = "CertificationState:" + certificationState + " | ";
        String s10 = "totalSchedule:" + totalSchedule + " | ";
        String s11 = "curSchedule:" + curSchedule + " | ";
        return "【" + s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + s10 + s11 + " 】";
    }
}

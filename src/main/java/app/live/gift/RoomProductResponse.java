/*
 * Decodes a room product response. It carries a result code, room id, audience count, product id
 * and name, total and current schedule, and a timestamp, followed by a counted list of TimeReply
 * gifts and then a flag and a coin value. parseBody reads the fields in that order. The getters
 * expose most of them, and toString prints a subset for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13140)
public class RoomProductResponse extends BasePacket {

    private short result;
    private long roomId;
    private long audienceNum;
    private long productId;
    private String productName;
    private long totalSchedule;
    private long curSchedule;
    private long timeStamp ;
    private TimeReply[] gifts;
    private short flag;
    private long coin;

    /**
     * Reads are sequential, so the header fields, the list and the two trailing fields must stay
     * in this order. The method never returns false.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        result = readShort();
        roomId = readUnsignedInt();
        audienceNum = readUnsignedInt();
        productId = readUnsignedInt();
        productName = readString();
        totalSchedule = readUnsignedInt();
        curSchedule = readUnsignedInt();
        timeStamp = readUnsignedInt();
        // The gift count follows the timestamp. Each TimeReply must consume exactly its own bytes,
        // or flag and coin will be read from the wrong place.
        int size = readUnsignedShort();
        gifts = new TimeReply[size];
        for (int i = 0; i < gifts.length; i++) {
            TimeReply reply = new TimeReply();
            reply.readFromBuffer(buf);
            gifts[i] = reply;
        }
        // A zero count skips the loop, and these two reads follow the timestamp and count
        // directly.
        flag = readShort();
        coin = readUnsignedInt();
        return true;
    }

    public short getResult() {
        return result;
    }

    public long getAudienceNum() {
        return audienceNum;
    }

    public String getProductName() {
        return productName;
    }

    public long getTotalSchedule() {
        return totalSchedule;
    }

    public long getCurSchedule() {
        return curSchedule;
    }

    public TimeReply[] getGifts() {
        return gifts;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public short getFlag() {
        return flag;
    }

    public long getCoin() {
        return coin;
    }

    @Override
    public String toString() {
        String s = "res:" + result + " | ";
        String s1 = "audienceNum:" + audienceNum + " | ";
        String s2 = "productId:" + productId + " | ";
        String s3 = "productName:" + productName + " | ";
        String s4 = "totalSchedule:" + totalSchedule + " | ";
        String s5 = "curSchedule:" + curSchedule + " | ";
        return "【" + s + s1 + s2 + s3 + s4 + s5 + " 】";
    }
}

/*
 * Decodes room statistics made of an owner id, a total audience count and a time value, each read
 * with readUnsignedInt into a long. The values are shown only by toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13113)
public class RoomStatsResponse extends BasePacket {

    private long userIdRoom;
    private long totalAudienceNum;
    private long time;

    @Override
    public boolean parseBody(ByteBuf buf) {
        userIdRoom = readUnsignedInt();
        totalAudienceNum = readUnsignedInt();
        time = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        String s = "userIdRoom:" + userIdRoom + " | ";
        String s1 = "total_audience_num:" + totalAudienceNum + " | ";
        String s2 = "time:" + time + " | ";
        return "【" + s + s1 + s2 + " 】";
    }
}

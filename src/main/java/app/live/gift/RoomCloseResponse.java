/*
 * Decodes live-close response 13103: close type, room id, total audience, broadcast time and
 * background picture, read in that fixed order. Getters exist only for closeType, roomId and
 * roomBgPic; totalAudienceNum and time can be seen only through toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 关闭直播返回
 *
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13103)
public class RoomCloseResponse
            extends BasePacket {

    /**
     * 关闭类型
     */
    private short closeType;

    /**
     * 房间Id
     */
    private long roomId;

    /**
     * 总观众人数
     */
    private long totalAudienceNum;

    /**
     * 总播出时间
     */
    private long time;

    /**
     * 房间背景图
     */
    private String roomBgPic;


    public short getCloseType() {
        return closeType;
    }

    public long getRoomId() {
        return roomId;
    }


    public String getRoomBgPic() {
        return roomBgPic;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // closeType is the only field read with readShort, so it alone can hold a negative value
        // here.
        closeType = readShort();
        roomId = readUnsignedInt();
        totalAudienceNum = readUnsignedInt();
        time = readUnsignedInt();
        // The background picture string comes last, after all the numeric fields.
        roomBgPic = readString();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("closeType").append(":").append(this.closeType).append(" | ");
        builder.append("roomId").append(":").append(this.roomId).append(" | ");
        builder.append("totalAudienceNum").append(":").append(this.totalAudienceNum).append(" | ");
        builder.append("time").append(":").append(this.time).append(" | ");
        builder.append("roomBgPic").append(":").append(this.roomBgPic).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }
}

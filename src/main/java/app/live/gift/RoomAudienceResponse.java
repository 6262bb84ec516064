/*
 * Decodes audience-join notification 13106: room id, user id and the total audience count, read in
 * that order. roomId is parsed and printed but has no getter; userId and totalAudienceNum do.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 观众加入房间
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13106)
public class RoomAudienceResponse
        extends BasePacket {

    /**
     * 房间Id
     */
    private long roomId;

    /**
     * 用户ID
     */
    private long userId;

    /**
     * 观众总人数
     */
    private long totalAudienceNum;

    public long getUserId() {

        return userId;
    }

    public long getTotalAudienceNum() {
        return totalAudienceNum;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        roomId = readUnsignedInt();
        userId = readUnsignedInt();
        totalAudienceNum = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("【");

        builder.append("roomId").append(":").append(roomId).append(" | ");
        builder.append("userId").append(":").append(userId).append(" | ");
        // The total is labelled total_audience_num, so room 1, user 2 and total 30 print as
        // "【roomId:1 | userId:2 | total_audience_num:30 |  】".
        builder.append("total_audience_num").append(":").append(totalAudienceNum).append(" | ");

        builder.append(" 】");

        return builder.toString();

    }
}

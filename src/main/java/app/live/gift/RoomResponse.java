/*
 * Decodes response 13101: a signed-short result code followed by a room id, both exposed through
 * getters.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13101)
public class RoomResponse
            extends BasePacket {

    /**
     * 返回结果
     */
    private short res;

    /**
     * 房间Id
     */
    private long roomId;

    public short getRes() {
        return res;
    }

    public long getRoomId() {
        return roomId;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // res is read before roomId, matching the first two fields of response 13016.
        res=readShort();
        roomId=readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        // For res 1 and room 8 this produces "【res:1 | roomId:8 |  】".
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("res").append(":").append(res).append(" | ");
        builder.append("roomId").append(":").append(roomId).append(" | ");

        builder.append(" 】");
        return builder.toString();
    }

}

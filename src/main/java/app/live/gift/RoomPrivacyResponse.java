/*
 * Decodes room password response 13016: a result code, the room id and the password string, read
 * in that order, each exposed by a getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 房间口令
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13016)
public class RoomPrivacyResponse
            extends BasePacket {

    /**
     * 返回结果
     */
    private short res;

    /**
     * 房间Id
     */
    private long roomId;

    /**
     * 口令
     */
    private String privacyWord;

    public short getRes() {
        return res;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getPrivacyWord() {
        return privacyWord;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // These reads must stay in this order, since each one continues where the previous one
        // stopped.
        res=readShort();
        roomId = readUnsignedInt();
        privacyWord=readString();
        return true;
    }

    @Override
    public String toString() {
        // For res 0, room 12 and word abc the text is "【res:0 | roomId:12 | privacyWord:abc |  】".
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("res").append(":").append(res).append(" | ");
        builder.append("roomId").append(":").append(roomId).append(" | ");
        builder.append("privacyWord").append(":").append(privacyWord).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }
}

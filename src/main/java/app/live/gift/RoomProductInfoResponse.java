/*
 * Response packet that reads seven fields in one pass: a short result, room and product ids, a
 * string id, an anchor id, and two strings for the anchor's name and avatar. Every field has a
 * getter, and toString prints all seven.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x339F)
public class RoomProductInfoResponse extends BasePacket {

    private short result;
    private long roomId;
    private long productId;
    private String txCloudId;
    private long anchorId;
    private String anchorName;
    private String avatar;

    public short getResult() {
        return result;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getProductId() {
        return productId;
    }

    public String getTxCloudId() {
        return txCloudId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The read order is the wire order. The strings sit between the unsigned ints, so moving
        // any line misaligns every field after it. The result code is read but not checked here,
        // and parseBody returns true whatever its value.
        result = readShort();
        roomId = readUnsignedInt();
        productId = readUnsignedInt();
        txCloudId = readString();
        anchorId = readUnsignedInt();
        anchorName = readString();
        avatar = readString();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("res:" + result + " | ");
        sb.append("roomId:" + roomId + " | ");
        sb.append("productId:" + productId + " | ");
        sb.append("txCloudID:" + txCloudId + " | ");
        sb.append("anchorId:" + anchorId + " | ");
        sb.append("anchorName:" + anchorName + " | ");
        sb.append("avatar:" + avatar + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}

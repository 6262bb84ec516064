/*
 * Response packet with four fields that parseBody reads in order: two unsigned ints, a short and a
 * string. Each field has a getter and is printed by toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3586)
public class PrivacySettingResponse extends BasePacket {

    private long productId;
    private long roomId;
    private short privacyType;
    private String privacyWord;

    public long getProductId() {
        return productId;
    }

    public long getRoomId() {
        return roomId;
    }

    public short getPrivacyType() {
        return privacyType;
    }

    public String getPrivacyWord() {
        return privacyWord;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The order of reads is the wire order: productId, roomId, privacyType, privacyWord.
        // Changing it shifts every later field. parseBody returns true unconditionally.
        productId = readUnsignedInt();
        roomId = readUnsignedInt();
        privacyType = readShort();
        privacyWord = readString();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("productId:" + productId + " | ");
        sb.append("roomId:" + roomId + " | ");
        sb.append("privacyType:" + privacyType + " | ");
        sb.append("privacyWord:" + privacyWord + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}

/*
 * Builds request message 13701, which carries one room id from setRoomId. encode() writes it and
 * then returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13701)
public class Protocol13701 extends AbstractEncodablePacket {
    private long roomId;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public ByteBuf encode() {
        writeInt(roomId);
        return super.encode();
    }

    public String toString() {
        String strC_13701 = "";
        // roomId 1001 gives roomId:1001 | inside the brackets.
        strC_13701 = strC_13701 + "roomId:" + roomId + " | ";
        strC_13701 = "\u3010" + strC_13701 + " \u3011";
        return strC_13701;
    }
}

/*
 * Builds request message 13301, which carries one share id. The id is set through setShareId and
 * written by encode() with writeByte.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13301)
public class Protocol13301 extends AbstractEncodablePacket {
    private short shareId;

    public void setShareId(short shareId) {
        this.shareId = shareId;
    }

    @Override
    public ByteBuf encode() {
        writeByte(shareId);
        return super.encode();
    }

    public String toString() {
        String strC_13301 = "";
        // The value is labelled share_id rather than by the field name: shareId 3 gives share_id:3
        // | inside the brackets.
        strC_13301 = strC_13301 + "share_id:" + shareId + " | ";
        strC_13301 = "\u3010" + strC_13301 + " \u3011";
        return strC_13301;
    }
}

/*
 * Builds request message 16000, which carries one short gift value from setGift. encode() writes
 * it with writeByte.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=16000)
public class Protocol16000 extends AbstractEncodablePacket {
    private short gift;

    public void setGift(short gift) {
        this.gift = gift;
    }

    @Override
    public ByteBuf encode() {
        writeByte(gift);
        return super.encode();
    }

    public String toString() {
        String strC_16000 = "";
        // gift 2 gives gift:2 | inside the brackets, and gift:0 | when setGift was never called.
        strC_16000 = strC_16000 + "gift:" + gift + " | ";
        strC_16000 = "\u3010" + strC_16000 + " \u3011";
        return strC_16000;
    }
}

/*
 * Builds request message 15003, which carries one order string from setCpOrder. encode() writes it
 * and returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=15003)
public class Protocol15003 extends AbstractEncodablePacket {
    private String cpOrder;

    @Override
    public ByteBuf encode() {
        writeString(cpOrder);
        return super.encode();
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String toString() {
        String strC_15003 = "";
        // The value is labelled cPOrder, so order A1 gives cPOrder:A1 | inside the brackets.
        strC_15003 = strC_15003 + "cPOrder:" + cpOrder + " | ";
        strC_15003 = "\u3010" + strC_15003 + " \u3011";
        return strC_15003;
    }
}

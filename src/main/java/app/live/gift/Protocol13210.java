/*
 * Builds request message 13210 from a target id and an order type. setTarId and setTarget both
 * write the same tarId field, so whichever runs last decides the value that encode() sends.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13210)
public class Protocol13210 extends AbstractEncodablePacket {
    private long tarId;
    private short orderType;

    public void setTarId(long tarId) {
        this.tarId = tarId;
    }

    /** Same as setTarId (the name the live-history screen uses). */
    public void setTarget(long target) {
        this.tarId = target;
    }

    public void setOrderType(short orderType) {
        this.orderType = orderType;
    }

    @Override
    public ByteBuf encode() {
        // tarId is written before orderType, and this call order fixes the payload layout.
        writeInt(tarId);
        writeByte(orderType);
        return super.encode();
    }

    public String toString() {
        String strC_13210 = "";
        strC_13210 = strC_13210 + "tarId:" + tarId + " | ";
        strC_13210 = strC_13210 + "orderType:" + orderType + " | ";
        strC_13210 = "\u3010" + strC_13210 + " \u3011";
        return strC_13210;
    }
}

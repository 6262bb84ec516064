/*
 * Builds request message 13403 from a product id and a start value, both longs set through
 * setters. encode() writes productId, then startAt, and returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13403)
public class Protocol13403 extends AbstractEncodablePacket {
    private long productId;
    private long startAt;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    @Override
    public ByteBuf encode() {
        writeInt(productId);
        writeInt(startAt);
        return super.encode();
    }

    public String toString() {
        String strC_13403 = "";
        strC_13403 = strC_13403 + "product_id:" + productId + " | ";
        // With productId 5 and startAt 0, this lists product_id:5 | startAt:0 |.
        strC_13403 = strC_13403 + "startAt:" + startAt + " | ";
        strC_13403 = "\u3010" + strC_13403 + " \u3011";
        return strC_13403;
    }
}

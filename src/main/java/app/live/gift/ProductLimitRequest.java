/*
 * Request packet with id 13101 that encodes productId as a long followed by limit as a short.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13101)
public class ProductLimitRequest extends AbstractEncodablePacket {
    private long productId;
    /**
     * As a short, limit cannot hold values above 32767; casting 32768 to short gives -32768, and
     * that is the value that would be written.
     */
    private short limit;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setLimit(short limit) {
        this.limit = limit;
    }

    @Override
    public ByteBuf encode() {
        writeLong(productId);
        writeShort(limit);
        return super.encode();
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "productId" + ":" + productId + " | ";
        requestString += "limit" + ":" + limit + " | ";

        return "【" + requestString + " 】";
    }
}

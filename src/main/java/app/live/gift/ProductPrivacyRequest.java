/*
 * Request packet with id 13016 that extends the ProductLimitRequest layout: a long productId and a
 * short limit, followed by a short privacyType and an int privacyLevel.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13016)
public class ProductPrivacyRequest extends AbstractEncodablePacket {
    private long productId;
    private short limit;
    private short privacyType;
    /**
     * This is the only int among the four fields; the two other fields that are not longs are
     * shorts.
     */
    private int privacyLevel;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setLimit(short limit) {
        this.limit = limit;
    }

    public void setPrivacyType(short privacyType) {
        this.privacyType = privacyType;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    @Override
    public ByteBuf encode() {
        // The first two writes match ProductLimitRequest's payload exactly, and the two privacy
        // fields follow, so both payloads begin with the same long and short.
        writeLong(productId);
        writeShort(limit);
        writeShort(privacyType);
        writeInt(privacyLevel);
        return super.encode();
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "productId" + ":" + productId + " | ";
        requestString += "limit" + ":" + limit + " | ";
        requestString += "privacyType" + ":" + privacyType + " | ";
        requestString += "privacyLevel" + ":" + privacyLevel + " | ";

        return "【" + requestString + " 】";
    }
}

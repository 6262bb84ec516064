/*
 * Parses response 15003: an unsigned 32-bit product id followed by the order string, which
 * getCPOrder exposes.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=15003)
public class ProductOrderResponse extends BasePacket
{
    /**
     * Stored as a long so that unsigned values above 2147483647 stay positive.
     */
    private long            productId;
    
    private String cPOrder;

    @Override
    public boolean parseBody(ByteBuf byteBuf)
    {
        this.productId = readUnsignedInt();
        // The id is read before the string to match the wire order.
        this.cPOrder = this.readString();

        return true;
    }

    /**
     * @return cPOrder
     */
    public String getCPOrder()
    {
        return cPOrder;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("productId:" + productId + " | ");
        sb.append("cPOrder:" + cPOrder + " | ");
        sb.append(" 】");
        return sb.toString();
    }
}

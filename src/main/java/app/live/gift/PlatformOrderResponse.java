/*
 * Parses response 15000: an unsigned short platform, an unsigned int product id and two strings,
 * read in that order.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=15000)
public class PlatformOrderResponse extends BasePacket
{
    private int            platform;

    /**
     * A long holds the unsigned 32-bit id, because values up to 4294967295 do not fit in an int.
     */
    private long            productId;

    private String cPOrder;

    private String platformRet;

    /**
     * @return platform
     */
    public int getPlatform()
    {
        return platform;
    }

    /**
     * @return platformRet
     */
    public String getPlatformRet()
    {
        return platformRet;
    }

    @Override
    public boolean parseBody(ByteBuf byteBuf)
    {
        this.platform = readUnsignedShort();
        this.productId = readUnsignedInt();
        // Only platform and platformRet have getters; productId and cPOrder are visible only
        // through toString.
        this.cPOrder = readString();
        this.platformRet = readString();
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("platform:" + platform + " | ");
        sb.append("productId:" + productId + " | ");
        sb.append("cPOrder:" + cPOrder + " | ");
        sb.append("platformRet:" + platformRet + " | ");
        sb.append(" 】");
        return sb.toString();
    }
}

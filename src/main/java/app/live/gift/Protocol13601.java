/*
 * Builds request message 13601 from a product id, a BigInteger issue id and a short type, each set
 * through its own setter. encode() writes productId, issueId, then type, and returns the inherited
 * encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13601)
public class Protocol13601 extends AbstractEncodablePacket {
    private long productId;
    private short type;
    /**
     * Starts as BigInteger zero, so an issue id that is never set still encodes.
     */
    private BigInteger issueId = new BigInteger(new byte[] { 0 });

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setIssueId(BigInteger issueId) {
        this.issueId = issueId;
    }

    public void setType(short type) {
        this.type = type;
    }

    @Override
    public ByteBuf encode() {
        writeInt(productId);
        writeBigInteger(issueId);
        writeByte(type);
        return super.encode();
    }

    public String toString() {
        String strC_13601 = "";
        strC_13601 = strC_13601 + "productId:" + productId + " | ";
        // Logs the issue id under the label iuuse, for example iuuse:0 |.
        strC_13601 = strC_13601 + "iuuse:" + issueId + " | ";
        strC_13601 = strC_13601 + "type:" + type + " | ";
        strC_13601 = "\u3010" + strC_13601 + " \u3011";
        return strC_13601;
    }
}

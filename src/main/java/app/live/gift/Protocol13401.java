/*
 * Builds request message 13401 from a product id and a BigInteger issue id. encode() writes
 * productId, then issueId, and returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13401)
public class Protocol13401 extends AbstractEncodablePacket {
    private long productId;
    /**
     * Starts as BigInteger zero, so an issue id that is never set still encodes a value.
     */
    private BigInteger issueId = new BigInteger(new byte[] { 0 });

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setIssueId(BigInteger issueId) {
        this.issueId = issueId;
    }

    @Override
    public ByteBuf encode() {
        writeInt(productId);
        writeBigInteger(issueId);
        return super.encode();
    }

    public String toString() {
        String strC_13401 = "";
        // Uses snake_case labels: productId 7 and issueId 0 give product_id:7 | issue_id:0 |.
        strC_13401 = strC_13401 + "product_id:" + productId + " | ";
        strC_13401 = strC_13401 + "issue_id:" + issueId + " | ";
        strC_13401 = "\u3010" + strC_13401 + " \u3011";
        return strC_13401;
    }
}

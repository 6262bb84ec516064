/*
 * Builds request message 13402 from a product id, a BigInteger issue id and a page number, each
 * set separately. encode() writes them in that order and returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13402)
public class Protocol13402 extends AbstractEncodablePacket {
    private long productId;
    private long page;

    private BigInteger issueId = new BigInteger(new byte[] { 0 });

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setIssueId(BigInteger issueId) {
        this.issueId = issueId;
    }

    public void setPage(long page) {
        this.page = page;
    }

    @Override
    public ByteBuf encode() {
        // page is declared before issueId but written after it. The write order here, not the
        // field order, fixes the payload layout.
        writeInt(productId);
        writeBigInteger(issueId);
        writeInt(page);
        return super.encode();
    }

    public String toString() {
        String strC_13402 = "";
        strC_13402 = strC_13402 + "product_id:" + productId + " | ";
        strC_13402 = strC_13402 + "issue_id:" + issueId + " | ";
        strC_13402 = strC_13402 + "page:" + page + " | ";
        strC_13402 = "\u3010" + strC_13402 + " \u3011";
        return strC_13402;
    }
}

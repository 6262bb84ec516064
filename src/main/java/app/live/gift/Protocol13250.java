/*
 * Builds request message 13250 from an index and a BigInteger issue id, each set through its
 * setter. encode() writes index first, then issueId, then returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13250)
public class Protocol13250 extends AbstractEncodablePacket {
    private long index;
    /**
     * Defaults to BigInteger zero, so encode() has a value to write even when setIssueId is never
     * called.
     */
    private BigInteger issueId = new BigInteger(new byte[] { 0 });

    public void setIndex(long index) {
        this.index = index;
    }

    public void setIssueId(BigInteger issueId) {
        this.issueId = issueId;
    }

    @Override
    public ByteBuf encode() {
        writeInt(index);
        writeBigInteger(issueId);
        return super.encode();
    }

    public String toString() {
        String strC_13250 = "";
        strC_13250 = strC_13250 + "index:" + index + " | ";
        strC_13250 = strC_13250 + "issueId:" + issueId + " | ";
        strC_13250 = "\u3010" + strC_13250 + " \u3011";
        return strC_13250;
    }
}

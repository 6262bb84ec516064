/*
 * Response packet that reads a short result followed by a BigInteger issue id; each has a getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x339C)
public class ResultIssueResponse extends BasePacket {

    private short result;
    /**
     * Starts at zero so getIssueId returns 0 rather than null before parsing.
     */
    private BigInteger issueId = new BigInteger(new byte[]{0});

    public short getResult() {
        return result;
    }

    public BigInteger getIssueId() {
        return issueId;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The short comes first on the wire, so these two reads cannot swap.
        result = readShort();
        issueId = readBigInteger();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("res:" + result + " | ");
        sb.append("id:" + issueId + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}

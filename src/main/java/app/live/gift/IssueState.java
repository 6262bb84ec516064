/*
 * Decodes an issue record from a sized buffer: a big-integer id followed by one unsigned byte of
 * state. The state can later be replaced through setState without decoding again, while a later
 * decode overwrites both fields.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class IssueState {
    /**
     * Starts at zero, because a single zero byte is BigInteger zero, so getIssueId and toString
     * give 0 rather than null before decode.
     */
    private BigInteger issueId = new BigInteger(new byte[]{0});
    private short state;

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        // The id must be read before the state byte, because the reads follow the record's field
        // order.
        this.issueId = ByteCodec.readBigInteger(buf);
        this.state = ByteCodec.readUnsignedByte(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_13401_List==").append(" { ");
        sb.append("issue_id:").append(issueId).append(" | ");
        sb.append("state:").append(state).append(" | ");
        sb.append(" }");
        sb.append("】");

        return sb.toString();
    }

    public BigInteger getIssueId() {
        return issueId;
    }

    public short getState() {
        return state;
    }

    public void setState(short issueState) {
        this.state = issueState;
    }
}

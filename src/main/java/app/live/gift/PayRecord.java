/*
 * Decodes a payment record of id, fee, diamond count and detail text from a sized buffer. Getters
 * cover the id, fee and detail, and toString prints all four fields.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class PayRecord {
    private long id;
    private long totalFee;
    private long diamond;
    private String detail;

    public void decode(ByteBuf body) {

        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        // The three unsigned ints are read before the string. A totalFee above Integer.MAX_VALUE,
        // such as 3000000000, still comes out positive because it is held in a long.
        this.id = ByteCodec.readUnsignedInt(buf);
        this.totalFee = ByteCodec.readUnsignedInt(buf);
        this.diamond = ByteCodec.readUnsignedInt(buf);
        this.detail = ByteCodec.readString(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_15004_List==").append(" { ");

        sb.append("id:").append(id).append(" | ");
        // The log label is spelled totolFee, so log searches must use that spelling.
        sb.append("totolFee:").append(totalFee).append(" | ");
        sb.append("diamond:").append(diamond).append(" | ");
        sb.append("detail:").append(detail).append(" | ");

        sb.append(" }");
        sb.append("】");

        return sb.toString();
    }

    public long getId() {
        return id;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public String getDetail() {
        return detail;
    }
}

/*
 * List entry that RoundListResponse creates and decodes once per element. It holds an issue id,
 * room and product ids, a product name and image, and three counters. decode reads a sized
 * sub-buffer and pulls every field from it through static ByteCodec helpers.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class RoundItem {
    /**
     * The zero default means getIssueId returns 0, not null, before decode runs.
     */
    private BigInteger issueId = new BigInteger(new byte[]{0});
    /**
     * roomId is decoded and printed by toString but has no getter.
     */
    private long roomId;
    private long productId;
    private String productName;
    private String productImg;
    private long times;
    private long pieceNum;
    private long curSchedule;

    public void decode(ByteBuf buf) {
        // body is this entry's own buffer; all field reads use it, not buf.
        ByteBuf body = SizedBufferReader.readSizedBuffer(buf);
        issueId = ByteCodec.readBigInteger(body);
        // Fields are read in declaration order; reordering these lines would give each later field
        // the wrong bytes.
        roomId = ByteCodec.readUnsignedInt(body);
        productId = ByteCodec.readUnsignedInt(body);
        productName = ByteCodec.readString(body);
        productImg = ByteCodec.readString(body);
        times = ByteCodec.readUnsignedInt(body);
        pieceNum = ByteCodec.readUnsignedInt(body);
        curSchedule = ByteCodec.readUnsignedInt(body);
    }

    public BigInteger getIssueId() {
        return issueId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public long getTimes() {
        return times;
    }

    public long getPieceNum() {
        return pieceNum;
    }

    public long getCurSchedule() {
        return curSchedule;
    }

    @Override
    public String toString() {
        return "S_13405_List{" +
                "issueId=" + issueId +
                ", roomId=" + roomId +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productImg='" + productImg + '\'' +
                ", times=" + times +
                ", pieceNum=" + pieceNum +
                ", curSchedule=" + curSchedule +
                '}';
    }
}

/*
 * List entry that decodes itself into eight fields covering an issue id, product data and
 * lucky-user data, each with a getter. ProductRoundListResponse creates one per element and calls
 * decode once.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public  class ProductRoundItem {
    /**
     * The zero default means getIssueId returns 0, not null, before decode runs.
     */
    private BigInteger issueId = new BigInteger(new byte[]{0});
    private long productId;
    private String productName;
    private String productImg;
    private long times;
    private String luckyUserName;
    private long luckyUserTimes;
    private long luckyNum;

    public void decode(ByteBuf buf) {
        // Every read below goes through body, the buffer that SizedBufferReader.readSizedBuffer
        // returns for this entry, and uses static ByteCodec helpers instead of BasePacket methods.
        ByteBuf body = SizedBufferReader.readSizedBuffer(buf);
        // The field order is fixed: issueId, productId, the two product strings, times,
        // luckyUserName, then the last two unsigned ints. Reordering these lines misreads every
        // later field.
        issueId = ByteCodec.readBigInteger(body);
        productId = ByteCodec.readUnsignedInt(body);
        productName = ByteCodec.readString(body);
        productImg = ByteCodec.readString(body);
        times = ByteCodec.readUnsignedInt(body);
        luckyUserName = ByteCodec.readString(body);
        luckyUserTimes = ByteCodec.readUnsignedInt(body);
        luckyNum = ByteCodec.readUnsignedInt(body);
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

    public String getLuckyUserName() {
        return luckyUserName;
    }

    public long getLuckyUserTimes() {
        return luckyUserTimes;
    }

    public long getLuckyNum() {
        return luckyNum;
    }

    @Override
    public String toString() {
        return "S_13406_List{" +
                "issueId=" + issueId +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productImg='" + productImg + '\'' +
                ", times=" + times +
                ", luckyUserName='" + luckyUserName + '\'' +
                ", luckyUserTimes=" + luckyUserTimes +
                ", luckyNum=" + luckyNum +
                '}';
    }
}

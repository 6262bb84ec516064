/*
 * Response packet that reads a product id, an issue id as a BigInteger, and then a counted list of
 * CountResult entries. productId appears only in toString; issueId and the list have getters.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x33C2)
public class ProductIssueListResponse extends BasePacket {

    private long productId;
    private CountResult[] items;
    /**
     * The zero default keeps getIssueId from returning null before parseBody.
     */
    private BigInteger issueId = new BigInteger(new byte[]{0});

    public BigInteger getIssueId() {
        return issueId;
    }

    public CountResult[] getItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        productId = readUnsignedInt();
        issueId = readBigInteger();
        // The count comes after issueId on the wire and allows up to 65535 entries; each
        // CountResult reads its own bytes from buf in turn.
        int length = readUnsignedShort();
        items = new CountResult[length];
        for (int i = 0; i < length; i++) {
            CountResult item = new CountResult();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("productId:" + productId + " | ");
        sb.append("issueId:" + issueId + " | ");
        // Null only when toString runs before parseBody.
        if (items != null) {
            sb.append("list: ");
            for (CountResult item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}

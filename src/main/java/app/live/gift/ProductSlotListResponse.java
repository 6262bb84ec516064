/*
 * Response packet that reads a product id followed by a counted list of IssueState entries; both
 * have getters.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3459)
public class ProductSlotListResponse extends BasePacket {

    private long productId;
    private IssueState[] items;

    public long getProductId() {
        return productId;
    }

    public IssueState[] getItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        productId = readUnsignedInt();
        // The count is an unsigned short read after productId. Each IssueState consumes its own
        // bytes from buf, so entries must decode in sequence.
        int length = readUnsignedShort();
        items = new IssueState[length];
        for (int i = 0; i < length; i++) {
            IssueState item = new IssueState();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("product_id:" + productId + " | ");
        // items is null until parseBody has run.
        if (items != null) {
            sb.append("list: ");
            for (IssueState item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}

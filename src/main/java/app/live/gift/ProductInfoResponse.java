/*
 * Decodes a product description: an id, a name, two picture strings, the current and total
 * schedule values, and a per-item price. parseBody reads these in one fixed sequence. Getters
 * cover the id, name, schedules and price, and toString prints everything with labels.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13126)
public class ProductInfoResponse extends BasePacket {

    private long productId;
    private String productName;
    private String productPicBig;
    private String productPicSmall;
    private long curSchedule ;                //当前进度
    private long totalSchedule ;              //总进度
    private long onePrice ;

    /**
     * The three strings sit between the id and the numeric tail, so each must be read completely
     * before curSchedule can be found. The method always returns true.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        productId = readUnsignedInt();
        productName = readString();
        productPicBig = readString();
        productPicSmall = readString();
        curSchedule = readUnsignedInt();
        totalSchedule = readUnsignedInt();
        onePrice = readUnsignedInt();
        return true;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getCurSchedule() {
        return curSchedule;
    }

    public long getTotalSchedule() {
        return totalSchedule;
    }

    public long getOnePrice() {
        return onePrice;
    }

    @Override
    public String toString() {
        // Each piece holds only a value and its separator. The labels are put in front of each
        // piece in the return expression below.
        String s = productId + " | ";
        String s1 = productName + " | ";
        String s2 = productPicBig + " | ";
        String s3 = productPicSmall + " | ";
        String s4 = curSchedule + " | ";
        String s5 = totalSchedule + " | ";
        String s6 = onePrice + " | ";
        return "【productId:" + s + "productName:" + s1 + "productPicBig:" + s2
                + "productPicSmall:" + s3 + "curSchedule:" + s4 + "totalSchedule:" + s5
                + "onePricePrice:" + s6 + " 】";
    }
}

/*
 * Builds request message 15000 from six values: platform, product id, verify info, client version,
 * device and money, each set through its own setter. encode() writes them in exactly that order
 * and then returns the inherited encode() result. It uses writeShort for the int platform,
 * writeInt for the three longs and writeString for the two strings.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=15000)
public class Protocol15000 extends AbstractEncodablePacket {
    private int platform;
    private long productId;
    private String verifyInfo;
    private long clientVer;
    private String device;
    private long money;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void setClientVer(long clientVer) {
        this.clientVer = clientVer;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    @Override
    public ByteBuf encode() {
        // This order fixes the payload layout, so moving any call shifts every field after it.
        writeShort(platform);
        writeInt(productId);
        writeString(verifyInfo);
        writeInt(clientVer);
        writeString(device);
        writeInt(money);
        return super.encode();
    }

    public String toString() {
        String strC_15000 = "";
        strC_15000 = strC_15000 + "platform:" + platform + " | ";
        strC_15000 = strC_15000 + "productId:" + productId + " | ";
        strC_15000 = strC_15000 + "verifyInfo:" + verifyInfo + " | ";
        strC_15000 = strC_15000 + "clientVer:" + clientVer + " | ";
        strC_15000 = strC_15000 + "device:" + device + " | ";
        // Strings that were never set show as null, for example verifyInfo:null |.
        strC_15000 = strC_15000 + "money:" + money + " | ";
        strC_15000 = "\u3010" + strC_15000 + " \u3011";
        return strC_15000;
    }
}

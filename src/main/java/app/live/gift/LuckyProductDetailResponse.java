/*
 * Response packet that decodes a product detail record: ids, a name, counters, a state short, an
 * account name, a counted list of PlayerProfile entries, and two trailing BigInteger values.
 * parseBody reads them in one pass in wire order, and every field has a getter. The BigInteger
 * fields start at zero, so their getters and toString give 0 rather than null if called before
 * parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x345A)
public class LuckyProductDetailResponse extends BasePacket {

    private long productId;
    private String productName;
    private long luckyNum;
    private long time;
    private BigInteger lastValue = new BigInteger(new byte[]{0});
    private short state;
    private long userIdA;
    private String txcloudAccname;
    private PlayerProfile[] items;
    private BigInteger lastTime = new BigInteger(new byte[]{0});
    private BigInteger issueId = new BigInteger(new byte[]{0});

    /**
     * Returns the internal array itself, so changes a caller makes to it are seen here too.
     */
    public PlayerProfile[] getItems() {
        return items;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getLuckyNum() {
        return luckyNum;
    }

    public long getTime() {
        return time;
    }

    public BigInteger getLastValue() {
        return lastValue;
    }

    public short getState() {
        return state;
    }

    public long getUserIdA() {
        return userIdA;
    }

    public String getTxcloudAccname() {
        return txcloudAccname;
    }

    public BigInteger getLastTime() {
        return lastTime;
    }

    public BigInteger getIssueId() {
        return issueId;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        productId = readUnsignedInt();
        productName = readString();
        luckyNum = readUnsignedInt();
        time = readUnsignedInt();
        lastValue = readBigInteger();
        state = readShort();
        userIdA = readUnsignedInt();
        txcloudAccname = readString();
        // The list sits in the middle of the body: its unsigned short count (0 to 65535) comes
        // first, then the entries. Each PlayerProfile must consume exactly its own bytes, or
        // lastTime and issueId below read the wrong data.
        int length = readUnsignedShort();
        items = new PlayerProfile[length];
        for (int i = 0; i < length; i++) {
            PlayerProfile item = new PlayerProfile();
            item.decode(buf);
            items[i] = item;
        }
        // These two BigIntegers come after the list; moving their reads before the loop would read
        // list bytes as numbers.
        lastTime = readBigInteger();
        issueId = readBigInteger();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("product_id:" + productId + " | ");
        sb.append("productName:" + productName + " | ");
        sb.append("luckyNum:" + luckyNum + " | ");
        sb.append("time:" + time + " | ");
        sb.append("last:" + lastValue + " | ");
        sb.append("state:" + state + " | ");
        sb.append("userId_A:" + userIdA + " | ");
        sb.append("txcloudAccname:" + txcloudAccname + " | ");
        // Guard for toString before parseBody, when items is still null.
        if (items != null) {
            sb.append("list: ");
            for (PlayerProfile item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append("lastTime:" + lastTime + " | ");
        sb.append("issue_id:" + issueId + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}

/*
 * Request packet with id 13011 that encodes five setter-filled fields in declaration order: two
 * longs, then two ints, then a final long.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13011)
public class GiftSendRequest extends AbstractEncodablePacket {
    private long targetUserId;
    private long giftId;
    private int num;
    private int combo;
    /**
     * Java zero-initialises any field that is never set, so a request with only targetUserId and
     * giftId set sends num, combo and last as 0.
     */
    private long last;

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setLast(long last) {
        this.last = last;
    }

    @Override
    public ByteBuf encode() {
        // The write order fixes the payload layout as targetUserId, giftId, num, combo, last, and
        // toString prints the fields in the same order.
        writeLong(targetUserId);
        writeLong(giftId);
        writeInt(num);
        writeInt(combo);
        writeLong(last);
        return super.encode();
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "targetUserId" + ":" + targetUserId + " | ";
        requestString += "giftId" + ":" + giftId + " | ";
        requestString += "num" + ":" + num + " | ";
        requestString += "combo" + ":" + combo + " | ";
        requestString += "last" + ":" + last + " | ";
        return "【" + requestString + " 】";
    }
}

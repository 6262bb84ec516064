/*
 * Decodes a response holding a counted list of TimeReply gifts. The body starts with the count,
 * and each reply then fills itself from buf in order.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13125)
public class GiftListResponse extends BasePacket {

    private TimeReply[] gifts;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // If the count is zero, gifts becomes an empty array rather than null. The null check in
        // toString only matters before parseBody has run.
        int size = readUnsignedShort();
        gifts = new TimeReply[size];
        for (int i = 0; i < gifts.length; i++) {
            TimeReply reply = new TimeReply();
            reply.readFromBuffer(buf);
            gifts[i] = reply;
        }
        return true;
    }

    public TimeReply[] getGifts() {
        return gifts;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        if (gifts != null) {
            sb.append("list: ");
            for (TimeReply reply : gifts) {
                sb.append(reply + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }
}

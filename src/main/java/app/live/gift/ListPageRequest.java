/*
 * Request packet with id 12040 that encodes type, startIndex and number as three longs. The
 * setters appear below encode and toString, but they must be called before encode for their values
 * to be sent.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12040)
public class ListPageRequest extends AbstractEncodablePacket {
    private long type;
    private long startIndex;
    private long number;

    @Override
    public ByteBuf encode() {
        // The payload is three longs in field order; ListPageRequestB writes the identical layout
        // under id 12041, so changing this class does not change that one.
        writeLong(type);
        writeLong(startIndex);
        writeLong(number);
        return super.encode();
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "type" + ":" + type + " | ";
        requestString += "startIndex" + ":" + startIndex + " | ";
        requestString += "number" + ":" + number + " | ";
        return "【" + requestString + " 】";
    }


    public void setType(long type) {
        this.type = type;
    }
    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }
    public void setNumber(long number) {
        this.number = number;
    }
}

/*
 * Request packet with id 12041 that encodes three longs, type, startIndex and number, identical in
 * layout and code to ListPageRequest, which uses id 12040.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12041)
public class ListPageRequestB extends AbstractEncodablePacket {
    private long type;
    private long startIndex;
    private long number;

    @Override
    public ByteBuf encode() {
        // Any field left unset is written as 0; for example, calling only setType(2) sends 2, 0,
        // 0.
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

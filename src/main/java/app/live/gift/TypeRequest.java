/*
 * Request 11020 carrying one type value, held as an int and written through writeShort.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11020)
public class TypeRequest extends AbstractEncodablePacket {
    private int type;
 
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ByteBuf encode() {
        // If setType was never called, the field is still 0 and 0 is written.
        this.writeShort(this.type);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, type 7 gives "【type:7 |  】".
        String typeInfo = "type:" + this.type + " | ";
        String result = "【" + typeInfo + " 】";
        return result;
    }
}

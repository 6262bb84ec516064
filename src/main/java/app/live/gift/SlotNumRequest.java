/*
 * Request 11207 carrying an index and a count, both shorts written through writeByte, index first.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11207)
public class SlotNumRequest extends AbstractEncodablePacket {
    private short index;
    private short num;

    @Override
    public ByteBuf encode() {
        // The order index then num defines the two-field body; unset fields are written as 0.
        this.writeByte(this.index);
        this.writeByte(this.num);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, index 2 and num 3 give "【index:2 | num:3 |  】".
        String indexInfo = "index:" + this.index + " | ";
        String numInfo = "num:" + this.num + " | ";
        String result = "【" + indexInfo + numInfo + " 】";
        return result;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public void setNum(short num) {
        this.num = num;
    }
}

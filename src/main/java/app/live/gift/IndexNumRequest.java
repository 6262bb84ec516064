/*
 * Request 11206 carrying an index and a count, both written through writeByte. Two pairs of
 * setters reach the same two fields, so callers may use either naming.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11206)
public class IndexNumRequest extends AbstractEncodablePacket {
    private short index;
    private short num;

    @Override
    public ByteBuf encode() {
        // Both fields are shorts passed to writeByte; index is written before num.
        this.writeByte(this.index);
        this.writeByte(this.num);
        return super.encode();
    }

    @Override
    public String toString() {
        String indexInfo = "index:" + this.index + " | ";
        String numInfo = "num:" + this.num + " | ";
        // For example, index 1 and num 20 give "【index:1 | num:20 |  】".
        String result = "【" + indexInfo + numInfo + " 】";
        return result;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public void setNum(short num) {
        this.num = num;
    }

    /** Same as setIndex (the name the income list uses). */
    public void setPageIndex(short pageIndex) {
        // Because this shares the index field with setIndex, the later call wins: setPageIndex(2)
        // followed by setIndex(5) sends 5.
        this.index = pageIndex;
    }

    /** Same as setNum (the name the income list uses). */
    public void setPageSize(short pageSize) {
        this.num = pageSize;
    }
}

package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@Protocol(id = 11206, type = ProtocolType.REQUSET)
public class IndexNumRequest extends AbstractEncodablePacket {
    private short index;
    private short num;

    /**
     * Index, then num, both short fields written as one byte each. The order and widths must match
     * what the peer reads.
     */
    @Override
    public ByteBuf encode() {
        this.writeByte(this.index);
        this.writeByte(this.num);
        return super.encode();
    }

    @Override
    public String toString() {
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

/*
 * Request 10041 carrying one count, written through writeShort ahead of the base encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10041)
public class CountRequest extends AbstractEncodablePacket {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public ByteBuf encode() {
        // count is held as an int and passed to writeShort; if setCount was never called, 0 is
        // written.
        this.writeShort(this.count);
        return super.encode();
    }
}

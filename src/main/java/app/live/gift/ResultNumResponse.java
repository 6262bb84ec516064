/*
 * Response packet with a short result and an unsigned int num, read in that order and exposed by
 * getters.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x33F5)
public class ResultNumResponse extends BasePacket {

    private short result;
    private long num;

    public short getResult() {
        return result;
    }

    public long getNum() {
        return num;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        result = readShort();
        // num is kept in a long, so any unsigned 32-bit value fits without going negative.
        num = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("result:" + result + " | ");
        sb.append("num:" + num + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}

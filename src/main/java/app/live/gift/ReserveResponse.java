/*
 * Response packet whose body is a single short, stored in reserve and shown only by toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x33A4)
public class ReserveResponse extends BasePacket {

    private short reserve;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // parseBody returns true without checking the read.
        reserve = readShort();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("reserve:" + reserve + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}

/*
 * Response 12008 carries a single short return code, filled by parseBody and read via getRet. It
 * reads as 0 before parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 操作结果
 * 
 * 12008
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12008)
public class SimpleResultResponse extends BasePacket {

    /**
     * 返回码
     * 
     */
    private short ret;

    /**
     * 返回码
     * 
     */
    public short getRet() {
        return ret;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        return true;
    }
    
    /**
     * Labels the code "res". A code of 0 prints "【res:0 |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("res:" + ret + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}

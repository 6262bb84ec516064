/*
 * Response 12009 carries only a short return code, read by parseBody and exposed by getRet.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 操作结果
 * 
 * 12009
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12009)
public class PlainResultResponse extends BasePacket {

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
     * The code is labelled "res", so a code of 0 prints "【res:0 |  】".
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

/*
 * Response 11034 carries just a short return code, filled by parseBody and read through getRet. It
 * reads as 0 until parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 操作结果
 * 
 * 11034
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11034)
public class ReturnCodeResponse extends BasePacket {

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
     * Uses the "ret" label. A code of 1 renders as "【ret:1 |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("ret:" + ret + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}

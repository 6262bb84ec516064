/*
 * Response 11033 carries a single short return code, read by parseBody and exposed by getRet. The
 * code is 0 before any parse.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 操作结果
 * 
 * 11033
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11033)
public class StatusCodeResponse extends BasePacket {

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
     * The code is labelled "ret". A value of 4 prints "【ret:4 |  】".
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

/*
 * Response 11031 carries a single short return code, read by parseBody and exposed by getRet. The
 * code is 0 before parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 操作结果
 * 
 * 11031
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11031)
public class ResultCodeResponse2 extends BasePacket {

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
     * Labels the code "ret", so a code of 3 prints "【ret:3 |  】".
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

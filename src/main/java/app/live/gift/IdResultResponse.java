/*
 * Response 12022 pairs a short return code with a BigInteger id. The id starts at zero and the
 * code at 0, so both read as zero until parseBody runs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 操作结果和id
 * 
 * 12022
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12022)
public class IdResultResponse extends BasePacket {

    /**
     * 返回码
     * 
     */
    private short ret;
    /**
     * id
     * 
     */
    private BigInteger id = new BigInteger(new byte[]{0});

    /**
     * 返回码
     * 
     */
    public short getRet() {
        return ret;
    }

    /**
     * id
     * 
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * The return code must be read before the id because the id follows it on the wire.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        id = this.readBigInteger();
        return true;
    }
    
    /**
     * Labels the code "res". With code 0 and id 7 the output is "【res:0 | id:7 |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("res:" + ret + " | ");
        builder.append("id:" + id + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}

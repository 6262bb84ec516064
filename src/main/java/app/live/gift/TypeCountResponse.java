/*
 * Response 11204 carries a type value and a number, read by parseBody and available through
 * getters and toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 类型和一个数字
 * 
 * 11204
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11204)
public class TypeCountResponse extends BasePacket {

    /**
     * 类型
     * 
     */
    private short type;
    /**
     * 数字
     * 
     */
    private int num;

    /**
     * The type precedes the number on the wire. The two use different readers, so swapping them
     * would misread both.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        type = this.readShort();
        num = this.readUnsignedShort();
        return true;
    }
    
    /**
     * Type 1 and number 9 give "【type:1 | num:9 |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("type:" + type + " | ");
        builder.append("num:" + num + " | ");
        builder.append(" 】");
        return builder.toString();
    }

    /**
     * 类型
     * 
     */
    public short getType() {
        return type;
    }

    /**
     * 数字
     * 
     */
    public int getNum() {
        return num;
    }
}

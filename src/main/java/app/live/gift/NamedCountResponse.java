/*
 * Response 11202 carries a return code, a name and a number. The code and number have getters,
 * while the name is only shown through toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 名字和一个数字
 * 
 * 11202
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11202)
public class NamedCountResponse extends BasePacket {

    /**
     * 返回码
     * 
     */
    private short ret;
    /**
     * 名字
     * 
     */
    private String name;
    /**
     * 数字
     * 
     */
    private int num;

    /**
     * Reads code, name and number in wire order. The variable-length name sits between the two
     * fixed reads.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        name = this.readString();
        num = this.readUnsignedShort();
        return true;
    }
    
    /**
     * Labels the code "result". Code 0, name "n" and number 3 give "【result:0 | name:n | num:3 |
     * 】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("result:" + ret + " | ");
        builder.append("name:" + name + " | ");
        builder.append("num:" + num + " | ");
        builder.append(" 】");
        return builder.toString();
    }

    /**
     * 返回码
     * 
     */
    public short getRet() {
        return ret;
    }

    /**
     * 数字
     * 
     */
    public int getNum() {
        return num;
    }
}

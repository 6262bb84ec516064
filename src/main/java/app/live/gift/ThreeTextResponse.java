/*
 * Response 11035 carries a short return code followed by three strings, each with its own getter.
 * There is no toString override.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 查询结果三个字段
 * 
 * 11035
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11035)
public class ThreeTextResponse extends BasePacket {

    /**
     * 返回码
     * 
     */
    private short ret;
    /**
     * 字段1
     * 
     */
    private String text1;
    /**
     * 字段2
     * 
     */
    private String text2;
    /**
     * 字段3
     * 
     */
    private String text3;

    /**
     * The code comes first, then text1, text2 and text3 in that order. Each string read advances
     * the buffer, so the three must stay in sequence. Returns true unconditionally.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        text1 = this.readString();
        text2 = this.readString();
        text3 = this.readString();
        return true;
    }

    /**
     * 返回码
     * 
     */
    public short getRet() {
        return ret;
    }

    /**
     * 字段1
     * 
     */
    public String getText1() {
        return text1;
    }

    /**
     * 字段2
     * 
     */
    public String getText2() {
        return text2;
    }

    /**
     * 字段3
     * 
     */
    public String getText3() {
        return text3;
    }
}

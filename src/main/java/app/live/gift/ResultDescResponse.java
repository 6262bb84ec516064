/*
 * Decodes response 11004, a one-byte result followed by a description string, and exposes both
 * plus a log form.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=11004)
public class ResultDescResponse extends BasePacket {
    private byte result;
    private String desc;

    /**
     * The cast sign-extends the stored byte, so a wire byte of 0xFF reads back as -1 and 0x01 as
     * 1.
     */
    public short getResult() {
        return (short) result;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // Only one byte is consumed here, so the string read begins at the very next byte.
        result = readByte();
        desc = readString();
        return true;
    }

    @Override
    public String toString() {
        String s_result = "result:" + result + " | ";
        String s_nickName = "desc:" + desc + " | ";
        return "【" + s_result + s_nickName + " 】";
    }
}

/*
 * Response 11205 holds a module number and that module's notice text. Both fields are public, and
 * getNotice offers the text as well.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 指定模块的公告
 * 
 * 11205
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11205)
public class ModuleNoticeResponse extends BasePacket {

    /**
     * 模块类型
     * 
     */
    public int module;
    /**
     * 公告
     * 
     */
    public String notice;

    /**
     * 公告内容
     * 
     */
    public String getNotice() {
        return notice;
    }

    /**
     * The module number precedes the notice on the wire, so it is read first.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        module = super.readUnsignedShort();
        notice = super.readString();
        return true;
    }
    
    /**
     * For module 2 and notice "x" the output is "【Module:2 | Notice:x |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("Module:" + module + " | ");
        builder.append("Notice:" + notice + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}

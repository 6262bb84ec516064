/*
 * Response 11203 carries one notice string, read by parseBody and exposed by getNotice and
 * toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 公告
 * 
 * 11203
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11203)
public class NoticeResponse extends BasePacket {

    /**
     * 公告
     * 
     */
    private String notice;

    @Override
    public boolean parseBody(ByteBuf buf) {
        notice = this.readString();
        return true;
    }
    
    /**
     * A notice of "hello" prints as "【notice:hello |  】". Before parsing, the notice shows as
     * "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("notice:" + notice + " | ");
        builder.append(" 】");
        return builder.toString();
    }

    /**
     * 公告
     * 
     */
    public String getNotice() {
        return notice;
    }
}

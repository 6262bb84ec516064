/*
 * Parses response 16101 into a text content and a short style code; only content has a getter, and
 * toString prints both.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=16101)
public class ContentStyleResponse extends BasePacket
{
    private String  content;

    private short style;
    
    @Override
    public boolean parseBody(ByteBuf byteBuf)
    {
        // Content is read before style, and both come from BasePacket's own readers rather than
        // the byteBuf argument.
        content = this.readString();
        style = this.readShort();
        return true;
    }

    /**
     * @return content
     */
    public String getContent()
    {
        return content;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("content:" + content + " | ");
        sb.append("style:" + style + " | ");
        sb.append(" 】");
        return sb.toString();
    }
}

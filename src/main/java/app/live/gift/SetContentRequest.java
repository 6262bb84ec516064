/*
 * Request 10001 carrying one content string: setContent stores it and encode writes it before the
 * base encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10001)
public class SetContentRequest extends AbstractEncodablePacket {
    private String content;

    @Override
    public ByteBuf encode() {
        writeString(this.content);
        return super.encode();
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Response packet whose body is a single string, read into url and exposed by getUrl.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x34BE)
public class UrlResponse extends BasePacket {

    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // This is the only field on the wire; parseBody returns true without checking it.
        url = readString();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("url:" + url);
        sb.append(" 】");
        return sb.toString();
    }

}

/*
 * Request packet with id 13105 that encodes one String, url.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13105)
public class UrlRequest extends AbstractEncodablePacket {
    /**
     * Remains null until setUrl is called; toString then shows it as url:null followed by the
     * usual separator.
     */
    private String  url;

    public void setUrl(String url) {
        this.url = url;
    }
    @Override
    public ByteBuf encode() {
        writeString(url);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "url" + ":" + url + " | ";
        return "【" + requestString + " 】";
    }
}

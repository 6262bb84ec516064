/*
 * Request packet with id 13118 that encodes a single long page number, set through setPage.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13118)
public class PageIndexRequest extends AbstractEncodablePacket {
    /**
     * Zero-initialised, so a request whose page is never set is sent with page 0.
     */
    private long  page;


    @Override
    public ByteBuf encode() {
        writeLong(page);
        return super.encode();
    }

    public void setPage(long page) {
        this.page = page;
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "page" + ":" + page + " | ";
        return "【" + requestString + " 】";
    }
}

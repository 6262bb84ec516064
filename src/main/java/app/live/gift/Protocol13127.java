/*
 * Builds request message 13127, which carries one page value set through setPage. encode() writes
 * it and then returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13127)
public class Protocol13127 extends AbstractEncodablePacket {
    private long page;

    @Override
    public ByteBuf encode() {
        writeInt(page);
        return super.encode();
    }

    public void setPage(long page) {
        this.page = page;
    }

    public String toString() {
        String strC_13127 = "";
        // page stays 0 if setPage is never called, which shows as page:0 here.
        strC_13127 = strC_13127 + "page:" + page + " | ";
        strC_13127 = "\u3010" + strC_13127 + " \u3011";
        return strC_13127;
    }
}

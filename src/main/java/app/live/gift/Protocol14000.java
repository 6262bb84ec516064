/*
 * Builds request message 14000 from a query string and a short page number. encode() writes query,
 * then pageNum, and returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=14000)
public class Protocol14000 extends AbstractEncodablePacket {
    private String query;
    private short pageNum;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPageNum(short pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public ByteBuf encode() {
        writeString(query);
        writeByte(pageNum);
        return super.encode();
    }

    public String toString() {
        String strC_14000 = "";
        strC_14000 = strC_14000 + "qs:" + query + " | ";
        strC_14000 = strC_14000 + "pageNum:" + pageNum + " | ";
        // No space comes before the closing bracket here, so query tea and pageNum 1 give 【qs:tea
        // | pageNum:1 | 】.
        strC_14000 = "\u3010" + strC_14000 + "\u3011";
        return strC_14000;
    }
}

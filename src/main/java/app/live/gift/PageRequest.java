/*
 * Request 11201 asking for one page of a given type: type is written through writeByte, then page
 * through writeShort.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11201)
public class PageRequest extends AbstractEncodablePacket {
    private short type;// 分页类型
    private int page;//指定页数

    @Override
    public ByteBuf encode() {
        // type (a short) goes out via writeByte before page (an int) via writeShort; unset fields
        // are written as 0.
        this.writeByte(this.type);
        this.writeShort(this.page);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, type 1 and page 3 give "【type:1 | page:3 |  】".
        String typeInfo = "type:" + this.type + " | ";
        String pageInfo = "page:" + this.page + " | ";
        String result = "【" + typeInfo + pageInfo + " 】";
        return result;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

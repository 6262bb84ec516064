/*
 * Request 11202 carrying one red paper id, held as a long and written through writeInt.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11202)
public class RedPaperRequest extends AbstractEncodablePacket {
    private long redPaperId;

    @Override
    public ByteBuf encode() {
        this.writeInt(this.redPaperId);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, id 42 gives "【red_paper_id:42 |  】".
        String redPaperIdInfo = "red_paper_id:" + this.redPaperId + " | ";
        String result = "【" + redPaperIdInfo + " 】";
        return result;
    }

    public void setRedPaperId(long redPaperId) {
        this.redPaperId = redPaperId;
    }
}

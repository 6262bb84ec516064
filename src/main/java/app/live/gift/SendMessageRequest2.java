/*
 * Request packet with id 12031 that encodes an int idFromClient, a long toUserId and a String
 * content, in that order.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12031)
public class SendMessageRequest2 extends AbstractEncodablePacket {
    private int idFromClient;
    private long toUserId;
    /**
     * Starts as null and stays null until setContent is called; in that case toString prints
     * content:null.
     */
    private String content;

    public void setIdFromClient(int idFromClient) {
        this.idFromClient = idFromClient;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public ByteBuf encode() {
        writeInt(idFromClient);
        writeLong(toUserId);
        // The variable-length string is written last, after the int and the long.
        writeString(content);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "idFromClient" + ":" + idFromClient + " | ";
        requestString += "toUserId" + ":" + toUserId + " | ";
        requestString += "content" + ":" + content + " | ";
        return "【" + requestString + " 】";
    }
}

/*
 * Builds request message 13122 from one target user id. setUserIdTar stores the id, and encode()
 * writes it, then returns what the inherited encode() produces.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13122)
public class Protocol13122 extends AbstractEncodablePacket {
    /**
     * 对方userId
     */
    private long userIdTar;

    @Override
    public ByteBuf encode() {
        writeInt(userIdTar);
        return super.encode();
    }

    public void setUserIdTar(long userIdTar) {
        this.userIdTar = userIdTar;
    }

    public String toString() {
        String strC_13122 = "";
        strC_13122 = strC_13122 + "userIdTar:" + userIdTar + " | ";
        // With no setter call, the id stays 0, giving 【userIdTar:0 |  】.
        strC_13122 = "\u3010" + strC_13122 + " \u3011";
        return strC_13122;
    }
}

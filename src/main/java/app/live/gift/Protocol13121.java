/*
 * Builds request message 13121, which carries a single target user id. The caller sets it with
 * setUserIdTar, and encode() writes it before returning the result of the inherited encode().
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13121)
public class Protocol13121 extends AbstractEncodablePacket {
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
        String strC_13121 = "";
        strC_13121 = strC_13121 + "userIdTar:" + userIdTar + " | ";
        // For example, userIdTar 42 gives 【userIdTar:42 |  】.
        strC_13121 = "\u3010" + strC_13121 + " \u3011";
        return strC_13121;
    }
}

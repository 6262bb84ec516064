/*
 * Decodes a response naming a sending user: an id, a name string, a level and a privilege code.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13130)
public class FromUserResponse extends BasePacket {

    private long fromUserId;
    private String fromUserName;
    private int lv;
    private short privilege;

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public int getLv() {
        return lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        fromUserId = readUnsignedInt();
        fromUserName = readString();
        lv = readUnsignedShort();
        privilege = readShort();
        return true;
    }

    @Override
    public String toString() {
        String s = "fromUserId:" + fromUserId + " | ";
        String s1 = "fromUserName:" + fromUserName + " | ";
        String s2 = "lv:" + lv + " | ";
        String s3 = "privilege:" + privilege + " | ";
        return "【" + s + s1 + s2 + s3 + "】";
    }
}

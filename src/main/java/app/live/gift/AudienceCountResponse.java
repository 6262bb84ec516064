/*
 * Decodes a response carrying an id and an audience count, each read with readUnsignedInt into a
 * long field. Only the count has a getter, and toString prints both.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13116)
public class AudienceCountResponse extends BasePacket {

    private long id;
    private long audienceNum;

    @Override
    public boolean parseBody(ByteBuf buf) {
        id = readUnsignedInt();
        audienceNum = readUnsignedInt();
        return true;
    }

    public long getAudienceNum() {
        return audienceNum;
    }

    @Override
    public String toString() {
        String s = "id:" + id + " | ";
        String s1 = "audienceNum:" + audienceNum + " | ";
        return "【" + s + s1 + " 】";
    }
}

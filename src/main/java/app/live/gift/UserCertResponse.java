/*
 * Decodes a user certification response: a user id, nickname, avatar and certification strings,
 * then a short state, read in that order from the body.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13141)
public class UserCertResponse extends BasePacket {

    private long userId;
    private String nickName;
    private String avatar;
    private String certification;
    private short state;

    @Override
    public boolean parseBody(ByteBuf buf) {
        userId = readUnsignedInt();
        nickName = readString();
        avatar = readString();
        certification = readString();
        state = readShort();
        return true;
    }
}

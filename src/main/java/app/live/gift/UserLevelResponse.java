/*
 * Decodes level-change notification 13108: user id, nickname and level, read in that order, each
 * exposed by a getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 用户等级变化
 *
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13108)
public class UserLevelResponse
            extends BasePacket {

    /**
     * 用户Id
     */
    private long userId;

    /**
     * 用户姓名
     */
    private String nickName;

    /**
     * 等级
     */
    private int lv;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLv() {
        return lv;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        userId=readUnsignedInt();
        nickName=readString();
        // The level is read last, after the nickname string, with readUnsignedShort into an int.
        lv=readUnsignedShort();
        return true;
    }

    @Override
    public String toString() {
        // For user 9, nickname abc and level 4 the text is "【userId:9 | nickName:abc | lv:4 |  】".
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("userId").append(":").append(this.userId).append(" | ");
        builder.append("nickName").append(":").append(this.nickName).append(" | ");
        builder.append("lv").append(":").append(this.lv).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }
}

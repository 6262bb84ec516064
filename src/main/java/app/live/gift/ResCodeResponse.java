/*
 * Decodes response 13105, whose only content is a signed short result. There is no getter, so the
 * value appears only in toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13105)
public class ResCodeResponse
            extends BasePacket {


    /**
     * 返回结果
     */
    private short res;

    @Override
    public boolean parseBody(ByteBuf buf) {
        res =readShort();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        // The label has a trailing space, so res 5 prints as "【res :5 |  】".
        builder.append("res ").append(":").append(res).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }
}

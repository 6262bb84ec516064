/*
 * Decodes response 13107 into an array of MgrUserInfo entries: a count, then that many entries,
 * each reading its own fields from buf.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13107)
public class MgrUserListResponse
        extends BasePacket {

    /**
     * 用户列表
     */
    private MgrUserInfo[] list;

    public MgrUserInfo[] getList() {
        return list;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The array length equals this count. A zero count gives an empty array, which toString
        // prints as "【list:  】".
        int len = readUnsignedShort();
        list = new MgrUserInfo[len];

        for (int i = 0; i < len; i++) {
            MgrUserInfo info = new MgrUserInfo();
            info.readFromBuffer(buf);
            list[i] = info;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        if (list != null) {
            builder.append("list").append(": ");

            for (MgrUserInfo user : this.list) {
                builder.append(user).append(" | ");
            }
        }

        builder.append(" 】");
        return builder.toString();
    }

}

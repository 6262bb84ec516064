/*
 * Decodes response 12042 into a counted array of RoomProductInfo entries, each reading its own
 * fields from buf in sequence.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=12042)
public class RankListResponse
            extends BasePacket {
    /**
     * 列表
     */
    private RoomProductInfo[] list;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The count sizes the array exactly. Zero leaves an empty, non-null list, which prints as
        // "【s_12042_lists:  】".
        int len = readUnsignedShort();
        list= new RoomProductInfo[len];
        for (int i=0;i<len ;i++){
            RoomProductInfo info= new RoomProductInfo();
            info.readFromBuffer(buf);
            list[i]=info;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        // list is null only before parseBody, and then only the brackets are printed.
        if (list != null) {
            builder.append("s_12042_lists").append(": ");

            for (RoomProductInfo user : list) {
                builder.append(user).append(" | ");
            }
        }

        builder.append(" 】");

        return builder.toString();
    }

    public RoomProductInfo[] getList() {
        return list;
    }
}

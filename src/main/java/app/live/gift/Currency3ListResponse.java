/*
 * Decodes response 13001: one currency3 total, then a counted array of RoomMemberBrief entries
 * read item by item from buf.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 当前实时积分列表返回
 *
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13001)
public class Currency3ListResponse
            extends BasePacket {

    /**
     * 获得虚拟币数
     */
    private long currency3;

    /**
     * 列表
     */
    private RoomMemberBrief[] list;


    public RoomMemberBrief[] getList() {
        return list;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The total must be read before the count; swapping the two reads would misread every item
        // that follows.
        currency3 = readUnsignedInt();
        // This is the count of entries that follow. The array is allocated at exactly this length,
        // so zero gives an empty, non-null list.
        int len = readUnsignedShort();
        list= new RoomMemberBrief[len];

        for (int i=0;i<len;i++){
            RoomMemberBrief member= new RoomMemberBrief();
            member.readFromBuffer(buf);
            list[i]=member;
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("currency3").append(":").append(currency3).append(" | ");

        if (list != null) {
            builder.append("list").append(": ");

            for (RoomMemberBrief member : list) {
                builder.append(member).append(" | ");
            }
        }

        builder.append(" 】");

        return builder.toString();
    }
}

/*
 * Decodes response 13000: a currency1 total, a counted array of RoomMember entries, and then the
 * caller's own ranking and myTicket, which sit after the list. Because these two trailing fields
 * follow the variable-length array, they can only be read once every item has consumed its data.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 排行列表
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13000)
public class CurrencyRankResponse
        extends BasePacket {

    /**
     * 获得虚拟币数
     */
    private long currency1;

    /**
     * 列表
     */
    private RoomMember[] list;

    /**
     * 自己排名
     */
    private int ranking;

    /**
     * 票数
     */
    private long myTicket;

    public RoomMember[] getList() {
        return list;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        currency1 = readUnsignedInt();
        int len = readUnsignedShort();
        list = new RoomMember[len];

        for (int i = 0; i < len; i++) {
            RoomMember member = new RoomMember();
            member.readFromBuffer(buf);
            list[i] = member;
        }

        // ranking is read with readInt rather than readUnsignedInt and stored in an int, so unlike
        // the other counters here it keeps a signed value.
        ranking = readInt();
        myTicket = readUnsignedInt();

        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("currency1").append(":").append(currency1).append(" | ");

        if (list != null) {
            builder.append("list").append(": ");

            for (RoomMember member : list) {
                builder.append(member).append(" | ");
            }
        }

        builder.append("ranking").append(":").append(ranking).append(" | ");
        builder.append("myTicket").append(":").append(myTicket).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }
}

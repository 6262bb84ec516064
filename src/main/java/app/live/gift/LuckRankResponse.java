/*
 * Decodes response 12040: type, the caller's own rank, luck count and stake total, followed by a
 * counted array of LuckyUserItem entries, each reading its own fields from buf. All four scalars
 * come before the variable-length list. The getters expose every field once parseBody has run.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=12040)
public class LuckRankResponse
        extends BasePacket {

    /**
     * 类型
     */
    private long type;

    /**
     * 自己的排名
     */
    private long myselfRank;

    /**
     * 幸运中奖次数
     */
    private long myLuckTimes;

    /**
     * 自己的投注金额
     */
    private long myLuckMoney;

    /**
     * 列表
     */
    private LuckyUserItem lists[];

    @Override
    public boolean parseBody(ByteBuf buf) {
        type = readUnsignedInt();
        myselfRank = readUnsignedInt();
        myLuckTimes = readUnsignedInt();
        myLuckMoney = readUnsignedInt();
        // This count sizes lists exactly. Zero gives an empty array, so getLists() is null only
        // before parsing.
        int len = readUnsignedShort();
        lists = new LuckyUserItem[len];

        for (int i = 0; i < len; i++) {
            LuckyUserItem item = new LuckyUserItem();
            item.readFromBuffer(buf);
            lists[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        // For type 1, rank 2, times 3, money 40 and an empty list, the text is "【type:1 |
        // myselfRank:2 | myLuckTimes:3 | myLuckMoney:40 | s_12040_lists:  】".
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("type").append(":").append(type).append(" | ");
        builder.append("myselfRank").append(":").append(myselfRank).append(" | ");
        builder.append("myLuckTimes").append(":").append(myLuckTimes).append(" | ");
        builder.append("myLuckMoney").append(":").append(myLuckMoney).append(" | ");

        if (lists != null) {
            builder.append("s_12040_lists").append(": ");

            for (LuckyUserItem item : lists) {
                builder.append(item).append(" | ");
            }
        }

        builder.append(" 】");

        return builder.toString();
    }

    public long getType() {
        return type;
    }

    public long getMyselfRank() {
        return myselfRank;
    }

    public long getMyLuckTimes() {
        return myLuckTimes;
    }

    public long getMyLuckMoney() {
        return myLuckMoney;
    }

    public LuckyUserItem[] getLists() {
        return lists;
    }
}

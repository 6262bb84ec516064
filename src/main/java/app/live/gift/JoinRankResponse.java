/*
 * Decodes response 12041: a type value, the caller's own rank and join count, then a counted array
 * of JoinUserItem entries. The three scalars come before the list, so they are set before any item
 * is read. The getters return the scalars as longs and the array as filled.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=12041)
public class JoinRankResponse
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
     * 自己的投注次数
     */
    private long myJoinTimes;

    /**
     * 列表
     */
    private JoinUserItem[] lists;

    @Override
    public boolean parseBody(ByteBuf buf) {
        type = readUnsignedInt();
        myselfRank = readUnsignedInt();
        myJoinTimes = readUnsignedInt();
        // The array is sized from this count, so a zero count gives an empty, non-null lists
        // array.
        int len = readUnsignedShort();
        lists = new JoinUserItem[len];

        for (int i = 0; i < len; i++) {
            JoinUserItem item = new JoinUserItem();
            item.readFromBuffer(buf);
            lists[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        // For type 1, rank 2, times 3 and an empty list, the text is "【type:1 | myselfRank:2 |
        // myJoinTimes:3 | s_12040_lists:  】".
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("type").append(":").append(type).append(" | ");
        builder.append("myselfRank").append(":").append(myselfRank).append(" | ");
        builder.append("myJoinTimes").append(":").append(myJoinTimes).append(" | ");

        // Skipped only before parseBody, when lists is still null.
        if (lists != null) {
            builder.append("s_12040_lists").append(": ");

            for (JoinUserItem item : lists) {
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

    public long getMyJoinTimes() {
        return myJoinTimes;
    }

    public JoinUserItem[] getLists() {
        return lists;
    }
}

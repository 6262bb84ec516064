/*
 * Decodes response 13015: three counters followed by a counted array of MicUserInfo entries, each
 * of which reads its own fields from buf. parseBody fills the fields in wire order and the getters
 * expose them afterwards. Before parseBody runs, list is null and the counters are zero.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 抢麦列表
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13015)
public class AmountListResponse
            extends BasePacket {
    /**
     * 需要的虚拟币
     */
    private int amount;

    /**
     * 数目
     */
    private int allNum;

    /**
     * 总抢麦数量
     */
    private int all;

    /**
     * 用户信息
     */
    private MicUserInfo[] list;

    @Override
    public boolean parseBody(ByteBuf buf) {
        amount=readUnsignedShort();
        allNum=readUnsignedShort();
        all=readUnsignedShort();
        // The count read here sizes the array exactly. A zero count yields an empty array, not
        // null, so getList() is non-null after parsing.
        int len=readUnsignedShort();
        list=new MicUserInfo[len];

        for (int i=0;i <len;i++){
            MicUserInfo info =new MicUserInfo();
            info.readFromBuffer(buf);
            list[i]=info;
        }
        return true;

    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("amount").append(":").append(amount).append(" | ");
        builder.append("allNum").append(":").append(allNum).append(" | ");
        builder.append("all").append(":").append(all).append(" | ");

        // list is null only before parseBody. An empty array still prints the "list: " label with
        // no entries.
        if (list != null) {
            builder.append("list").append(": ");

            for (MicUserInfo user : this.list) {
                builder.append(user).append(" | ");
            }
        }

        builder.append(" 】");
        return builder.toString();
    }

    public int getAmount() {
        return amount;
    }

    public int getAllNum() {
        return allNum;
    }

    public MicUserInfo[] getList() {
        return list;
    }

    public int getAll() {
        return all;
    }
}

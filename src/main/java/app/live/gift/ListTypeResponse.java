/*
 * Response 11201 carries a list type, a separate number and an array of UserSummaryPacket entries.
 * The number is decoded independently and is not used to size the array.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 列表类型和人员列表
 * 
 * 11201
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11201)
public class ListTypeResponse extends BasePacket {

    /**
     * 列表类型
     * 
     */
    private short listType;
    /**
     * 人数
     * 
     */
    private int num;
    /**
     * 人员列表
     * 
     */
    protected UserSummaryPacket[] items;

    /**
     * 列表类型
     * 
     */
    public short getListType() {
        return listType;
    }

    /**
     * 人员列表
     * 
     */
    public UserSummaryPacket[] getItems() {
        return items;
    }

    /**
     * Wire order is list type, number, then the element count that actually sizes the array, then
     * the elements. For example, a number of 5 with a count of 2 still produces a two-element
     * array.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        listType = this.readShort();
        num = this.readUnsignedShort();
        int itemsLength = this.readUnsignedShort();
        items = new UserSummaryPacket[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            UserSummaryPacket item = new UserSummaryPacket();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * Prints type and number before any list. With type 1, number 2 and one entry s the output is
     * "【listType:1 | num:2 | list: s |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("listType:" + listType + " | ");
        builder.append("num:" + num + " | ");
        if(items != null) {
            builder.append("list: ");
            for(UserSummaryPacket item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}

/*
 * Decodes response 12030 into an array of ChatListItem entries. A count comes first, then that
 * many items, each reading its own fields from buf via readFromBuffer.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 聊天列表
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12030)
public class ChatListResponse
        extends BasePacket {

    public ChatListItem[] getList() {
        return list;
    }

    /**
     * 私信列表
     */
    private ChatListItem[] list;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The array is sized from this count, so after parsing getList() returns an array of
        // exactly that length, which is empty when the count is zero.
        int len = readUnsignedShort();
        list = new ChatListItem[len];
        for (int i = 0; i < len; i++) {
            ChatListItem item = new ChatListItem();
            item.readFromBuffer(buf);
            list[i] = item;
        }

        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (list != null) {

            builder.append("list").append(": ");

            for (ChatListItem item : this.list) {
                builder.append(item).append(" | ");
            }

        }
        builder.append(" 】");
        return builder.toString();

    }
}

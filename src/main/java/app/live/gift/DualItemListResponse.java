/*
 * Response packet that decodes two length-prefixed lists back to back, first UserInfo entries and
 * then LiveUserInfo entries, with each entry decoding itself from the buffer. Only the first list
 * has a getter; toString prints both.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x36b0)
public class DualItemListResponse extends BasePacket {

    private UserInfo[] items;
    private LiveUserInfo[] items1;

    public UserInfo[] getFirstItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // Each list starts with an unsigned short count, so a list holds 0 to 65535 entries; a
        // count of 0 leaves an empty array, not null.
        int length = readUnsignedShort();
        items = new UserInfo[length];
        for (int i = 0; i < length; i++) {
            UserInfo item = new UserInfo();
            item.decode(buf);
            items[i] = item;
        }
        // The second count is read only after every first-list entry has decoded, because those
        // entries consume the bytes in between.
        length = readUnsignedShort();
        items1 = new LiveUserInfo[length];
        for (int i = 0; i < length; i++) {
            LiveUserInfo item = new LiveUserInfo();
            item.decode(buf);
            items1[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        // These null checks cover a toString call made before parseBody has assigned the arrays.
        if (items != null) {
            sb.append("list1: ");
            for (UserInfo item : items) {
                sb.append(item + " | ");
            }
        }
        if (items1 != null) {
            sb.append("list2: ");
            for (LiveUserInfo item : items1) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}

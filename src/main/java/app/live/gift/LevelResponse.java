/*
 * Decodes response 11012, whose body is a single level from an unsigned-short read, and renders it
 * as 【lv:N |  】.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=11012)
public class LevelResponse extends BasePacket {
    private int level;

    public int getLevel() {
        return level;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        level = readUnsignedShort();
        return true;
    }

    @Override
    public String toString() {
        String s_level = "lv:" + level + " | ";
        return "【" + s_level + " 】";
    }

}

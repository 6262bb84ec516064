/*
 * Decodes response 11011 into total experience, level, experience within the current level and a
 * privilege short. toString renders all four for logs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 经验值-等级
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11011)
public class ExpLevelResponse extends BasePacket {
    private long exp;
    private int level;
    private long expOfCurLevel;
    private short privilege;

    public long getExp() {
        return exp;
    }

    public int getLevel() {
        return level;
    }

    public long getExpOfCurLevel() {
        return expOfCurLevel;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // Each read takes the next bytes after the previous one, so the order unsigned int,
        // unsigned short, unsigned int, short must be kept. Swapping two reads shifts every later
        // field.
        exp = readUnsignedInt();
        level = readUnsignedShort();
        expOfCurLevel = readUnsignedInt();
        privilege = readShort();
        return true;
    }

    @Override
    public String toString() {
        String s_exp = "exp:" + exp + " | ";
        String s_level = "lv:" + level + " | ";
        String s_expOfCurLevel = "expOfCurLv:" + expOfCurLevel + " | ";
        String s_privilege = "privilege:" + privilege + " | ";
        return "【" + s_exp + s_level + s_expOfCurLevel + s_privilege + " 】";
    }

}

/*
 * Response 12002 reports a return code, a user id and a relation value. parseBody fills them and
 * the getters and toString read them. Each is zero before parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 关系操作结果
 * 
 * 12002
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12002)
public class RelationResponse extends BasePacket {

    /**
     * 返回码
     * 
     */
    private short ret;
    /**
     * userId
     * 
     */
    private long userId;
    /**
     * 关系
     * 
     */
    private short relation;

    /**
     * 返回码
     * 
     */
    public short getRet() {
        return ret;
    }

    /**
     * userId
     * 
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 关系
     * 
     */
    public short getRelation() {
        return relation;
    }

    /**
     * Reads code, then user id, then relation, following the wire layout exactly. The method
     * returns true without checking any value.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        userId = this.readUnsignedInt();
        relation = this.readShort();
        return true;
    }
    
    /**
     * Code 0, user 5 and relation 3 produce "【res:0 | userId:5 | relation:3 |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("res:" + ret + " | ");
        builder.append("userId:" + userId + " | ");
        builder.append("relation:" + relation + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}

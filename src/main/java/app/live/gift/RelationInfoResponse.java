/*
 * Response 12011 reports a return code, a user id and a relation value, decoded by parseBody and
 * read back through getters. All three stay zero until a body is parsed.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 关系操作结果
 * 
 * 12011
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12011)
public class RelationInfoResponse extends BasePacket {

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
     * Fields are read as code, user id, relation. That sequence must mirror the wire, or later
     * values land on the wrong bytes.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        userId = this.readUnsignedInt();
        relation = this.readShort();
        return true;
    }
    
    /**
     * With code 1, user 77 and relation 0 this prints "【res:1 | userId:77 | relation:0 |  】".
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

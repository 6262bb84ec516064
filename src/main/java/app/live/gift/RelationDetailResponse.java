/*
 * Response 12013 reports a return code, a user id and a relation value. parseBody fills them and
 * the getters and toString read them. All three are zero until parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 关系操作结果
 * 
 * 12013
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12013)
public class RelationDetailResponse extends BasePacket {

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
     * The order code, user id, relation matches the wire. Reading relation before user id would
     * mix up their bytes.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        ret = this.readShort();
        userId = this.readUnsignedInt();
        relation = this.readShort();
        return true;
    }
    
    /**
     * Code 0, user 1001 and relation 2 give "【res:0 | userId:1001 | relation:2 |  】".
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

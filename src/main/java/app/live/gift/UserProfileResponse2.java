/*
 * Response 12004 describes a sending user: id, user name, display name, sex, level, privilege and
 * certification state. parseBody fills all seven fields, and getters expose the id, name, level
 * and privilege. Sex and level are held as long values, and privilege and certification state as
 * shorts.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 发送方用户信息
 * 
 * 12004
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12004)
public class UserProfileResponse2 extends BasePacket {

    /**
     * userId
     * 
     */
    private long fromUserId;
    /**
     * 用户名
     * 
     */
    private String fromUserName;
    /**
     * 显示名
     * 
     */
    private String fromUserDisplayName;
    /**
     * 性别
     * 
     */
    private long fromUserSex;
    /**
     * 等级
     * 
     */
    private long fromUserLv;
    /**
     * 权限
     * 
     */
    private short privilege;
    /**
     * 认证状态
     * 
     */
    private short certificationState;

    /**
     * The seven reads follow the wire layout: id, the two strings, sex and level, then privilege
     * and certification state. The two variable-length strings come early, so any change to their
     * reads shifts everything after them. Returns true always.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        fromUserId = this.readUnsignedInt();
        fromUserName = this.readString();
        fromUserDisplayName = this.readString();
        fromUserSex = this.readUnsignedInt();
        fromUserLv = this.readUnsignedInt();
        privilege = this.readShort();
        certificationState = this.readShort();
        return true;
    }
    
    /**
     * Joins labelled values between "【" and " 】", each followed by " | ". For example, a user id
     * of 4 appears as "fromUserId:4 | ".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("fromUserId:" + fromUserId + " | ");
        builder.append("fromUserName:" + fromUserName + " | ");
        builder.append("fromUserName:" + fromUserName + " | ");
        builder.append("fromUserSex:" + fromUserSex + " | ");
        builder.append("fromUserLv:" + fromUserLv + " | ");
        builder.append("privilege:" + privilege + " | ");
        builder.append("certificationState:" + certificationState + " | ");
        builder.append(" 】");
        return builder.toString();
    }

    /**
     * userId
     * 
     */
    public long getFromUserId() {
        return fromUserId;
    }

    /**
     * 用户名
     * 
     */
    public String getFromUserName() {
        return fromUserName;
    }

    /**
     * 等级
     * 
     */
    public long getFromUserLv() {
        return fromUserLv;
    }

    /**
     * 权限
     * 
     */
    public short getPrivilege() {
        return privilege;
    }
}

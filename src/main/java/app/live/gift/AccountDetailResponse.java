/*
 * Holds the decoded body of the response tagged with id 11103: a name, an id, a nickname, a
 * balance, a score and a remark. parseBody fills the fields and the getters then read them.
 * Balance starts at zero and the strings start as null, so a getter called before parsing returns
 * those defaults.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 账户详情
 * 
 * 11103
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11103)
public class AccountDetailResponse extends BasePacket {

    /**
     * 名称
     * 
     */
    private String name;
    /**
     * ID
     * 
     */
    private long id;
    /**
     * 昵称
     * 
     */
    private String nick;
    /**
     * 余额
     * 
     */
    private BigInteger balance = new BigInteger(new byte[]{0});
    /**
     * 积分
     * 
     */
    private long score;
    /**
     * 备注
     * 
     */
    private String remark;

    /**
     * Reads the six fields in exactly their declared order. Moving or dropping one read would
     * shift every later field onto the wrong bytes. Returns true in every case.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        name = this.readString();
        id = this.readUnsignedInt();
        nick = this.readString();
        balance = this.readBigInteger();
        score = this.readUnsignedInt();
        remark = this.readString();
        return true;
    }

    /**
     * 名称
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * ID
     * 
     */
    public long getId() {
        return id;
    }

    /**
     * 昵称
     * 
     */
    public String getNick() {
        return nick;
    }

    /**
     * 余额
     * 
     */
    public BigInteger getBalance() {
        return balance;
    }

    /**
     * 积分
     * 
     */
    public long getScore() {
        return score;
    }

    /**
     * 备注
     * 
     */
    public String getRemark() {
        return remark;
    }
}

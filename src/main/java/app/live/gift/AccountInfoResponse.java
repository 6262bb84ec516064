/*
 * Decoded body of the response tagged 11101: account name, balance, time, label, level and status.
 * parseBody fills every field from the wire, and the setters let callers overwrite values
 * afterwards. A later parseBody call replaces anything a setter stored. Balance begins as zero, so
 * reading it before parsing gives zero rather than null, while the string fields stay null.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 账户信息
 * 
 * 11101
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11101)
public class AccountInfoResponse extends BasePacket {

    /**
     * 名称
     * 
     */
    private String name;
    /**
     * 账户余额
     * 
     */
    private BigInteger balance = new BigInteger(new byte[]{0});
    /**
     * 时间
     * 
     */
    private long time;
    /**
     * 账户描述
     * 
     */
    private String label;
    /**
     * 等级
     * 
     */
    private short level;
    /**
     * 状态
     * 
     */
    private short status;

    /**
     * The read order is the wire order: name, balance, time, label, then level and status as two
     * short reads. Swapping any pair would desynchronise the rest of the body. The method returns
     * true unconditionally, with no validation of the values read.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        name = this.readString();
        balance = this.readBigInteger();
        time = this.readUnsignedInt();
        label = this.readString();
        level = this.readShort();
        status = this.readShort();
        return true;
    }

    /**
     * 名称
     * 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 账户余额
     * 
     */
    public BigInteger getBalance() {
        return balance;
    }

    /**
     * 账户余额
     * 
     */
    public void setBalance(BigInteger balance) {
        this.balance = balance;
    }

    /**
     * 时间
     * 
     */
    public long getTime() {
        return time;
    }

    /**
     * 时间
     * 
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 账户描述
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * 账户描述
     * 
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 等级
     * 
     */
    public short getLevel() {
        return level;
    }

    /**
     * 等级
     * 
     */
    public void setLevel(short level) {
        this.level = level;
    }

    /**
     * 状态
     * 
     */
    public short getStatus() {
        return status;
    }

    /**
     * 状态
     * 
     */
    public void setStatus(short status) {
        this.status = status;
    }
}

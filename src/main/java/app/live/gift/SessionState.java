package app.live.gift;

import java.math.BigInteger;

/**
 * Plain holder with no decode; every value arrives through setters. Strings and profile stay null
 * and the longs stay 0 until set.
 */
public class SessionState {
    private long startTime;
    private String label;
    private long endTime;
    private long duration;
    private long total;
    private short status;
    private long lastActive;
    private String tag;
    private PlayerProfile profile;
    /**
     * The three amounts start at zero rather than null, so getBalance returns 0 on a fresh
     * instance.
     */
    private BigInteger balance = new BigInteger(new byte[]{0});
    private BigInteger pending = new BigInteger(new byte[]{0});
    private BigInteger reserved = new BigInteger(new byte[]{0});

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public BigInteger getBalance() {
        return balance;
    }

    public void setBalance(BigInteger balance) {
        this.balance = balance;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns null until setProfile has been called.
     */
    public PlayerProfile getProfile() {
        return profile;
    }

    public void setProfile(PlayerProfile profile) {
        this.profile = profile;
    }

    public void setPending(BigInteger pending) {
        this.pending = pending;
    }

    public void setReserved(BigInteger reserved) {
        this.reserved = reserved;
    }

    public BigInteger getReserved() {
        return reserved;
    }

    /**
     * The last time (13402 lastTime) is the amount the row counts down from, so it is kept
     * as the balance.
     */
    public void setLastTime(BigInteger lastTime) {
        this.balance = lastTime;
    }


}

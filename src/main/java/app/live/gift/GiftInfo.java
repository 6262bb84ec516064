/*
 * Adapts a gift notice to the getters the gift animation reads. It holds nothing but the notice,
 * so every value is read from that notice at the moment the getter is called.
 */
package app.live.gift;

/**
 * One received gift as the gift animation shows it (GiftAnimationManager, GiftHandler). It reads
 * through to the 13012 gift notice it wraps, under the names the animation code uses.
 */
public class GiftInfo {
    /**
     * Fixed at construction. All getters read through it.
     */
    private final GiftNotifyResponse notice;

    public GiftInfo(GiftNotifyResponse notice) {
        this.notice = notice;
    }

    /** The gift's id (giftId of the notice). */
    public long getId() {
        return notice.getGiftId();
    }

    /**
     * The sender's id, taken directly from the notice.
     */
    public long getFromUserId() {
        return notice.getFromUserId();
    }

    /**
     * Maps to the notice's nickname field.
     */
    public String getFromUserName() {
        return notice.getFromUserNickName();
    }

    /** The sender's avatar URL. */
    public String getFormHeadUrl() {
        return notice.getFromUserAvatar();
    }

    /**
     * Passed through unchanged as the notice's short value.
     */
    public short getCertificationState() {
        return notice.getCertificationState();
    }

    /** The sender's current run of this gift, 1 for the first. */
    public int getCombo() {
        return notice.getCombo();
    }

    /** Coin value of one gift. */
    public long getValueCoin() {
        return notice.getValueCoin();
    }
}

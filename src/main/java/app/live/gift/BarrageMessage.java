/*
 * Read-only wrapper over one MessageDetailResponse. Each getter reads the wrapped message on every
 * call, so nothing is cached here.
 */
package app.live.gift;

/**
 * One barrage item for BarrageQueueManager. It reads through to the 13124 room message it wraps,
 * under the names the barrage views use.
 */
public class BarrageMessage {
    /**
     * Set once in the constructor; a null message makes every getter throw.
     */
    private final MessageDetailResponse message;

    public BarrageMessage(MessageDetailResponse message) {
        this.message = message;
    }

    /** The sender's avatar URL. */
    public String getHeadUrl() {
        return message.getFromUserAvatar();
    }

    public String getName() {
        return message.getFromUserNickName();
    }

    public String getContent() {
        return message.getMsg();
    }

    public short getCertificationState() {
        return message.getCertificationState();
    }
}

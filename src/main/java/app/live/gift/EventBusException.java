/*
 * Unchecked exception for event bus failures, such as a handler message that cannot be sent; its
 * constructors pass the message and cause straight to RuntimeException.
 */
package app.live.gift;

public class EventBusException extends RuntimeException {

    private static final long serialVersionUID = -2912559384646531479L;

    public EventBusException(String detailMessage) {
        super(detailMessage);
    }

    public EventBusException(Throwable throwable) {
        super(throwable);
    }

    public EventBusException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

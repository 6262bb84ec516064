/*
 * Immutable carrier of one share result, made by the share listeners; subscribers read getResult
 * and compare it with 0 or 1.
 */
package common;

/**
 * Result of the share that precedes going live, posted on the event bus: 0 for success, 1 for
 * cancel or failure.
 */
public class ShareResultEvent {
    private final int result;

    public ShareResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}

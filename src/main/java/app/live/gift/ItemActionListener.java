/*
 * Gets the tapped row's object untyped, so the receiver has to cast it.
 */
package app.live.gift;

/**
 * Receives the row object whose delete control was tapped in the message or notice list.
 */
public interface ItemActionListener {
    void onItemAction(Object item);
}

/*
 * Contract for objects that expose a title and a subtitle string.
 */
package app.live.gift;

public interface Describable {
    String getTitle();

    String getSubtitle();
}

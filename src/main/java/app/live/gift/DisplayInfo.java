/*
 * Contract for any object that can supply a title string and a subtitle string.
 */
package app.live.gift;

public interface DisplayInfo {
    String getTitle();
    String getSubtitle();
}

/*
 * Has one method, which an implementer supplies to receive each finished page's title.
 */
package app.live.gift;

/**
 * Receives the title of a page the web view has finished loading.
 */
public interface TitleCallback {
    void onTitleReceived(String title);
}

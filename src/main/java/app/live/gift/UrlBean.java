/*
 * Holds one url string set at construction, or null with the empty constructor.
 */
package app.live.gift;

public class UrlBean {
    private String url;

    public UrlBean() {
    }

    public UrlBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one key string set at construction, or null with the empty constructor.
 */
package app.live.gift;

public class KeyBean {
    private String key;

    public KeyBean() {
    }

    public KeyBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

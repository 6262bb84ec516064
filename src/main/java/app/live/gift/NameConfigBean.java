/*
 * Pairs a name with a GiftNotifyResponse; both are fixed by the constructor and read back through
 * getters, or are null when empty-constructed.
 */
package app.live.gift;

public class NameConfigBean {
    private String name;
    private GiftNotifyResponse config;

    public NameConfigBean() {
    }

    public NameConfigBean(String name, GiftNotifyResponse config) {
        this.name = name;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public GiftNotifyResponse getConfig() {
        return config;
    }

}

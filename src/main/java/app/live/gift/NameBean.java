/*
 * Holds one name string set at construction, or null with the empty constructor.
 */
package app.live.gift;

public class NameBean {

    private String name;
    public NameBean() {
    }
    public NameBean(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}

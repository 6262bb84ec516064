/*
 * Holds one int value given at construction, or zero with the empty constructor.
 */
package app.live.gift;

public class IntBean {

    private int value;
    public IntBean() {
    }
    public IntBean(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}

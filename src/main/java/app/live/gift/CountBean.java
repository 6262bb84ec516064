/*
 * Carries a single int count, given at construction or left at zero.
 */
package app.live.gift;

public class CountBean {
    private int count;

    public CountBean() {
    }

    public CountBean(int count) {
        this.count = count;
    }
}

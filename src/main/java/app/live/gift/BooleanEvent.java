/*
 * Carries one boolean fixed at construction; ToggleEventHandler reads it.
 */
package app.live.gift;

public class BooleanEvent {
    private boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}

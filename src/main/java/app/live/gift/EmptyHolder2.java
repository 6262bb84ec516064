/*
 * Empty class with only a no-argument constructor; it holds no state and no behaviour.
 */
package app.live.gift;

public class EmptyHolder2 {

    public EmptyHolder2() {}
}

/*
 * Declares the Listener callback through which observers receive each new value.
 */
package app.live.gift;

public interface Observable<T> {

    public interface Listener<T> {
        public void onChanged(T message);
    }
}

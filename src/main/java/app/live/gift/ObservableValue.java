/*
 * Holds a value and passes each change to registered listeners through BaseApp.runAsync, skipping
 * sets equal to the current value. The listener set has its own lock, separate from the instance
 * lock setValue takes.
 */
package app.live.gift;

import com.torrizo.ark.base.BaseApp;

import java.util.HashSet;
import java.util.Set;

public class ObservableValue<T> implements Observable<T> {
    private T value;
    private T initialValue;

    private final Set<Listener<T>> listeners = new HashSet<Listener<T>>();

    public ObservableValue(T initial) {
        this.initialValue = initial;
        // value is still null here, so this first set always counts as a change and schedules a
        // notification.
        republish();
    }

    public synchronized void setValue(T value) {
        if (this.value == null || !this.value.equals(value)) {
            this.value = value;

            // listeners are notified asynchronously
            BaseApp.runAsync(new ListenerNotifier<T>(this, value));
        }
    }

    void notifyListeners(T newValue) {
        Listener<T>[] asArray;
        synchronized (listeners) {
            // Listeners are copied under the lock and called outside it. A callback can therefore
            // add or remove listeners without a ConcurrentModificationException.
            asArray = new Listener[listeners.size()];
            listeners.toArray(asArray);
        }
        for (Listener<T> listener : asArray) {
            listener.onChanged(newValue);
        }
    }

    /**
     * Sets the value back to the initial one, notifying the listeners if it changed.
     */
    public void republish() {
        setValue(initialValue);
    }

    public void addListener(Listener<T> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener<T> listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}

/*
 * Carries one value captured at setValue time and hands it to the observable's listeners when run.
 */
package app.live.gift;

class ListenerNotifier<T> implements Runnable {
    final ObservableValue<T> value;
    final T message;

    ListenerNotifier(ObservableValue<T> value, T message) {
        this.value = value;
        this.message = message;
    }

    @Override
    public void run() {
        value.notifyListeners(message);
    }
}

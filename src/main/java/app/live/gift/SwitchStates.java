/*
 * Process-wide state: a public enabled flag and two observable Boolean flags, both starting true.
 * Their listeners are added and removed through the static helpers.
 */
package app.live.gift;

public class SwitchStates {
    public static boolean enabled = false;

    /**
     * Created during class initialisation, so each flag schedules its initial true notification as
     * soon as SwitchStates is first used.
     */
    public static ObservableValue<Boolean> primaryFlag = new ObservableValue<Boolean>(true);
    public static ObservableValue<Boolean> secondaryFlag = new ObservableValue<Boolean>(true);

    public static void addPrimaryListener(Observable.Listener<Boolean> listener) {
        primaryFlag.addListener(listener);
    }

    public static void removePrimaryListener(Observable.Listener<Boolean> listener) {
        primaryFlag.removeListener(listener);
    }

    public static void addSecondaryListener(Observable.Listener<Boolean> listener) {
        secondaryFlag.addListener(listener);
    }

    public static void removeSecondaryListener(Observable.Listener<Boolean> listener) {
        secondaryFlag.removeListener(listener);
    }

}

/*
 * Runnable wrapper around the fragment's no-argument refresh, for code that schedules Runnables.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullAbsListFragment;

public class RefreshRunnable implements Runnable {
    final PullAbsListFragment fragment;

    public RefreshRunnable(PullAbsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}

/*
 * Ticks the countdowns of the announce list's visible rows while holding the lock of the
 * fragment's pending-items map. For each position from the first visible index up to the visible
 * count, it fetches the pending item and its CountdownView. It then either shows the time left or,
 * once the end time has passed, removes the item. Rows are redrawn at most every 200 ms.
 * refreshAnnounce reloads the list when an ended item is in state 0 or when a countdown reports
 * its end.
 */
package app.live.gift;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.main.TabWinActivity;
import com.torrizo.shop.live.common.GoodsAsyncTask;

public class CountdownRunnable implements Runnable {

    final TabWinActivity.AnnounceFragment fragment;
    /**
     * Start of the current 200 ms redraw window, in wall-clock milliseconds.
     */
    private long startTime;

    public CountdownRunnable(TabWinActivity.AnnounceFragment fragment) {
        this.fragment = fragment;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        synchronized (TabWinActivity.AnnounceFragment.getPendingItems(fragment)) {
            long currentTime = System.currentTimeMillis();
            long elapsed = currentTime - startTime;
            for (int i = TabWinActivity.AnnounceFragment.getFirstVisibleIndex(fragment);
                    i < TabWinActivity.AnnounceFragment.getVisibleCount(fragment); i++) {
                TabWinActivity.AnnounceFragment.setSelectedItem(fragment,
                        (GoodsAsyncTask.Item) TabWinActivity.AnnounceFragment.getPendingItems(fragment)
                                .get(Integer.valueOf(i)));
                // Positions with no pending item, such as ones already removed, are skipped.
                if (TabWinActivity.AnnounceFragment.getSelectedItem(fragment) == null) {
                    continue;
                }
                TabWinActivity.AnnounceFragment.setSelectedCountdown(fragment,
                        (CountdownView) TabWinActivity.AnnounceFragment.getCountdownMap(fragment)
                                .get(Integer.valueOf(i)));
                // For example, with an end time of 10,000 and a current time of 10,050, the item
                // is removed and its remaining time is set to 0.
                if (currentTime >= TabWinActivity.AnnounceFragment.getSelectedItem(fragment).getEndTime()) {
                    TabWinActivity.AnnounceFragment.getPendingItems(fragment).remove(Integer.valueOf(i));
                    TabWinActivity.AnnounceFragment.getSelectedItem(fragment).setRemainTime(0L);
                    // An expired item still in state 0 logs its state and triggers a reload, which
                    // ends the tick before the redraw check.
                    if (TabWinActivity.AnnounceFragment.getSelectedItem(fragment).getState() == 0L) {
                        Logger.errorFormatFrom(TabWinActivity.getTag(), "state:%d",
                                Long.valueOf(TabWinActivity.AnnounceFragment.getSelectedItem(fragment).getState()));
                        refreshAnnounce();
                        return;
                    }
                } else {
                    // An unexpired item whose remaining time is already 0 or less ends the tick,
                    // leaving the later rows and the redraw for a later run.
                    if (TabWinActivity.AnnounceFragment.getSelectedItem(fragment) != null
                            && TabWinActivity.AnnounceFragment.getSelectedItem(fragment).getRemainTime() > 0L) {
                        TabWinActivity.AnnounceFragment.getSelectedItem(fragment).setRemainTime(
                                TabWinActivity.AnnounceFragment.getSelectedItem(fragment).getEndTime() - currentTime);
                        TabWinActivity.AnnounceFragment.getSelectedCountdown(fragment).updateShow(
                                TabWinActivity.AnnounceFragment.getSelectedItem(fragment).getEndTime() - currentTime,
                                new CountdownFinishListener(this));
                    } else {
                        return;
                    }
                }
            }
            // Rows are redrawn at most once per 200 ms. startTime plus elapsed equals
            // currentTime, so the window restarts from now.
            if (elapsed >= 200L) {
                startTime += elapsed;
                fragment.notifyDataSetChanged();
            }
        }
    }

    // Reloads the list at most once per second
    final void refreshAnnounce() {
        long now = System.currentTimeMillis();
        if (now - TabWinActivity.AnnounceFragment.getLastTimestamp(fragment) > 1000L) {
            TabWinActivity.AnnounceFragment.setLastTimestamp(fragment, now);
            fragment.refresh(PullFragment.RefreshType.ReplaceAll);
        }
    }
}

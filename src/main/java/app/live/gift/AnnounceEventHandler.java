/*
 * Refreshes the announce list when a BooleanEvent arrives on the main thread. When the event is
 * true and the fragment's status text is visible, it reloads the whole list if the socket is
 * connected. Otherwise it schedules the fragment's refresh runnable one second later on the app's
 * main handler.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.main.TabWinActivity;

public class AnnounceEventHandler {

    final TabWinActivity.AnnounceFragment fragment;

    public AnnounceEventHandler(TabWinActivity.AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    public void onEventMainThread(BooleanEvent event) {
        if (event.getValue()) {
            if (TabWinActivity.AnnounceFragment.getStatusText(fragment).getVisibility() == View.VISIBLE) {
                if (SocketClient.connected.get()) {
                    TabWinActivity.AnnounceFragment.getStatusText2(fragment).setVisibility(View.INVISIBLE);
                    fragment.refresh(PullFragment.RefreshType.ReplaceAll);
                } else {
                    BaseApp.gMainHandler.postDelayed(TabWinActivity.AnnounceFragment.getRefreshRunnable(fragment),
                            1000L);
                }
            }
        }
    }
}

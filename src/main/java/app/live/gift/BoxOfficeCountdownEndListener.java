/*
 * When the countdown finishes, it resets the fragment's paging to the first page and reloads the
 * box list for the same product and issue. If the host is a MyBoxcofficeActivity, it also asks
 * that activity to refresh the win result for the issue.
 */
package app.live.gift;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;

public class BoxOfficeCountdownEndListener implements CountdownView.OnCountdownEndListener {
    final MyBoxcofficeFragment fragment;

    public BoxOfficeCountdownEndListener(MyBoxcofficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(CountdownView view) {
        // The page index is reset first because the list request below reads it back through
        // getPageIndex.
        MyBoxcofficeFragment.setPageIndex(fragment, 1L);
        fragment.requestBoxList(MyBoxcofficeFragment.getProductId(fragment), MyBoxcofficeFragment.getIssueId(fragment), MyBoxcofficeFragment.getPageIndex(fragment));
        if (MyBoxcofficeFragment.getHostActivity(fragment) != null && MyBoxcofficeFragment.getHostActivity2(fragment) instanceof MyBoxcofficeActivity) {
            ((MyBoxcofficeActivity) MyBoxcofficeFragment.getHostActivity3(fragment)).updateWinResult(MyBoxcofficeFragment.getIssueId(fragment));
        }
    }
}

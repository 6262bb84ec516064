/*
 * Click handler that closes whichever of the fragment's two popups, the record window and the
 * no-number window, exists and is showing. Each is checked on its own, so one click can close
 * both.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;

public class BoxOfficeDismissClickListener implements View.OnClickListener {
    final MyBoxcofficeFragment fragment;

    public BoxOfficeDismissClickListener(MyBoxcofficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recordWindow != null && fragment.recordWindow.isShowing()) {
            fragment.recordWindow.dismiss();
        }
        if (MyBoxcofficeFragment.getNoNumWindow(fragment) != null && MyBoxcofficeFragment.getNoNumWindow(fragment).isShowing()) {
            MyBoxcofficeFragment.getNoNumWindow(fragment).dismiss();
        }
    }
}

/*
 * Click handler that closes the fragment's record window if it is showing and then clears the
 * reference. Until a new window is assigned, later null checks on the reference find nothing to
 * close.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;

public class PopupDismissClickListener implements View.OnClickListener {
    final MyBoxcofficeFragment fragment;

    public PopupDismissClickListener(MyBoxcofficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recordWindow != null && fragment.recordWindow.isShowing()) {
            fragment.recordWindow.dismiss();
            fragment.recordWindow = null;
        }
    }
}

/*
 * Click handler that asks the fragment for box details of its current product and issue, but only
 * while the fragment's count is above zero; with a count of zero or less the click does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;

public class BoxOfficeCountdownClickListener implements View.OnClickListener {
    final MyBoxcofficeFragment fragment;

    public BoxOfficeCountdownClickListener(MyBoxcofficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyBoxcofficeFragment.getMyCount(fragment) > 0) {
            fragment.requestBoxInfo(MyBoxcofficeFragment.getProductId(fragment), MyBoxcofficeFragment.getIssueId(fragment));
        }
    }
}

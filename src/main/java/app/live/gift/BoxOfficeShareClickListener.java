/*
 * Click handler that opens a web view titled with the shop_box_js_xq string. The URL is the
 * count-detail base URL with the fragment's issue id appended as text, so an issue id of 42 is
 * added to the end as "42".
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;
import com.torrizo.shop.live.http.HttpUtil;

public class BoxOfficeShareClickListener implements View.OnClickListener {
    final MyBoxcofficeFragment fragment;

    public BoxOfficeShareClickListener(MyBoxcofficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String title = fragment.getString(R.string.shop_box_js_xq);
        String url = HttpUtil.countDetailUrl + MyBoxcofficeFragment.getIssueId(fragment);
        IntentNavigator.startWebView(fragment.getActivity(), title, url);
    }
}

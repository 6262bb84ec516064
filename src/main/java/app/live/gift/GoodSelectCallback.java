/*
 * Fills the goods selection fragment page by page. parseResponse returns the raw body string, and
 * onResponse passes it to handleResponse, which parses a CircleOrderBean and routes its items by
 * the fragment's page index. Page 1 goes to the first-page list methods, and later pages go to the
 * refresh methods with RefreshType.LoadMore. nextPageIndex advances the index only after a
 * non-empty page. Every path ends with setLoadingMore, which is true only when a full page
 * arrived. When the host is a GoodSelectActivity with a limitTimeView, both success and error also
 * set its centre title and limitTimeView.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.GoodSelectActivity;
import com.torrizo.shop.live.circleofmiao.model.CircleOrderBean;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class GoodSelectCallback extends Callback {

    final GoodSelectActivity.GoodSelectFragment fragment;

    public GoodSelectCallback(GoodSelectActivity.GoodSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int i) {
        handleResponse((String) response, i);
    }

    @Override
    public Object parseNetworkResponse(Response pResponse, int pI) throws Exception {
        return parseResponse(pResponse, pI);
    }

    public String parseResponse(Response response, int i) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // instanceof is false both for a null activity and for any other activity type, so in
        // those cases the title code is skipped.
        if (fragment.getActivity() instanceof GoodSelectActivity) {
            GoodSelectActivity goodSelectActivity = (GoodSelectActivity) fragment.getActivity();
            if (goodSelectActivity.limitTimeView != null) {
                goodSelectActivity.titleCenter.setText(fragment.getString(R.string.mbq_goods_select_title));
                goodSelectActivity.limitTimeView.setVisibility(View.GONE);
            }
        }

        // After an error the page index is not advanced, so the next load asks for the same page
        // again. Page 1 gets an empty list set, and later pages get an empty LoadMore refresh.
        if (GoodSelectActivity.GoodSelectFragment.getPageIndex(fragment) == 1) {
            GoodSelectActivity.GoodSelectFragment.setGoodsList(fragment, new ArrayList());
        } else {
            GoodSelectActivity.GoodSelectFragment.refreshGoodsPage(fragment, new ArrayList(),
                    PullFragment.RefreshType.LoadMore);
        }
        // Loading more is turned off after the empty result has been applied.
        fragment.setLoadingMore(false);

        Logger.errorFormatFrom("GoodSelectActivity", "request select goods error:%s", e.getMessage());
    }

    public void handleResponse(String result, int id) {
        if (fragment.getActivity() instanceof GoodSelectActivity) {
            GoodSelectActivity goodSelectActivity = (GoodSelectActivity) fragment.getActivity();
            if (goodSelectActivity.limitTimeView != null) {
                goodSelectActivity.titleCenter.setText(fragment.getString(R.string.mbq_goods_select_title));
                goodSelectActivity.limitTimeView.setVisibility(View.VISIBLE);
            }
        }

        // A null body takes the same empty-page path as an error. The difference is that the title
        // and the now-visible limitTimeView set just above are left as they are.
        if (result == null) {
            if (GoodSelectActivity.GoodSelectFragment.getPageIndex(fragment) == 1) {
                GoodSelectActivity.GoodSelectFragment.addGoodsList(fragment, new ArrayList());
            } else {
                GoodSelectActivity.GoodSelectFragment.refreshGoodsAppend(fragment, new ArrayList(),
                    PullFragment.RefreshType.LoadMore);
            }
            fragment.setLoadingMore(false);
        } else {
            CircleOrderBean circleOrderBean = GsonUtils.fromJson(result, CircleOrderBean.class);
            // Any missing level (the bean, its orderPage or the item list), or an empty item list,
            // counts as no data and goes to the else branch.
            if (circleOrderBean != null && circleOrderBean.getOrderPage() != null && !CommonUtil.isEmpty(circleOrderBean.getOrderPage().getItem())) {
                if (GoodSelectActivity.GoodSelectFragment.getPageIndex(fragment) == 1) {
                    GoodSelectActivity.GoodSelectFragment.replaceGoodsList(fragment, circleOrderBean.getOrderPage().getItem());
                } else {
                    GoodSelectActivity.GoodSelectFragment.refreshGoodsReplace(fragment, circleOrderBean.getOrderPage().getItem(),
                        PullFragment.RefreshType.LoadMore);
                }

                // The index moves on only after items were shown. For example, page 1 with items
                // makes the next request ask for page 2.
                GoodSelectActivity.GoodSelectFragment.nextPageIndex(fragment);

                // A full page means more may follow. With a page size of 20, a page of 20 items
                // keeps loading on, while 12 items turn it off.
                if (circleOrderBean.getOrderPage().getItem().size() >= GoodSelectActivity.GoodSelectFragment.getPageSize(fragment)) {
                    fragment.setLoadingMore(true);
                } else {
                    fragment.setLoadingMore(false);
                }
            } else {
                // An empty first page changes the title to mbq_release_title and hides
                // limitTimeView, overriding what the top of this method set. Empty later pages
                // keep the title as it is.
                if (GoodSelectActivity.GoodSelectFragment.getPageIndex(fragment) == 1) {
                    if (fragment.getActivity() instanceof GoodSelectActivity) {
                        GoodSelectActivity goodSelectActivity = (GoodSelectActivity) fragment.getActivity();
                        if (goodSelectActivity.limitTimeView != null) {
                            goodSelectActivity.titleCenter.setText(fragment.getString(R.string.mbq_release_title));
                            goodSelectActivity.limitTimeView.setVisibility(View.GONE);
                        }
                    }
                    GoodSelectActivity.GoodSelectFragment.appendGoodsList(fragment, new ArrayList());
                } else {
                    GoodSelectActivity.GoodSelectFragment.refreshGoodsAll(fragment, new ArrayList(),
                        PullFragment.RefreshType.LoadMore);
                }
                fragment.setLoadingMore(false);
            }
        }
    }
}

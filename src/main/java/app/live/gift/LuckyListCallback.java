/*
 * Loads one page of the lucky-order list for MyLuckyFragment. The body is parsed into LuckyRes.
 * handleLuckyResult then decides whether more pages may follow and either replaces the list when
 * the page index is 1 or appends to it. It advances the fragment's page index only when items
 * arrived. On a request error, the list gets an empty page in the same replace-or-append mode.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class LuckyListCallback extends Callback {
    final MyLuckyFragment fragment;

    public LuckyListCallback(MyLuckyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        LuckyRes res = (LuckyRes) response;
        handleLuckyResult(res, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseLuckyRes(response, id);
    }

    public LuckyRes parseLuckyRes(Response response, int id) throws Exception {
        String json = response.body().string();
        LuckyRes res = GsonUtils.fromJson(json, LuckyRes.class);
        return res;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (MyLuckyFragment.getPageIndex(fragment) == 1) {
            MyLuckyFragment.setPageData(fragment, new ArrayList(), PullFragment.RefreshType.ReplaceAll);
        } else {
            MyLuckyFragment.appendPageData(fragment, new ArrayList(), PullFragment.RefreshType.LoadMore);
        }
    }

    public void handleLuckyResult(LuckyRes res, int id) {
        // Load-more stays enabled only when a full page came back. With a page size of 10, 10
        // items keep it on, while 9 or 0 switch it off; a null page or item list also switches it
        // off.
        if (res.getLuckyOrderPage() != null && res.getLuckyOrderPage().getItems() != null && res.getLuckyOrderPage().getItems().size() >= MyLuckyFragment.getPageSize(fragment)) {
            fragment.setLoadingMore(true);
        } else {
            fragment.setLoadingMore(false);
        }
        // Page index 1 means a refresh, so results replace everything. An empty first page still
        // replaces the list with an empty one, clearing earlier rows.
        if (MyLuckyFragment.getPageIndex(fragment) == 1) {
            if (res.getLuckyOrderPage() != null && res.getLuckyOrderPage().getItems() != null && res.getLuckyOrderPage().getItems().size() > 0) {
                // The index advances before the data is handed over, and only when items arrived,
                // so an empty reply leaves the next request on the same page.
                MyLuckyFragment.nextPageIndex(fragment);
                MyLuckyFragment.replacePageData(fragment, res.getLuckyOrderPage().getItems(), PullFragment.RefreshType.ReplaceAll);
            } else {
                MyLuckyFragment.refreshPageData(fragment, new ArrayList(), PullFragment.RefreshType.ReplaceAll);
            }
        } else if (res.getLuckyOrderPage() != null && res.getLuckyOrderPage().getItems() != null && res.getLuckyOrderPage().getItems().size() > 0) {
            MyLuckyFragment.nextPageIndex(fragment);
            MyLuckyFragment.loadMorePageData(fragment, res.getLuckyOrderPage().getItems(), PullFragment.RefreshType.LoadMore);
        } else {
            MyLuckyFragment.showPageData(fragment, new ArrayList(), PullFragment.RefreshType.LoadMore);
        }
    }
}

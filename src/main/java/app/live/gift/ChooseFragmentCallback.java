/*
 * Loads one page of LuckyRes orders into the transfer choose fragment. A page index of 1 replaces
 * the list with ReplaceAll; any later index appends with LoadMore. The page index moves on only
 * when a page returns items. Loading more stays on only while a page is full, that is, while its
 * item count is at least the page size. Rows whose isBlackList is 1 are dropped before display. On
 * a network error an empty list is sent with the same replace-or-append choice, so the list still
 * gets a refreshData call.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyTransferActivity;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseFragmentCallback extends Callback {

    final MyTransferActivity.MyTransferChooseFragment fragment;

    public ChooseFragmentCallback(MyTransferActivity.MyTransferChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLuckyResult((LuckyRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseLuckyResponse(response, id);
    }

    public LuckyRes parseLuckyResponse(Response response, int id) throws Exception {
        // The body is consumed by this read, so it can be parsed only once.
        return GsonUtils.fromJson(response.body().string(), LuckyRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Sending an empty list still gives the fragment a refreshData call for the failed page.
        if (fragment.getPageIndex() == 1) {
            fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.ReplaceAll);
        } else {
            fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.LoadMore);
        }
    }

    public void handleLuckyResult(LuckyRes response, int id) {
        // The page counts as full before blacklisted rows are removed: with a page size of 20, a
        // page of 20 rows with 3 blacklisted keeps loading more on but shows 17 rows, while a page
        // of 12 turns it off.
        if (!(response.getLuckyOrderPage() != null && response.getLuckyOrderPage().getItems() != null && response.getLuckyOrderPage().getItems().size() >= fragment.getPageSize())) {//没有数据
            fragment.setLoadingMore(false);
        } else {
            fragment.setLoadingMore(true);
        }
        if (fragment.getPageIndex() == 1) {
            if (response.getLuckyOrderPage() != null && response.getLuckyOrderPage().getItems() != null && response.getLuckyOrderPage().getItems().size() > 0) {
                // The page index advances before the rows are shown, so the next request asks for
                // page 2.
                fragment.nextPageIndex();
                List<LuckyRes.LuckyOrderPageBean.ItemsBean> rows = response.getLuckyOrderPage().getItems();
                List<LuckyRes.LuckyOrderPageBean.ItemsBean> newRows = new ArrayList<>();
                for (LuckyRes.LuckyOrderPageBean.ItemsBean row : rows) {
                    // Only a value of exactly 1 hides a row; any other value keeps it.
                    if (row.getIsBlackList() != 1) {//不是黑名单用户
                        newRows.add(row);
                    }
                }
                fragment.refreshData(newRows, PullFragment.RefreshType.ReplaceAll);
            } else {//没有数据
                // An empty first page still goes through ReplaceAll, so old rows are cleared.
                fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.ReplaceAll);
            }
        } else {
            // An empty later page appends nothing and leaves the page index unchanged.
            if (!(response.getLuckyOrderPage() != null && response.getLuckyOrderPage().getItems() != null && response.getLuckyOrderPage().getItems().size() > 0)) {//没有数据
                fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.LoadMore);
            } else {//刷洗到新的数据
                fragment.nextPageIndex();
                List<LuckyRes.LuckyOrderPageBean.ItemsBean> rows = response.getLuckyOrderPage().getItems();
                List<LuckyRes.LuckyOrderPageBean.ItemsBean> newRows = new ArrayList<>();
                for (LuckyRes.LuckyOrderPageBean.ItemsBean row : rows) {
                    if (row.getIsBlackList() != 1) {//不是黑名单用户
                        newRows.add(row);
                        // New rows join the selection only here, on appended pages while
                        // select-all is checked, and without a contains check.
                        if (fragment.getCheckAll().isChecked()) {//处于选中全部状态
                            fragment.getSelectedIds().add(row.getId());
                            fragment.getSelectedItems().add(row);
                        }
                    }
                }
                // The count is refreshed before the rows are appended, so it already includes rows
                // added to the selection above.
                fragment.getChooseNumText().setText(String.format(MyApplication.gContext.getString(R.string.gift_transfer_num), fragment.getSelectedIds().size()));
                fragment.refreshData(newRows, PullFragment.RefreshType.LoadMore);
            }
        }
    }
}

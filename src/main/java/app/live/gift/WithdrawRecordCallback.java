/*
 * Paged loader callback for the withdrawal record list in WithdrawMoneyRecordFragment.
 * parseNetworkResponse maps the body to IncomeDetailList with GsonUtils, and showDetailList sends
 * its items to the fragment, page 1 through one helper and later pages through a LoadMore variant.
 * After rows arrive the page index advances, and load-more stays on only for a full page. Failures
 * and empty replies send an empty list with no placeholder rows and turn load-more off.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.invitation.WithdrawMoneyRecordActivity;
import com.torrizo.shop.live.paramater.DetailListItem;
import com.torrizo.shop.live.paramater.IncomeDetailList;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawRecordCallback extends Callback<IncomeDetailList> {

    final WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment fragment;

    public WithdrawRecordCallback(WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(IncomeDetailList response, int id) {
        showDetailList(response, id);
    }

    @Override
    public IncomeDetailList parseNetworkResponse(Response response, int id) throws Exception {
        return parseDetailList(response, id);
    }

    public IncomeDetailList parseDetailList(Response response, int id) throws Exception {
        final String str = response.body().string();
        return GsonUtils.fromJson(str, IncomeDetailList.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The fragment still receives an empty list after a failure: page 1 through addListItems
        // and later pages through the LoadMore variant.
        if (WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.getPageIndex(fragment) == 1) {
            List<DetailListItem> items = new ArrayList<>();
            WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.addListItems(fragment, items);
        } else {
            WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.addListItemsWithRefresh(fragment, new ArrayList<DetailListItem>(), PullFragment.RefreshType.LoadMore);
        }
        // Load-more is turned off after every failure.
        fragment.setLoadingMore(false);
        Logger.errorFormatFrom("WithdrawMoneyRecordActivity", "request WoDeInvitation error:%s", e.getMessage());
    }

    public void showDetailList(IncomeDetailList response, int id) {
        // A null bean, a null detail list and an empty item list all count as no data.
        if (response == null || response.getDetailList() == null || CommonUtil.isEmpty(response.getDetailList().getItems())) {
            if (WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.getPageIndex(fragment) == 1) {
                List<DetailListItem> listItems = new ArrayList<>();
                WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.setListItems(fragment, listItems);
            } else {
                WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.setListItemsWithRefresh(fragment, new ArrayList<DetailListItem>(), PullFragment.RefreshType.LoadMore);
            }
            fragment.setLoadingMore(false);
            return;
        }

        // 第一页数据
        if (WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.getPageIndex(fragment) == 1) {
            // Page 1 rows go in as received, without a leading placeholder.
            List<DetailListItem> listItems = response.getDetailList().getItems();
            WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.appendListItems(fragment, listItems);
        } else {
            WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.appendListItemsWithRefresh(fragment, response.getDetailList().getItems(), PullFragment.RefreshType.LoadMore);
        }
        // The page index advances only after rows arrive; failed and empty replies leave it where
        // it was.
        WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.nextPageIndex(fragment);
        // A full page keeps load-more on: with a page size of 15, 15 rows allow another request
        // and 9 rows end paging.
        if (response.getDetailList().getItems().size() >= WithdrawMoneyRecordActivity.WithdrawMoneyRecordFragment.getPageSize(fragment)) {
            fragment.setLoadingMore(true);
        } else {
            fragment.setLoadingMore(false);
        }
    }

}

/*
 * Paged loader callback for the invitation income list in WoDeInvitationFragment.
 * parseNetworkResponse maps the body to IncomeListBean with GsonUtils, and onResponse passes it to
 * showIncomeList. That method fills the fragment's list, records the total invite count, advances
 * the page index and decides whether more pages may load. The failure path and an empty reply both
 * branch on whether page 1 is loading, and every path ends by setting the fragment's load-more
 * flag.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.invitation.WoDeInvitationActivity;
import com.torrizo.shop.live.paramater.IncomeListBean;
import com.torrizo.shop.live.paramater.IncomeListItem;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InvitationListCallback extends Callback<IncomeListBean> {

    final WoDeInvitationActivity.WoDeInvitationFragment fragment;

    public InvitationListCallback(WoDeInvitationActivity.WoDeInvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(IncomeListBean response, int id) {
        showIncomeList(response, id);
    }

    @Override
    public IncomeListBean parseNetworkResponse(Response response, int id) throws Exception {
        return parseIncomeList(response, id);
    }

    public IncomeListBean parseIncomeList(Response response, int id) throws Exception {
        final String str = response.body().string();
        return GsonUtils.fromJson(str, IncomeListBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On page 1 two null rows go in so the list keeps its two leading slots even with no data;
        // later pages get an empty batch tagged LoadMore instead.
        if (WoDeInvitationActivity.WoDeInvitationFragment.getPageIndex(fragment) == 1) {
            List<IncomeListItem> items = new ArrayList<>();
            items.add(0, null);// 需要添加内容到mListItems[0]位置
            items.add(1, null);// 需要添加内容到mListItems[1]位置，留空用来占位
            WoDeInvitationActivity.WoDeInvitationFragment.appendItems(fragment, items);
        } else {
            WoDeInvitationActivity.WoDeInvitationFragment.loadItems(fragment, new ArrayList<IncomeListItem>(), PullFragment.RefreshType.LoadMore);
        }
        // Load-more is turned off after every failure, whatever the page.
        fragment.setLoadingMore(false);
        Logger.errorFormatFrom("WoDeInvitationActivity", "request WoDeInvitation error:%s", e.getMessage());
    }

    public void showIncomeList(IncomeListBean response, int id) {
        // A null bean, a null income list and an empty item list all count as no data.
        if (response == null || response.getIncomeList() == null || CommonUtil.isEmpty(response.getIncomeList().getItems())) {
            if (WoDeInvitationActivity.WoDeInvitationFragment.getPageIndex(fragment) == 1) {
                List<IncomeListItem> items = new ArrayList<>();
                items.add(0, null);// 需要添加内容到mListItems[0]位置
                items.add(1, null);// 需要添加内容到mListItems[1]位置，留空用来占位
                WoDeInvitationActivity.WoDeInvitationFragment.addItems(fragment, items);
            } else {
                WoDeInvitationActivity.WoDeInvitationFragment.updateItems(fragment, new ArrayList<IncomeListItem>(), PullFragment.RefreshType.LoadMore);
            }
            fragment.setLoadingMore(false);
            return;
        }
        // The total count is set only here, so an empty or failed reply leaves this callback's
        // last value in place.
        WoDeInvitationActivity.WoDeInvitationFragment.setInviteCount(fragment, response.getIncomeList().getTotalCount());
        // 第一页数据
        if (WoDeInvitationActivity.WoDeInvitationFragment.getPageIndex(fragment) == 1) {
            List<IncomeListItem> items = response.getIncomeList().getItems();
            // Page 1 gets one leading null before the rows, so index 0 stays a non-data slot and
            // the first income item sits at index 1.
            items.add(0, null);// 需要添加内容到mListItems[0]位置
            WoDeInvitationActivity.WoDeInvitationFragment.setItems(fragment, items);
        } else {
            WoDeInvitationActivity.WoDeInvitationFragment.refreshItems(fragment, response.getIncomeList().getItems(), PullFragment.RefreshType.LoadMore);
        }
        // The page index advances only on this path; failed and empty replies leave it unchanged.
        WoDeInvitationActivity.WoDeInvitationFragment.nextPageIndex(fragment);
        // A full page means more may exist: with a page size of 20, a reply of 20 rows keeps
        // load-more on, while 12 rows turns it off.
        if (response.getIncomeList().getItems().size() >= WoDeInvitationActivity.WoDeInvitationFragment.getPageSize(fragment)) {
            fragment.setLoadingMore(true);
        } else {
            fragment.setLoadingMore(false);
        }
    }

}

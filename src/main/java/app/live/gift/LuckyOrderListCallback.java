/*
 * HTTP callback for one page of the card gift list. It parses the body into a LuckyRes, ignores
 * results for a card type that is no longer selected, and hands the items to the fragment: on page
 * 1 they replace the list, on later pages they are appended. It also sets whether more pages may
 * load and, for card type 2, enables or disables the transfer button depending on what came back.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LuckyOrderListCallback extends Callback {
    final MyCardGiftFragment fragment;

    public LuckyOrderListCallback(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResult((LuckyRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public LuckyRes parseResponse(Response response, int id) throws Exception {
        String json = response.body().string();
        return GsonUtils.fromJson(json, LuckyRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure, page 1 clears the list while a later page appends nothing, so the rows
        // already shown stay. For type 2 the transfer button is disabled only when the first page
        // fails, because a later page index is reached only after an earlier page returned items.
        if (MyCardGiftFragment.getPageIndex(fragment) == 1) {
            if (MyCardGiftFragment.getCardType(fragment) == 2) {
                MyCardGiftFragment.getTransferButton(fragment).setEnabled(false);
            }
            fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.ReplaceAll);
        } else {
            if (MyCardGiftFragment.getCardType(fragment) == 2) {
                MyCardGiftFragment.getTransferButton(fragment).setEnabled(true);
            }
            fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.LoadMore);
        }
    }

    public void handleResult(LuckyRes res, int id) {
        // Responses for a card type other than the selected one are dropped
        if (res.getType() == MyCardGiftFragment.getCardType(fragment)) {
            // More pages are assumed only when a full page came back: with a page size of 20, a
            // page of 20 items keeps load-more on, while 19 items or a missing list turns it off.
            if (res.getLuckyOrderPage() != null && res.getLuckyOrderPage().getItems() != null &&
                    res.getLuckyOrderPage().getItems().size() >= MyCardGiftFragment.getPageSize(fragment)) {
                fragment.setLoadingMore(true);
            } else {
                fragment.setLoadingMore(false);
            }
            // The page index moves on only when items arrived, so after an empty page the next
            // load asks for the same index again.
            if (MyCardGiftFragment.getPageIndex(fragment) == 1) {
                if (res.getLuckyOrderPage() != null && res.getLuckyOrderPage().getItems() != null &&
                        res.getLuckyOrderPage().getItems().size() > 0) {
                    MyCardGiftFragment.nextPageIndex(fragment);
                    List<LuckyRes.LuckyOrderPageBean.ItemsBean> items = res.getLuckyOrderPage().getItems();
                    // For type 2 the transfer button is enabled here, since this branch runs only
                    // when the page has at least one item.
                    if (MyCardGiftFragment.getCardType(fragment) == 2) {
                        if (items.size() > 0) {
                            MyCardGiftFragment.getTransferButton(fragment).setEnabled(true);
                        } else {
                            MyCardGiftFragment.getTransferButton(fragment).setEnabled(false);
                        }
                        fragment.refreshData(items, PullFragment.RefreshType.ReplaceAll);
                    } else {
                        fragment.refreshData(items, PullFragment.RefreshType.ReplaceAll);
                    }
                } else {
                    // An empty first page disables the transfer button whatever the card type, and
                    // clears the list.
                    MyCardGiftFragment.getTransferButton(fragment).setEnabled(false);
                    fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.ReplaceAll);
                }
            } else {
                // On later pages, type 2 keeps the transfer button enabled whether or not this
                // page has items.
                if (MyCardGiftFragment.getCardType(fragment) == 2) {
                    MyCardGiftFragment.getTransferButton(fragment).setEnabled(true);
                }
                if (res.getLuckyOrderPage() != null && res.getLuckyOrderPage().getItems() != null &&
                        res.getLuckyOrderPage().getItems().size() > 0) {
                    MyCardGiftFragment.nextPageIndex(fragment);
                    List<LuckyRes.LuckyOrderPageBean.ItemsBean> items = res.getLuckyOrderPage().getItems();
                    if (MyCardGiftFragment.getCardType(fragment) == 2) {
                        fragment.refreshData(items, PullFragment.RefreshType.LoadMore);
                    } else {
                        fragment.refreshData(items, PullFragment.RefreshType.LoadMore);
                    }
                } else {
                    // An empty later page appends an empty list, so the rows already shown stay
                    // unchanged.
                    fragment.refreshData(new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>(), PullFragment.RefreshType.LoadMore);
                }
            }
        }
    }
}

/*
 * Loads the anchor goods list for LiveShopFragment through the OkHttp callback flow.
 * parseNetworkResponse turns the body into an AnchorGood, and onResponse passes it to showGoods,
 * which replaces the fragment's list. A request error replaces the list with an empty one.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.live.LiveShopActivity;
import com.torrizo.shop.live.paramater.AnchorGood;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorGoodsCallback extends Callback {
    final LiveShopActivity.LiveShopFragment fragment;
    public AnchorGoodsCallback(LiveShopActivity.LiveShopFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        showGoods(((AnchorGood) response),id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseAnchorGood(response,id);
    }
    /**
     * Reading the body as a string consumes it, so it can be read only once per response.
     */
    public AnchorGood parseAnchorGood(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), AnchorGood.class);
    }
    @Override
    public void onError(Call call, Exception e, int id) {
        LiveShopActivity.LiveShopFragment.refreshList(fragment,new ArrayList(), PullFragment.RefreshType.ReplaceAll);
    }
    public void showGoods(AnchorGood anchorGood,int id) {
        // Any non-zero code leaves the fragment's list untouched.
        if (anchorGood.getCode()==0) {
            // A null goods list still clears the shown list: loadMoreList gets an empty list with
            // ReplaceAll.
            if(anchorGood.getAnchorGoods()==null){
                LiveShopActivity.LiveShopFragment.loadMoreList(fragment,new ArrayList(),PullFragment.RefreshType.ReplaceAll);
            }else{
                LiveShopActivity.LiveShopFragment.updateList(fragment,anchorGood.getAnchorGoods(),PullFragment.RefreshType.ReplaceAll);
            }
        }
    }
}

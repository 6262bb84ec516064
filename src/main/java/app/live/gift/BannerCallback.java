/*
 * Loads the home-page banner images over HTTP and publishes the outcome on the app event bus.
 * parseNetworkResponse maps the body with Gson into a BannerImgRes, and onResponse posts it. When
 * the request fails or the parse gives null, an empty BannerImgRes is posted instead, so
 * subscribers still get an event in those cases.
 */
package app.live.gift;

import com.google.gson.Gson;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.paramater.BannerImgRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class BannerCallback extends Callback {

    final TabHomeActivity.MiaoBangFragment fragment;

    public BannerCallback(TabHomeActivity.MiaoBangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        showBannerResult((BannerImgRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseBannerResponse(response, id);
    }

    public BannerImgRes parseBannerResponse(Response response, int id) throws Exception {
        // string() consumes the body, so it is read into a local once before parsing.
        String body = response.body().string();
        return new Gson().fromJson(body, BannerImgRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppEventBus.getInstance().post(new BannerImgRes());
    }

    // An empty result is posted when nothing could be parsed
    public void showBannerResult(BannerImgRes res, int id) {
        if (res != null) {
            AppEventBus.getInstance().post(res);
        } else {
            AppEventBus.getInstance().post(new BannerImgRes());
        }
    }
}

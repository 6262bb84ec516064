/*
 * Response handler for the delete-comment request. It parses the body into BaseRes, and its
 * onError and handleResponse hooks have empty bodies.
 */
package app.live.gift;

import com.torrizo.shop.live.paramater.BaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCallback2 extends Callback {
    final DeleteClickListener2 parent;

    DeleteCallback2(DeleteClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseBody(response, id);
    }

    public BaseRes parseBody(Response response, int id) throws Exception {
        // Reads the whole response body as a string and maps it onto BaseRes with Gson.
        return GsonUtils.fromJson(response.body().string(), BaseRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleResponse(BaseRes response, int id) {

    }


}

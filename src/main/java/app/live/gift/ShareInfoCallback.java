/*
 * Handles the share-configuration response: it reads the body as JSON, parses it with Gson into
 * ShareInfoAll, and stores the share contents in ShareConfigManager when the code is 0 and the
 * list is non-empty. A failed request makes ShareConfigManager request the configuration again.
 */
package app.live.gift;

import com.google.gson.Gson;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareInfoAll;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class ShareInfoCallback extends Callback {

    @Override
    public void onResponse(Object response, int id) {
        applyShareContent((ShareInfoAll) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseShareInfo(response, id);
    }
    public ShareInfoAll parseShareInfo(Response response, int id) throws IOException {
        String result = response.body().string();
        ShareInfoAll shareInfoAll = new Gson().fromJson(result, ShareInfoAll.class);
        return shareInfoAll;
    }
    @Override
    public void onError(Call call, Exception e, int id) {
        ShareConfigManager.requestShareConfig();
    }

    /**
     * A non-zero code, a null response or a null or empty list leaves the previous contents in
     * place.
     */
    public void applyShareContent(ShareInfoAll response, int id) {
        if (response != null && response.getCode() == 0 && response.getShareContent() != null && response.getShareContent().size() >0) {
            ShareConfigManager.shareContents = response.getShareContent();
        }
    }
}

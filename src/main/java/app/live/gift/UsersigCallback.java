/*
 * OkHttp callback for the user signature request that completes a login. A valid reply stores the
 * signature and starts the instant-messaging login for the given identifier, while any failure
 * sets the activity's login state to false. The body is parsed with Gson into a UsersigDataRes.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.paramater.UsersigDataRes;
import com.torrizo.shop.live.paramater.UsersigRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class UsersigCallback extends Callback {
    final BaseActivity activity;
    final String identifier;

    public UsersigCallback(BaseActivity activity, String identifier) {
        this.activity = activity;
        this.identifier = identifier;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((UsersigDataRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public UsersigDataRes parseResponse(Response response, int ids) throws Exception {

        String string = response.body().string();

        UsersigDataRes usersigDataRes = GsonUtils.fromJson(string, UsersigDataRes.class);
        return usersigDataRes;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.infoFormatFrom("Live_Video_Prefix::", "getUserSignError:%s", e.toString());
        BaseActivity.setLoginState(activity, false);
    }

    public void handleResponse(UsersigDataRes response, int id) {
        String ret = response.getRet();
        // Rejects a blank ret and any ret other than "1". The blank check runs first, so equals is
        // not reached for a blank ret.
        if (ValidateUtils.isAnyBlank(ret) || !ret.equals("1")) {
            //加载配置失败
            BaseActivity.setLoginState(activity, false);
            Logger.infoFrom("Live_Video_Prefix::", "加载配置信息失败");
            return;
        }
        if (ValidateUtils.isListEmpty(response.getData())) {
            //加载配置失败
            BaseActivity.setLoginState(activity, false);
            Logger.infoFrom("Live_Video_Prefix::", "加载配置信息失败");
            return;
        }
        // Auto-login is cleared once both checks pass, even if the signature then turns out to be
        // blank.
        MyApplication.isAutoLogin = false;
        // Only the first data item is used.
        UsersigRes usersigRes = response.getData().get(0);
        //腾讯im登录
        if (!ValidateUtils.isAnyBlank(usersigRes.getUser_sig())) {
            MyApplication.userDTO.setUserSig(usersigRes.getUser_sig());
            BaseActivity.userPrefs.setUserSig(usersigRes.getUser_sig());
            // The signature is masked in the log.
            Logger.infoFormatFrom("Live_Video_Prefix::", "腾讯云--%s", "***");
            activity.loginHelper.imLogin(identifier, usersigRes.getUser_sig());
        } else {
            BaseActivity.setLoginState(activity, false);
            Logger.infoFrom("Live_Video_Prefix::", "加载配置信息失败");
        }
    }
}

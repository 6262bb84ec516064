/*
 * Callback that prefills the account holder name on WithdrawMoneyActivity. parseNetworkResponse
 * passes the body text through unchanged, and showName maps it to a response bean with Gson. A
 * known name is filled in and locked. A missing name, or a failed request, clears the field and
 * leaves it editable.
 */
package app.live.gift;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.shop.live.activity.invitation.WithdrawMoneyActivity;
import com.torrizo.shop.live.paramater.InviteAlipayRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawNameCallback extends Callback<String> {

    final WithdrawMoneyActivity activity;

    public WithdrawNameCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        showName(response, id);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return parseName(response, id);
    }

    public String parseName(Response response, int id) throws Exception {
        final String str = response.body().string();
        // The raw text is returned as is, so the JSON mapping happens in showName.
        return str;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("Exception:" + e);
        // After a failure the user types the name, so the field is cleared and enabled.
        WithdrawMoneyActivity.getNameEdit(activity).setText("");
        WithdrawMoneyActivity.getNameEdit(activity).setEnabled(true);
    }

    public void showName(String response, int id) {
        Gson g = new Gson();
        InviteAlipayRes bean = g.fromJson(response, InviteAlipayRes.class);
        // The literal string null counts as no name, so the field is cleared and left editable
        // instead of showing the word null.
        if (TextUtils.isEmpty(bean.getName()) || "null".equals(bean.getName())) {
            WithdrawMoneyActivity.getNameEdit(activity).setText("");
            WithdrawMoneyActivity.getNameEdit(activity).setEnabled(true);
        } else {
            WithdrawMoneyActivity.getNameEdit(activity).setText(bean.getName());
            WithdrawMoneyActivity.getNameEdit(activity).setEnabled(false);
        }

    }

}

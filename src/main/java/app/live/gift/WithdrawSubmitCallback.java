/*
 * Callback for the withdrawal account submission on WithdrawMoneyActivity. GsonUtils maps the body
 * to a response bean, which is passed to showWithdrawResult. Code 0 relabels the submit button,
 * locks the account and name fields and shows a success toast. A null result, a nonzero code or a
 * failed request shows the error toast and leaves the form as it was.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.invitation.WithdrawMoneyActivity;
import com.torrizo.shop.live.paramater.InviteAlipayInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawSubmitCallback extends Callback<InviteAlipayInfo> {

    final WithdrawMoneyActivity activity;

    public WithdrawSubmitCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InviteAlipayInfo response, int id) {
        showWithdrawResult(response, id);

    }

    @Override
    public InviteAlipayInfo parseNetworkResponse(Response response, int id) throws Exception {
        return parseAlipayInfo(response, id);
    }

    public InviteAlipayInfo parseAlipayInfo(Response response, int id) throws Exception {
        final String str = response.body().string();
        return GsonUtils.fromJson(str, InviteAlipayInfo.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("Exception:" + e);
        ToastUtil.show(activity, activity.getString(R.string.wode_withdraw_money_error));
    }


    public void showWithdrawResult(InviteAlipayInfo info, int id) {
        if (info == null || info.getCode() != 0) {
            ToastUtil.show(activity, activity.getString(R.string.wode_withdraw_money_error));
        } else {
            // 操作成功
            WithdrawMoneyActivity.getSubmitButton(activity).setText(activity.getString(R.string.wode_withdraw_change));
            // Only code 0 disables the inputs, so after any failure the form stays editable for
            // another try.
            WithdrawMoneyActivity.getAlipayEdit(activity).setEnabled(false);
            WithdrawMoneyActivity.getNameEdit(activity).setEnabled(false);
            ToastUtil.show(activity, activity.getString(R.string.wode_withdraw_money_success));
        }
    }

}

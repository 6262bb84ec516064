/*
 * Callback that loads the invitation income statistics for WoDeInvitationFragment. GsonUtils maps
 * the body to IncomeStatisticsBean, and showStatistics sends the balance to the activity and the
 * amount view and the accumulated income to its own view. It also formats the income ratio as a
 * percentage label for the activity. A failed request, a nonzero code or a non-positive ratio
 * falls back to the default ratio string.
 */
package app.live.gift;

import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.invitation.WoDeInvitationActivity;
import com.torrizo.shop.live.paramater.IncomeStatisticsBean;
import com.zhy.http.okhttp.callback.Callback;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

public class InvitationStatisticsCallback extends Callback<IncomeStatisticsBean> {

    final WoDeInvitationActivity.WoDeInvitationFragment fragment;
    final TextView amountView;
    final TextView accumulatedView;

    public InvitationStatisticsCallback(WoDeInvitationActivity.WoDeInvitationFragment fragment, TextView amountView, TextView accumulatedView) {
        this.fragment = fragment;
        this.amountView = amountView;
        this.accumulatedView = accumulatedView;
    }

    @Override
    public void onResponse(IncomeStatisticsBean response, int id) {
        showStatistics(response, id);
    }

    @Override
    public IncomeStatisticsBean parseNetworkResponse(Response response, int id) throws Exception {
        return parseStatistics(response, id);
    }

    public IncomeStatisticsBean parseStatistics(Response response, int id) throws Exception {
        final String str = response.body().string();
        return GsonUtils.fromJson(str, IncomeStatisticsBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("Exception:" + e);
        // Nothing is updated while the fragment's activity field is null, which keeps getString
        // from running for a fragment without a host.
        if (fragment.activity == null) {
            return;
        }
        WoDeInvitationActivity.setInviteRatio(fragment.activity, fragment.getString(R.string.invite_rule_default_bili));
    }


    public void showStatistics(IncomeStatisticsBean response, int id) {
        // A reply for a screen that is gone (the fragment detached) does nothing.
        if (fragment.activity == null) {
            return;
        }
        if (response == null || response.getCode() != 0) {
            WoDeInvitationActivity.setInviteRatio(fragment.activity, fragment.getString(R.string.invite_rule_default_bili));
        } else {
            // The pattern keeps at most two decimals and drops trailing zeros: 12.5 prints as
            // 12.5, 3.456 as 3.46 and 8.0 as 8.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            WoDeInvitationActivity.setTotalIncome(fragment.activity, response.getIncome_balance());
            amountView.setText(fragment.getString(R.string.wode_invitation_rmb) + decimalFormat.format(response.getIncome_balance()));
            accumulatedView.setText(decimalFormat.format(response.getAccumulated_income()));
            // A whole ratio goes through the int cast so 15.0 shows as 15% rather than 15.0%; a
            // fraction such as 12.5 keeps its decimals. In both branches zero or a negative ratio
            // shows the default text.
            if (response.getIncome_ratio() % 1 == 0) {
                WoDeInvitationActivity.setInviteRatio(fragment.activity, response.getIncome_ratio() > 0 ? (int)response.getIncome_ratio() + "%" : fragment.getString(R.string.invite_rule_default_bili));
            } else {
                WoDeInvitationActivity.setInviteRatio(fragment.activity, response.getIncome_ratio() > 0 ? response.getIncome_ratio() + "%" : fragment.getString(R.string.invite_rule_default_bili));

            }
        }
    }

}

/*
 * When the dialog it is attached to is cancelled, cancels the OkHttp requests tagged with
 * WoDeAdviceActivity's tag, so work started under that tag stops.
 */
package app.live.gift;

import android.content.DialogInterface;

import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class AdviceCancelListener implements DialogInterface.OnCancelListener {
    final WoDeAdviceActivity activity;

    public AdviceCancelListener(WoDeAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(WoDeAdviceActivity.getTag());
    }
}

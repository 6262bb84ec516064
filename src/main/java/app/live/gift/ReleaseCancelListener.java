/*
 * When the dialog this listener is set on is cancelled, it asks OkHttpUtils to cancel every
 * request tagged with ReleaseActivity's tag that is still in flight.
 */
package app.live.gift;

import android.content.DialogInterface;

import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class ReleaseCancelListener implements DialogInterface.OnCancelListener {

    final ReleaseActivity activity;

    public ReleaseCancelListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(ReleaseActivity.getTag());
    }
}

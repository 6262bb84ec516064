/*
 * When the dialog it is attached to is cancelled, cancels every OkHttp request tagged with the
 * personal data activity's tag.
 */
package app.live.gift;

import android.content.DialogInterface;

import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class SubmitCancelListener implements DialogInterface.OnCancelListener {
    final SubmittedPersonalDataActivity activity;
    public SubmitCancelListener(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(SubmittedPersonalDataActivity.getTag());
    }
}

/*
 * Click handler for the message dialog. Any click closes the dialog if it is showing. Both the
 * confirm and cancel buttons log the user out, while other view ids only close the dialog.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

public class DialogClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public DialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BaseActivity.getMessageDialog(activity) != null && BaseActivity.getMessageDialog(activity).isShowing()) {
            BaseActivity.getMessageDialog(activity).dismiss();
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                activity.logout();
                break;
            case R.id.bscd_cannel:
                activity.logout();
                break;
            default:
                break;
        }
    }
}

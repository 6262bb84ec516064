/*
 * Handles the three buttons of MyIconActivity's ChooseWindow. It dismisses the window and maps the
 * button to an operation type: choose_icon is 1, choose_bg is 2 and choose_delete is 3. It stores
 * that type on the activity, then sends a change-candidate request for the slot index chosen
 * earlier.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyIconActivity;

public class IconTypeSelectClickListener implements View.OnClickListener {
    final MyIconActivity activity;

    public IconTypeSelectClickListener(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        MyIconActivity.getChooseWindow(activity).dismiss();
        switch (v.getId()) {
            case R.id.choose_icon:
                MyIconActivity.setOpType(activity, 1);
                // IconUpdateHandler and UploadCandidatesImgCallback read the stored type back when
                // the reply arrives, so it is set before the request goes out.
                MyIconActivity.sendChangeCandidateOf(activity, MyIconActivity.getSelectedIndex(activity), MyIconActivity.getOpType(activity));
                break;
            case R.id.choose_bg:
                MyIconActivity.setOpType(activity, 2);
                MyIconActivity.sendChangeCandidateOf(activity, MyIconActivity.getSelectedIndex(activity), MyIconActivity.getOpType(activity));
                break;
            case R.id.choose_delete:
                MyIconActivity.setOpType(activity, 3);
                MyIconActivity.sendChangeCandidateOf(activity, MyIconActivity.getSelectedIndex(activity), MyIconActivity.getOpType(activity));
                break;
            default:
                break;
        }
    }
}

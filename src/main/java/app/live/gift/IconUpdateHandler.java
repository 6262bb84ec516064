/*
 * Handler for MyIconActivity that reacts to message 312, which both upload callbacks in this
 * package send after a successful server reply. It branches on the activity's current operation
 * type to finish the change: it adds a new candidate, applies one as avatar or background, or
 * deletes one. Other message codes are ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyIconActivity;
import com.torrizo.shop.live.db.UserDao;

public class IconUpdateHandler extends Handler {
    final MyIconActivity activity;

    public IconUpdateHandler(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 312:
                // Type 0 sends the delete-candidate request with the stored candidate count. It
                // then adds the picked bitmap as a candidate view when MyApplication holds one.
                if (MyIconActivity.getOpType(activity) == 0) {
                    activity.sendDeleteCandidate((short) BaseActivity.userPrefs.getAlterPicNum());
                    if (MyApplication.addChooseBitmap != null) {
                        MyIconActivity.addCandidateViewOf(activity, MyApplication.addChooseBitmap);
                    }
                } else if (MyIconActivity.getOpType(activity) == 1) {
                    MyIconActivity.sendSetIconOf(activity, (short) 0);
                    // Loads the cached user from UserDao by the stored user id on first need, so
                    // the new avatar URL can be displayed.
                    if (MyApplication.userDTO == null) {
                        MyApplication.userDTO = UserDao.findUserDTOById(BaseActivity.userPrefs.getUserId());
                    }
                    if (MyApplication.userDTO != null && !ValidateUtils.isAnyBlank(MyApplication.userDTO.getAvatar())) {
                        ImageLoaderHelper.displayImage(activity.imProxy, MyApplication.userDTO.getAvatar(), MyIconActivity.getUserImage(activity), activity.displayOptions);
                    }
                    // Frees the cached user bitmap and stores the result of BitmapUtil.recycle
                    // back in place of the old reference.
                    MyApplication.userBitmap = BitmapUtil.recycle(MyApplication.userBitmap);
                    ToastUtil.showToast(activity, activity.getString(R.string.icon_update_success));
                } else if (MyIconActivity.getOpType(activity) == 2) {
                    MyIconActivity.sendSetIconOf(activity, (short) 1);
                    ToastUtil.showToast(activity, activity.getString(R.string.bg_update_success));
                } else if (MyIconActivity.getOpType(activity) == 3) {
                    activity.sendDeleteCandidate((short) BaseActivity.userPrefs.getAlterPicNum());
                    MyIconActivity.removeCandidateViewOf(activity);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Main-thread handler for the Me tab that finishes a photo change once UploadAvatarCallback sends
 * code 312. It branches on the activity's error-type code, where 1 to 3 are set by
 * ChooseDialogClickListener. Code 0 refreshes the carousel count and adds the new photo; 1 applies
 * a new avatar and 2 a new background. Code 3 refreshes the count and removes the photo. Other
 * message codes and error types do nothing.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.db.UserDao;

public class TabMeMessageHandler extends Handler {

    final TabMeActivity activity;

    public TabMeMessageHandler(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 312:
                if (TabMeActivity.getErrorType(activity) == 0) {
                    // The count comes from the saved preference, which UploadAvatarCallback
                    // updates from the server reply before it sends 312.
                    activity.requestCarouselCount((short) BaseActivity.userPrefs.getAlterPicNum());
                    if (MyApplication.addChooseBitmap != null) {
                        // The added photo comes from the shared bitmap and is skipped when that
                        // bitmap is null.
                        TabMeActivity.addChoosePhoto(activity, MyApplication.addChooseBitmap);
                    }
                } else if (TabMeActivity.getErrorType(activity) == 1) {
                    TabMeActivity.sendPhotoSetRequest(activity, (short) 0);
                    // When the cached user is absent, it is reloaded from the database so that the
                    // updated avatar URL can be shown.
                    if (MyApplication.userDTO == null) {
                        MyApplication.userDTO = UserDao.findUserDTOById(BaseActivity.userPrefs.getUserId());
                    }
                    if (MyApplication.userDTO != null
                            && !ValidateUtils.isAnyBlank(new String[]{MyApplication.userDTO.getAvatar()})) {
                        // 设置头像
                        ImageLoaderHelper.displayImage(activity.imageLoader,
                                MyApplication.userDTO.getAvatar(), TabMeActivity.getUserIcon(activity),
                                activity.displayOptions);
                    }
                    MyApplication.userBitmap = BitmapUtil.recycle(MyApplication.userBitmap);
                    ToastUtil.showSuccessToast(activity, activity.getString(R.string.icon_update_success));
                } else if (TabMeActivity.getErrorType(activity) == 2) {
                    TabMeActivity.sendPhotoSetRequest(activity, (short) 1);
                    ToastUtil.showSuccessToast(activity, activity.getString(R.string.bg_update_success));
                } else if (TabMeActivity.getErrorType(activity) == 3) {
                    activity.requestCarouselCount((short) BaseActivity.userPrefs.getAlterPicNum());
                    TabMeActivity.removeChoosePhoto(activity);
                }
                break;
            default:
                break;
        }
    }
}

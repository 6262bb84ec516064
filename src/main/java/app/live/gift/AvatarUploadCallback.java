/*
 * Handles the result of an image upload. A JSON reply with ret "1" and at least one data item
 * updates either the avatar or the background picture, depending on the type given at
 * construction, and posts a CodeBean event.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UpdateHeadImgRes;

public class AvatarUploadCallback implements HttpUtil.UploadCallback {
    final BaseActivity activity;
    final String type;

    public AvatarUploadCallback(BaseActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onProgress(float f, long l) {

    }

    @Override
    public void onError(String error) {
        ToastUtil.showMessage(activity, error);
    }

    @Override
    public void onSuccess(String response) {
        UpdateHeadImgRes updateHeadImgRes = GsonUtils.fromJson(response, UpdateHeadImgRes.class);
        // Any ret other than "1" leaves all state untouched, including the image the application
        // holds below.
        if ("1".equals(updateHeadImgRes.getRet())) {
            if (!ValidateUtils.isListEmpty(updateHeadImgRes.getData())) {
                // Only the exact type "userImg" takes the avatar path with event code 0; every
                // other type takes the background path with code 1.
                if (type.equals("userImg")) {
                    EventDispatcher.getDefault().post(new CodeBean((short) 0));
                    BaseActivity.userPrefs.setHeadImgUploaded(false);
                    if (MyApplication.userDTO != null) {
                        // The new URL comes from the first data item, and any further items are
                        // ignored.
                        MyApplication.userDTO.setAvatar(updateHeadImgRes.getData().get(0).getHead_url());
                    }
                } else {
                    EventDispatcher.getDefault().post(new CodeBean((short) 1));
                    if (MyApplication.userDTO != null) {
                        MyApplication.userDTO.setBgPic(updateHeadImgRes.getData().get(0).getHead_url());
                    }
                }
            }

            // Runs for every ret of "1", even when the data list is empty, releasing the image
            // held by the application and clearing its reference.
            if (MyApplication.getInstance().getSureAfter() != null) {
                MyApplication.getInstance().getSureAfter().recycle();
                MyApplication.getInstance().setSureAfter(null);
            }
        }
    }
}

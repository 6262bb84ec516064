/*
 * Image-load listener for the login screen. It hands the loaded avatar bitmap to
 * LoginActivity.saveAvatar. Start, failure and cancel events are ignored.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.activity.login.LoginActivity;

public class LoginAvatarLoadListener implements ImageLoadListener {

    final LoginActivity activity;

    public LoginAvatarLoadListener(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Nothing is saved when the loader reports completion with a null bitmap.
        if (bitmap != null) {
            LoginActivity.saveAvatar(activity,bitmap);
        }
    }
}

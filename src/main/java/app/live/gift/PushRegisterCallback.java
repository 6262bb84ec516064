/*
 * Receives the push registration result. Both methods are empty, so a received device token is
 * neither stored nor forwarded, and failures are ignored.
 */
package app.live.gift;

import com.umeng.message.IUmengRegisterCallback;
import com.torrizo.shop.live.activity.base.MyApplication;

public class PushRegisterCallback implements IUmengRegisterCallback {
    final MyApplication application;

    public PushRegisterCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {

    }

    @Override
    public void onFailure(String s, String s1) {

    }
}

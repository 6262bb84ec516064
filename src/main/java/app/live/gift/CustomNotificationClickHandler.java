/*
 * Handles custom-action clicks on push notifications for the application passed in. When the
 * message has extras, it walks each key and value entry of that map; a message without extras
 * skips the loop entirely.
 */
package app.live.gift;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.util.Map;

public class CustomNotificationClickHandler extends UmengNotificationClickHandler {
    final MyApplication application;

    public CustomNotificationClickHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        if (message.extra != null) {
            for (Map.Entry<String, String> entry : message.extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
            }
        }
    }
}

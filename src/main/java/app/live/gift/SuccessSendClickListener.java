/*
 * Send-button handler for the success window. It posts an empty message with what 0x110 to the
 * handler and, unlike the confirm button, leaves the window open.
 */
package app.live.gift;

import android.os.Handler;
import android.view.View;

import com.torrizo.shop.live.view.window.SuccessWindow;

/**
 * 点击后向Handler发送消息
 */
public class SuccessSendClickListener implements View.OnClickListener {

    final SuccessWindow owner;
    final Handler handler;


    public SuccessSendClickListener(SuccessWindow owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.sendEmptyMessage(0x110);
    }
}

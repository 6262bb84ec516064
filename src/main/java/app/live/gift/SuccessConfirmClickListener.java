/*
 * Confirm-button handler for the success window. It sends an empty message with what 0x111 to the
 * given handler and then dismisses the window. The send-button handler sends 0x110 instead.
 */
package app.live.gift;

import android.os.Handler;
import android.view.View;

import com.torrizo.shop.live.view.window.SuccessWindow;

/**
 * 点击后向Handler发送消息并关闭窗口
 */
public class SuccessConfirmClickListener implements View.OnClickListener {

    final SuccessWindow owner;
    final Handler handler;

    public SuccessConfirmClickListener(SuccessWindow owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.sendEmptyMessage(0x111);
        owner.dismiss();
    }
}

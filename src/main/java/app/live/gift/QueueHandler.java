package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.base.BaseActivity;

public class QueueHandler extends Handler {
    final BaseActivity activity;

    public QueueHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 666:
                // Each 666 message takes one order off the queue; an empty queue does nothing. While
                // the window shows an order, the next stays queued until that one is dismissed.
                if (activity.successWindow != null && activity.successWindow.isShowing()) {
                    break;
                }
                final AccountInfoResponse item = BaseActivity.getOrderQueue(activity).poll();
                if (item != null) {
                    // The dispatch handler keeps this item, so the later button messages act on
                    // it.
                    activity.showSuccessData("" + item.getBalance(), item.getLabel(), new MessageDispatchHandler(this, item));
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Per-order handler that QueueHandler creates for one AccountInfoResponse. It acts on messages 272
 * and 273 after the normal Handler dispatch has run. For 272, a blacklisted order (status 1) shows
 * a toast and loads the black order, and otherwise the order level picks the next screen. For 273,
 * the whole order queue is cleared.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

class MessageDispatchHandler extends Handler {
    final QueueHandler parent;
    final AccountInfoResponse item;

    MessageDispatchHandler(QueueHandler queueHandler, AccountInfoResponse accountInfoResponse) {
        this.parent = queueHandler;
        this.item = accountInfoResponse;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 272:
                if (item.getStatus() == 1) {
                    ToastUtil2.showToast(R.string.black_list_tips);
                    BaseActivity.loadBlackOrder(parent.activity, String.valueOf(item.getBalance()));
                } else {
                    // Level 1 opens the choose screen, level 2 closes the success window and
                    // submits the order directly, and any other level, such as 0 or 3, opens the
                    // address form.
                    if (item.getLevel() == 1) {
                        IntentNavigator.startKaMiChoose(parent.activity, item.getTime(), item.getBalance(), item.getLabel());
                    } else if (item.getLevel() == 2) {
                        if (parent.activity.successWindow != null && parent.activity.successWindow.isShowing()) {
                            parent.activity.successWindow.dismiss();
                        }
                        BaseActivity.submitOrder(parent.activity, item);
                    } else {
                        IntentNavigator.startAddressForOrder(parent.activity, item.getBalance(), item.getLabel());
                    }
                }
                break;
            case 273:
                parent.activity.clearOrderQueue();
                // The queue is cleared before the blacklist check, so a status-1 order still loads
                // its black order after the queue is emptied.
                if (item.getStatus() == 1) {
                    BaseActivity.loadBlackOrder(parent.activity, String.valueOf(item.getBalance()));
                }
                break;
        }
    }
}

/*
 * Reacts to event-bus responses on the main thread: when the message id is 11101 and
 * SwitchStates.enabled is set, the response is cast to AccountInfoResponse and queued on the
 * activity as an order.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;

public class ActivityEventHandler {
    final BaseActivity activity;

    public ActivityEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(ResponseHolderBean responseBean) {
        if (11101 == responseBean.getResponse().getMessageId()) {
            if (SwitchStates.enabled) {
                AccountInfoResponse accountInfoResponse = (AccountInfoResponse) responseBean.getResponse();
                activity.enqueueOrder(accountInfoResponse);
            }
        }
    }
}

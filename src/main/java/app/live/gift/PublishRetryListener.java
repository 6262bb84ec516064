/*
 * Opens the home tab from the order-quantity callback's fragment context; it is wired up when a
 * reply has no positive quantity.
 */
package app.live.gift;

import android.view.View;

class PublishRetryListener implements View.OnClickListener {

    final OrderQuantityCallback callback;

    PublishRetryListener(OrderQuantityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startHomeTab(callback.fragment.getContext());
    }
}

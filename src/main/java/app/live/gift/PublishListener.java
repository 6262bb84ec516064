/*
 * Opens the home tab from the order-quantity callback's fragment context; it is wired up on the
 * request-error path.
 */
package app.live.gift;

import android.view.View;

class PublishListener implements View.OnClickListener {

    final OrderQuantityCallback callback;

    PublishListener(OrderQuantityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startHomeTab(callback.fragment.getContext());
    }
}

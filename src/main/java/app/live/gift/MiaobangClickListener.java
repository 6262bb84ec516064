/*
 * Opens the goods selection screen with argument 0, using the activity of the fragment held by the
 * order-quantity callback.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;

class MiaobangClickListener implements View.OnClickListener {

    final OrderQuantityCallback callback;

    MiaobangClickListener(OrderQuantityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startGoodSelect((Context) callback.fragment.getActivity(), 0);
    }
}

/*
 * Click listener built around a PayZSWindow. It keeps a reference to the window, and a click has
 * no effect.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.PayZSWindow;

public class PayZSClickListener implements View.OnClickListener {

    final PayZSWindow owner;


    public PayZSClickListener(PayZSWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}

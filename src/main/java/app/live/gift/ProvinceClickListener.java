/*
 * Click listener built around a province window. It keeps a reference to the window, and a click
 * has no effect.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.ProvinceWindow;

public class ProvinceClickListener implements View.OnClickListener {

    final ProvinceWindow owner;


    public ProvinceClickListener(ProvinceWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Scroll callback for the province picker. When scrolling finishes, it passes the current item's
 * label and the adapter to setTextviewSize.
 */
package app.live.gift;

import com.torrizo.shop.live.view.dateView.WheelView;
import com.torrizo.shop.live.view.window.ProvinceWindow;

public class ProvinceWheelScrollListener implements WheelScrollListener {

    final ProvinceWindow owner;

    public ProvinceWheelScrollListener(ProvinceWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Unlike the change listener, this step does not store the province, and the scroll-start
        // callback does nothing.
        String currentText = (String) ProvinceWindow.getProvinceAdapter(owner).getItemText(wheel.getCurrentItem());
        owner.setTextviewSize(currentText, ProvinceWindow.getProvinceAdapter(owner));
    }
}

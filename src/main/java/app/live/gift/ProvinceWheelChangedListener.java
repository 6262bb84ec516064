/*
 * Wheel-change callback for the province picker. It reads the adapter's label at the wheel's
 * current item and stores it as the window's province, then passes the label and adapter to
 * setTextviewSize.
 */
package app.live.gift;

import com.torrizo.shop.live.view.dateView.WheelView;
import com.torrizo.shop.live.view.window.ProvinceWindow;

public class ProvinceWheelChangedListener implements WheelChangedListener {

    final ProvinceWindow owner;

    public ProvinceWheelChangedListener(ProvinceWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The label comes from wheel.getCurrentItem(), and the callback's oldValue and newValue
        // are not read.
        String currentText = (String) ProvinceWindow.getProvinceAdapter(owner).getItemText(wheel.getCurrentItem());
        ProvinceWindow.setProvince(owner, currentText);
        owner.setTextviewSize(currentText, ProvinceWindow.getProvinceAdapter(owner));
    }
}

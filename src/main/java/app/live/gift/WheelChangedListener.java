package app.live.gift;

import com.torrizo.shop.live.view.dateView.OnWheelChangedListener;

/**
 * OnWheelChangedListener under the name the province picker's listener implements.
 */
public interface WheelChangedListener extends OnWheelChangedListener {
}

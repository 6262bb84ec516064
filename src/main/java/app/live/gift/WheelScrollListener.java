package app.live.gift;

import com.torrizo.shop.live.view.dateView.OnWheelScrollListener;

/**
 * OnWheelScrollListener under the name the province picker's listener implements.
 */
public interface WheelScrollListener extends OnWheelScrollListener {
}

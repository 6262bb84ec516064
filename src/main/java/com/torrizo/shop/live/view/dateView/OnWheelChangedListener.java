/*
 * Callback interface for current-item changes on a WheelView, given the old and new index.
 */
package com.torrizo.shop.live.view.dateView;

/**
 * Told each time a WheelView's current item changes, while scrolling or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

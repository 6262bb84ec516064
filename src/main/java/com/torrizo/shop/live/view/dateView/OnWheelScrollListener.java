/*
 * Callback interface for the start and end of a WheelView scroll gesture.
 */
package com.torrizo.shop.live.view.dateView;

/**
 * Told when a WheelView starts being scrolled and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

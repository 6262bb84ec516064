/*
 * Turns the pager's sideways slide into a vertical one. At position 0.5 a page is moved left by
 * half its width, which cancels the slide, and down by half its height; beyond ±1 it is fully
 * transparent.
 */
package app.live.gift;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Makes a ViewPager page vertically: each page is moved back over its horizontal slot and
 * shifted down by the same fraction of its height, and pages off screen are hidden.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}

/*
 * Drives one banner's life in a LinearLayout. showItem attaches the item's view and starts its
 * enter animation. The end of that animation triggers hideItem and the leave animation. The end of
 * the leave animation schedules the view's removal 100 ms later and asks the subclass for the next
 * item through playNext. If attaching fails, playNext is called straight away so the chain does
 * not stall.
 */
package app.live.gift;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torrizo.ark.base.BaseApp;

public abstract class BannerSlot {
    /**
     * Shared with ViewRemover, which removes views from it directly.
     */
    LinearLayout container;

    /**
     *
     * 描述 : 初始化 BannerSlot
     *
     * @param container
     */
    public BannerSlot(LinearLayout container) {
        this.container = container;
    }

    protected void clearViews() {
        container.removeAllViews();
    }

    protected void showItem(BannerItem item) {
        if (!item.attachView(container)) {
            playNext();
        } else {
            Animation ani = item.createEnterAnimation();
            ani.setAnimationListener(new ShowAnimListener(item));
        }
    }

    protected void hideItem(BannerItem item) {
        Animation ani = item.createLeftAnimation();
        ani.setAnimationListener(new HideAnimListener(item));
    }

    protected abstract void playNext();

    class HideAnimListener implements Animation.AnimationListener {
        BannerItem item;

        public HideAnimListener(BannerItem item) {
            this.item = item;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The old view is removed after 100 ms while playNext runs now, so the next item may
            // be attached before the old view leaves the container.
            BaseApp.runAsyncDelay(new ViewRemover(BannerSlot.this, item), 100L);
            playNext();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class ShowAnimListener implements Animation.AnimationListener {
        private BannerItem item;

        public ShowAnimListener(BannerItem item) {
            this.item = item;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            hideItem(item);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

/*
 * Removes an item's view from the slot's container when run; used to detach a banner after its
 * leave animation.
 */
package app.live.gift;

class ViewRemover implements Runnable {
    final BannerSlot slot;
    final BannerItem item;

    ViewRemover(BannerSlot slot, BannerItem item) {
        this.slot = slot;
        this.item = item;
    }

    @Override
    public void run() {
        slot.container.removeView(item.getView());
    }
}

/*
 * Removes the exited view from the left container, then sends message 2 after 500 ms so
 * GiftHandler polls for another gift.
 */
package app.live.gift;

class FirstFlyRemoveTask implements Runnable{
    final FirstFlyAnimListener listener;
    FirstFlyRemoveTask(FirstFlyAnimListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.owner.leftContainer.removeView(listener.giftView);
        listener.owner.owner.handler.sendEmptyMessageDelayed(2, 500L);
    }
}

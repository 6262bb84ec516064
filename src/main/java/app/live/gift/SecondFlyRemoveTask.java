/*
 * Removes the exited view from the right container, then sends message 3 after 500 ms so
 * GiftHandler polls for another gift.
 */
package app.live.gift;

class SecondFlyRemoveTask implements Runnable{
    final SecondFlyAnimListener listener;
    SecondFlyRemoveTask(SecondFlyAnimListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.owner.rightContainer.removeView(listener.giftView);
        listener.owner.owner.handler.sendEmptyMessageDelayed(3, 500L);
    }
}

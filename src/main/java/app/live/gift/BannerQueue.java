/*
 * Shows banner items one at a time. When nothing is animating, enqueue displays the item at once;
 * otherwise the item waits in a bounded queue. Each display is posted to the main looper after 100
 * ms, where the inherited showItem runs the enter and leave animations. When the leave animation
 * ends, playNext takes the next waiting item or clears the animating flag, which enqueue, playNext
 * and clearQueue share.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class BannerQueue extends BannerSlot {

    private AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Holds at most 5000 waiting items; once it is full, new items are dropped.
     */
    private LinkedBlockingQueue<BannerItem> queue = new LinkedBlockingQueue<BannerItem>(5000);
    private Handler handler = new QueueHandler(Looper.getMainLooper());

    public BannerQueue(LinearLayout ll) {
        super(ll);
    }

    public void enqueue(BannerItem item) {
        if (animating.get()) {
            queue.offer(item);
        } else {
            displayItem(item);
        }
    }

    @Override
    protected void playNext() {
        BannerItem item = queue.poll();
        if (item == null) {
            animating.set(false);
        } else {
            displayItem(item);
        }
    }

    private void displayItem(BannerItem item) {
        // Set before the delayed post, so items enqueued during the 100 ms wait go to the queue
        // instead of being displayed alongside this one.
        animating.set(true);

        Message msg = new Message();
        msg.what = 9901;
        msg.obj = item;
        handler.sendMessageDelayed(msg, 100);
    }

    public void clearQueue() {
        // Dropping pending 9901 messages first keeps an item whose delayed post is already queued
        // from appearing after the clear.
        handler.removeMessages(9901);
        queue.clear();
        this.clearViews();
        animating.set(false);
    }

    class QueueHandler extends Handler {

        public QueueHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9901:
                    BannerItem item = (BannerItem) msg.obj;
                    showItem(item);
                    break;

                default:
                    break;
            }
        }

    }

}

/*
 * Second half of a left-slot swap: detaches the old view from the left container, then sends
 * message 10 with the ViewPair so GiftHandler shows the pair's left view and gift in the emptied
 * slot.
 */
package app.live.gift;

import android.os.Message;

class FirstGiftRemoveTask implements Runnable{
    final FirstGiftAnimListener listener;

    FirstGiftRemoveTask(FirstGiftAnimListener listener){
        this.listener = listener;
    }

    @Override
    public void run(){
        listener.owner.owner.leftContainer.removeView(listener.giftView);
        Message tmpMsg = new Message();
        tmpMsg.obj = listener.giftItem;
        tmpMsg.what = 10;
        listener.owner.owner.handler.sendMessage(tmpMsg);
    }
}

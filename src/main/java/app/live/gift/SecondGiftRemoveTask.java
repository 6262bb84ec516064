/*
 * Second half of a right-slot swap: detaches the old view from the right container, then sends
 * message 11 with the ViewPair so GiftHandler shows the pair's left view and gift.
 */
package app.live.gift;

import android.os.Message;

class SecondGiftRemoveTask implements Runnable{
    final SecondGiftAnimListener listener;

    SecondGiftRemoveTask(SecondGiftAnimListener listener){
        this.listener = listener;
    }

    @Override
    public void run(){
        listener.owner.owner.rightContainer.removeView(listener.giftView);
        Message tmpMsg = new Message();
        tmpMsg.obj = listener.giftItem;
        tmpMsg.what = 11;
        listener.owner.owner.handler.sendMessage(tmpMsg);
    }
}

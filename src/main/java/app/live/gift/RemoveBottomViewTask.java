/*
 * Runnable that detaches one barrage item from the bottom container. The handler posts it 5 ms
 * after message 5, which frees the lane for its next poll.
 */
package app.live.gift;

import android.view.View;

/**
 * 消息移除
 */
class RemoveBottomViewTask implements Runnable {
    final BarrageHandler handler;
    final View view;
    RemoveBottomViewTask(BarrageHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }
    @Override
    public void run() {
        handler.manager.bottomContainer.removeView(view);
    }
}

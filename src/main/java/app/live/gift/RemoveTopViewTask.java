/*
 * Runnable that detaches one barrage item from the top container. The handler posts it 5 ms after
 * message 2, which frees the lane for its next poll.
 */
package app.live.gift;

import android.view.View;

/**
 * 消息移除
 */
class RemoveTopViewTask implements Runnable {
    final BarrageHandler handler;
    final View view;

    RemoveTopViewTask(BarrageHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        handler.manager.topContainer.removeView(view);
    }
}

/*
 * Response-side twin of RequestQueueConsumer. Once the session is in CONNECT_ZC state, it takes
 * each received packet and runs a ProtocolDispatcher for it on TaskManager's one-thread response
 * executor, so packets are dispatched one at a time in arrival order.
 */
package app.live.gift;

import com.torrizo.shop.live.net.usersession.ConnectState;

import java.util.concurrent.LinkedBlockingQueue;

class ResponseQueueConsumer implements Runnable {
    final TaskManager taskManager;
    final LinkedBlockingQueue queue;

    ResponseQueueConsumer(TaskManager taskManager, LinkedBlockingQueue linkedBlockingQueue) {
        this.taskManager = taskManager;
        queue = linkedBlockingQueue;
    }

    public void run() {
        while (true) {
            try {
                // While the session is not connected, received packets stay queued and the thread
                // checks again every 200 ms.
                if (taskManager.userSession == null || taskManager.userSession.getConnectState() != ConnectState.CONNECT_ZC) {
                    Thread.currentThread().sleep(200);
                } else {
                    BasePacket packet = (BasePacket) queue.take();
                    taskManager.responseExecutor.submit(new ProtocolDispatcher(packet));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

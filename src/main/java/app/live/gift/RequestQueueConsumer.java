/*
 * Loops forever on its own thread, moving queued request packets to TaskManager's request
 * executor. Each packet is wrapped in a SendRunnable bound to the current session's channel
 * context.
 */
package app.live.gift;

import com.torrizo.shop.live.net.usersession.ConnectState;

import java.util.concurrent.LinkedBlockingQueue;

class RequestQueueConsumer implements Runnable {
    final TaskManager taskManager;
    final LinkedBlockingQueue queue;

    RequestQueueConsumer(TaskManager taskManager, LinkedBlockingQueue linkedBlockingQueue) {
        this.taskManager = taskManager;
        queue = linkedBlockingQueue;
    }

    public void run() {
        while (true) {
            try {
                // Until a session exists in CONNECT_ZC state, the thread sleeps 200 ms per check
                // and leaves the queue alone; after that, take blocks until a packet arrives. An
                // interrupt is only printed, so the loop never ends.
                if (taskManager.userSession == null || taskManager.userSession.getConnectState() != ConnectState.CONNECT_ZC) {
                    Thread.currentThread().sleep(200);
                } else {
                    AbstractEncodablePacket request = (AbstractEncodablePacket) queue.take();
                    taskManager.requestExecutor.submit(new SendRunnable(taskManager.userSession.getContext(), request));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

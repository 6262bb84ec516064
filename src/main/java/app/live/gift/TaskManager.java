/*
 * Central send and receive hub. addRequest queues outgoing packets, addResponse queues incoming
 * ones, and start launches the two consumer threads that drain both queues into one-thread
 * executors once the current UserSession is connected. Requests are accepted only while the global
 * network state is CONNECT_ZC or CONNECT_LG; otherwise a CONNECT_CL event is posted. The last
 * response time lets a login that has heard nothing for over a minute close the socket.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.net.task.TaskManagerStatus;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

public class TaskManager {
    private static TaskManager instance;
    private LinkedBlockingQueue<AbstractEncodablePacket> requestQueue = new LinkedBlockingQueue();
    private LinkedBlockingQueue<BasePacket> responseQueue = new LinkedBlockingQueue();
    /**
     * Each executor has a single thread, so sends run in order and dispatches run in order.
     */
    ScheduledExecutorService requestExecutor = Executors.newScheduledThreadPool(1);
    ScheduledExecutorService responseExecutor = Executors.newScheduledThreadPool(1);
    UserSession userSession;
    private long lastResponseTime;
    private TaskManagerStatus status;

    static {
        instance = new TaskManager();
    }

    private TaskManager() {
    }

    /**
     * Each call starts two new consumer threads on the same queues, so start is meant to run once.
     */
    public void start() {
        Thread requestQueueConsumer = new Thread(new RequestQueueConsumer(this, this.requestQueue), "requestQueueConsumer");
        Thread responseQueueConsumer = new Thread(new ResponseQueueConsumer(this, this.responseQueue), "reponseQueueConsumer");
        requestQueueConsumer.start();
        responseQueueConsumer.start();
        this.status = TaskManagerStatus.RUNNING;
    }

    public void addRequest(AbstractEncodablePacket packet) {
        if (packet == null) {
            Logger.errorFrom("Live_Video_Prefix::", "TaskManager->addRequest2Queue request is null");
            return;
        }
        // Packets queue in both accepted states, but the consumer sends only while the session
        // itself is in CONNECT_ZC state, so packets queued during CONNECT_LG wait. Status is null
        // before start, which is not SHUTDOWN, so packets queue before start too.
        if ("CONNECT_ZC".equals(MyApplication.netWorkState) || "CONNECT_LG".equals(MyApplication.netWorkState)) {
            if (this.status != TaskManagerStatus.SHUTDOWN) {
                this.requestQueue.add(packet);
            }
            if ("CONNECT_ZC".equals(MyApplication.netWorkState)) {
                // In CONNECT_ZC, every packet except ids 10006, 10003 and 10000 also posts a
                // CONNECT_ZC event.
                if (!(packet.getMessageId() == 10006 || packet.getMessageId() == 10003 || packet.getMessageId() == 10000)) {
                    EventDispatcher.getDefault().post(new NameBean("CONNECT_ZC"));
                }
                return;
            } else if ("CONNECT_LG".equals(MyApplication.netWorkState)) {
                // No response for over a minute while logging in: close the connection
                if (this.lastResponseTime != 0 && System.currentTimeMillis() - this.lastResponseTime > 60000) {
                    // A lastResponseTime of 0 means no response has arrived yet, so the timeout
                    // cannot fire before the first one. The check runs after the packet was
                    // already queued: a last response 61000 ms ago closes the socket with that
                    // packet still in the queue.
                    System.out.println("-------------------超时断开-----");
                    SocketClient.getInstance().close();
                    return;
                }
                return;
            } else {
                return;
            }
        }
        System.out.println("------------------------" + packet.getMessageId());
        // In any other network state the packet is not queued. Id 10006 is dropped silently; any
        // other id posts CONNECT_CL.
        if (packet.getMessageId() != 10006) {
            EventDispatcher.getDefault().post(new NameBean("CONNECT_CL"));
        }
    }

    /** Same as addRequest (the name some screens use). */
    public void send(AbstractEncodablePacket packet) {
        addRequest(packet);
    }

    public void addResponse(BasePacket packet) {
        if (this.status != TaskManagerStatus.SHUTDOWN) {
            // The timestamp is updated only for accepted responses, which feeds the one-minute
            // login timeout in addRequest.
            this.lastResponseTime = System.currentTimeMillis();
            this.responseQueue.add(packet);
        }
    }

    public void setUserSession(UserSession userSession) {
        this.userSession = userSession;
    }

    public static TaskManager getInstance() {
        return instance;
    }
}

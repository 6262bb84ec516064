/*
 * Hands chat packets between callers and two worker threads through one shared instance.
 * addRequest and addResponse put packets on two unbounded blocking queues, and start launches a
 * ChatRequestSender and a ChatResponseDispatcher on their own threads, each handed one of those
 * queues. The status field gates both add methods. The manager also keeps the ChatSession callback
 * and two single-thread scheduled executors, which the static accessors expose to other classes.
 */
package com.torrizo.shop.live.net.chatsocket;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

import app.live.gift.AbstractEncodablePacket;
import app.live.gift.BasePacket;
import app.live.gift.ChatRequestSender;
import app.live.gift.ChatResponseDispatcher;
import app.live.gift.ChatSession;
import app.live.gift.Logger;

/**
 * 聊天任务管理器，负责添加聊天网络请求任务、和聊天网络相应数据结果
 */
public class ChatTaskManager {
    private LinkedBlockingQueue<AbstractEncodablePacket> requestQueue = new LinkedBlockingQueue<AbstractEncodablePacket>();

    private LinkedBlockingQueue<BasePacket> responseQueue = new LinkedBlockingQueue<BasePacket>();

    private ChatSession callback;
    /**
     * Stays null until start runs, so packets added before start are still queued and wait for the
     * consumer threads; only SHUTDOWN makes the add methods drop packets.
     */
    private ChatTaskManagerStatus status;

    private ScheduledExecutorService requestExecutor = Executors.newScheduledThreadPool(1);
    private ScheduledExecutorService responseExecutor = Executors.newScheduledThreadPool(1);

    private static ChatTaskManager instance = new ChatTaskManager();

    public static ChatSession getCallback(ChatTaskManager manager)
    {
        return manager.callback;
    }

    public static ScheduledExecutorService getRequestExecutor(ChatTaskManager manager)
    {
        return manager.requestExecutor;
    }

    public static ScheduledExecutorService getResponseExecutor(ChatTaskManager manager)
    {
        return manager.responseExecutor;
    }

    private ChatTaskManager()
    {
    }

    /**
     * Each call builds a new sender and dispatcher over the same two queues and starts them on new
     * threads before marking the status RUNNING.
     */
    public void start()
    {
        ChatRequestSender requestSender = new ChatRequestSender(this, requestQueue);
        ChatResponseDispatcher responseDispatcher = new ChatResponseDispatcher(this, responseQueue);

        Thread requestThread = new Thread(requestSender, "requestQueueConsumer");
        Thread responseThread = new Thread(responseDispatcher, "reponseQueueConsumer");
        requestThread.start();
        responseThread.start();
        status = ChatTaskManagerStatus.RUNNING;
    }

    public void addRequest(final AbstractEncodablePacket request)
    {
        // A null request is logged and dropped rather than queued.
        if (request == null)
        {
            Logger.errorFrom("Live_CHAT", "ChatTaskManager->addRequest2Queue request is null");
        }
        else
        {
            if (status == ChatTaskManagerStatus.SHUTDOWN)
            {
                return;
            }
            requestQueue.add(request);
        }
    }

    public void addResponse(final BasePacket response){
        if (status != ChatTaskManagerStatus.SHUTDOWN){
            // There is no null check here; LinkedBlockingQueue.add throws NullPointerException for
            // a null response.
            responseQueue.add(response);
        }
    }

    public void setCallback(ChatSession session){
        this.callback = session;
    }

    public static ChatTaskManager getInstance()
    {
        return instance;
    }

    enum ChatTaskManagerStatus
    {
        RUNNING, SHUTDOWN
    }
}

/*
 * Endless loop that passes queued requests to the request executor only while the ChatTaskManager
 * callback session is in CONNECT_ZC. Otherwise it checks again every 200 ms and leaves the
 * requests queued.
 */
package app.live.gift;

import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;
import com.torrizo.shop.live.net.usersession.ConnectState;

import java.util.concurrent.LinkedBlockingQueue;

public class ChatRequestSender
  implements Runnable
{
  final ChatTaskManager manager;
  final LinkedBlockingQueue queue;
  
  public ChatRequestSender(ChatTaskManager manager, LinkedBlockingQueue queue)
  {
    this.manager = manager;
    this.queue = queue;
  }
  
  public void run()
  {
    while (true)
    {
      try
      {
        if ((ChatTaskManager.getCallback(this.manager) != null) && (ChatTaskManager.getCallback(this.manager).getState() == ConnectState.CONNECT_ZC))
        {
          // take blocks until a request arrives. Each request is paired with the callback's
          // context as it stands at that moment, so it goes out on the channel that is current
          // then.
          Request request = (Request)this.queue.take();
          ChatSendTask sendTask = new ChatSendTask(ChatTaskManager.getCallback(this.manager).getContext(), request);
          ChatTaskManager.getRequestExecutor(this.manager).submit(sendTask);
        }
        else
        {
          Thread.currentThread();
          Thread.sleep(200L);
        }
      }
      catch (InterruptedException e)
      {
        // An interrupt is only printed, and the while loop carries on.
        e.printStackTrace();
      }
    }
  }
}

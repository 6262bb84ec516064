/*
 * Endless loop that takes parsed responses from the queue and submits each one, wrapped in a
 * ResponseDispatcher, to the response executor. This happens only while the callback session is
 * CONNECT_ZC; otherwise the loop sleeps 200 ms and checks again.
 */
package app.live.gift;

import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;
import com.torrizo.shop.live.net.usersession.ConnectState;

import java.util.concurrent.LinkedBlockingQueue;

public class ChatResponseDispatcher
  implements Runnable
{
  final ChatTaskManager manager;
  final LinkedBlockingQueue queue;
  
  public ChatResponseDispatcher(ChatTaskManager manager, LinkedBlockingQueue queue)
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
          // Because the state is checked first, responses that are queued while no session is
          // connected wait here until one is.
          Response2 response = (Response2)this.queue.take();
          ResponseDispatcher dispatcher = new ResponseDispatcher(response);
          ChatTaskManager.getResponseExecutor(this.manager).submit(dispatcher);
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

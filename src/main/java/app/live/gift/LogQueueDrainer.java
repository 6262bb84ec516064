/*
 * Runs on LogManager's handler thread. It writes queued entries one at a time until the queue is
 * empty, decrementing pendingCount for each entry taken, then clears drainTask so the next enqueue
 * posts a new drainer.
 */
package app.live.gift;

final class LogQueueDrainer
  implements Runnable
{
  public void run()
  {
    LogManager.LogEntry entry = (LogManager.LogEntry)LogManager.queue.poll();
    if (entry != null) {
      LogManager.pendingCount.decrementAndGet();
    }
    while (entry != null)
    {
      try
      {
        LogManager.writeLog(entry.directory, entry.fileName, entry.content, entry.time, false);
      }
      catch (Exception e)
      {
        // A failed write is only printed, and the loop moves on to the next entry.
        e.printStackTrace();
      }
      entry = (LogManager.LogEntry)LogManager.queue.poll();
      if (entry != null) {
        LogManager.pendingCount.decrementAndGet();
      }
    }
    LogManager.drainTask = null;
  }
}

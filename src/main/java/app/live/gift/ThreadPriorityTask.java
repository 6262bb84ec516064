/*
 * LogManager posts this first on its handler thread to set that thread's priority to 10, Android's
 * background level.
 */
package app.live.gift;

final class ThreadPriorityTask
  implements Runnable
{
  public void run()
  {
    android.os.Process.setThreadPriority(10);
  }
}

/*
 * Writes log lines to files under external storage, or under baseDir when it is set, without
 * blocking callers. enqueue adds an entry to a shared queue and posts a LogQueueDrainer to a
 * low-priority handler thread, which calls writeLog for each entry. writeLog creates folders and
 * files as needed, rotates large files into timestamped .bak copies, deletes .bak files older than
 * five days from the LOG_DIR folder, and starts every line with a timestamp. pendingCount limits
 * the backlog.
 */
package app.live.gift;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.IOException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class LogManager
{
  public static String LOG_DIR = "/demoapp/shop/logs";
  public static File baseDir;
  private static final Handler handler;
  private static final SimpleDateFormat DATE_FORMAT;
  public static ConcurrentLinkedQueue<LogEntry> queue;
  public static AtomicInteger pendingCount;
  public static Runnable drainTask;
  
  static
  {
    HandlerThread thread = new HandlerThread("GlobalStartupThread");
    thread.start();
    	handler = new Handler(thread.getLooper());
    // The first task on this thread lowers its priority, so log writing competes less with the
    // rest of the app.
    handler.post(new ThreadPriorityTask());
    
    DATE_FORMAT = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss.SSS");
    // BufferedFileWriter's threshold is a static setting, assigned here before any writer is
    // created.
    BufferedFileWriter.flushThreshold = 15;
    queue = new ConcurrentLinkedQueue();
    pendingCount = new AtomicInteger(0);
    drainTask = null;
  }
  
  public static void enqueue(String dirPath, String fileName, String content)
{
  LogEntry entry = new LogEntry();
  entry.directory = dirPath;
  entry.fileName = fileName;
  entry.content = content;
  entry.time = new Date();
  // Once more than 1000 entries are waiting, new entries are dropped without notice; the entry
  // object is built before this check.
  if (pendingCount.get() > 1000) {
    return;
  }
  
    queue.add(entry);
    pendingCount.incrementAndGet();
  // A null drainTask means no drainer is posted. The drainer sets it back to null when the queue
  // runs dry, so the next enqueue posts a new one.
  if (drainTask == null)
  {
    drainTask = new LogQueueDrainer();
    handler.post(drainTask);
  }
}
  
  /**
   * synchronized on the class, so no two calls rotate or append to a file at the same time.
   */
  @SuppressLint("SimpleDateFormat")
  static synchronized void writeLog(String dirPath, String fileName, String content, Date time, boolean isImmediate)
throws IOException
{
  File directory = LogManager.getLogDirectory();
  // dirPath is appended as is, so it must start with a separator; for example, "/chat" gives the
  // folder chat under the storage root.
  String filePath = directory.getPath() + dirPath;
  File logDir = new File(filePath);
  if(!logDir.exists())
	  logDir.mkdirs();
  
  File logFile = new File(filePath + File.separator + fileName);
  if(!logFile.exists())
  {
	try
	{
		logFile.createNewFile();
	}
	catch (IOException e)
	{
		e.printStackTrace();
		// If the file cannot be created, the line is dropped instead of thrown.
		return;
	}
  }
  // rotate the log once it grows past 2 MB
  else if((logFile.length()>>>20)>2L)
  {
    LogManager.cleanOldBackups();
    // kk is the 1–24 hour field, so the suffix holds month, day, hour, minute and second.
    SimpleDateFormat sdf = new SimpleDateFormat("-MM-dd-kk-mm-ss");
    String timeSuffix = sdf.format(time);
    StringBuilder backupFileName = new StringBuilder(filePath);
    backupFileName.append(File.separator).append(fileName).append(timeSuffix).append(".bak");
    logFile.renameTo(new File(backupFileName.toString()));
  }
  
  StringBuffer sb = new StringBuffer();
  // SimpleDateFormat is not safe to share across threads, but writeLog is synchronized, so the
  // shared DATE_FORMAT is never used by two calls at once.
  DATE_FORMAT.format(time, sb, new FieldPosition(0));
  sb.append(' ').append(content).append('\n');
  
  BufferedFileWriter writer = new BufferedFileWriter(logFile.getAbsolutePath());
  writer.append(sb);
  
  // LogQueueDrainer passes false, so queued lines are flushed according to the writer's threshold,
  // not after each line.
  if (isImmediate) {
    writer.flush();
  }
}
  
  private static void cleanOldBackups()
  {
    File directory = LogManager.getLogDirectory();
    if (directory.exists())
    {
    	String dir = directory.getAbsolutePath() + LOG_DIR;
    	File logDir = new File(dir);
      if (logDir.exists())
      {
    	long time = System.currentTimeMillis();
        File[] files = logDir.listFiles();
        if (files != null) {
          for (File file : files) {
            // backups older than five days are removed
            if ((file.getName().endsWith(".bak")) && (time - file.lastModified() > 432000000L)) {
              file.delete();
            }
          }
        }
      }
    }
  }
  
  private static File getLogDirectory()
  {
    // Uses external storage when no baseDir has been set.
    if (baseDir == null) {
      return Environment.getExternalStorageDirectory();
    }
    return baseDir;
  }
  
  public static class LogEntry
  {
    public String directory;
    public String fileName;
    public String content;
    public Date time;
  }
}

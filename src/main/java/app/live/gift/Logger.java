/*
 * Logs to logcat under a fixed tag and, if external storage was mounted at class load, queues each
 * line for logs.txt through LogManager. The From variants add process id, thread id, source name
 * and the caller's file and line, read from the stack at a fixed depth. Info output needs both the
 * level check and the debug switch; error output checks only the level.
 */
package app.live.gift;

import android.os.Environment;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

	/**
	 * Android priorities rise with severity (DEBUG 3, INFO 4, ERROR 6); a message passes when this
	 * is at or below its priority.
	 */
	public static int level = Log.INFO;
	public static boolean storageMounted = false;
	public static String tag = "yMao";

	private static boolean debugEnabled = true;
	
	static {
		// Read once, so storage mounted later still leaves file logging off.
		Logger.storageMounted = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static boolean isLoggable(int logLevel) {
		// Example: with level Log.ERROR, 6 <= 4 fails and info is dropped; with the default INFO,
		// 4 <= 4 passes.
		return Logger.level <= logLevel && isDebugEnabled();
	}

	public static void infoFrom(Object source, String message) {
		if (isLoggable(Log.INFO)) {
			int lineNum = callerLineNumber();
			String fileName = callerFileName();
			info(formatMessage(source, fileName, lineNum, message));
		}
	}

	public static void infoFormatFrom(Object source, String messageFormat, Object... args) {
		if (isLoggable(Log.INFO)) {
			// Formatting happens only after the level check, so suppressed messages cost no
			// formatting.
			String message = String.format(messageFormat, args);
			int lineNum = callerLineNumber();
			String fileName = callerFileName();
			info(formatMessage(source, fileName, lineNum, message));
		}
	}

	public static void info(String message) {
		Log.i(tag, message);
		writeToFile("INFO: " + message);
	}

	public static void errorFormatFrom(Object source, String messageFormat, Object... args) {
		// Not gated by debugEnabled, unlike the info methods.
		if (level <= Log.ERROR) {
			String message = String.format(messageFormat, args);
			int lineNum = callerLineNumber();
			String fileName = callerFileName();
			error(formatMessage(source, fileName, lineNum, message));
		}
	}

	public static void errorFrom(Object source, String message) {
		if (level <= Log.ERROR) {
			int lineNum = callerLineNumber();
			String fileName = callerFileName();
			error(formatMessage(source, fileName, lineNum, message));
		}
	}

	public static void error(String message) {
		Log.e(tag, message);
		writeToFile("ERROR: " + message);
	}

	/**
	 * Written whatever the level, with the stack trace both in logcat and in the queued text.
	 */
	public static void logException(String message, Throwable throwable) {
		Log.e(tag, message, throwable);
		writeExceptionToFile("ERROR: " + message, throwable);
	}

	private static String describeSource(Object source) {
		if (source == null) {
			return "Global";
		} else if (source instanceof String) {
			return (String) source;
		}
		// Anonymous classes give an empty simple name.
		return source.getClass().getSimpleName();
	}

	private static void writeToFile(String message) {
		if (Logger.storageMounted) {
			LogManager.enqueue(LogManager.LOG_DIR, "logs.txt", message);
		}
	}

	private static void writeExceptionToFile(String message, Throwable e) {
		if (Logger.storageMounted) {
			StringWriter sw = new StringWriter();
			sw.write(message);
			sw.write("\n");
			e.printStackTrace(new PrintWriter(sw));
			LogManager.enqueue(LogManager.LOG_DIR, "logs.txt", sw.toString());
		}
	}

	private static String formatMessage(Object source, String fileName, int lineNum, String message) {
		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append(message).append("(P:").append(android.os.Process.myPid()).append(')');
		messageBuilder.append("(T:").append(Thread.currentThread().getId()).append(')');
		messageBuilder.append("(C:").append(describeSource(source)).append(')');
		messageBuilder.append("at (").append(fileName).append(':').append(lineNum).append(')');
		return messageBuilder.toString();
	}


	private static int callerLineNumber() {
		//其中[4]值相应栈级别,调整顺序是要注意修改
		StackTraceElement[] lineStackTrace = Thread.currentThread().getStackTrace();
		// Only lands on the logging code when called directly from one of the four From methods;
		// both helpers must stay at that same depth.
		int index = 4;
		StackTraceElement temp = lineStackTrace[index];
		int lineNum = temp.getLineNumber();
		return lineNum;
	}

	private static String callerFileName() {
		//其中[4]值相应栈级别,调整顺序是要注意修改
		StackTraceElement[] lineStackTrace = Thread.currentThread().getStackTrace();
		int index = 4;
		StackTraceElement temp = lineStackTrace[index];
		String fileName = temp.getFileName();
		return fileName;
	}
}

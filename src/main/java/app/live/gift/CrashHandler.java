/*
 * Writes an uncaught exception's stack trace to a log file when external storage is mounted,
 * raises a crash event, then forwards the exception to the handler given at construction. A null
 * throwable is ignored and nothing is forwarded.
 */
package app.live.gift;

import android.os.Environment;
import android.os.Looper;

import com.torrizo.shop.live.activity.base.MyApplication;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler{
	/**
	 * May be null, in which case CrashHandlerTask forwards nothing.
	 */
	UncaughtExceptionHandler defaultHandler;
	public CrashHandler(UncaughtExceptionHandler defHandler){
		this.defaultHandler = defHandler;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(ex != null){

			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			String info = writer.toString();
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// An IOException skips the crash event but the exception still reaches the
				// previous handler.
				try {
					LogFileUtil.appendToFile("/ymao/shop/logs", "uncaught_exception.txt", info);
					EventBusHelper.getInstance().onCrash(MyApplication.getInstance());
				} catch (IOException e) {
				}
			}

			Runnable crashHandlerTask = new CrashHandlerTask(this, thread, ex);

			// pass the exception on to the previous handler, off the main thread if it crashed there
			if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
				new Thread(crashHandlerTask).start();
			} else {
				crashHandlerTask.run();
			}
		}
	}

}

/*
 * Runnable that hands the saved thread and throwable to the crash handler's previous handler,
 * doing nothing when that handler is null.
 */
package app.live.gift;

class CrashHandlerTask implements Runnable {
	final CrashHandler crashHandler;
	final Thread thread;
	final Throwable throwable;

	CrashHandlerTask(CrashHandler crashHandler, Thread thread, Throwable throwable) {
		this.crashHandler = crashHandler;
		this.thread = thread;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		if (crashHandler.defaultHandler != null) {
			crashHandler.defaultHandler.uncaughtException(thread, throwable);
		}
	}
}

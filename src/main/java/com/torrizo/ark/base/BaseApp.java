/*
 * Stores the running Application and a Handler made in onCreate in static fields, so other classes
 * can reach the context or queue work on the main thread.
 */
package com.torrizo.ark.base;

import android.app.Application;
import android.os.Handler;

public class BaseApp extends Application {

    public static Handler gMainHandler;
    public static BaseApp gContext;
    @Override
    public void onCreate() {
        super.onCreate();
        gMainHandler = new Handler();
        gContext = this;
    }

    /**
     * Needs onCreate to have run first. The runnable is posted to the main thread's queue, not run
     * on a background thread.
     */
    public static void runAsync(Runnable runnable) {
        gMainHandler.post(runnable);
    }

    public static void runAsyncDelay(Runnable runnable, long delay) {
        gMainHandler.postDelayed(runnable, delay);
    }
}

/*
 * Runs tasks either on a shared cached thread pool or on the main thread. The Handler is bound to
 * the main looper when the class loads, so runOnMainThread can be called from any thread, and the
 * task runs later on the main thread rather than inline.
 */
package com.teltatro.utils.bussiness;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    private static final ExecutorService backgroundExecutor =
            Executors.newCachedThreadPool();

    public static void runInBackground(Runnable task) {
        backgroundExecutor.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }
}

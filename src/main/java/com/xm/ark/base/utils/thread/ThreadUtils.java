/*
 * Posts work to the main thread, now or after a delay, or schedules it on one shared background
 * thread.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so delayed tasks run one at a time in the order they fall due.
     */
    private static final ScheduledExecutorService GLOBAL_WORKER = Executors.newSingleThreadScheduledExecutor();

    public static void runInUIThread(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delay) {
        // The delay is in milliseconds, as it is for the background variant.
        UI_HANDLER.postDelayed(runnable, delay);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delay) {
        GLOBAL_WORKER.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}

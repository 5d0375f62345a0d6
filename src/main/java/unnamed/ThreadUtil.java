/*
 * Runs a task on the main thread: inline when the caller is already there, otherwise posted to a
 * main-looper Handler, where it runs after earlier queued work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}

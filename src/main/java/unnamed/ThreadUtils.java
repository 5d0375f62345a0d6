/*
 * Shares one two-thread scheduled pool for background work; tasks beyond the two running ones wait
 * in its queue.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2);

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delay) {
        // delay is in milliseconds.
        EXECUTOR.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}

/*
 * A reflective publish–subscribe bus that follows the thread modes of the Subscribe annotation.
 * register scans a subscriber's public methods into a list of Subscription objects. post walks
 * every list and routes each matching subscription by its thread mode: it calls the subscription
 * at once or hands it to the main-thread or background poster. Queued deliveries come back through
 * dispatch, which skips any subscription that unregister has deactivated in the meantime.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

/**
 * The app's event bus: delivers a posted event to the @Subscribe methods that take its type.
 */
public class EventDispatcher {

    private static final EventDispatcher DEFAULT = new EventDispatcher();

    /**
     * Keyed by the subscriber object, so lookups use its equals and hashCode; each value is a
     * copy-on-write list, so post can iterate it while other threads read it.
     */
    private final Map<Object, List<Subscription>> subscriptions = new ConcurrentHashMap<>();
    /**
     * A shared cached pool, exposed through getExecutor, that creates threads on demand and reuses
     * idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Wraps each delivery in a PendingPost and runs it on the main looper through dispatch, so the
     * active check happens when the delivery runs, not when it was posted.
     */
    private final EventPoster mainPoster = (subscription, event) ->
            mainHandler.post(() -> dispatch(PendingPost.obtain(subscription, event)));
    private final BackgroundPoster backgroundPoster = new BackgroundPoster(this);

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    /**
     * Returns the same instance as getDefault.
     */
    public static EventDispatcher getInstance() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Subscription> found = new CopyOnWriteArrayList<>();
        // getMethods lists only public methods, inherited ones included; a Subscribe method
        // without exactly one parameter is ignored.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                found.add(new Subscription(subscriber, method));
            }
        }
        // Registering the same subscriber again replaces its list.
        subscriptions.put(subscriber, found);
    }

    public void unregister(Object subscriber) {
        List<Subscription> removed = subscriptions.remove(subscriber);
        if (removed != null) {
            for (Subscription subscription : removed) {
                subscription.active = false;
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        return subscriptions.containsKey(subscriber);
    }

    public void post(Object event) {
        // This flag decides between inline and queued delivery for the MAIN and BACKGROUND modes.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (List<Subscription> list : subscriptions.values()) {
            for (Subscription subscription : list) {
                // isInstance also matches subclasses, so a method taking a supertype receives
                // events of every subtype.
                if (!subscription.method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                switch (subscription.subscribe().threadMode()) {
                    case MAIN:
                        if (mainThread) {
                            invoke(subscription, event);
                        } else {
                            mainPoster.post(subscription, event);
                        }
                        break;
                    // Queued even when already on the main thread, so the method runs after the
                    // current main-thread message rather than inside post.
                    case MAIN_ORDERED:
                        mainPoster.post(subscription, event);
                        break;
                    case BACKGROUND:
                        if (mainThread) {
                            backgroundPoster.post(subscription, event);
                        } else {
                            invoke(subscription, event);
                        }
                        break;
                    case ASYNC:
                        backgroundPoster.post(subscription, event);
                        break;
                    // Any other mode runs on the posting thread.
                    default:
                        invoke(subscription, event);
                }
            }
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void dispatch(PendingPost pendingPost) {
        Subscription subscription = pendingPost.subscription;
        Object event = pendingPost.event;
        // Clears the PendingPost's fields before invoking, so it no longer references the event or
        // the subscription.
        pendingPost.subscription = null;
        pendingPost.event = null;
        if (subscription.active) {
            invoke(subscription, event);
        }
    }

    /**
     * An exception thrown by the subscriber is rethrown wrapped in a RuntimeException; for inline
     * deliveries it escapes post, and later subscribers for that event are not reached.
     */
    private void invoke(Subscription subscription, Object event) {
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}

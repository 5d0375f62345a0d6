package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;

public class Subscription {

    public final Object subscriber;
    public final Method method;
    /** Cleared on unregister, so posts still queued for this subscriber are dropped. */
    public volatile boolean active = true;

    public Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }

    /**
     * Looked up on each call. register only makes subscriptions for methods carrying it, so it
     * isn't null there.
     */
    public Subscribe subscribe() {
        return method.getAnnotation(Subscribe.class);
    }
}

package unnamed;

public class BackgroundPoster implements Runnable, EventPoster {

    public final PostQueue queue;
    public final EventDispatcher dispatcher;

    public BackgroundPoster(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.queue = new PostQueue();
    }

    @Override
    public void post(final Subscription subscription, final Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.enqueue(pendingPost);
        dispatcher.getExecutor().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }

        dispatcher.dispatch(pendingPost);
    }
}

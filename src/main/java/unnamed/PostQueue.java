/*
 * A thread-safe first-in, first-out queue of pending posts; poll returns null when the queue is
 * empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PostQueue {

    private final ConcurrentLinkedQueue<PendingPost> posts = new ConcurrentLinkedQueue<>();

    public void enqueue(PendingPost pendingPost) {
        posts.add(pendingPost);
    }

    public PendingPost poll() {
        return posts.poll();
    }
}

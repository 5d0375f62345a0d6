/*
 * Carries one subscription and its event from post to a later dispatch. obtain allocates a new
 * instance every time, and the public fields let dispatch clear them.
 */
package unnamed;

public class PendingPost {

    public Object event;
    public Subscription subscription;

    private PendingPost(Subscription subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    public static PendingPost obtain(Subscription subscription, Object event) {
        return new PendingPost(subscription, event);
    }
}

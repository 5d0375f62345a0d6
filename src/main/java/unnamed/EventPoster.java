/*
 * A single-method callback that takes a subscription and an event for delivery.
 */
package unnamed;

public interface EventPoster {

    void post(Subscription subscription, Object event);
}

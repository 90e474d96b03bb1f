package reactive;

/**
 * A {@link Subscription} represents the linking between a subscriber and a publisher.
 */
public interface Subscription {
    /**
     * Cancel the linking between the publisher and the subscriber.
     */
    void cancel();
    /**
     * Requests a number of events from the publisher.
     *
     * @param n the requested amount of events to be delivered
     */
    void request(long n);
}

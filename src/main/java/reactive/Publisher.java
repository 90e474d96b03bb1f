package reactive;

/**
 * A publisher posts events to subscribers.
 */
public interface Publisher<T> {
    /**
     * Adds an interested subscriber.
     *
     * @param subscriber the target subscriber
     */
    void subscribe(Subscriber<? super T> subscriber);
}

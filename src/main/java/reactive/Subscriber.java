package reactive;

/**
 * A subscriber, which can receive events from a publisher.
 */
public interface Subscriber<T> {
    /**
     * Delivers one event.
     *
     * @param item the event to be delivered
     */
    void onNext(T item);

    /**
     * Notifies this subscriber that it has been tied to a publisher.
     */
    void onSubscribe(Subscription s);

    /**
     * Notifies the subscriber that the stream has ended.
     */
    void onComplete();

    /**
     * Notifies the subscriber that an error has occurred.
     *
     * @param throwable the cause of the error
     */
    void onError(Throwable throwable);
}

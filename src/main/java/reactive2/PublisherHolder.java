/*
 * Exposes a reactive-streams Publisher of the type parameter through source().
 */
package reactive2;

import org.reactivestreams.Publisher;

public interface PublisherHolder<T> {
    Publisher<T> source();
}

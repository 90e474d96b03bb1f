/*
 * Combines the status-code queue contract with a reactive-streams Subscription in a single type.
 */
package reactive2;

import org.reactivestreams.Subscription;

public interface FullStatusHandler<T> extends StatusCodeHandler<T>, Subscription {
}

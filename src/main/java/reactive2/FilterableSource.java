/*
 * A Flowable subscriber that also exposes a boolean test on each item.
 */
package reactive2;

import io.reactivex.FlowableSubscriber;

public interface FilterableSource<T> extends FlowableSubscriber<T> {
    boolean test(T t);
}

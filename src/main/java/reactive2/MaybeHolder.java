/*
 * Exposes an ObservableSource of the type parameter through source().
 */
package reactive2;

import io.reactivex.ObservableSource;

public interface MaybeHolder<T> {
    ObservableSource<T> source();
}

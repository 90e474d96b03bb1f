/*
 * Exposes a MaybeSource of the type parameter through source().
 */
package reactive2;

import io.reactivex.MaybeSource;

public interface ObservableHolder<T> {
    MaybeSource<T> source();
}

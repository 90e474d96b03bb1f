/*
 * Exposes a SingleSource of the type parameter through source().
 */
package reactive2;

import io.reactivex.SingleSource;

public interface SingleItemHolder<T> {
    SingleSource<T> source();
}

/*
 * Minimal queue contract: offer one or two non-null items, poll a nullable item that may throw,
 * check emptiness, or clear.
 */
package reactive2;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public interface SimpleQueue<T> {

    boolean offer(@NonNull T t);

    boolean offerPair(@NonNull T t1, @NonNull T t2);

    /** @throws Exception on failure */
    @Nullable
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}

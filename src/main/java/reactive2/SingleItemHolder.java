package reactive2;

import io.reactivex.Q_2;

public interface SingleItemHolder<T> {
    /**
     * Another single-accessor holder; T passes straight through to the returned type.
     */
    Q_2<T> source();
}

package reactive2;

import io.reactivex.G_2;

public interface MaybeHolder<T> {
    /**
     * Same shape as ObservableHolder; only the returned type differs.
     */
    G_2<T> source();
}

package reactive2;

import io.reactivex.y_2;

public interface ObservableHolder<T> {
    /**
     * Exposes a single accessor named source, typed by the holder's T.
     */
    y_2<T> source();
}

package reactive2;

import io.reactivex.q_2;

public interface FilterableSource<T> extends q_2<T> {
    /**
     * Returns true or false for one item of the same type T as the source.
     */
    boolean test(T t);
}

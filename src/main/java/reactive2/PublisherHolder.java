package reactive2;

import O3.b_2;

public interface PublisherHolder<T> {
    /**
     * Its return type comes from outside io.reactivex, unlike the sibling holders.
     */
    b_2<T> source();
}

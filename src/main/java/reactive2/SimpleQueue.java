package reactive2;

import app.scheduler.f;
import app.scheduler.g;

public interface SimpleQueue<T> {

    boolean offer(@f T t);

    /**
     * Takes two elements of type T at once and returns one boolean for both.
     */
    boolean offerPair(@f T t1, @f T t2);

    /** @throws Exception on failure */
    @g
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}

package reactive2;

import O3.d_2;

/**
 * Adds no members; it only joins StatusCodeHandler with one more interface.
 */
public interface FullStatusHandler<T> extends StatusCodeHandler<T>, d_2 {
}

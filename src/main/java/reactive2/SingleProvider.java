/*
 * Supplies an Observable, not a Single, of the type parameter.
 */
package reactive2;

import io.reactivex.Observable;

public interface SingleProvider<T> {
    Observable<T> provideSingle();
}

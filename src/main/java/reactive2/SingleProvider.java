package reactive2;

import io.reactivex.B_2;

public interface SingleProvider<T> {
    /**
     * Named provideSingle rather than source, unlike the holder interfaces in this package.
     */
    B_2<T> provideSingle();
}

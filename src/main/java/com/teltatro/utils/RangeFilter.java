/*
 * Emits count consecutive integers from start and drops any value not below the bound; for
 * example, rangeBelow(5, 10, 8) emits 5, 6 and 7.
 */
package com.teltatro.utils;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class RangeFilter {
    public static Observable<Integer> rangeBelow(int start, int count, final int below) {
        return Observable.range(start, count)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer < below;
                    }
                });
    }
}

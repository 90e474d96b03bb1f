package com.teltatro.utils;

import functions.Condition;
import io.reactivex.B_2;

public class RangeFilter {
    public static B_2<Integer> rangeBelow(int start, int count, final int below) {
        return B_2.j4(start, count)
                .d2(new Condition<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        // Strictly less than: a value equal to below is dropped.
                        return integer < below;
                    }
                });
    }
}

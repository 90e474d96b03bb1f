/*
 * Wraps one integer result code and classifies it by membership in small fixed sets, with zero
 * alone counting as OK. No code falls into more than one category.
 */
package com.teltatro.premium;

import kotlin.collections.SetsKt;

public final class BillingCode {
    private final int code;
    public BillingCode(final int code) {
        this.code = code;
    }

    public final boolean isServiceUnavailable()  {
        // A new set is built on each call; codes outside every set, such as 5, match none of the
        // predicates.
        return SetsKt.setOf(new Integer[]{
            2,
            3
        }).contains(this.code);
    }

    public final boolean isOk() {
        return code == 0;
    }

    public final boolean isRetryable() {
        return SetsKt.setOf(new Integer[]{
            6,
            -1
        }).contains(this.code);
    }

    public final boolean isNonRecoverable() {
        return SetsKt.setOf(new Integer[]{
            4,
            -2,
            8,
            1
        }).contains(this.code);
    }

    public final boolean getCanFailGracefully() {
        return this.code == 7;
    }

    public final int getCode() {
        return code;
    }
}

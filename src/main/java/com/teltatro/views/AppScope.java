package com.teltatro.views;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.S_2;
import kotlinx.coroutines.T_2;
import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.n1_2;

/**
 * Holds one process-wide counter starting at 0 and one shared scope object, both created once when
 * the class loads.
 */
public final class AppScope {
    private static final long defaultDelay = 2000L;

    @NotNull
    private static final AtomicLong counter = new AtomicLong(0L);

    @NotNull
    private static final S_2 scope = T_2.a(n1_2.c(null, 1, null).plus(k0_2.c()));

    public static final AtomicLong getCounter() {
        return counter;
    }

    public static final S_2 getScope() {
        return scope;
    }
}

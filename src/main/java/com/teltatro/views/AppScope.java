/*
 * Holds two static singletons shared across the app: an AtomicLong counter that starts at zero and
 * a coroutine scope whose work runs on the IO dispatcher.
 */
package com.teltatro.views;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppScope {
    private static final long defaultDelay = 2000L;

    @NotNull
    private static final AtomicLong counter = new AtomicLong(0L);

    @NotNull
    private static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    public static final AtomicLong getCounter() {
        return counter;
    }

    public static final CoroutineScope getScope() {
        return scope;
    }
}

/*
 * A CharIdProvider that offers no character ids; each call returns Kotlin's read-only empty set.
 */
package com.teltatro.data.bean.unproguard.common;

import annotations.NonNull;

import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;

import java.io.Serializable;
import java.util.Set;

import kotlin.collections.SetsKt;

public class NoCharIds implements Serializable, CharIdProvider {
    @NonNull
    @Override
    public Set<String> provideCharIds() {
        return SetsKt.emptySet();
    }
}

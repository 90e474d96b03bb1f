/*
 * Purchase replacement modes, each carrying an optional integer that getReplacementMode returns.
 * DIRECT carries none; A and B carry fixed values. BillingRepository records the mode each launch
 * uses, and its relaunches always use DIRECT.
 */
package com.teltatro.premium;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ReplacementMode {
    DIRECT(null),
    A(5),
    B(1),
    ;

    /**
     * Built once from values() at class load.
     */
    private static final EnumEntries<ReplacementMode> entries = EnumEntriesKt.enumEntries(values());

    @Nullable
    private final Integer replacementMode;

    ReplacementMode(@Nullable final Integer i) {
        replacementMode = i;
    }

    @Nullable
    public final Integer getReplacementMode() {
        return replacementMode;
    }

    @NotNull
    public static EnumEntries<ReplacementMode> getEntries() {
        return entries;
    }
}

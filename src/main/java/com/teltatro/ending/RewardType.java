/*
 * Enum of two reward kinds, whose constants are also exposed as a Kotlin EnumEntries list built
 * once from values().
 */
package com.teltatro.ending;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardType {
    COIN,
    ITEM;

    private static final EnumEntries<RewardType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RewardType> getEntries() {
        return ENTRIES;
    }
}

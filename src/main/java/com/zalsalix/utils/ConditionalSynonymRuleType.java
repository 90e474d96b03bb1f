/*
 * Four conditional synonym rule kinds. getEntries returns an EnumEntries list built once from
 * values() when the enum loads.
 */
package com.zalsalix.utils;

import app.annotations2.NonNull3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConditionalSynonymRuleType {
    BU_DA_BU_TAI,
    NA_ZHE_JIA_GE,
    QUAN_DOU,
    DU_KAN_SHU;

    private static final EnumEntries<ConditionalSynonymRuleType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull3
    public static EnumEntries<ConditionalSynonymRuleType> getEntries() {
        return $ENTRIES;
    }
}

package com.teltatro.ending;

import H3.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardType {
    COIN,
    ITEM;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<RewardType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @l_2
    public static EnumEntries<RewardType> getEntries() {
        return ENTRIES;
    }
}

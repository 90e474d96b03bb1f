/*
 * Kinds of sale. Only HOLIDAY and FLASH_SALE count as special sales, and the entries list is built
 * once at class load.
 */
package com.teltatro.premium;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SaleType {
    NORMAL,
    SAVINGS,
    HOLIDAY,
    PROMOTION,
    FLASH_SALE
    ;

    private static final EnumEntries<SaleType> entries = EnumEntriesKt.enumEntries(values());

    public boolean isSpecialSale() {
        return this == SaleType.HOLIDAY || this == SaleType.FLASH_SALE;
    }

    @NotNull
    public static EnumEntries<SaleType> getEntries() {
        return entries;
    }
}

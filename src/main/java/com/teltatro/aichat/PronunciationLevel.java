/*
 * Lists three pronunciation ratings, from perfect through minor to serious issues, and exposes
 * them as a Kotlin EnumEntries list built once from values().
 */
package com.teltatro.aichat;

import app.annotations2.NonNull3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 发音评分等级
 */
public enum PronunciationLevel {
    /** 完美发音 */
    PERFECT,

    /** 轻微问题 */
    MINOR_ISSUE,

    /** 严重问题 */
    SERIOUS_ISSUE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull3
    public static EnumEntries<PronunciationLevel> getEntries() {
        return ENTRIES;
    }
}

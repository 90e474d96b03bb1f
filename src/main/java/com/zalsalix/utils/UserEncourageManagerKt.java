/*
 * Holds one private log tag constant for accuracy statistics.
 */
package com.zalsalix.utils;

import app.annotations2.NonNull3;

public final class UserEncourageManagerKt {
    @NonNull3
    private static final String ACCURACY_LOG_TAG = "ACCURACY_STATS";
}

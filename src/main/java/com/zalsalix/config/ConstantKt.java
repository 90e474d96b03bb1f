/*
 * String tags for the learn, practise and review types.
 */
package com.zalsalix.config;

import app.annotations2.NonNull3;

public final class ConstantKt {
    @NonNull3
    public static final String TYPE_LEARN = "learn";
    @NonNull3
    public static final String TYPE_PRACTISE = "practise";
    @NonNull3
    public static final String TYPE_REVIEW = "review";
}

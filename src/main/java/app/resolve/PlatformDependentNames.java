/*
 * Holds one constant built once from the string "kotlin.internal.PlatformDependent" and returns
 * that same instance from a static getter.
 */
package app.resolve;

import app.annotations2.NonNull3;

import kotlin.reflect.jvm.internal.impl.name.c_2;

public final class PlatformDependentNames {
    @NonNull3
    private static final c_2 platformDependentFqName = new c_2("kotlin.internal.PlatformDependent");

    @NonNull3
    public static final c_2 getPlatformDependentFqName() {
        return platformDependentFqName;
    }
}

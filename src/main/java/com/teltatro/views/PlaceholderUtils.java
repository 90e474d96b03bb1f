/*
 * Exposes one static method with an empty body; calling it has no effect.
 */
package com.teltatro.views;

public final class PlaceholderUtils {

    public static void doNothing() {
        // no-op
    }
}

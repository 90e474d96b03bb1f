/*
 * Both entry points have empty bodies here, so calling them with any context does nothing.
 */
package com.teltatro.debug;

import android.content.Context;

public final class DebugMenu {
    private DebugMenu() {
    }

    public static void showDebugMenu(final Context activityContext) {
    }

    public static void showDebugTools(final Context activityContext) {
    }
}

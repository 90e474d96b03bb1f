/*
 * Returns the full total duration when FeatureFlags.optionEnabled is set, and otherwise the
 * requested duration.
 */
package com.teltatro.utils.bussiness;

import app.prefs.FeatureFlags;

public class PlaybackLimitHelper {

    public static int selectDuration(int request, int total) {
        return isPlaybackEnabled() ? total : request;
    }

    private static boolean isPlaybackEnabled() {
        return FeatureFlags.optionEnabled;
    }
}

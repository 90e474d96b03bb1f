/*
 * Maps audio loop modes to icon drawables and steps through the modes.
 */
package com.zalsalix.utils;

import app.annotations2.NonNull3;

import com.teltatro.R;

public final class AudioSettingUtils {
    @NonNull3
    public static final AudioSettingUtils INSTANCE = new AudioSettingUtils();

    private AudioSettingUtils() {
    }

    /**
     * Mode 1 gives the single icon, 2 the mix icon, and 0 or any other value the plain loop icon.
     */
    public final int setLoopIcon(int mode) {
        return mode != 0 ? mode != 1 ? mode != 2 ? R.drawable.bg_audio_loop : R.drawable.bg_audio_loop_mix : R.drawable.bg_audio_loop_single : R.drawable.bg_audio_loop;
    }

    /**
     * Cycles 0, 1, 2, then back to 0; for example, 2 gives 3 % 3 = 0. A negative input such as -2
     * gives -1.
     */
    public final int nextLoopMode(int currentMode) {
        return (currentMode + 1) % 3;
    }
}

package com.teltatro.host;

import com.welvetra.VoiceScore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

/**
 * Stands in for the native speech scorer "voice" (com.welvetra.VoiceScore), a device engine that
 * is not rebuilt, under Robolectric: its native calls answer as an engine that recognises nothing
 * (every recording and each of its phones scores 0) unless a test sets what it hears, so the
 * screens that score speech run. The class's static block loads no library here (Robolectric makes
 * System.loadLibrary a no-op in the classes it instruments). Registered in robolectric.properties.
 */
@Implements(VoiceScore.class)
public class ShadowVoiceScore {
    /** A handle that is not 0, as a scorer that started gives. */
    static final long HANDLE = 1;

    /** The phones every recording holds; null, nothing is heard. FreshProcess.reset() clears it. */
    public static String heard;

    @Implementation
    public long Init(String baseDir, String mdef, String featParams, String means, String variances,
                     String transitionMatricesPath, String sendumpPath) {
        return HANDLE;
    }

    @Implementation
    public float GetVoiceScore(long handle, String textPhones, float[] outscore, short[] shorts, int len) {
        // The phones asked for, heard: each character and the whole score full; else nothing.
        float score = textPhones != null && textPhones.equals(heard) ? 5f : 0f;
        Arrays.fill(outscore, score);
        return score;
    }

    @Implementation
    public float Free(long handle) {
        return 0f;
    }
}

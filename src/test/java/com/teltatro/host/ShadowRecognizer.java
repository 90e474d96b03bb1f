package com.teltatro.host;

import android.content.Context;

import com.teltatro.handwriting.Recognizer;
import com.teltatro.handwriting.Result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native handwriting recognizer "characterhmm" (com.teltatro.handwriting.Recognizer),
 * a device engine that is not rebuilt, under Robolectric: its native calls answer as an engine that
 * recognises nothing (its models load, and every stroke written is a result that is not accepted),
 * so the writing pages run. The class's static block loads no library here (Robolectric makes
 * System.loadLibrary a no-op in the classes it instruments). Registered in robolectric.properties.
 */
@Implements(Recognizer.class)
public class ShadowRecognizer {
    @Implementation
    public Result a(int width, int height, double[] x, double[] y, double threshold, Context context) {
        return new Result();
    }

    @Implementation
    public boolean b(String firstModelPath, String secondModelPath) {
        return true;
    }

    @Implementation
    public void e() {
    }

    @Implementation
    public String d() {
        return "";
    }
}

/*
 * Wraps the native characterhmm library, which is loaded when the class is initialised, behind one
 * shared instance. getInstance creates that instance under the class lock, and both creation and
 * any later call while sInitialized is false run jb, which stores b's result for the two model
 * paths. release clears the flag and calls je, so the next getInstance reloads on the same
 * instance, and ja passes its arguments straight to a.
 */
package com.teltatro.handwriting;

import android.content.Context;

import com.teltatro.data.business.CacheDirs;

public class Recognizer {
    /**
     * Set only from jb and cleared by release; while it stays false, every getInstance call tries
     * loading again.
     */
    private static boolean sInitialized = false;
    private static Recognizer sInstance = null;

    static {
        System.loadLibrary("characterhmm");
    }

    public native Result a(int width, int height, double[] x, double[] y, double threshold, Context context);

    public native boolean b(String firstModelPath, String secondModelPath);

    public native void e();

    public native String d();

    private Recognizer() {
        jb();
    }

    public static Recognizer getInstance() {
        synchronized (Recognizer.class) {
            if (sInstance == null) {
                sInstance = new Recognizer();
            } else if (!sInitialized) {
                sInstance.jb();
            }
        }
        return sInstance;
    }

    // Loads the model files from the score seed directory.
    private void jb() {
        String seedPath = CacheDirs.getScoreSeedDir();
        sInitialized = b(seedPath + "st.bin", seedPath + "cs.bin");
    }

    private void je() {
        e();
    }

    public static void release() {
        if (sInstance != null) {
            // The instance itself is kept, and only the flag is cleared, so the next getInstance
            // reuses the same instance and reloads.
            sInitialized = false;
            sInstance.je();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        je();
    }

    public Result ja(int width, int height, double[] x, double[] y, double threshold, Context context) {
        return a(width, height, x, y, threshold, context);
    }
}

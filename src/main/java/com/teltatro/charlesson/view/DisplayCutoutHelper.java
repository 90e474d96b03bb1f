package com.teltatro.charlesson.view;

import android.view.WindowManager;

/**
 * Sets the display cutout mode on window layout params.
 */
public final class DisplayCutoutHelper {

    /**
     * Stores mode as given; a null params throws NullPointerException.
     */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}

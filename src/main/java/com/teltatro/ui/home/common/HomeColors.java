package com.teltatro.ui.home.common;

/** Colours of the older home and lesson-list screens. */
public final class HomeColors {

    /** The sky behind the lesson list's drifting clouds (ParallaxLayout). */
    public static final int BACKGROUND_COLOR = 0xFFBFE6F8;

    private HomeColors() {
    }
}

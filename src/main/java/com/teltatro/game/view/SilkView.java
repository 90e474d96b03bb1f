/*
 * Adds animateProgress as a second name for the superclass's animateTo, passing the duration and
 * end progress through unchanged; the constructors only forward.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The voice-recall progress silk; {@link com.teltatro.ui.game.layouts.SilkView} draws it.
 */
public class SilkView extends com.teltatro.ui.game.layouts.SilkView {

    public SilkView(Context context) {
        super(context);
    }

    public SilkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SilkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateProgress(long duration, int endProgress) {
        animateTo(duration, endProgress);
    }
}

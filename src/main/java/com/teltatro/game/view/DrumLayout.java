package com.teltatro.game.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The voice-recall drum under the names the game screen calls: the waves while a word plays, the
 * star burst on a right answer, the shake on a wrong one and the hammers when the game is passed.
 * The drawing lives in {@link com.teltatro.ui.game.layouts.DrumLayout}.
 */
public class DrumLayout extends com.teltatro.ui.game.layouts.DrumLayout {

    public DrumLayout(Context context) {
        super(context);
    }

    public DrumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startDrumAnimation() {
        startDefaultWaves();
    }

    public void stopDrumAnimation() {
        removeAllWaves();
    }

    public void playRightAnimation() {
        playStarExplosion();
    }

    /**
     * The shake ends in the VibrateAnimatorListener.
     */
    public void playWrongAnimation() {
        shake();
    }

    /**
     * The hammers strike; the GamePassedAnimatorListener hears the start and the end.
     */
    public void playPassedAnimation() {
        startHammerAnimation();
    }
}

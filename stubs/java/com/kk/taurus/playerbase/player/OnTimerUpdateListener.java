package com.kk.taurus.playerbase.player;

/**
 * Stand-in for PlayerBase's progress timer callback (com.kk.taurus.playerbase, not served by any
 * registry here): a receiver that implements it gets the playing position once a second.
 */
public interface OnTimerUpdateListener {
    void onTimerUpdate(int progress, int duration, int bufferPercentage);
}

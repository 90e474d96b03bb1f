package com.kk.taurus.playerbase.receiver;

/**
 * Stand-in for PlayerBase's player state access (com.kk.taurus.playerbase, not served by any
 * registry here). States are BaseVideoView's STATE_* values.
 */
public interface PlayerStateGetter {
    int getState();

    boolean isBuffering();
}

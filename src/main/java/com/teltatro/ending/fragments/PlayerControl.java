package com.teltatro.ending.fragments;

import H3.l_2;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Playback controls around the ExoPlayer returned by getplayer; setSource takes a URI string.
 */
public interface PlayerControl {
    @l_2
    ExoPlayer getplayer();

    boolean isPlaying();

    void pause();

    void play();

    void release();

    void setSource(@l_2 String uri);

    void stop();
}

/*
 * Contract for driving a media player that exposes its underlying ExoPlayer, covering source
 * setup, playback control, state query and release.
 */
package com.teltatro.ending.fragments;

import org.jetbrains.annotations.NotNull;

import androidx.media3.exoplayer.ExoPlayer;

public interface PlayerControl {
    @NotNull
    ExoPlayer getplayer();

    boolean isPlaying();

    void pause();

    void play();

    void release();

    void setSource(@NotNull String uri);

    void stop();
}

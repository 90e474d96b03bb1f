package com.teltatro.utils;

import android.content.Context;

/**
 * The sound player of the older screens, with their PlayListener: it plays through the current
 * player (utils.common.AudioPlayer) and reports start, pause, resume, stop, completion and errors.
 */
public class AudioPlayer {

    public interface PlayListener {
        void onPlayerStart();

        void onPlayerStop();

        void onPlayerPause();

        void onPlayerResume();

        void onBufferingStart();

        void onBufferingEnd();

        void onPlayerError();

        void onPlaybackProgress();

        void onPlaybackComplete();
    }

    private final com.teltatro.utils.common.AudioPlayer player;
    private PlayListener listener;

    public AudioPlayer(Context context) {
        player = new com.teltatro.utils.common.AudioPlayer(context);
    }

    public void setPlayListener(final PlayListener l) {
        this.listener = l;
        player.setPlayListener(l == null ? null : new com.teltatro.utils.common.AudioPlayer.PlaybackCallback() {
            @Override
            public void onPlayStart() {
                l.onPlayerStart();
            }

            @Override
            public void onCompletion() {
                l.onPlaybackComplete();
            }

            @Override
            public void onError() {
                l.onPlayerError();
            }

            @Override
            public void onStopPlaying() {
                l.onPlayerStop();
            }
        });
    }

    /** Plays a local file, or an asset of that name when no such file exists. */
    public void play(String path) {
        player.playFileOrAsset(path, true);
    }

    public void playRaw(int resId) {
        player.playRawResource(resId);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return player.isPaused();
    }

    /** A sound is loaded (its duration is known). */
    public boolean isPrepared() {
        return player.getAudioTime() > 0;
    }

    public boolean isFinished() {
        return player.isCompleted();
    }

    /** Duration of the loaded sound in milliseconds, 0 if none. */
    public int getAudioTime() {
        return player.getAudioTime();
    }

    public void pause() {
        boolean wasPlaying = player.isPlaying();
        player.pause();
        if (wasPlaying && listener != null) {
            listener.onPlayerPause();
        }
    }

    public void resume() {
        boolean wasPaused = player.isPaused();
        player.resume();
        if (wasPaused && listener != null) {
            listener.onPlayerResume();
        }
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }
}

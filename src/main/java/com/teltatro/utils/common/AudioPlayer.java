/*
 * Plays one sound at a time through an Android MediaPlayer. Each play call first runs stopCurrent
 * to stop and release any earlier player, then newPlayer builds a player with completion and error
 * listeners and stores it in mediaPlayer, and start prepares it synchronously, applies the speed
 * and starts it. The speed, paused and completed fields are shared by pause, resume, setSpeed and
 * the query methods, and are reset on each start or stop. Callbacks go to the listener from
 * setPlayListener, or to one passed for a single playback.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Plays one sound at a time (a file, an asset or a raw resource) through a MediaPlayer and reports
 * start, completion, stop and errors to a PlaybackCallback.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    public interface PlaybackCallback {
        void onPlayStart();

        void onCompletion();

        void onError();

        void onStopPlaying();
    }

    private final Context context;
    private MediaPlayer mediaPlayer;
    private PlaybackCallback playListener;
    /**
     * Kept apart from the player so that resume and later playbacks can apply it again.
     */
    private float speed = 1.0f;
    private boolean paused;
    private boolean completed;

    public AudioPlayer(Context context) {
        // The application context, when there is one, is held so that the player does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPlayListener(PlaybackCallback listener) {
        this.playListener = listener;
    }

    /**
     * True when a playback error is a broken local file (its container or data cannot be read);
     * such a file is deleted so that it is downloaded again next time.
     */
    public static boolean isCorruptLocalFile(int errorCode, @Nullable String path) {
        // media3 PlaybackException: 3xxx parsing errors, 4xxx decoding errors,
        // 2005 ERROR_CODE_IO_FILE_NOT_FOUND is not corruption.
        boolean corrupt = errorCode >= 3000 && errorCode < 5000;
        // Only codes from 3000 to 4999 count as corruption, and only for a local path: 3001 with
        // "/data/a.mp3" qualifies, while 2005 or any path beginning with "http" does not.
        if (!corrupt || path == null || path.isEmpty() || path.startsWith("http")) {
            return false;
        }
        File file = new File(path);
        if (file.isFile()) {
            if (!file.delete()) {
                Log.w(TAG, "could not delete corrupt file " + path);
            }
            // True whenever the file existed, whether or not the delete succeeded.
            return true;
        }
        return false;
    }

    public void playFileAtSpeed(String path, float speed) {
        play(path, false, speed, playListener);
    }

    public void playFileOrAssetAtSpeed(String path, boolean isAsset, float speed) {
        play(path, isAsset, speed, playListener);
    }

    public void playFileOrAsset(String path, boolean isAsset) {
        play(path, isAsset, 1.0f, playListener);
    }

    public void playAssetAtSpeed(String path, boolean isAsset, float speed) {
        play(path, isAsset, speed, playListener);
    }

    /** Plays a file with the given callback for this playback only (null: no callbacks). */
    public void playFileWithCallback(String path, float speed, @Nullable PlaybackCallback callback) {
        play(path, false, speed, callback);
    }

    public void playRawResource(int resId) {
        stopCurrent();
        AssetFileDescriptor afd = null;
        try {
            afd = context.getResources().openRawResourceFd(resId);
            MediaPlayer player = newPlayer(playListener);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            start(player, 1.0f, playListener);
        } catch (Exception e) {
            Log.w(TAG, "cannot play raw resource " + resId, e);
            release();
            if (playListener != null) {
                playListener.onError();
            }
        } finally {
            // Runs on success and on failure, so the descriptor is closed in both cases.
            closeQuietly(afd);
        }
    }

    private void play(String path, boolean isAsset, float speed, @Nullable PlaybackCallback callback) {
        stopCurrent();
        AssetFileDescriptor afd = null;
        try {
            MediaPlayer player = newPlayer(callback);
            // A real file at path wins even when isAsset is true, so assets are opened only when
            // no such file exists: "audio/a.mp3" with no file of that name is read from the
            // assets.
            if (isAsset && !new File(path).isFile()) {
                afd = context.getAssets().openFd(path);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                player.setDataSource(path);
            }
            start(player, speed, callback);
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            release();
            if (callback != null) {
                callback.onError();
            }
        } finally {
            closeQuietly(afd);
        }
    }

    private MediaPlayer newPlayer(@Nullable final PlaybackCallback callback) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        // Each listener captures the callback of its own playback, so a one-off callback from
        // playFileWithCallback is not replaced by playListener.
        player.setOnCompletionListener(mp -> {
            completed = true;
            paused = false;
            if (callback != null) {
                callback.onCompletion();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + "/" + extra);
            release();
            if (callback != null) {
                callback.onError();
            }
            return true;
        });
        // Stored before any data source is set, so the catch blocks in play and playRawResource
        // can free it through release.
        mediaPlayer = player;
        return player;
    }

    private void start(MediaPlayer player, float speed, @Nullable PlaybackCallback callback) throws Exception {
        // Prepares synchronously; the flags are reset before start so that onPlayStart sees a
        // fresh state.
        player.prepare();
        this.speed = speed;
        applySpeed(player, speed);
        completed = false;
        paused = false;
        player.start();
        if (callback != null) {
            callback.onPlayStart();
        }
    }

    private static void applySpeed(MediaPlayer player, float speed) {
        // A speed of 1, 0 or less leaves the default rate, and PlaybackParams needs API 23: 0.75
        // slows playback there, while on older devices the sound plays at normal speed.
        if (speed > 0 && speed != 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                params.setSpeed(speed);
                player.setPlaybackParams(params);
            } catch (Exception e) {
                Log.w(TAG, "cannot set speed " + speed, e);
            }
        }
    }

    private static void closeQuietly(@Nullable AssetFileDescriptor afd) {
        if (afd != null) {
            try {
                afd.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Changes the speed of the current and later playbacks. */
    public void setSpeed(float speed) {
        this.speed = speed;
        // A paused player only gets the new speed when resume applies it again.
        if (mediaPlayer != null && isPlaying()) {
            applySpeed(mediaPlayer, speed);
        }
    }

    public boolean isPlaying() {
        try {
            // isPlaying throws IllegalStateException on a released or failed player, which is read
            // here as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPaused() {
        return mediaPlayer != null && paused;
    }

    public boolean isCompleted() {
        // Stays true until the next start, since stop and release do not clear it.
        return completed;
    }

    /** Duration of the loaded sound in milliseconds, 0 if none. */
    public int getAudioTime() {
        try {
            return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void resume() {
        if (mediaPlayer != null && paused) {
            paused = false;
            applySpeed(mediaPlayer, speed);
            mediaPlayer.start();
        }
    }

    private void stopCurrent() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            // Released even when stop threw, so the old player never stays around.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }

    /** Stops playback and tells the listener. */
    public void stop() {
        // Read before stopCurrent, which clears paused and the player; onStopPlaying fires only
        // when something was playing or paused.
        boolean wasActive = isPlaying() || paused;
        stopCurrent();
        if (wasActive && playListener != null) {
            playListener.onStopPlaying();
        }
    }

    /**
     * Calls no callback; the next play builds a new player.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }
}

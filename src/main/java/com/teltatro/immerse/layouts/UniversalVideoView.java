/*
 * Wraps the platform VideoView so that prepare and completion, which it registers through super's
 * listener setters, plus pause, stop and fullscreen changes, are reported to one callback and make
 * the attached controller redraw. The MediaPlayer handed over on prepare is kept so that volume
 * set before or after it reaches the player, and stopPlayback drops it again. setMediaController
 * links controller and view both ways, so the controller can reach back into this view.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The immerse lesson's video view: a VideoView that tells its callback when the video is
 * prepared, paused, stopped or completed and when it enters or leaves fullscreen, drives its
 * UniversalMediaController, and can set the player's volume (a muted segment replay).
 */
public class UniversalVideoView extends VideoView {

    /**
     * Only one callback is held; a later setVideoViewCallback replaces the earlier one, and null
     * silences all reports.
     */
    public interface UniversalVideoViewCallback {
        void onVideoPrepared(MediaPlayer mediaPlayer);

        /**
         * The player passed to paused and stopped is the kept field, which is null if the video
         * was never prepared.
         */
        void onVideoPaused(MediaPlayer mediaPlayer);

        void onVideoStopped(MediaPlayer mediaPlayer);

        void onVideoCompleted(MediaPlayer mediaPlayer);

        void onFullscreenChanged(boolean fullscreen);
    }

    private UniversalVideoViewCallback callback;
    private UniversalMediaController mediaController;
    /**
     * Set in onPrepared and cleared after stopPlayback; while it is null, setVolume only stores
     * the levels.
     */
    private MediaPlayer mediaPlayer;
    private boolean fullscreen;
    /**
     * Remembered so each newly prepared player gets them; 1 is full volume, so a view never given
     * a volume plays at full.
     */
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A caller that later calls setOnPreparedListener on this view replaces this listener, and
        // the callback no longer hears about prepare.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Applied on each prepare because every new player starts at its own default
                // level; setVolume(0, 0) before a replay gives a muted start.
                mp.setVolume(leftVolume, rightVolume);
                if (mediaController != null) {
                    mediaController.refresh();
                }
                if (callback != null) {
                    callback.onVideoPrepared(mp);
                }
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaController != null) {
                    mediaController.refresh();
                }
                if (callback != null) {
                    callback.onVideoCompleted(mp);
                }
            }
        });
    }

    public void setVideoViewCallback(UniversalVideoViewCallback callback) {
        this.callback = callback;
    }

    public void setMediaController(UniversalMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        // Compared before assigning, so calling setFullscreen(true) twice reports only once, while
        // the controller is refreshed on every call.
        boolean changed = this.fullscreen != fullscreen;
        this.fullscreen = fullscreen;
        if (mediaController != null) {
            mediaController.refresh();
        }
        if (changed && callback != null) {
            callback.onFullscreenChanged(fullscreen);
        }
    }

    public void setVolume(float left, float right) {
        // Stored even with no player yet, so the next onPrepared applies them.
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(left, right);
            } catch (IllegalStateException ignored) {
                // The player was released; the volume applies to the next one.
            }
        }
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.refresh();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaController != null) {
            mediaController.refresh();
        }
        if (callback != null) {
            // Reported after super.pause(), so the callback sees the player already paused.
            callback.onVideoPaused(mediaPlayer);
        }
    }

    @Override
    public void stopPlayback() {
        // The callback runs after super has stopped playback but before the field is cleared, so
        // it still receives that player object.
        super.stopPlayback();
        if (callback != null) {
            callback.onVideoStopped(mediaPlayer);
        }
        // Cleared so setVolume stops reaching the stopped player until the next prepare sets a new
        // one.
        mediaPlayer = null;
    }
}

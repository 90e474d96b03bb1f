/*
 * Playback goes through one MediaPlayer, built on demand. playAtSpeed stores the speed, then
 * builds the player and prepares it asynchronously when none exists, and the prepared callback
 * starts it. A later call on a prepared player seeks to zero and starts again. The surface comes
 * from the TextureView callbacks and is handed over by whichever of surface and player appears
 * second. Errors and a changed path tear the player down through releasePlayer, so the next play
 * builds a fresh one.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * The video of the video questions: plays one file from the start at normal or slow speed and
 * reports its states to a VideoStateChangeListener. The player is made on the first play and kept
 * for replays until release.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Error types given to onError. */
    public static final int ERROR_SOURCE = 0;
    public static final int ERROR_PLAYBACK = 1;
    public static final int ERROR_OTHER = 2;

    public static final float DEFAULT_SLOW_SPEED = 0.7f;

    public interface VideoStateChangeListener {
        void onBuffering(VideoView mp);

        default void onPrepared(VideoView mp) {
        }

        void onPlay(VideoView mp);

        void onFirstFrameRendered(VideoView mp);

        void onCompletion(VideoView mp);

        void onStop(VideoView mp);

        /** The video was paused and can resume from the same position. */
        default void onPause2(VideoView mp) {
        }

        void onError(int errorType, VideoView mp);
    }

    private VideoStateChangeListener mVideoStateChangeListener;
    private MediaPlayer player;
    private Surface surface;
    private String path;
    private boolean prepared;
    private float pendingSpeed = 1f;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public VideoStateChangeListener getMVideoStateChangeListener() {
        return mVideoStateChangeListener;
    }

    public void setMVideoStateChangeListener(VideoStateChangeListener listener) {
        this.mVideoStateChangeListener = listener;
    }

    /** A new file: the old player goes, the next play loads this one. */
    public void setVideoPath(String path) {
        // A null path drops the player even when the old path was null too. The same path keeps a
        // prepared player, so a replay only seeks.
        if (path == null || !path.equals(this.path)) {
            releasePlayer();
        }
        this.path = path;
    }

    public void play() {
        playAtSpeed(1f);
    }

    public void playAtSpeed() {
        playAtSpeed(DEFAULT_SLOW_SPEED);
    }

    public void playSlow(float speed) {
        playAtSpeed(speed);
    }

    public void playAtSpeed(float speed) {
        // start reads pendingSpeed, so a speed given while preparation is running is applied when
        // the prepared callback starts playback.
        pendingSpeed = speed;
        if (player == null) {
            if (path == null) {
                notifyError(ERROR_SOURCE);
                return;
            }
            player = new MediaPlayer();
            prepared = false;
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (mVideoStateChangeListener != null) {
                    mVideoStateChangeListener.onPrepared(this);
                }
                start();
            });
            player.setOnCompletionListener(mp -> {
                if (mVideoStateChangeListener != null) {
                    mVideoStateChangeListener.onCompletion(this);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                notifyError(ERROR_PLAYBACK);
                return true;
            });
            player.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mVideoStateChangeListener != null) {
                    mVideoStateChangeListener.onFirstFrameRendered(this);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mVideoStateChangeListener != null) {
                    mVideoStateChangeListener.onBuffering(this);
                }
                return false;
            });
            // The surface may not exist yet; in that case onSurfaceTextureAvailable attaches it
            // once the texture arrives.
            if (surface != null) {
                player.setSurface(surface);
            }
            // A failing setDataSource goes through notifyError, which releases the half-built
            // player so the next call starts over.
            try {
                player.setDataSource(path);
            } catch (IOException | RuntimeException e) {
                notifyError(ERROR_SOURCE);
                return;
            }
            // onBuffering is sent before preparing; the info listener can send it again later.
            if (mVideoStateChangeListener != null) {
                mVideoStateChangeListener.onBuffering(this);
            }
            player.prepareAsync();
        } else if (prepared) {
            player.seekTo(0);
            start();
        }
    }

    private void start() {
        try {
            // A rejected speed is swallowed so playback still begins, and the listener hears
            // onPlay either way.
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(pendingSpeed));
        } catch (RuntimeException e) {
            // the speed stays normal where the player cannot change it
        }
        player.start();
        if (mVideoStateChangeListener != null) {
            mVideoStateChangeListener.onPlay(this);
        }
    }

    private void notifyError(int type) {
        // Releasing first means a listener that calls play from onError gets a fresh player rather
        // than the failed one.
        releasePlayer();
        if (mVideoStateChangeListener != null) {
            mVideoStateChangeListener.onError(type, this);
        }
    }

    public boolean isPlaying() {
        // Checking prepared first keeps isPlaying from being asked of a player that is still
        // preparing.
        return player != null && prepared && player.isPlaying();
    }

    /** Pauses a playing video, keeping its position; the listener hears onPause2. */
    public void pause() {
        if (player == null || !prepared) {
            return;
        }
        try {
            if (!player.isPlaying()) {
                return;
            }
            player.pause();
        } catch (IllegalStateException e) {
            return;
        }
        if (mVideoStateChangeListener != null) {
            mVideoStateChangeListener.onPause2(this);
        }
    }

    /** Stops the video and frees the player; the listener hears onStop. */
    public void release() {
        // onStop is sent only when a player existed, so calling release twice notifies once.
        boolean had = player != null;
        releasePlayer();
        if (had && mVideoStateChangeListener != null) {
            mVideoStateChangeListener.onStop(this);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            try {
                // stop is tried only on a prepared, playing player. release runs in every case,
                // and the fields are reset so isPlaying and pause treat the view as idle.
                if (prepared && player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                // already stopped
            }
            player.release();
            player = null;
            prepared = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player loses its surface before the surface is released, and returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching frees the player without sending onStop, unlike release.
        releasePlayer();
        super.onDetachedFromWindow();
    }
}

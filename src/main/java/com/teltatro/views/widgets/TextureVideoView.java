/*
 * Plays a local video file into a TextureView inside an inflated layout, with play, slow-play and
 * replay overlays and a cover image. Preparation needs both a non-empty path and a SurfaceTexture.
 * setVideoPath and onSurfaceTextureAvailable each call startPlayback, so whichever of the two
 * arrives second starts it. Preparation is asynchronous and stops at STATE_PREPARED without
 * starting, so play or playSlow must be called afterwards. The private playState field is updated
 * by the internal MediaPlayer listeners and the public control methods, and it decides which calls
 * act. Each change is reported to the optional VideoStateListener before any plain MediaPlayer
 * listener.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;
import com.teltatro.utils.FileUtils2;

import java.io.IOException;

public class TextureVideoView
        extends RelativeLayout
        implements TextureView.SurfaceTextureListener {
    /**
     * Playback states kept in playState. startPlayback moves IDLE to PREPARING, the prepared
     * callback moves it to PREPARED, and play and playSlow move it to PLAYING. pause gives PAUSED,
     * the completion callback COMPLETED and the error callback ERROR; releasing or stopping the
     * player returns to IDLE.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private Context context;
    private String videoPath = null;

    public static final int SCALE_FIT = 0;
    public static final int SCALE_FILL = 1;

    private TextureView textureView;
    /**
     * Set by the first onSurfaceTextureAvailable and cleared when the texture is destroyed;
     * startPlayback does nothing while it is null.
     */
    private SurfaceTexture surfaceTexture;
    private MediaPlayer mediaPlayer;

    private View clickArea;
    private View playButton;
    private View slowButton;
    private ImageView smallPlayIcon;
    private ImageView centerPlayIcon;
    private ImageView loadingIcon;
    private ImageView replayIcon;
    private ImageView coverImage;

    /**
     * When false, playSlow starts at the player's current speed without changing it, and
     * showControls and hideControls leave the slow button's visibility alone.
     */
    private boolean slowPlayAllowed = true;
    /**
     * Chooses what showControls reveals: the large play button, center icon and slow button when
     * true, only the small play icon when false.
     */
    private boolean controllerVisible = true;

    private int playState = STATE_IDLE;

    /**
     * Optional caller listeners, each invoked after the matching internal listener has updated
     * playState and notified stateListener.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private VideoStateListener stateListener;

    /**
     * Sets COMPLETED and shows the controls again; COMPLETED still passes isInPlaybackState, so a
     * later play starts the same player again without re-preparing.
     */
    private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playState = STATE_COMPLETED;
            showControls();
            if (stateListener != null) {
                stateListener.onPlaybackCompleted(TextureVideoView.this);
            }
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        }
    };

    private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playState = STATE_ERROR;
            showControls();
            if (stateListener != null) {
                stateListener.onPlayError(TextureVideoView.this);
            }
            // Returning true tells MediaPlayer the error was handled, so it does not go on to call
            // the completion listener. With no caller listener the error is always treated as
            // handled; otherwise the caller's answer is passed through.
            if (errorListener != null) {
                return (errorListener.onError(mp, what, extra));
            } else {
                return true;
            }
        }
    };

    private MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Only records readiness; playback is not started here, and a caller waiting for
            // onPlayPrepared or onPrepared decides when to call play.
            playState = STATE_PREPARED;
            if (stateListener != null) {
                stateListener.onPlayPrepared(TextureVideoView.this);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        }
    };

    public TextureVideoView(@NonNull Context context) {
        this(context, null);
    }

    public TextureVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates with attachToRoot true, so v is this layout itself and the lookups below search
        // its new children.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_texture_video, this, true);

        clickArea = v.findViewById(R.id.video_click_area);
        slowButton = v.findViewById(R.id.video_control_slow_btn);
        playButton = v.findViewById(R.id.video_play_btn);
        textureView = v.findViewById(R.id.v_sub_tv);
        // Registers for surface callbacks; no player can be prepared until
        // onSurfaceTextureAvailable supplies the texture.
        textureView.setSurfaceTextureListener(this);
        centerPlayIcon = v.findViewById(R.id.video_center_play);
        smallPlayIcon = v.findViewById(R.id.question_video_play);
        loadingIcon = v.findViewById(R.id.video_center_loading);
        replayIcon = v.findViewById(R.id.replay_video_btn);
        coverImage = v.findViewById(R.id.v_sub_iv);

        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        // A long press hides the controls even when playback then cannot start, because play and
        // playSlow only hide them after their own checks pass.
        clickArea.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideControls();
                if (slowPlayAllowed) {
                    playSlow();
                } else {
                    play();
                }
                return true;
            }
        });

        // Unlike the click area, this long press leaves hiding to play or playSlow, so the
        // controls stay visible when playback cannot start.
        playButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (slowPlayAllowed) {
                    playSlow();
                } else {
                    play();
                }
                return true;
            }
        });

        slowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideControls();
                playSlow();
            }
        });

        smallPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    /**
     * True for PREPARED, PLAYING, PAUSED and COMPLETED with a live player; play, playSlow and
     * pause only touch the MediaPlayer in these states.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null && playState != STATE_ERROR && playState != STATE_IDLE && playState != STATE_PREPARING);
    }

    /**
     * Rechecks the file on every play request. An empty path returns false with no callback, a
     * missing file reports onPathInvalid(0), and an existing file that fails
     * FileUtils2.isFileValid reports onPathInvalid(1).
     */
    private boolean canPlayVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            if (FileUtils2.fileExists(videoPath)) {
                if (FileUtils2.isFileValid(videoPath)) {
                    return true;
                } else {
                    if (stateListener != null) {
                        stateListener.onPathInvalid(1);
                    }
                }
            } else {
                if (stateListener != null) {
                    stateListener.onPathInvalid(0);
                }
            }
        }
        return false;
    }

    public void captureCover() {
        if (textureView == null || coverImage == null) {
            return;
        }

        // Grabs the currently rendered frame at this view's measured size and shows it in
        // coverImage until hideCover hides it again.
        Bitmap bitmap = textureView.getBitmap(this.getMeasuredWidth(), this.getMeasuredHeight());

        if (bitmap != null) {
            coverImage.setImageBitmap(Bitmap.createBitmap(bitmap));
            coverImage.setVisibility(VISIBLE);

        }

    }

    public void hideControls() {
        playButton.setVisibility(GONE);
        centerPlayIcon.setVisibility(GONE);
        smallPlayIcon.setVisibility(GONE);
        // When slow play is disallowed the slow button is left untouched, so its visibility then
        // comes from the layout or an earlier call.
        if (slowPlayAllowed) {
            slowButton.setVisibility(GONE);
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public void hideCover() {
        if (coverImage == null) {
            return;
        }

        coverImage.setVisibility(GONE);
    }

    public void showControls() {
        if (controllerVisible) {
            playButton.setVisibility(VISIBLE);
            centerPlayIcon.setVisibility(VISIBLE);
            if (slowPlayAllowed) {
                slowButton.setVisibility(VISIBLE);
            }

        } else {
            smallPlayIcon.setVisibility(VISIBLE);

        }
    }

    public void setPlayBtnListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    public void setSlowBtnListener(OnClickListener listener) {
        slowButton.setOnClickListener(listener);
    }

    /**
     * Disabling hides the controls at once; enabling shows nothing until the next showControls
     * call, which then uses the large controls.
     */
    public void setVideoControllerUIShow(boolean isAllow) {
        controllerVisible = isAllow;
        if (!isAllow) {
            hideControls();
        }
    }

    public void setSlowPlayConfig(boolean isAllowSlowPlay) {
        slowPlayAllowed = isAllowSlowPlay;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        startPlayback();
    }

    /**
     * Builds a fresh MediaPlayer on every call, so calling it again restarts preparation from
     * scratch; without both a path and a surface it does nothing.
     */
    public void startPlayback() {
        if (!TextUtils.isEmpty(videoPath) && surfaceTexture != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested with no change listener, so focus changes produce no callback to
            // this view; stopPlayback and surface destruction abandon it.
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            // The previous player is reset and released before a new one is created, so two
            // players never hold the texture at once.
            releasePlayer();

            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(internalCompletionListener);
                mediaPlayer.setOnErrorListener(internalErrorListener);
                mediaPlayer.setOnPreparedListener(internalPreparedListener);
                Uri videoUri = Uri.parse("file://" + videoPath);
                mediaPlayer.setDataSource(context, videoUri);
                Surface s = new Surface(surfaceTexture);
                mediaPlayer.setSurface(s);
                s.release();
                mediaPlayer.prepareAsync();
                // Set after prepareAsync returns; the prepared callback later moves it to
                // PREPARED.
                playState = STATE_PREPARING;

            } catch (IOException e) {
                e.printStackTrace();
                // Routes a failed data source through the internal error path, so it sets
                // STATE_ERROR and reaches stateListener and the caller's error listener like a
                // runtime error. The player object is kept until it is replaced or released.
                internalErrorListener.onError(mediaPlayer, 1, 0);
                showControls();
            }
        }
    }

    /**
     * Unlike releasePlayer, this also hides the controls, abandons audio focus and reports
     * onPlayStopped; it does nothing when no player exists.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            hideControls();
            mediaPlayer = null;
            abandonAudioFocus();
            playState = STATE_IDLE;

            if (stateListener != null) {
                stateListener.onPlayStopped(this);
            }
        }
    }

    public void pause() {
        if (isInPlaybackState()) {
            // Only a playing player is paused, so pausing while PREPARED or already PAUSED changes
            // nothing and sends no callback.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                showControls();
                playState = STATE_PAUSED;

                if (stateListener != null) {
                    stateListener.onPlayPaused(this);
                }
            }
        }
    }

    public void play() {
        if (canPlayVideo()) {
            if (isInPlaybackState()) {
                try {
                    // Speed is forced back to 1.0 on every normal play, since an earlier playSlow
                    // leaves it at 0.6. If the platform rejects the parameters, onPlayError is
                    // reported and the player is neither started nor moved out of its current
                    // state.
                    PlaybackParams pp = mediaPlayer.getPlaybackParams();
                    pp.setSpeed(1f);
                    mediaPlayer.setPlaybackParams(pp);
                } catch (Exception e) {
                    if (stateListener != null) {
                        stateListener.onPlayError(this);
                    }
                    return;
                }
                hideControls();
                mediaPlayer.start();
                playState = STATE_PLAYING;
                if (stateListener != null) {
                    stateListener.onPlayStarted(this);
                }
            }
        }
    }

    public void playSlow() {
        if (canPlayVideo()) {
            if (isInPlaybackState()) {
                if (slowPlayAllowed) {
                    try {
                        PlaybackParams pp = mediaPlayer.getPlaybackParams();
                        // 0.6 is 60 percent of normal speed, so a 10 second clip takes about 16.7
                        // seconds.
                        pp.setSpeed(0.6f);
                        mediaPlayer.setPlaybackParams(pp);
                    } catch (Exception e) {
                        if (stateListener != null) {
                            stateListener.onPlayError(this);
                        }
                        return;
                    }
                }
                hideControls();
                mediaPlayer.start();
                playState = STATE_PLAYING;
                if (stateListener != null) {
                    stateListener.onPlayStarted(this);
                }
            }
        }

    }

    /**
     * Releases without telling any listener and keeps audio focus, which lets startPlayback call
     * it just before building a new player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playState = STATE_IDLE;
        }
    }

    private void abandonAudioFocus() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
    }

    /**
     * Besides releasing the player, detaches every listener and click handler so the view stops
     * reacting to taps; all of this is skipped when no player exists.
     */
    public void releaseAll() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playState = STATE_IDLE;
            completionListener = null;
            errorListener = null;
            preparedListener = null;
            stateListener = null;
            abandonAudioFocus();
            clickArea.setOnClickListener(null);
            smallPlayIcon.setOnClickListener(null);
            playButton.setOnClickListener(null);
            slowButton.setOnClickListener(null);
            clickArea.setOnLongClickListener(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first texture is kept; later callbacks while one is held just re-send
        // onSurfaceReady. Once onSurfaceTextureDestroyed has cleared the field, the next texture
        // restarts preparation of the stored path.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            startPlayback();
        }
        if (stateListener != null) {
            stateListener.onSurfaceReady(this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceTexture != null) {
            // Clearing the field lets the next available texture be accepted. The player is
            // released too because its output surface is gone, and audio focus is abandoned
            // without notifying stateListener.
            surfaceTexture.release();
            surfaceTexture = null;
        }
        releasePlayer();
        abandonAudioFocus();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setOnVideoStateChangeListener(VideoStateListener l) {
        stateListener = l;
    }

    /**
     * Callbacks fired after playState has been updated; onPathInvalid receives 0 for a missing
     * file and 1 for a file that fails the validity check.
     */
    public interface VideoStateListener {
        void onPlayError(TextureVideoView view);

        void onPlayStarted(TextureVideoView view);

        void onPlayPaused(TextureVideoView view);

        void onPlayStopped(TextureVideoView view);

        void onPlaybackCompleted(TextureVideoView view);

        void onPlayPrepared(TextureVideoView view);

        void onPathInvalid(int code);

        void onSurfaceReady(TextureVideoView view);
    }
}

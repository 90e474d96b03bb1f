/*
 * Playback here always goes through a media3 ExoPlayer. PlayerBase's view instead plays through
 * its configured decoder plan, which by default wraps Android's MediaPlayer.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for PlayerBase's video view (com.kk.taurus.playerbase, not served by any registry
 * here). Playback is handed on to media3's ExoPlayer (served); this view keeps the player state
 * the screens ask for, lays the receiver group's covers over the picture by level, and sends the
 * player's events, a once-a-second progress timer and the touch gestures to the covers and to the
 * screen's listeners. Covers' requests go through the event handler.
 */
public class BaseVideoView extends FrameLayout implements PlayerStateGetter {
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    public static final int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    public static final int PLAYER_EVENT_ON_START = -99004;
    public static final int PLAYER_EVENT_ON_PAUSE = -99005;
    public static final int PLAYER_EVENT_ON_RESUME = -99006;
    public static final int PLAYER_EVENT_ON_STOP = -99007;
    public static final int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    public static final int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    public static final int PLAYER_EVENT_ON_SEEK_TO = -99013;
    public static final int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    public static final int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    public static final int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    public static final int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    public static final int PLAYER_EVENT_ON_STATUS_CHANGE = -99031;
    public static final int PLAYER_EVENT_ON_PREPARED = -99052;
    public static final int ERROR_EVENT_COMMON = -88011;

    private static final long TIMER_PERIOD_MS = 1000;

    private final FrameLayout renderContainer;
    private final FrameLayout coverContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;

    private ExoPlayer player;
    private View renderView;
    private int renderType = 0;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnReceiverEventListener onReceiverEventListener;
    private OnVideoViewEventHandler eventHandler;
    private int state = STATE_IDLE;
    private boolean buffering;
    private boolean seeking;
    private boolean prepared;
    private boolean timerEnabled = true;
    private float speed = 1f;

    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_STARTED && timerEnabled) {
                int position = getCurrentPosition();
                int duration = getDuration();
                int bufferPercentage = player == null ? 0 : player.getBufferedPercentage();
                for (BaseCover cover : covers()) {
                    if (cover instanceof OnTimerUpdateListener) {
                        ((OnTimerUpdateListener) cover).onTimerUpdate(position, duration, bufferPercentage);
                    }
                }
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_arg1", position);
                bundle.putInt("int_arg2", duration);
                bundle.putInt("int_arg3", bufferPercentage);
                dispatchPlayerEvent(PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            }
            handler.postDelayed(this, TIMER_PERIOD_MS);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderContainer = new FrameLayout(context);
        coverContainer = new FrameLayout(context);
        addView(renderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onSingleTapUp(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    public void setRenderType(int renderType) {
        if (this.renderType != renderType || renderView == null) {
            this.renderType = renderType;
            attachRenderView();
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("serializable_data", dataSource);
        dispatchPlayerEvent(PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start() {
        start(0);
    }

    /** Loads the data source and plays it from msc ms. */
    public void start(int msc) {
        if (dataSource == null) {
            return;
        }
        Uri uri = dataSource.getAssetsPath() != null
                ? Uri.parse("asset:///" + dataSource.getAssetsPath())
                : dataSource.getUri();
        if (uri == null) {
            return;
        }
        if (renderView == null) {
            attachRenderView();
        }
        ExoPlayer exoPlayer = obtainPlayer();
        prepared = false;
        buffering = false;
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.setPlaybackSpeed(speed);
        exoPlayer.prepare();
        if (msc > 0) {
            exoPlayer.seekTo(msc);
        }
        exoPlayer.setPlayWhenReady(true);
        setState(STATE_INITIALIZED);
    }

    public void pause() {
        if (player != null && (state == STATE_STARTED || state == STATE_PREPARED)) {
            player.setPlayWhenReady(false);
            setState(STATE_PAUSED);
            dispatchPlayerEvent(PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (player != null && state == STATE_PAUSED) {
            player.setPlayWhenReady(true);
            setState(STATE_STARTED);
            dispatchPlayerEvent(PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void seekTo(int msc) {
        if (player == null || !isInPlaybackState()) {
            return;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", msc);
        bundle.putInt("int_arg4", getCurrentPosition());
        seeking = true;
        player.seekTo(msc);
        dispatchPlayerEvent(PLAYER_EVENT_ON_SEEK_TO, bundle);
        if (state == STATE_PLAYBACK_COMPLETE) {
            setState(STATE_PAUSED);
        }
    }

    public void stop() {
        if (player != null && state != STATE_STOPPED && state != STATE_END) {
            player.stop();
            setState(STATE_STOPPED);
            dispatchPlayerEvent(PLAYER_EVENT_ON_STOP, null);
        }
    }

    /** Plays the current data source again from msc ms, reloading it if it was stopped. */
    public void rePlay(int msc) {
        if (dataSource == null) {
            return;
        }
        if (player != null && isInPlaybackState()) {
            player.seekTo(msc);
            player.setPlayWhenReady(true);
            setState(STATE_STARTED);
            dispatchPlayerEvent(PLAYER_EVENT_ON_START, null);
        } else {
            start(msc);
        }
    }

    /** Releases the player; the view can start again with a new start call. */
    public void stopPlayback() {
        handler.removeCallbacks(timerTask);
        if (player != null) {
            player.release();
            player = null;
        }
        setState(STATE_END);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    public boolean isPlaying() {
        return player != null && state == STATE_STARTED;
    }

    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public int getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : (int) duration;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (this.receiverGroup != null) {
            this.receiverGroup.attach(null, null);
        }
        coverContainer.removeAllViews();
        this.receiverGroup = receiverGroup;
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.attach(this::onCoverEvent, this);
        List<BaseCover> sorted = covers();
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getCoverLevel(), b.getCoverLevel()));
        for (BaseCover cover : sorted) {
            View view = cover.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            coverContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.onPlayerEventListener = onPlayerEventListener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.onReceiverEventListener = onReceiverEventListener;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onEndGesture();
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(timerTask);
    }

    private void onCoverEvent(int eventCode, Bundle bundle) {
        if (eventCode == BaseCover.REQUEST_STOP_TIMER) {
            timerEnabled = false;
        } else if (eventCode == BaseCover.REQUEST_NOTIFY_TIMER) {
            timerEnabled = true;
        }
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
        if (onReceiverEventListener != null) {
            onReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    private ExoPlayer obtainPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            bindRenderView();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    onExoStateChanged(playbackState);
                }

                @Override
                public void onRenderedFirstFrame() {
                    dispatchPlayerEvent(PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
                }

                // A playback error reaches only the covers' onErrorEvent in this stub.
                // PlayerBase's view also has its own error-event listener, which a screen can set
                // to hear errors; this stub has no such listener.
                @Override
                public void onPlayerError(PlaybackException error) {
                    handler.removeCallbacks(timerTask);
                    setState(STATE_ERROR);
                    Bundle bundle = BundlePool.obtain();
                    bundle.putString("string_data", error.getMessage());
                    for (BaseCover cover : covers()) {
                        cover.onErrorEvent(ERROR_EVENT_COMMON, bundle);
                    }
                }
            });
            handler.removeCallbacks(timerTask);
            handler.postDelayed(timerTask, TIMER_PERIOD_MS);
        }
        return player;
    }

    private void onExoStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            if (!buffering) {
                buffering = true;
                dispatchPlayerEvent(PLAYER_EVENT_ON_BUFFERING_START, null);
            }
            return;
        }
        if (buffering) {
            buffering = false;
            dispatchPlayerEvent(PLAYER_EVENT_ON_BUFFERING_END, null);
        }
        if (playbackState == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                setState(STATE_PREPARED);
                dispatchPlayerEvent(PLAYER_EVENT_ON_PREPARED, null);
                if (player != null && player.getPlayWhenReady()) {
                    setState(STATE_STARTED);
                    dispatchPlayerEvent(PLAYER_EVENT_ON_START, null);
                }
            }
            if (seeking) {
                seeking = false;
                dispatchPlayerEvent(PLAYER_EVENT_ON_SEEK_COMPLETE, null);
            }
        } else if (playbackState == Player.STATE_ENDED && state != STATE_STOPPED) {
            setState(STATE_PLAYBACK_COMPLETE);
            dispatchPlayerEvent(PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", newState);
        dispatchPlayerEvent(PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : covers()) {
            cover.onPlayerEvent(eventCode, bundle);
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private List<BaseCover> covers() {
        return receiverGroup == null ? new ArrayList<>() : receiverGroup.getReceivers();
    }

    private List<OnTouchGestureListener> gestureListeners() {
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        for (BaseCover cover : covers()) {
            if (cover instanceof OnTouchGestureListener) {
                listeners.add((OnTouchGestureListener) cover);
            }
        }
        return listeners;
    }

    private void attachRenderView() {
        renderContainer.removeAllViews();
        // The render view is laid out at the container's full size and given straight to
        // ExoPlayer, which does not correct the aspect ratio, so the picture fills the view.
        // PlayerBase's render views instead measure themselves to the video's aspect ratio.
        renderView = renderType == 1 ? new SurfaceView(getContext()) : new TextureView(getContext());
        renderContainer.addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        bindRenderView();
    }

    private void bindRenderView() {
        if (player == null || renderView == null) {
            return;
        }
        if (renderView instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) renderView);
        } else {
            player.setVideoTextureView((TextureView) renderView);
        }
    }
}

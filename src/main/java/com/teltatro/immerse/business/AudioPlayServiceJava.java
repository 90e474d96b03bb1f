/*
 * Plays one AudioEntry at a time as an Android service. It is driven by action intents sent to
 * onStartCommand, or by a client in the same process that binds through LocalBinder and calls the
 * public methods. A start action stores the entry and its settings, prepare() loads it
 * asynchronously, and preparedListener then calls play(), which takes audio focus and starts a
 * once-a-second progress loop. Each state change is written into the shared AudioEntry and
 * broadcast through EntryCache, while focus changes, completion and errors come back through
 * listeners. Listening statistics go to PodLogger, saved progress goes to PodProgressStore, and on
 * Android O and later a foreground notification mirrors play or pause.
 */
package com.teltatro.immerse.business;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.PodProgressStore;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.utils.bussiness.ImmerseEntryUtils;
import com.teltatro.utils.bussiness.ImmerseTypeChecker;
import com.teltatro.utils.bussiness.MediaActionFactory;
import com.teltatro.utils.bussiness.PlaybackSpeeds;
import com.teltatro.utils.bussiness.PodLogger;

public class AudioPlayServiceJava extends Service {

    // 定义播放状态常量
    private static final int IDLE = 1;
    private static final int PREPARING = 2;
    private static final int PLAYING = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int ERROR = 6;
    /**
     * The service's own state uses these six constants, while the AudioEntry gets a separate set
     * of codes (1 to 8) passed as literal numbers below; for example pause() sets this field to
     * PAUSED (4) but sets the entry to 5.
     */
    private int playState = IDLE;

    /**
     * Applied through PlaybackParams on every play() and by applyPlaybackSpeed(); 1.0 is normal
     * speed.
     */
    private float playbackSpeed = 1.0f;
    /**
     * Target gain for LoudnessEnhancer.setTargetGain, which takes millibels; 0 means no enhancer
     * is created on start.
     */
    private int loudnessGain = 0;

    private AudioManager audioManager;
    private AudioAttributes audioAttributes;
    /**
     * Built in onCreate only on Android O and later; below O it stays null and focus is requested
     * by stream type instead.
     */
    private AudioFocusRequest audioFocusRequest;

    private MediaPlayer mediaPlayer;

    /**
     * Set from the start intent's serializable extra; several methods dereference it without a
     * null check, so other commands assume a start command came first.
     */
    private AudioEntry currentEntry = null;
    private EntryCache entryCache = null;

    // 每秒更新一次
    private static final long PROGRESS_INTERVAL_MILLIS = 1000;

    /**
     * A Handler built with no arguments binds to the looper of the thread constructing the
     * service, so progressRunnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * True only when a focus loss paused playback, so that a later focus gain resumes it; a pause
     * made by the user leaves it false and is not undone by a focus gain.
     */
    private boolean pausedByFocus = false;

    /**
     * Set on each start from the entry's product type; gates the PodLogger start, stop and action
     * calls in this class, except the speed-change action.
     */
    private boolean statsEnabled = false;

    // 播放记录store
    private PodProgressStore playRecordStore;

    // 本轮播放进度,单位秒
    private int listenedSeconds = -1;

    /**
     * True for entries that pass isProduct3Or6; only then is listenedSeconds tracked and saved to
     * playRecordStore.
     */
    private boolean uploadEnabled = false;

    /**
     * Reposts itself every second only while the player is playing; once isPlaying() is false it
     * ends without rescheduling, and the next play() restarts it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                // Writes 4 (the value of PAUSED) into the entry, which is the same entry code that
                // seekTo sets while playing.
                currentEntry.setPlayState(PAUSED);
                // Skips the progress update while the duration is 0, which is what getDuration
                // returns when no player exists.
                if (getDuration() != 0) {
                    int currentProgress = getCurrentPosition();
                    currentEntry.setCurrentProgressMillis(currentProgress);

                    if (uploadEnabled) {
                        // Keeps the furthest point reached, so seeking back never lowers it; with
                        // a stored 120 and a position of 90500 ms, 90500 / 1000 = 90 and the value
                        // stays 120.
                        listenedSeconds = Math.max(listenedSeconds, currentProgress / 1000);
                    }
                }
                entryCache.notifyEntryChanged(currentEntry);
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
            }
        }
    };


    /**
     * Registered through audioFocusRequest on O and later, and passed directly to
     * requestAudioFocus below O.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK// 你已经得到了音频焦点，但是一个需要瞬时播放声音的对话框需要出现，因此，你的音频焦点将在短时间之内被掠夺走。
                        :
                    if (isPlaying()) {
                        // Ducks to 20% volume while playback continues; the gain branch restores
                        // full volume.
                        mediaPlayer.setVolume(0.2f, 0.2f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT        // 焦点暂时丢失了，因为将很快得到它（AUDIOFOCUS_GAIN）的回来，你必须停止所有音频的播放，但是保留你所有的状态，因为这个很可能很快就能恢复。
                        :
                case AudioManager.AUDIOFOCUS_LOSS                // 你已经丢失了音频焦点很长一段时间。你必须停止所有的音频播放。由于你的播放会被停止很长一段时间，这也意味着你可以作为一次性的播放清理你的资源。
                        :
                    if (!isPaused()) {
                        // The pause is marked as caused by focus only when playback wasn't already
                        // paused, so a pause the user made is not resumed on focus gain.
                        pause();
                        pausedByFocus = true;
                    }
                    if (!isPlaying()) {
                        // Switches the notification to its play button only once playback has
                        // really stopped.
                        updateNotification(false);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:                // 你已经得到了音频焦点。
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:        // 你暂时得到了音频焦点，但是你得在很短的时间内释放它
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    // Resumes only a pause caused by focus loss; play() requests focus again and
                    // clears pausedByFocus.
                    if (isPaused() && pausedByFocus && mediaPlayer != null) {
                        play();
                        updateNotification(true);
                    } else if (isPlaying()) {
                        mediaPlayer.setVolume(1.0f, 1.0f);// 如果最后获得了焦点，回复音量
                    }
                    break;
            }
        }
    };


    /**
     * Moves back by the given number of milliseconds, clamped at 0; at position 3000 with a
     * duration of 5000 it seeks to 0. Does nothing unless playing or paused.
     */
    private void rewind(int duration) {
        if (!isPlaying() && !isPaused()) {
            return;
        }
        // Writes the shared seekPosition field rather than a local variable.
        seekPosition = mediaPlayer.getCurrentPosition() - duration;
        if (seekPosition < 0) {
            seekPosition = 0;
        }
        if (statsEnabled) {
            // Logs the skip from the current position to the target before seeking.
            PodLogger.addAction(MediaActionFactory.obtainSkipAction(getCurrentPosition(), seekPosition));
        }
        seekTo(seekPosition);
    }

    /**
     * Moves ahead by the given number of milliseconds, clamped at getDuration(); at 58000 of
     * 60000, a duration of 5000 seeks to 60000.
     */
    private void fastForward(int duration) {
        if (!isPlaying() && !isPaused()) {
            return;
        }
        seekPosition = mediaPlayer.getCurrentPosition() + duration;
        if (seekPosition > getDuration()) {
            seekPosition = getDuration();
        }
        if (statsEnabled) {
            PodLogger.addAction(MediaActionFactory.obtainSkipAction(getCurrentPosition(), seekPosition));
        }
        seekTo(seekPosition);
    }

    /**
     * Resumes the tracker, drops audio focus and records ERROR, and sets entry code 8; returning
     * true tells MediaPlayer the error is handled.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playbackTracker.resume();
            abandonAudioFocus();
            playState = ERROR;
            if (currentEntry != null) {
                currentEntry.setPlayState(8);
                entryCache.notifyEntryChanged(currentEntry);
            }
            return true;
        }
    };

    /**
     * Runs when the track plays to its end: state becomes STOPPED, the entry becomes 6, and the
     * notification shows the start button.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playbackTracker.resume();
            abandonAudioFocus();
            playState = STOPPED;
            if (currentEntry != null) {
                currentEntry.setPlayState(6);
                entryCache.notifyEntryChanged(currentEntry);
                buildNotification(false, true);
            }

            if (statsEnabled) {
                // Logs the stop at the full duration, because the track ended.
                PodLogger.addAction(MediaActionFactory.obtainStopAction(getDuration()));
                PodLogger.stop(ImmerseTypeChecker.isProduct6(currentEntry));
            }

            if (uploadEnabled) {
                // Playing to the end counts as fully listened; a duration of 185000 ms saves 185
                // of 185 seconds.
                listenedSeconds = getDuration() / 1000;
                playRecordStore.saveProgress(currentEntry.getFileName(), String.valueOf(currentEntry.getProductId()), listenedSeconds, getDuration() / 1000);
            }
        }
    };


    /**
     * Ignores the callback unless a prepare is pending; otherwise it copies the now-known duration
     * into the entry and starts playback.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            if (AudioPlayServiceJava.this.isPreparing()) {
                currentEntry.setDurationMillis(AudioPlayServiceJava.this.getDuration());
                currentEntry.setPlayState(3);
                entryCache.notifyEntryChanged(currentEntry);
                if (statsEnabled) {
                    int productId = currentEntry.getProductId();
                    String language = ImmerseEntryUtils.getLanguageForProduct(productId);
                    PodLogger.start(productId, ImmerseEntryUtils.getEntryId(productId, currentEntry), language, currentEntry.getFileName());
                    // The log session opens here, once the duration is known, rather than in the
                    // start command.
                    PodLogger.updateMedia(getDuration(), playbackSpeed);
                }
                // If focus is refused, play() does nothing and playState stays PREPARING.
                play();
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }
    };


    /**
     * Shared target for rewind, fastForward and both seek commands; each one overwrites it.
     */
    private int seekPosition = 0;


    /**
     * Tears down playback. The tracker is finished and its report dispatched even if the player is
     * already gone; then the enhancer, focus and player are released. Afterwards mediaPlayer is
     * null, so isPlaying() is false and getDuration() returns 0.
     */
    public void release() {
        PlaybackDurationReport report = playbackTracker.finish();
        if (report != null) {
            AudioPlaybackDurationDispatcher.dispatch(report);
        }

        if (mediaPlayer != null) {
            playState = IDLE;
            if (currentEntry != null) {
                // Entry code 7 is set only here.
                currentEntry.setPlayState(7);
                entryCache.notifyEntryChanged(currentEntry);
            }

            if (loudnessEnhancer != null) {
                loudnessEnhancer.setEnabled(false);
                loudnessEnhancer.release();
            }

            abandonAudioFocus();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Acts only while playing or paused. Focus is requested but its result is ignored, so the seek
     * happens either way. The entry gets 4 while playing or 5 while paused, and its progress is
     * set at once instead of waiting for the next tick.
     */
    public void seekTo(int msec) {
        if (!isPlaying() && !isPaused()) {
            return;
        }
        requestAudioFocus();
        mediaPlayer.seekTo(msec);
        if (isPlaying())
            currentEntry.setPlayState(4);
        else
            currentEntry.setPlayState(5);
        currentEntry.setCurrentProgressMillis(msec);
        entryCache.notifyEntryChanged(currentEntry);
    }

    /**
     * Returns true only when the system grants focus; play() does nothing otherwise.
     */
    private boolean requestAudioFocus() {
        boolean focusGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusGranted = audioManager.requestAudioFocus(audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            focusGranted = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return focusGranted;
    }

    /**
     * Exceptions are swallowed, so the teardown paths carry on even if focus cannot be abandoned.
     */
    private void abandonAudioFocus() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                audioManager.abandonAudioFocus(focusListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when focus is granted. The speed is reapplied on every start, so a change made
     * while paused takes effect here.
     */
    public void play() {
        if (requestAudioFocus()) {
            pausedByFocus = false;
            playState = PLAYING;
            try {
                // An IllegalArgumentException for an unsupported speed is ignored, and playback
                // starts at the player's current speed.
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(playbackSpeed);
                mediaPlayer.setPlaybackParams(params);
            } catch (IllegalArgumentException e) {
                //has to be handled alone, because product exception if playbackspeed is improper
            }

            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.start();
            // The tracker calls come in pairs: pause() when playback starts, and resume() on the
            // stop, pause, error and completion paths.
            playbackTracker.pause();
            // Removing the callback first keeps a single progress loop when play() is called while
            // a tick is already scheduled.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);

            if (statsEnabled) {
                PodLogger.addAction(MediaActionFactory.obtainPlayAction(getCurrentPosition()));
            }
        }
    }

    /**
     * Acts only while actually playing; when paused, idle or without a player, it just resumes the
     * tracker and returns, leaving the state as it was.
     */
    public void stop() {
        playbackTracker.resume();
        if (isIdle() || mediaPlayer == null || !isPlaying()) {
            return;
        }
        mediaPlayer.stop();
        // reset() returns the player to its idle state, so that prepare() can set a new data
        // source.
        mediaPlayer.reset();
        playState = IDLE;
        currentEntry.setPlayState(1);
        entryCache.notifyEntryChanged(currentEntry);
        abandonAudioFocus();
    }

    /**
     * Returns -1 outside playing and paused; callers that divide by 1000 then get 0.
     */
    public int getCurrentPosition() {
        if (!isPlaying() && !isPaused()) {
            return -1;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Returns 0 when there is no player, for example after release().
     */
    public int getDuration() {
        if (mediaPlayer != null)
            return mediaPlayer.getDuration();
        return 0;
    }

    public boolean isIdle() {
        return playState == IDLE;
    }

    public boolean isPaused() {
        return playState == PAUSED;
    }

    /**
     * Asks the MediaPlayer itself rather than playState, so the result follows the real player
     * after an error or completion.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPreparing() {
        return playState == PREPARING;
    }

    /**
     * Only a player that is actually playing is paused; the tracker is resumed in both branches.
     */
    public void pause() {
        if (!isPlaying()) {
            playbackTracker.resume();
            return;
        }
        mediaPlayer.pause();
        playbackTracker.resume();
        playState = PAUSED;
        currentEntry.setPlayState(5);
        entryCache.notifyEntryChanged(currentEntry);
        if (statsEnabled) {
            PodLogger.addAction(MediaActionFactory.obtainPauseAction(getCurrentPosition()));
        }
    }

    /**
     * Loads currentEntry through stop(), reset, data source and prepareAsync, and preparedListener
     * finishes the job once loading ends. Any exception marks the entry 8 and leaves playState
     * unchanged.
     */
    private void prepare() {
        try {
            stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentEntry.getAudioPath());
            mediaPlayer.prepareAsync();

            playState = PREPARING;
            currentEntry.setPlayState(2);
            entryCache.notifyEntryChanged(currentEntry);

            mediaPlayer.setOnPreparedListener(preparedListener);
        } catch (Exception e) {
            currentEntry.setPlayState(8);
            entryCache.notifyEntryChanged(currentEntry);
            e.printStackTrace();
        }
    }


    // NOTE: 实现音量增益效果,主要利用LoudnessEnhancer
    private LoudnessEnhancer loudnessEnhancer;

    /**
     * Wall-clock seconds since the epoch, set in onCreate; -1 before that.
     */
    private Long startTime = (long) -1;

    /**
     * Lets a client in the same process that bound through onBind call this service's public
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public AudioPlayServiceJava getService() {
            return AudioPlayServiceJava.this;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returns a new binder on every bind; each one resolves to this same service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any command can reach play() or pause(), both of which dereference it.
        playbackTracker = new PlaybackDurationTracker(ServiceType.AUDIO_PLAY_SERVICE_JAVA);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // One MediaPlayer is reused across entries through reset(), until release() sets it to
        // null.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        // errorListener returns true, which marks the error as handled, so MediaPlayer does not
        // also call completionListener.
        mediaPlayer.setOnErrorListener(errorListener);
        playRecordStore = new PodProgressStore();
        entryCache = EntryCache.getInstance();

        startTime = System.currentTimeMillis() / 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Media usage with speech content, used by the focus request on O and later.
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            // Requests full gain with no delayed grant, so requestAudioFocus returns false instead
            // of waiting when focus is held elsewhere.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setWillPauseWhenDucked(false)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
    }

    @Override
    public void onDestroy() {
        // Logs a final stop and saves progress before release(), while the player position is
        // still readable.
        super.onDestroy();
        if (statsEnabled) {
            PodLogger.addAction(MediaActionFactory.obtainStopAction(getCurrentPosition()));
            PodLogger.stop(ImmerseTypeChecker.isProduct6(currentEntry));
        }

        if (uploadEnabled) {
            int currentProgress = getCurrentPosition();
            // A -1 from getCurrentPosition becomes 0 here, which never exceeds a stored value.
            int progressInSeconds = currentProgress / 1000;
            if (progressInSeconds > listenedSeconds) {
                listenedSeconds = progressInSeconds;
            }
            // uploadEnabled is only true after a start command has set currentEntry.
            playRecordStore.saveProgress(currentEntry.getFileName(), String.valueOf(currentEntry.getProductId()), listenedSeconds, getDuration() / 1000);

        }

        this.release();
    }

    /**
     * Dispatches on the intent action; a null intent or action goes straight to the default
     * handling.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        action = intent.getAction();

        switch (action) {
            case "com.teltatro.audio.action_media_start":
                try {
                    // Closes the previous entry's log session before switching; errors here are
                    // ignored.
                    if (statsEnabled && currentEntry != null && ImmerseTypeChecker.isExtendedAudioType(currentEntry.getProductId())) {
                        PodLogger.addAction(MediaActionFactory.obtainStopAction(getCurrentPosition()));
                        PodLogger.stop(ImmerseTypeChecker.isProduct6(currentEntry));
                    }
                } catch (Exception e) {
                }
                PodLogger.reset();
                // A missing extra falls back to PlaybackSpeeds.getPodSpeed().
                playbackSpeed = intent.getFloatExtra("extra_audio_speed", PlaybackSpeeds.getPodSpeed());
                loudnessGain = intent.getIntExtra("extra_audio_loudness_enhance", 0);
                // A gain of 0 leaves any existing enhancer untouched; a nonzero gain replaces it
                // with one on the player's audio session, and failures are ignored.
                if (loudnessGain != 0) {
                    try {
                        if (loudnessEnhancer != null) {
                            loudnessEnhancer.release();
                            loudnessEnhancer = null;
                        }
                        loudnessEnhancer = new LoudnessEnhancer(mediaPlayer.getAudioSessionId());
                        loudnessEnhancer.setTargetGain(loudnessGain);
                        loudnessEnhancer.setEnabled(true);
                    } catch (Exception e) {
                    }
                }
                // The extra must hold an AudioEntry, because the next line dereferences it.
                currentEntry = (AudioEntry) intent.getSerializableExtra("extra_audio_entry");

                statsEnabled = ImmerseTypeChecker.isBasicAudioType(currentEntry.getProductId());

                uploadEnabled = ImmerseTypeChecker.isProduct3Or6(currentEntry);
                if (uploadEnabled) {

                    // Seeds the high-water mark from the stored maximum, so a save never records
                    // less than before.
                    listenedSeconds = playRecordStore.getMaxProgress(currentEntry.getFileName());
                }

                // Resets the entry to state 1 and 0 ms before loading.
                currentEntry.setPlayState(1);
                currentEntry.setCurrentProgressMillis(0);
                entryCache.notifyEntryChanged(currentEntry);

                prepare();
                // The notification already shows the pause button while the track is still
                // loading.
                updateNotification(true);
                break;
            case "com.teltatro.audio.action_media_pause":
                pause();
                // Refreshes the notification only once playback has really stopped.
                if (!isPlaying()) {
                    updateNotification(false);
                }
                break;
            case "com.teltatro.audio.action_media_forward":
                // A missing millisecond extra defaults to 0, which seeks to the current position.
                fastForward(intent.getIntExtra("extra_play_back_millis", 0));
                break;
            case "com.teltatro.audio.action_media_backward":
                rewind(intent.getIntExtra("extra_play_back_millis", 0));
                break;
            case "com.teltatro.audio.action_media_continue":
                // Resumes only from PAUSED; from STOPPED or IDLE it does nothing.
                if (isPaused()) {
                    play();
                    updateNotification(true);
                }
                break;
            case "com.teltatro.audio.action_media_seek_to":
                // A missing percent defaults to 0 and seeks to the start; only -1 selects the
                // millisecond extra instead.
                float percent = intent.getFloatExtra("extra_seek_to_percent", 0f);
                int msec = intent.getIntExtra("extra_seek_to_mesc", 0);
                if (percent != -1) {
                    // For example, a duration of 200000 and a percent of 0.25 give 50000 ms.
                    seekPosition = (int) (this.getDuration() * percent);
                } else {
                    seekPosition = msec;
                }

                if (statsEnabled) {
                    // Anchor seeks are logged as loops, and other seeks as segment jumps.
                    boolean isAnchor = intent.getBooleanExtra("is_anchor", false);
                    if (isAnchor) {
                        PodLogger.addAction(MediaActionFactory.obtainLoopAction(getCurrentPosition(), seekPosition));
                    } else {
                        PodLogger.addAction(MediaActionFactory.obtainSegmentAction(getCurrentPosition(), seekPosition));
                    }
                }

                seekTo(seekPosition);
                break;
            case "com.teltatro.audio.action_media_seek_to_play":
                // Starts a new log session for the replay.
                PodLogger.reset();
                percent = intent.getFloatExtra("extra_seek_to_percent", 0f);
                seekPosition = (int) (this.getDuration() * percent);
                // Runs for PLAYING, PAUSED and STOPPED, and skips IDLE, PREPARING and ERROR.
                // play() must come before seekTo, because seekTo ignores anything but PLAYING or
                // PAUSED.
                if (playState >= PLAYING && playState != ERROR) {
                    if (statsEnabled) {
                        int productId = currentEntry.getProductId();
                        String language = ImmerseEntryUtils.getLanguageForProduct(productId);
                        PodLogger.start(productId, ImmerseEntryUtils.getEntryId(productId, currentEntry), language, currentEntry.getFileName());

                        PodLogger.updateMedia(getDuration(), playbackSpeed);
                    }

                    play();
                    seekTo(seekPosition);
                    updateNotification(true);
                }
                break;
            case "com.teltatro.audio.action_media_change_speed":
                playbackSpeed = intent.getFloatExtra("extra_audio_speed", PlaybackSpeeds.getPodSpeed());
                // This speed action is logged whether or not statsEnabled is set.
                PodLogger.addAction(MediaActionFactory.obtainSpeedAction(playbackSpeed, getCurrentPosition()));
                // Applied now only while PLAYING; otherwise the next play() applies it.
                applyPlaybackSpeed();
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateNotification(boolean isPlaying) {
        this.buildNotification(isPlaying, false);
    }

    /**
     * Builds and posts the foreground notification only on Android O and later; below O nothing is
     * shown and startForeground is not called. One of three play-button states is chosen, and
     * isStop wins over isPlaying.
     */
    private void buildNotification(boolean isPlaying, boolean isStop) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(MainApplication.getContext(), PreLoadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Tapping the notification opens PreLoadActivity in a new task.
            PendingIntent pi = PendingIntent.getActivity(MainApplication.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE
                    | PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews rv = null;
            rv = new RemoteViews(getPackageName(), R.layout.layout_remote_view);
            // Each button broadcast uses its own request code (1, 2, 3 and 5), so
            // FLAG_UPDATE_CURRENT does not merge them into one PendingIntent.
            if (isStop) {
                Intent onStart = new Intent("com.zalsalix.learnchinese.onstart");
                // setPackage limits delivery of the broadcast to the app package named here.
                onStart.setPackage("com.teltatro");
                rv.setImageViewResource(R.id.status_bar_play, R.drawable.remote_view_play);
                rv.setOnClickPendingIntent(R.id.status_bar_play, PendingIntent.getBroadcast(this,
                        3, onStart, PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT));
            } else if (isPlaying) {
                Intent onPause = new Intent("com.zalsalix.learnchinese.onpause");
                onPause.setPackage("com.teltatro");

                rv.setImageViewResource(R.id.status_bar_play, R.drawable.remote_view_stop);
                rv.setOnClickPendingIntent(R.id.status_bar_play, PendingIntent.getBroadcast(this,
                        1, onPause, PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                Intent onPlay = new Intent("com.zalsalix.learnchinese.onresume");
                onPlay.setPackage("com.teltatro");

                rv.setImageViewResource(R.id.status_bar_play, R.drawable.remote_view_play);
                rv.setOnClickPendingIntent(R.id.status_bar_play, PendingIntent.getBroadcast(this,
                        2, onPlay, PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT));

            }

            Intent onClose = new Intent("com.zalsalix.learnchinese.onclose");
            onClose.setPackage("com.teltatro");
            rv.setOnClickPendingIntent(R.id.status_bar_collapse, PendingIntent.getBroadcast(this,
                    5, onClose, PendingIntent.FLAG_IMMUTABLE
                            | PendingIntent.FLAG_UPDATE_CURRENT));

            rv.setImageViewResource(R.id.status_bar_icon, R.drawable.status_icon);
            rv.setTextViewText(R.id.status_bar_track_name,
                    this.getResources().getString(R.string.pod_status_notification));

            // The text is empty when there is no entry or no title.
            String nowPlayingText = "";
            if (currentEntry != null && currentEntry.getTitle() != null) {
                nowPlayingText = currentEntry.getTitle();
            }
            rv.setTextViewText(R.id.status_bar_album_name, nowPlayingText);

            AudioNotificationSetup.init();

            Notification.Builder builder = new Notification.Builder(this.getApplicationContext(),
                    "com.teltatro")
                    .setContentTitle(nowPlayingText)
                    .setContentIntent(pi)
                    .setCustomContentView(rv);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                builder.setSmallIcon(R.drawable.teltatro_notification_logo);
            }

            Notification notification = builder.build();
            // The fixed id 1 means each call replaces the same notification.
            this.startForeground(1, notification);
        }
    }

    private PlaybackDurationTracker playbackTracker;

    /**
     * Has the MediaPlayer.OnErrorListener signature; it resumes the tracker, and returning false
     * in that role would mean the error is not handled.
     */
    private boolean handlePlayerError(MediaPlayer mp, int what, int extra) {
        playbackTracker.resume();
        return false;
    }

    /**
     * Changes the speed only while PLAYING; unsupported speeds are ignored and the old speed
     * stays.
     */
    public void applyPlaybackSpeed() {
        if (playState == PLAYING) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(playbackSpeed);
                mediaPlayer.setPlaybackParams(params);
            } catch (IllegalArgumentException e) {
                //has to be handled alone, because product exception if playbackspeed is improper
            }
        }
    }
}

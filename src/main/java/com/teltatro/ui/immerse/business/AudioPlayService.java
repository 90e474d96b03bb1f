/*
 * Plays one audio entry at a time in a service that can be both started and bound, driving a
 * single MediaPlayer through its own playState and copying each change into the entry's state,
 * position and duration, which it pushes to PlaybackManager.notifyEntryChanged. Commands arrive as
 * intent actions in onStartCommand: the start action reads the entry from the intent, stops
 * current playback and prepares asynchronously, and onPrepared then calls play. play requests
 * audio focus and, only if it is granted, starts the player and a one-second progress loop. A
 * focus loss pauses playback and sets a flag so that a later focus gain resumes it. onCreate
 * creates the player and looks up the manager, so it must run before any command is handled.
 */
package com.teltatro.ui.immerse.business;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.immerse.model.AudioEntry;

import java.io.IOException;

public class AudioPlayService extends Service {

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private PlaybackManager playbackManager;

    /**
     * isPaused, isPreparing and isIdle read only this field, while isPlaying asks the MediaPlayer
     * itself, so the two checks can disagree.
     */
    private int playState = STATE_IDLE;

    /**
     * The numeric order matters: the seek_to_play action tests playState > STATE_PREPARING, so
     * IDLE and PREPARING must stay below every other state.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private static final long PROGRESS_INTERVAL_MS = 1000;

    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the service.
     */
    private Handler handler = new Handler();

    /**
     * The loop ends by itself because it stops reposting as soon as the player is not playing, so
     * pause, completion and stop need not remove callbacks, and play posts it again. Each tick
     * writes entry state 4, and it writes the position only once the duration is non-zero.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (! isPlaying()) {
                return;
            }

            audioEntry.state = 4;
            if (getDuration() != 0) {
                audioEntry.position = getCurrentPosition();
            }
            playbackManager.notifyEntryChanged(audioEntry);

            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };


    /**
     * Set only when a focus loss pauses playback, and cleared by play, so a user pause is never
     * undone by a later focus gain.
     */
    private boolean resumeOnFocusGain = false;
    private int seekPosition;

    /**
     * Null until the first start action, and prepare, pause, seekTo and showNotification
     * dereference it without a check, so a start command has to come first.
     */
    private AudioEntry audioEntry;


    /**
     * Handed to bound clients by onBind, so they can call play, pause, seekTo and the state
     * queries directly.
     */
    public class AudioBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    /**
     * Gives up focus and moves to COMPLETED. The entry is checked for null before its state is set
     * to 6.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            audioManager.abandonAudioFocus(focusChangeListener);
            playState = STATE_COMPLETED;

            if (audioEntry != null) {
                audioEntry.state = 6;
                playbackManager.notifyEntryChanged(audioEntry);
            }
        }
    };

    /**
     * Acts only if the service is still PREPARING, so a preparation that finishes after playState
     * has moved on (for example to IDLE via release) does not start playback. Otherwise it records
     * the duration and state 3, then calls play.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (isPreparing()) {

                audioEntry.duration = getDuration();
                audioEntry.state = 3;
                playbackManager.notifyEntryChanged(audioEntry);

                play();
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }
    };


    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {

                // 失去焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Every state except PAUSED enters this branch. pause() changes nothing unless
                    // the player is actually playing, but the resume flag is set in both cases.
                    if ( ! isPaused()) {
                        pause();
                        resumeOnFocusGain = true;
                    }
                    if ( ! isPlaying()) {
                        showNotification(false);
                    }
                    break;

                // 获得焦点
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only playback that this listener paused itself, and refreshes the
                    // notification when it does.
                    boolean isPaused = isPaused();
                    if (isPaused && resumeOnFocusGain) {
                        if (mediaPlayer != null) {
                            play();

                            showNotification(true);
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Runs only on API 26 and later, where it puts the service in the foreground under
     * notification id 1, and a repeated call replaces that notification. With pause=true the
     * button shows the play icon and sends the onpause broadcast; with pause=false it shows the
     * pause icon and sends onresume. The request codes 1 and 2 differ so that, under
     * FLAG_UPDATE_CURRENT, the two broadcast PendingIntents do not replace each other.
     */
    private void showNotification(boolean pause) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(MainApplication.getContext(), PreLoadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // A tap on the notification opens the launcher activity, and NEW_TASK is required
            // because the intent starts from an application context rather than from an activity.
            PendingIntent onClickIntent = PendingIntent.getActivity(MainApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_notification_bar);
            if (pause) {
                Intent pauseIntent1 = new Intent("com.zalsalix.learnchinese.onpause");
                views.setImageViewResource(R.id.play_iv, R.drawable.icon_filled_immerse_media_play);
                views.setOnClickPendingIntent(R.id.play_iv, PendingIntent.getBroadcast(this, 1, pauseIntent1, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {

                Intent nextIntent2 = new Intent("com.zalsalix.learnchinese.onresume");
                views.setImageViewResource(R.id.play_iv, R.drawable.icon_filled_immerse_media_pause);
                views.setOnClickPendingIntent(R.id.play_iv, PendingIntent.getBroadcast(this, 2, nextIntent2, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            views.setImageViewResource(R.id.icon_iv, R.drawable.app_icon);
            views.setTextViewText(R.id.title_tv, getResources().getString(R.string.app_name));
            views.setTextViewText(R.id.content_tv, audioEntry.title == null ? "" : audioEntry.title);

            // On O and later a Notification needs a channel id; this one uses "com.teltatro".
            Notification notification = new Notification.Builder(getApplicationContext(), "com.teltatro")
                    .setContentTitle(audioEntry.title)
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentIntent(onClickIntent)
                    .setCustomContentView(views)
                    .build();
            startForeground(1, notification);
        }

    }


    /**
     * Clamps at zero. For example, a position of 3000 ms rewound by 5000 ms gives -2000, which
     * becomes 0.
     */
    private void rewind(int millis) {
        if (isPlaying() || isPaused()) {
            seekPosition = mediaPlayer.getCurrentPosition() - millis;
            if (seekPosition < 0) {
                seekPosition = 0;
            }
            seekTo(seekPosition);
        }
    }

    /**
     * Clamps at the duration. For example, 58000 + 5000 with a duration of 60000 becomes 60000.
     */
    private void fastForward(int millis) {
        if (isPlaying() || isPaused()) {
            seekPosition = mediaPlayer.getCurrentPosition() + millis;
            if (seekPosition > getDuration()) {
                seekPosition = getDuration();
            }

            seekTo(seekPosition);
        }
    }

    /**
     * stop() halts a playing player first, and reset() then clears any other state before the new
     * source is set. If setDataSource throws, the exception is printed and playState and the entry
     * stay as they were.
     */
    private void prepare() {
        try {
            stop();

            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioEntry.audioUrl);

            mediaPlayer.prepareAsync();
            playState = STATE_PREPARING;

            audioEntry.state = 2;
            playbackManager.notifyEntryChanged(audioEntry);

            mediaPlayer.setOnPreparedListener(preparedListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for full, non-transient focus on the music stream, and later changes in focus go to
     * focusChangeListener.
     */
    private boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(focusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * If focus is denied, nothing changes and playback does not start.
     */
    public void play() {
        if (requestAudioFocus()) {
            resumeOnFocusGain = false;
            playState = STATE_PLAYING;
            mediaPlayer.start();

            handler.post(progressRunnable);
        }
    }

    /**
     * Ignored unless the player is playing or paused. The entry gets state 4 when playing and 5
     * when paused, and it reports the requested position rather than one read back from the
     * player.
     */
    public void seekTo(int pos) {
        if (isPlaying() || isPaused()) {
            mediaPlayer.seekTo(pos);
            if (isPlaying()) {
                audioEntry.state = 4;
            } else {
                audioEntry.state = 5;
            }
            audioEntry.position = pos;
            playbackManager.notifyEntryChanged(audioEntry);
        }
    }

    /**
     * Apart from the IDLE early return, it acts only when the player reports playing, so a paused,
     * preparing or completed player keeps its playState.
     */
    public void stop() {
        if (isIdle()) {
            return;
        }

        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            playState = STATE_IDLE;

            audioEntry.state = 1;
            playbackManager.notifyEntryChanged(audioEntry);
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;

            audioEntry.state = 5;

            playbackManager.notifyEntryChanged(audioEntry);
        }
    }

    /**
     * Called from onDestroy. Afterwards mediaPlayer is null, so isPlaying returns false and
     * getDuration returns 0.
     */
    public void release() {
        if (mediaPlayer != null) {
            playState = STATE_IDLE;

            if (audioEntry != null) {
                audioEntry.state = 7;
                playbackManager.notifyEntryChanged(audioEntry);
            }
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return playState == STATE_PAUSED;
    }

    public boolean isPreparing() {
        return  playState == STATE_PREPARING;
    }

    /**
     * Returns -1 in any state other than playing or paused.
     */
    public int getCurrentPosition() {
        if (isPlaying() || isPaused()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return -1;
        }
    }

    public int getDuration() {
        int duration;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
        } else {
            duration = 0;
        }
        return duration;
    }

    public boolean isIdle() {
        return playState == STATE_IDLE;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new AudioPlayService.AudioBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(completionListener);

        this.playbackManager = PlaybackManager.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Intents without an action are ignored, but they still reach the superclass return below.
        if (intent != null && intent.getAction() != null) {

            switch (intent.getAction()) {
                case "com.teltatro.audio.action_media_start":
                    stop();

                    // The entry from the extra replaces the current entry. Its state and position
                    // are reset to 1 and 0 before prepare() reports state 2.
                    audioEntry = (AudioEntry) intent.getSerializableExtra("extra_audio_entry");

                    audioEntry.state = 1;
                    audioEntry.position = 0;
                    playbackManager.notifyEntryChanged(audioEntry);

                    prepare();

                    showNotification(true);
                    break;

                case "com.teltatro.audio.action_media_pause":
                    pause();

                    if ( ! isPlaying()) {
                        showNotification(false);
                    }
                    break;

                case "com.teltatro.audio.action_media_seek_to":
                    // A fraction of the duration. For example, 0.25 of an 80000 ms track gives
                    // 20000 ms.
                    float percentage = intent.getFloatExtra("extra_seek_to_percent", 0);
                    seekPosition = (int) (getDuration() * percentage);

                    seekTo(seekPosition);
                    break;

                case "com.teltatro.audio.action_media_seek_to_play":
                    float pc = intent.getFloatExtra("extra_seek_to_percent", 0);
                    seekPosition = (int) (getDuration() * pc);

                    // States above PREPARING are PLAYING, PAUSED and COMPLETED. play() runs first
                    // so that seekTo finds the player playing and reports state 4.
                    if (playState > STATE_PREPARING) {
                        play();
                        seekTo(seekPosition);
                    }
                    break;

                case "com.teltatro.audio.action_media_backward":
                    // A missing extra defaults to 0, which seeks to the current position.
                    int backwardMills = intent.getIntExtra("extra_play_back_millis", 0);
                    rewind(backwardMills);
                    break;

                case "com.teltatro.audio.action_media_forward":
                    int forwardMills = intent.getIntExtra("extra_play_back_millis", 0);
                    fastForward(forwardMills);
                    break;

                // Resumes only from PAUSED. A completed or idle player needs a new start action.
                case "com.teltatro.audio.action_media_continue":
                    if (isPaused()) {
                        play();

                        showNotification(true);
                    }
                    break;

                default:
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Keeps a second process-wide controller that sends the same command Intents to
 * AudioPlayServiceJava and reacts to its own set of four broadcast actions. The broadcast handling
 * and channel setup match AudioPlayController, but it keeps no request ids. startForeground sends
 * the start action directly, and release() always stops the service. It shares the EntryCache
 * singleton, so adding or removing observers here affects the same list the other controller uses.
 */
package com.teltatro.immerse.business;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.functions.Function0;
import com.teltatro.R;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.bussiness.PlaybackSpeeds;

public class AudioPlayControllerJava {
    /**
     * Default jump of 15000 ms for the no-argument rewind() and fastForward().
     */
    public final static int SKIP_MILLIS = 15 * 1000;
    /**
     * These action strings differ from AudioPlayController's, so the two receivers never handle
     * each other's broadcasts.
     */
    public static final String ACTION_ONRESUME = "com.zalsalix.learnchinese.onresume2";
    public static final String ACTION_ONPAUSE = "com.zalsalix.learnchinese.onpause2";
    public static final String ACTION_ONSTART = "com.zalsalix.learnchinese.onstart2";
    public static final String ACTION_ONCLOSE = "com.zalsalix.learnchinese.onclose2";
    @SuppressLint("StaticFieldLeak")
    private static AudioPlayControllerJava instance;
    private final Context context;
    public Function0 onCloseCallback;

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private AudioPlayControllerJava(Context mContext) {
        this.context = mContext.getApplicationContext();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts are dropped until setAudioEntry stores an entry, and again after
                    // close clears it.
                    if (audioEntry == null) {
                        return;
                    }
                    switch (intent.getAction()) {
                        case ACTION_ONPAUSE:
                            pause();
                            break;
                        case ACTION_ONSTART:
                            // Restarts the stored entry at the saved pod speed through
                            // startForeground.
                            playWithDefaults(audioEntry);
                            break;
                        case ACTION_ONRESUME:
                            resume();
                            break;
                        case ACTION_ONCLOSE:

                            if (onCloseCallback != null) {
                                onCloseCallback.invoke();
                            }

                            //关闭播放相关
                            ImmerseAudioBarManager.getInstance().dismissAll();
                            AdvancedTTGlobalManager ttManager = AdvancedTTGlobalManager.INSTANCE;
                            ttManager.playOrStop();
                            // Publishes a status with no item and code 6 after calling playOrStop,
                            // matching the close handling in AudioPlayController.
                            ttManager.getCurrentTTTiem().postValue(new AdvancedTTGlobalManager.TtPlayStatus(null, 6));
                            audioEntry = null;
                            break;
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioPlayControllerJava.ACTION_ONPAUSE);
            intentFilter.addAction(AudioPlayControllerJava.ACTION_ONRESUME);
            intentFilter.addAction(AudioPlayControllerJava.ACTION_ONSTART);
            intentFilter.addAction(AudioPlayControllerJava.ACTION_ONCLOSE);
            // API 33+ needs an explicit export flag; NOT_EXPORTED keeps delivery within this app.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(stateReceiver, intentFilter);
            }
            CharSequence channelName = mContext.getString(R.string.channel_name);//通道名称
            // Same channel id as AudioPlayController; whichever controller is built second
            // re-registers the existing channel rather than creating a new one.
            NotificationChannel notificationChannel = new NotificationChannel("com.teltatro", channelName, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }


    /**
     * Only the first caller's context is used.
     */
    public static synchronized AudioPlayControllerJava getInstance(Context mContext) {
        if (instance == null) {
            instance = new AudioPlayControllerJava(mContext);
        }
        return instance;
    }

    /**
     * Set only through setAudioEntry and cleared by the close broadcast and release(); the play
     * methods never store it.
     */
    private AudioEntry audioEntry;
    private BroadcastReceiver stateReceiver;

    public void addAudioObserver(EntryObserver entryObserver) {
        EntryCache.getInstance().addObserver(entryObserver);
    }

    /**
     * Like every command here except startForeground, it uses plain startService with no id
     * tracking.
     */
    public void setSpeed(float speed) {
        Intent intent2 = new Intent(context, AudioPlayServiceJava.class);
        intent2.putExtra("extra_audio_speed", speed);
        intent2.setAction("com.teltatro.audio.action_media_change_speed");
        context.startService(intent2);
    }
    public void pause() {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_pause");
        context.startService(intent);
    }

    /**
     * Jumps back by SKIP_MILLIS, i.e. 15000 ms.
     */
    public void rewind() {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_backward");
        intent.putExtra("extra_play_back_millis", SKIP_MILLIS);
        context.startService(intent);
    }

    public AudioEntry getAudioEntry() {
        return audioEntry;
    }

    /**
     * The given milliseconds are passed on unchanged.
     */
    public void rewind(int mill) {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_backward");
        intent.putExtra("extra_play_back_millis", mill);
        context.startService(intent);
    }

    public void fastForward() {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_forward");
        intent.putExtra("extra_play_back_millis", SKIP_MILLIS);
        context.startService(intent);
    }

    /**
     * The given milliseconds are passed on unchanged.
     */
    public void fastForward(int mill) {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_forward");
        intent.putExtra("extra_play_back_millis", mill);
        context.startService(intent);
    }

    public void removeAudioObserver(EntryObserver entryObserver) {
        EntryCache.getInstance().deleteObserver(entryObserver);
    }

    public void removeAllObservers() {
        // Clears every observer on the shared EntryCache, including those registered through
        // AudioPlayController.
        EntryCache.getInstance().deleteObservers();
    }


    public void resume() {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_continue");
        context.startService(intent);
    }

    public void seekToPercent(float percent) {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_seek_to");
        intent.putExtra("extra_seek_to_percent", percent);
        context.startService(intent);
    }

    public void setAudioEntry(AudioEntry audioEntry1){
        this.audioEntry = audioEntry1;
    }


    /**
     * Shares its action with seekToPercent; only the extras tell them apart.
     */
    public void seekToMillis(int mill, boolean isAnchor) {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_seek_to");
        intent.putExtra("extra_seek_to_percent", -1f);
        intent.putExtra("extra_seek_to_mesc", mill);
        intent.putExtra("is_anchor", isAnchor);
        context.startService(intent);
    }


    /**
     * Unlike AudioPlayController.seekToPercentPlay, this sends no play-when-ready extra.
     */
    public void seekToPercentPlay(float percent) {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.setAction("com.teltatro.audio.action_media_seek_to_play");
        intent.putExtra("extra_seek_to_percent", percent);
        context.startService(intent);
    }

    public void playWithDefaults(AudioEntry audioEntry) {
        // Speed comes from the saved pod speed, and loudness enhancement is 0.
        float podSpeed = PlaybackSpeeds.getPodSpeed();
        startForeground(audioEntry, podSpeed, 0);
    }


    /**
     * Sends no initial position or play-when-ready extras, unlike
     * AudioPlayController.startForegroundPlayback.
     */
    public void startForeground(AudioEntry audioEntry, float speed, int loudnessEnhance) {
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        intent.putExtra("extra_audio_speed", speed);
        intent.putExtra("extra_audio_entry", audioEntry);
        intent.putExtra("extra_audio_loudness_enhance", loudnessEnhance);
        intent.setAction("com.teltatro.audio.action_media_start");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On API 31 and above, exceptions from startForegroundService are swallowed, so a
            // refused start leaves no trace. On API 26 to 30 they reach the caller.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                try {
                    context.startForegroundService(intent);
                } catch (Exception e) {
                    //ignore
                }
            } else {
                context.startForegroundService(intent);
            }
        } else {
            // Below API 26 a plain startService is used.
            context.startService(intent);
        }
    }

    /**
     * Always stops the service, without checking for a pending foreground start as
     * AudioPlayController.release() does.
     */
    public void release() {
        removeAllObservers();
        audioEntry = null;
        Intent intent = new Intent(context, AudioPlayServiceJava.class);
        context.stopService(intent);
    }
}

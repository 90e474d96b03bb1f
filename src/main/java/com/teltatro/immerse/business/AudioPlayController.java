/*
 * Keeps one process-wide controller that turns playback commands into Intents for
 * AudioPlayService, and on API 26+ also listens for pause, start, resume and close broadcasts that
 * drive the same commands. Start requests carry a request id that only ever grows. The service
 * hands that id back through acceptRequest, publishEntry and clearServiceStart, which compare it
 * with lastRequestId and stoppedRequestId so that stale or stopped requests are dropped. All three
 * methods and release are synchronized on the instance, so the id fields and serviceForeground
 * change as one unit. The audioEntry field only feeds the broadcast handler; the play methods
 * never set it.
 */
package com.teltatro.immerse.business;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import kotlin.jvm.functions.Function0;
import com.teltatro.R;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.bussiness.PlaybackSpeeds;

public class AudioPlayController {
    /**
     * Default jump of 15000 ms, used by the no-argument rewind() and fastForward().
     */
    public final static int SKIP_MILLIS = 15 * 1000;
    /**
     * The receiver built in the constructor matches only these four strings, and they differ from
     * AudioPlayControllerJava's, so each controller reacts only to its own broadcasts.
     */
    public static final String ACTION_ONRESUME = "com.zalsalix.learnchinese.onresume";
    public static final String ACTION_ONPAUSE = "com.zalsalix.learnchinese.onpause";
    public static final String ACTION_ONSTART = "com.zalsalix.learnchinese.onstart";
    public static final String ACTION_ONCLOSE = "com.zalsalix.learnchinese.onclose";
    @SuppressLint("StaticFieldLeak")
    private static AudioPlayController instance;
    private final Context context;
    /**
     * Run first on a close broadcast, before the bars are dismissed and the entry is cleared; if
     * it is null, that step is skipped.
     */
    public Function0 onCloseCallback;

    // 为每次启动请求分配 ID，只有服务成功接收启动后才记为最新请求
    private synchronized void startServiceWithIntent(Intent intent, boolean isForegroundRequest) {
        long now = SystemClock.elapsedRealtimeNanos();
        // Adding one to lastRequestId keeps ids strictly increasing even when the clock value is
        // not larger, e.g. lastRequestId 500 and now 480 gives 501.
        long reqId = Math.max(now, lastRequestId + 1); //连续点击时保证单调递增
        // Every request-tracked start uses this action, so play() and startForegroundPlayback()
        // reach the same service path and differ only in their extras and in how the service is
        // started.
        intent.setAction("com.teltatro.audio.action_media_start");
        intent.putExtra("extra_play_request_id", reqId);
        // Only foreground requests on API 26+ use startForegroundService; the rest use plain
        // startService.
        if (isForegroundRequest && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                ComponentName component = context.startForegroundService(intent);

                // A null component means no service matched. Returning here leaves lastRequestId
                // unchanged, so the previous request stays current.
                if (component == null) return;
                // Marks a foreground start the service has not confirmed yet; while it is set,
                // release() skips stopService, and acceptRequest clears it.
                serviceForeground = true;
            } catch (Exception e) {
                // If the system refuses the foreground start, the failure is only logged and the
                // request is not recorded.
                Log.w("AudioPlayController", "系统拒绝启动前台播放服务", e);
                return;
            }
        } else {
            ComponentName component = context.startService(intent);
            if (component == null) return;
        }
        // Reached only after the service was started, so lastRequestId never points at a request
        // that failed to launch.
        lastRequestId = reqId;
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private AudioPlayController(Context mContext) {
        // The application context is used for receiver registration, the notification channel and
        // all Intents, which lets the singleton outlive any caller.
        this.context = mContext.getApplicationContext();
        // Below API 26 no receiver or channel is created, stateReceiver stays null and the
        // broadcast actions have no effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts are ignored until setAudioEntry has stored an entry. The close
                    // case clears it again, so later broadcasts are dropped until a new entry is
                    // set.
                    if (audioEntry == null) {
                        return;
                    }
                    switch (intent.getAction()) {
                        case ACTION_ONPAUSE:
                            pause();
                            break;
                        case ACTION_ONSTART:
                            // Restarts the stored entry at the saved pod speed with no loudness
                            // boost, through the foreground, request-tracked path.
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
                            // Publishes a status with no item and code 6 to the manager's live
                            // value, after playOrStop has been called.
                            ttManager.getCurrentTTTiem().postValue(new AdvancedTTGlobalManager.TtPlayStatus(null, 6));
                            audioEntry = null;
                            break;
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioPlayController.ACTION_ONPAUSE);
            intentFilter.addAction(AudioPlayController.ACTION_ONRESUME);
            intentFilter.addAction(AudioPlayController.ACTION_ONSTART);
            intentFilter.addAction(AudioPlayController.ACTION_ONCLOSE);
            // API 33+ requires an explicit export flag; NOT_EXPORTED limits delivery to this app's
            // own broadcasts.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(stateReceiver, intentFilter);
            }
            CharSequence channelName = mContext.getString(R.string.channel_name);//通道名称
            // Minimum-importance channel with vibration off. Calling createNotificationChannel
            // again with an existing id does not create a duplicate, so both controllers can run
            // this.
            NotificationChannel notificationChannel = new NotificationChannel("com.teltatro", channelName, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }


    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized AudioPlayController getInstance(Context mContext) {
        if (instance == null) {
            instance = new AudioPlayController(mContext);
        }
        return instance;
    }

    /**
     * Changed only through setAudioEntry, the close broadcast and release(); read by the broadcast
     * handler to know what to replay.
     */
    private AudioEntry audioEntry;
    private BroadcastReceiver stateReceiver;

    /**
     * Observers are kept on the shared EntryCache singleton, which publishEntry notifies.
     */
    public void addAudioObserver(EntryObserver entryObserver) {
        EntryCache.getInstance().addObserver(entryObserver);
    }

    /**
     * Sent without a request id, so it works on whichever playback the service holds and leaves
     * the tracking fields unchanged.
     */
    public void setSpeed(float speed) {
        Intent intent2 = new Intent(context, AudioPlayService.class);
        intent2.putExtra("extra_audio_speed", speed);
        intent2.setAction("com.teltatro.audio.action_media_change_speed");
        context.startService(intent2);
    }

    // 当前前台服务请求 ID
    private long lastRequestId = 0L;

    // 记录已明确停止的 ID
    private long stoppedRequestId = -1L;

    // 标记已通过 startForegroundService 启动、尚待服务确认的请求
    private boolean serviceForeground = false;
    // 如果Service已经终止了，不再响应后续可能到达的指令
    synchronized boolean acceptRequest(long requestId, AudioPlayService service, boolean isForegroundService) {
        // An older id than the newest one recorded is refused without touching the service or any
        // flag, e.g. lastRequestId 200 and requestId 100 returns false.
        if (requestId < lastRequestId) return false;
        // The id is taken as current and the pending foreground mark is cleared, because the
        // service has now received this start.
        lastRequestId = requestId;
        serviceForeground = false;
        // Accepted only if the id is newer than the last stopped one and the service reports a
        // foreground start. Otherwise the start flag is cleared and the service stops itself, e.g.
        // after release() set stoppedRequestId to 200, request 200 arriving here is stopped
        // because 200 > 200 fails.
        if (requestId > stoppedRequestId && isForegroundService) {
            AudioPlayService.Companion.setServiceStart(true);
            return true;
        } else {
            AudioPlayService.Companion.setServiceStart(false);
            service.stopSelf();
            return false;
        }
    }

    // 仅当前请求才重置服务启动标记
    synchronized void clearServiceStart(long requestId) {
        // A request that is no longer current cannot clear the start flag that a newer request
        // set.
        if (requestId == lastRequestId) {
            AudioPlayService.Companion.setServiceStart(false);
        }
    }

    public synchronized void release() {
        // Marks every id up to lastRequestId as stopped, so later acceptRequest or publishEntry
        // calls for those ids are refused.
        AudioPlayService.Companion.setServiceStart(false);
        removeAllObservers();
        audioEntry = null;
        stoppedRequestId = lastRequestId;
        // While a foreground start is pending, stopService is skipped. That pending id is now no
        // greater than stoppedRequestId, so acceptRequest will make the service stop itself
        // instead.
        if (serviceForeground) return;
        Intent intent = new Intent(context, AudioPlayService.class);
        context.stopService(intent);
    }

    /**
     * Like the other transport and seek commands, pause carries no request id and leaves the
     * tracking fields unchanged.
     */
    public void pause() {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_pause");
        context.startService(intent);
    }

    /**
     * Jumps back by SKIP_MILLIS, i.e. 15000 ms.
     */
    public void rewind() {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_backward");
        intent.putExtra("extra_play_back_millis", SKIP_MILLIS);
        context.startService(intent);
    }

    /**
     * The given milliseconds are passed on unchanged, with no range check here.
     */
    public void rewind(int mill) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_backward");
        intent.putExtra("extra_play_back_millis", mill);
        context.startService(intent);
    }

    public void fastForward() {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_forward");
        intent.putExtra("extra_play_back_millis", SKIP_MILLIS);
        context.startService(intent);
    }

    public void fastForward(int mill) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_forward");
        intent.putExtra("extra_play_back_millis", mill);
        context.startService(intent);
    }

    /**
     * Observers are notified only for the current request, and only if release() has not stopped
     * it, e.g. lastRequestId 300 with stoppedRequestId 300 drops the entry.
     */
    synchronized void publishEntry(long requestId, AudioEntry entry){
        if (requestId != lastRequestId || requestId <= stoppedRequestId) return;
        EntryCache.getInstance().notifyEntryChanged(entry);
    }

    public void removeAudioObserver(EntryObserver entryObserver) {
        EntryCache.getInstance().deleteObserver(entryObserver);
    }

    public void removeAllObservers() {
        // Clears every observer on the shared EntryCache, including those added through
        // AudioPlayControllerJava, which uses the same cache.
        EntryCache.getInstance().deleteObservers();
    }


    /**
     * Plays from position 0 right away, through the non-foreground start path.
     */
    public void play(AudioEntry audioEntry, float speed) {
        playFrom(audioEntry, speed, 0, true);
    }

    /**
     * Uses the tracked start path with startService and sends no loudness extra, unlike
     * startForegroundPlayback.
     */
    public void playFrom(AudioEntry audioEntry, float speed, int initialMillis, boolean playWhenReady) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("extra_audio_speed", speed);
        intent.putExtra("extra_audio_entry", audioEntry);
        intent.putExtra("extra_initial_position_millis", initialMillis);
        intent.putExtra("extra_play_when_ready", playWhenReady);
        startServiceWithIntent(intent, false);
    }

    public void resume() {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_continue");
        context.startService(intent);
    }

    public void seekToPercent(float percent) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_seek_to");
        intent.putExtra("extra_seek_to_percent", percent);
        context.startService(intent);
    }

    public AudioEntry getAudioEntry() {
        return audioEntry;
    }

    public void setAudioEntry(AudioEntry audioEntry1){
        this.audioEntry = audioEntry1;
    }


    /**
     * Uses the same action as seekToPercent; the two are told apart only by the extras they carry.
     */
    public void seekToMillis(int mill, boolean isAnchor) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_seek_to");
        intent.putExtra("extra_seek_to_percent", -1f);
        intent.putExtra("extra_seek_to_mesc", mill);
        intent.putExtra("is_anchor", isAnchor);
        context.startService(intent);
    }


    /**
     * Same as seekToPercentPlay with play set to true.
     */
    public void seekToPercentAndPlay(float percent) {
        seekToPercentPlay(percent, true);
    }

    public void seekToPercentPlay(float percent, boolean play) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("com.teltatro.audio.action_media_seek_to_play");
        intent.putExtra("extra_seek_to_percent", percent);
        intent.putExtra("extra_play_when_ready", play);
        context.startService(intent);
    }

    public void playWithDefaults(AudioEntry audioEntry) {
        // Speed comes from the saved pod speed, and loudness enhancement is 0.
        float podSpeed = PlaybackSpeeds.getPodSpeed();
        playWithLoudness(audioEntry, podSpeed, 0);
    }

    public void playWithLoudness(AudioEntry audioEntry, float speed, int loudnessEnhance) {
        startForegroundPlayback(audioEntry, speed, loudnessEnhance, 0, true);
    }

    /**
     * The only public entry point for foreground starts; it passes true to startServiceWithIntent,
     * which assigns and records the request id.
     */
    public void startForegroundPlayback(AudioEntry audioEntry, float speed, int loudnessEnhance, int initialMillis, boolean playWhenReady) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("extra_audio_speed", speed);
        intent.putExtra("extra_audio_entry", audioEntry);
        intent.putExtra("extra_audio_loudness_enhance", loudnessEnhance);
        intent.putExtra("extra_initial_position_millis", initialMillis);
        intent.putExtra("extra_play_when_ready", playWhenReady);
        startServiceWithIntent(intent, true);
    }

}

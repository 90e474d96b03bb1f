/*
 * Plays one AudioEntry at a time from a local file inside a media session service, driven by
 * actions sent to onStartCommand. START_PLAY promotes the service to the foreground, resets the
 * ExoPlayer, requests audio focus and prepares the entry; PAUSE and RELEASE pause or tear playback
 * down. Player listener callbacks, focus changes and the becoming-noisy broadcast update the
 * entry's duration, progress and playState and push each change through
 * EntryCache.notifyEntryChanged. Play and pause from media controllers and focus regain are not
 * applied to the player; they are broadcast inside the app package as EXTERNAL_* actions, so
 * another component answers with a new start command. The companion's static entry points post
 * onto the main looper before touching the service.
 */
package com.teltatro.walkman

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommands

import com.teltatro.R
import com.teltatro.immerse.business.AudioPlaybackDurationDispatcher
import com.teltatro.immerse.business.EntryCache
import com.teltatro.immerse.business.PlaybackDurationTracker
import com.teltatro.immerse.business.ServiceType
import com.teltatro.immerse.items.AudioEntry

import java.io.File

/**
 * The service's own flags decide what controllers see, and the ExoPlayer's state is only partly
 * mirrored into them.
 */
@OptIn(UnstableApi::class)
class WalkManAudioService : MediaSessionService() {
    private lateinit var audioManager: AudioManager
    private lateinit var audioFocusRequest: AudioFocusRequest
    private lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaSession
    private lateinit var mediaSessionPlayer: Player
    private val recordManager = EntryCache.getInstance()
    private var currentEntry: AudioEntry? = null
    /**
     * The service's intent to play, kept apart from player.playWhenReady; controllers read this
     * value through the forwarding player.
     */
    private var playWhenReady = false
    /**
     * True from startPlayback until the player reaches STATE_READY or fails. While it is true, a
     * not-playing report does not save progress.
     */
    private var preparing = false
    /**
     * Set once an entry has finished, failed or been reset, so later pause paths leave the entry's
     * final playState in place.
     */
    private var ended = false
    /**
     * Set on transient focus loss or delayed focus grant, so the next focus gain asks for playback
     * to start again.
     */
    private var resumeOnFocusGain = false
    /**
     * Held true only around stop and clearMediaItems, so the listener ignores the callbacks those
     * calls trigger.
     */
    private var releasing = false
    /**
     * Guards releaseMediaSession against a second release. startPlayback rebuilds the session when
     * it is set.
     */
    private var sessionReleased = false
    /**
     * Paused while the player is playing and resumed whenever it stops. It is finished in
     * onDestroy, where any result is dispatched.
     */
    private val sessionTracker = PlaybackDurationTracker(
        ServiceType.WALKMAN_MEDIA_SESSION_SERVICE
    )

    /**
     * Permanent and transient loss both pause and save progress. Only transient loss arms
     * resumeOnFocusGain.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> if (
                currentEntry != null &&
                (player.isPlaying || preparing)
            ) {
                resumeOnFocusGain = false
                playWhenReady = false
                pausePlayback()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (
                currentEntry != null &&
                (player.isPlaying || preparing)
            ) {
                resumeOnFocusGain = true
                playWhenReady = false
                pausePlayback()
            }

            // Ducks by lowering the volume to 0.2 instead of pausing. A later gain without a
            // pending resume restores it to 1.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (player.isPlaying) {
                player.volume = 0.2f
            }

            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                // Resume goes out as an EXTERNAL_PLAY broadcast rather than player.play(), so
                // playback restarts through the app's normal start path.
                if (resumeOnFocusGain && currentEntry != null) {
                    resumeOnFocusGain = false
                    broadcastAction(ACTION_EXTERNAL_PLAY)
                } else if (player.isPlaying) {
                    player.volume = 1f
                }
            }
        }
    }

    /**
     * ExoPlayer's own noisy handling is switched off in onCreate, so this receiver is the only
     * reaction to headphones being unplugged.
     */
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                handleSystemPause()
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (releasing) return
            // When playback starts, the entry is stamped with playState 4 and the current duration
            // and position.
            if (isPlaying) {
                sessionTracker.pause()
                currentEntry?.let { entry ->
                    entry.durationMillis = queryDurationMillis()
                    entry.currentProgressMillis = queryPositionMillis()
                    entry.playState = 4
                    recordManager.notifyEntryChanged(entry)
                }
            } else {
                sessionTracker.resume()
                // The STATE_ENDED check keeps a finishing item from being saved as state 5.
                // handlePlaybackEnded writes its final state instead.
                if (
                    player.playbackState != Player.STATE_ENDED &&
                    !preparing &&
                    !ended
                ) {
                    saveProgress()
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (releasing) return
            when (playbackState) {
                Player.STATE_READY -> {
                    preparing = false
                    currentEntry?.let { entry ->
                        entry.durationMillis = queryDurationMillis()
                        entry.currentProgressMillis = queryPositionMillis()
                        // Only states 1 and 2 advance to 3. A READY report that arrives after
                        // playback has started (state 4 or 5) does not move it back.
                        if (
                            entry.playState == 1 ||
                            entry.playState == 2
                        ) {
                            entry.playState = 3
                            recordManager.notifyEntryChanged(entry)
                        }
                    }
                }

                Player.STATE_ENDED -> handlePlaybackEnded()
            }
        }

        // An error ends the entry with state 8 and drops focus. Setting ended keeps later pauses
        // from overwriting that state.
        override fun onPlayerError(error: PlaybackException) {
            preparing = false
            ended = true
            playWhenReady = false
            sessionTracker.resume()
            resumeOnFocusGain = false
            abandonAudioFocus()
            currentEntry?.let { entry ->
                entry.playState = 8
                recordManager.notifyEntryChanged(entry)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // audioFocusRequest is built only on Android O and later, and only the O+ branches of
        // requestPlaybackFocus and abandonAudioFocus read it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusAttributes = android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(focusAttributes)
                .setWillPauseWhenDucked(false)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusListener)
                .build()
        }

        val playbackAttributes = androidx.media3.common.AudioAttributes.Builder()
            .setUsage(androidx.media3.common.C.USAGE_MEDIA)
            .setContentType(androidx.media3.common.C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        // Passing false for handleAudioFocus leaves focus entirely to focusListener, and noisy
        // handling is left to noisyReceiver.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(playbackAttributes, false)
            .setHandleAudioBecomingNoisy(false)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = false
                volume = 1f
                addListener(playerListener)
            }

        // From Android 13 a runtime receiver must declare whether it is exported, so this one is
        // registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                noisyReceiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                noisyReceiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            )
        }

        // Shares NOTIFICATION_ID and CHANNEL_ID with promoteToForeground, so both paths post and
        // reuse the same notification.
        setMediaNotificationProvider(
            DefaultMediaNotificationProvider.Builder(this)
                .setNotificationId(NOTIFICATION_ID)
                .setChannelId(CHANNEL_ID)
                .build()
                .apply { setSmallIcon(R.drawable.logo) }
        )
        setupMediaSession()
        instance = this
    }

    private fun setupMediaSession() {
        // Wraps the player so that controller play and pause calls become app broadcasts, while
        // reads mostly pass through.
        mediaSessionPlayer = object : ForwardingPlayer(player) {
            override fun play() {
                broadcastAction(ACTION_EXTERNAL_PLAY)
            }

            override fun pause() {
                broadcastAction(ACTION_EXTERNAL_PAUSE)
            }

            // handlePlaybackEnded does not clear playWhenReady. After an item finishes with an
            // entry still set, controllers therefore see STATE_READY instead of STATE_ENDED.
            override fun getPlaybackState(): Int {
                val inner = player.playbackState
                return if (
                    this@WalkManAudioService.playWhenReady &&
                    currentEntry != null &&
                    inner == Player.STATE_ENDED
                ) {
                    Player.STATE_READY
                } else {
                    inner
                }
            }

            override fun getPlayWhenReady(): Boolean = this@WalkManAudioService.playWhenReady

            override fun setPlayWhenReady(playWhenReady: Boolean) {
                broadcastAction(if (playWhenReady) ACTION_EXTERNAL_PLAY else ACTION_EXTERNAL_PAUSE)
            }

            // Reports the service's intent rather than the player's real state, so a
            // paused-for-duck or preparing player still reads as playing.
            override fun isPlaying(): Boolean {
                return this@WalkManAudioService.playWhenReady && currentEntry != null
            }
        }

        mediaSession = MediaSession.Builder(this, mediaSessionPlayer)
            .setId("TeltaTroWalkman")
            .setCallback(WalkManSessionCallback())
            .build()
        // Cleared here because this method is also called from startPlayback to replace a released
        // session.
        sessionReleased = false
        addSession(mediaSession)
    }

    private fun queryPositionMillis(): Int {
        // Clamps into Int range; for example, a negative position becomes 0.
        return player.currentPosition.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    private fun queryDurationMillis(): Int {
        val duration = player.duration
        // Returns 0 while the duration is unknown, for example before the media is prepared.
        return if (duration == C.TIME_UNSET || duration < 0L) {
            0
        } else {
            duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }

    private fun promoteToForeground(): Boolean {
        // Below Android O the service is not moved to the foreground here, and the caller is told
        // it succeeded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }
        return try {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE)
                as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW,
                )
            )
            // Reuses the notification the media notification provider already posted under the
            // same id, and builds a minimal one only if none is active.
            val existing = notificationManager.activeNotifications
                .firstOrNull { it.id == NOTIFICATION_ID }
                ?.notification
            val notification = existing ?: run {
                Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.logo)
                    .build()
            }
            startForeground(NOTIFICATION_ID, notification)
            true
        } catch (exception: RuntimeException) {
            Log.e(TAG, "随身听前台服务启动失败", exception)
            false
        }
    }

    private fun pausePlayback() {
        // player.pause() is skipped when nothing is playing or queued. Progress is saved either
        // way, unless the entry already ended or failed, so its final state 6 or 8 stays.
        if (player.isPlaying || player.playWhenReady || preparing) {
            player.pause()
        }
        sessionTracker.resume()
        if (!ended) {
            saveProgress()
        }
    }

    /**
     * Used for headphone unplug. It also drops focus and broadcasts EXTERNAL_SYSTEM_PAUSE so the
     * app can update.
     */
    private fun handleSystemPause() {
        if (currentEntry == null) return
        resumeOnFocusGain = false
        playWhenReady = false
        pausePlayback()
        abandonAudioFocus()
        broadcastAction(ACTION_EXTERNAL_SYSTEM_PAUSE)
    }

    private fun broadcastAction(action: String) {
        // Does nothing without a current entry. setPackage limits delivery to receivers in this
        // app.
        if (currentEntry == null) return
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    private fun saveProgress() {
        currentEntry?.let { entry ->
            entry.durationMillis = queryDurationMillis()
            entry.currentProgressMillis = queryPositionMillis()
            // Every ordinary stop is recorded as playState 5 with fresh duration and position.
            entry.playState = 5
            recordManager.notifyEntryChanged(entry)
        }
    }

    private fun releaseMediaSession() {
        if (sessionReleased) return
        sessionReleased = true
        // The session is removed only if it is still registered, then released exactly once.
        if (isSessionAdded(mediaSession)) {
            removeSession(mediaSession)
        }
        mediaSession.release()
    }

    private fun releasePlayback() {
        playWhenReady = false
        sessionTracker.resume()
        abandonAudioFocus()
        // Stop and clear are wrapped in releasing so their callbacks neither save progress nor
        // mark an end. currentEntry is then cleared, so onDestroy writes no state 7 for it.
        releasing = true
        player.playWhenReady = false
        player.stop()
        player.clearMediaItems()
        releasing = false
        currentEntry = null
        releaseMediaSession()
        stopSelf()
    }

    private fun stopIfIdle() {
        // Pauses and saves progress. The service stops only when no media item is loaded, so a
        // paused item keeps it alive.
        resumeOnFocusGain = false
        playWhenReady = false
        pausePlayback()
        abandonAudioFocus()
        if (player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    /**
     * Drops the previous entry without writing any final state for it. ended=true keeps
     * pausePlayback from saving until startPlayback clears it.
     */
    private fun resetPlayer() {
        sessionTracker.resume()
        resumeOnFocusGain = false
        abandonAudioFocus()
        releasing = true
        player.playWhenReady = false
        player.stop()
        player.clearMediaItems()
        releasing = false
        currentEntry = null
        preparing = false
        ended = true
    }

    private fun handlePlaybackEnded() {
        // The ended guard keeps repeated STATE_ENDED reports from notifying twice. Progress is set
        // equal to duration, for example 90000 and 90000.
        if (ended) return
        ended = true
        preparing = false
        sessionTracker.resume()
        resumeOnFocusGain = false
        abandonAudioFocus()
        currentEntry?.let { entry ->
            entry.durationMillis = queryDurationMillis()
            entry.currentProgressMillis = entry.durationMillis
            entry.playState = 6
            recordManager.notifyEntryChanged(entry)
        }
    }

    private fun requestPlaybackFocus(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN,
            )
        }
        // A delayed grant counts as not granted but arms a resume, so focusListener broadcasts
        // EXTERNAL_PLAY once focus arrives.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
            resumeOnFocusGain = true
            playWhenReady = false
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun startPlayback(entry: AudioEntry, speed: Float, startId: Int) {
        // The order matters: reset the old entry, set the new state flags, then check the file,
        // then focus, and only then load the player.
        if (sessionReleased) {
            setupMediaSession()
        }
        resetPlayer()
        currentEntry = entry
        playWhenReady = true
        ended = false
        preparing = true
        resumeOnFocusGain = false
        entry.currentProgressMillis = 0
        entry.playState = 1
        recordManager.notifyEntryChanged(entry)

        val file = File(entry.audioPath)
        // A missing file ends the request at once with state 8 and stops this start id.
        if (!file.exists()) {
            preparing = false
            playWhenReady = false
            stopSelf(startId)
            entry.playState = 8
            recordManager.notifyEntryChanged(entry)
            return
        }

        if (!requestPlaybackFocus()) {
            preparing = false
            playWhenReady = false
            saveProgress()
            // When focus was only delayed, the pending request and the service are kept so
            // playback can resume on gain.
            if (!resumeOnFocusGain) {
                abandonAudioFocus()
                stopSelf(startId)
            }
            return
        }

        entry.playState = 2
        recordManager.notifyEntryChanged(entry)
        // Without a token, the media id falls back to the entry object's identity hash.
        val identity = entry.walkmanPlaybackToken ?: System.identityHashCode(entry)
        val mediaItem = MediaItem.Builder()
            .setMediaId("walkman:$identity")
            .setUri(Uri.fromFile(file))
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(entry.title ?: "")
                    .setArtist(getString(R.string.app_name))
                    .build()
            )
            .build()
        player.volume = 1f
        // Speed comes from the intent extra, which defaults to 1.
        player.playbackParameters = PlaybackParameters(speed)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = true
    }

    private fun abandonAudioFocus() {
        // Failures while abandoning focus are swallowed, since this runs on many teardown paths,
        // including onDestroy.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest)
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(focusListener)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Foreground promotion is tried before super.onStartCommand, and only for START_PLAY. If
        // it fails, the service pauses and stops, and the app is told about it.
        if (
            intent?.action == ACTION_START_PLAY &&
            !promoteToForeground()
        ) {
            stopIfIdle()
            stopSelf(startId)
            broadcastAction(ACTION_EXTERNAL_SYSTEM_PAUSE)
            return START_NOT_STICKY
        }
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            ACTION_START_PLAY -> {
                val entry = intent.getSerializableExtra(EXTRA_AUDIO_ENTRY) as? AudioEntry
                // A null entry or a block set by runStopBlocked rejects the start and leaves the
                // service to stop if it is idle.
                if (entry == null || playbackBlocked) {
                    stopIfIdle()
                    stopSelf(startId)
                } else {
                    try {
                        startPlayback(
                            entry = entry,
                            speed = intent.getFloatExtra(EXTRA_AUDIO_SPEED, 1f),
                            startId = startId,
                        )
                    } catch (exception: RuntimeException) {
                        Log.e(TAG, "随身听播放启动失败", exception)
                        stopIfIdle()
                        stopSelf(startId)
                        broadcastAction(ACTION_EXTERNAL_SYSTEM_PAUSE)
                    }
                }
            }

            ACTION_PAUSE -> stopIfIdle()
            ACTION_RELEASE -> releasePlayback()
        }
        // Not sticky: after the process is killed the service is not restarted with a null intent.
        return START_NOT_STICKY
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        // After release, controllers cannot connect until startPlayback builds a new session.
        return if (sessionReleased) null else mediaSession
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        runCatching { unregisterReceiver(noisyReceiver) }
        // The entry is cleared before it is marked 7, so this final notification is the last one
        // for it.
        currentEntry?.let { entry ->
            currentEntry = null
            entry.playState = 7
            recordManager.notifyEntryChanged(entry)
        }
        sessionTracker.finish()?.let(AudioPlaybackDurationDispatcher::dispatch)
        abandonAudioFocus()
        releaseMediaSession()
        player.release()
        super.onDestroy()
        @Suppress("DEPRECATION")
        stopForeground(true)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(NOTIFICATION_ID)
    }

    /**
     * Grants controllers play/pause plus read-only item, timeline and metadata commands, and no
     * custom session commands.
     */
    private class WalkManSessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            val commands = Player.Commands.Builder()
                .add(Player.COMMAND_PLAY_PAUSE)
                .add(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)
                .add(Player.COMMAND_GET_TIMELINE)
                .add(Player.COMMAND_GET_METADATA)
                .build()
            return MediaSession.ConnectionResult.accept(
                SessionCommands.EMPTY,
                commands,
            )
        }
    }

    companion object {
        private const val TAG = "TeltaTroWalkman"
        /**
         * Also the notification id used by the media notification provider and by the cancel call
         * in onDestroy.
         */
        private const val NOTIFICATION_ID = 43
        private const val CHANNEL_ID = "com.teltatro.walkman.playback"
        const val ACTION_START_PLAY = "com.teltatro.walkman.action.START_PLAY"
        const val ACTION_PAUSE = "com.teltatro.walkman.action.PAUSE"
        const val ACTION_RELEASE = "com.teltatro.walkman.action.RELEASE"
        const val ACTION_EXTERNAL_PLAY = "com.teltatro.walkman.action.EXTERNAL_PLAY"
        const val ACTION_EXTERNAL_PAUSE = "com.teltatro.walkman.action.EXTERNAL_PAUSE"
        const val ACTION_EXTERNAL_SYSTEM_PAUSE = "com.teltatro.walkman.action.EXTERNAL_SYSTEM_PAUSE"
        const val EXTRA_AUDIO_ENTRY = "com.teltatro.walkman.extra.AUDIO_ENTRY"
        const val EXTRA_AUDIO_SPEED = "com.teltatro.walkman.extra.AUDIO_SPEED"

        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Set at the end of onCreate and cleared in onDestroy only if it still points to that
         * service.
         */
        private var instance: WalkManAudioService? = null
        private var playbackBlocked = false

        /**
         * Runs inline on the main thread, otherwise posts, so the flags below are changed only on
         * the main looper.
         */
        private fun runOnMain(action: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                mainHandler.post(action)
            }
        }

        /**
         * Lifts the block before running start, so a START_PLAY sent from start is not rejected.
         */
        fun runStartAllowed(start: () -> Unit) {
            runOnMain {
                playbackBlocked = false
                start()
            }
        }

        /**
         * Blocks later START_PLAY requests until runStartAllowed, and pauses a running service.
         */
        fun runStopBlocked() {
            runOnMain {
                playbackBlocked = true
                instance?.stopIfIdle()
            }
        }
    }
}

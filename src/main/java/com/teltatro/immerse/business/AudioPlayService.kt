/*
 * Runs audio playback as a foreground media service: start intents carry an AudioEntry and play
 * options, and loadAndPlay builds a MediaItem for a local file and prepares an ExoPlayer. The
 * player is wrapped in a MediaSession and shown through a PlayerNotificationManager.
 * Player.Listener callbacks and a one-second progressTicker update the entry's state, progress and
 * duration, and saveEntry publishes it to AudioPlayController under the current requestId. For
 * entries of the matching types, PodLogger actions are recorded and the furthest listened second
 * is saved to PodProgressStore. These are written on end of playback and in onDestroy, which reads
 * position and duration before releasePlayer clears the player.
 */
package com.teltatro.immerse.business

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerNotificationManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.MainApplication
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.data.business.PodProgressStore
import com.teltatro.ui.PreLoadActivity
import com.teltatro.utils.bussiness.ImmerseEntryUtils
import com.teltatro.utils.bussiness.ImmerseTypeChecker
import com.teltatro.utils.bussiness.MediaActionFactory
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.bussiness.PodLogger
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.bussiness.FileUriHelper
import com.teltatro.utils.ErrorLogUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Lifecycle: onCreate builds the player, session and notification once. onStartCommand then
 * handles each action intent, and onDestroy saves progress and releases everything. All player
 * calls and progressTicker run on the main thread through the no-argument Handler.
 */
class AudioPlayService : MediaSessionService() {
    /**
     * The entry now being played, taken from the start intent; its fields are changed in place and
     * republished on each state or progress change.
     */
    private var currentEntry: AudioEntry? = null
    private var player: ExoPlayer? = null
    var session: MediaSession? = null
    var notificationManager: PlayerNotificationManager? = null
    /**
     * Id of the start request this service is serving; it is passed to the controller with every
     * published entry and when clearing the service start.
     */
    private var requestId: Long = -1
    /**
     * Set only after startForeground succeeds in startForegroundSafely, so onStartCommand retries
     * while it is still false.
     */
    var foregroundStarted = false
    /**
     * True from loadAndPlay until the first STATE_READY or an error; while true,
     * onPlayWhenReadyChanged ignores events so only the READY branch handles the initial play or
     * pause.
     */
    private var isTransitioning = false
    /**
     * Enables PodLogger actions; set per entry from isExtendedAudioType.
     */
    private var featureTracking = false
    /**
     * Enables saving listened seconds to PodProgressStore; set per entry from isBasicAudioType.
     */
    private var shouldRecordProgress = false
    private var durationTracker = PlaybackDurationTracker(ServiceType.AUDIO_PLAY_SERVICE)

    // 播放状态
    private var playState = STATE_IDLE
    /**
     * Speed requested by the last start or change-speed intent; applied whenever playback starts
     * or resumes unless ignoreSpeed is set.
     */
    private var audioSpeed = 1.0f
    /**
     * The play-when-ready flag of the last load, checked by the READY branch to decide whether the
     * new item starts playing or stays paused.
     */
    private var playWhenReady = true

    // 进度更新（用于通知栏 UI 同步）
    private val handler: Handler = Handler()

    // 已收听进度（秒），服务停止或播放结束时写回
    private var listenedTime = -1
    /**
     * Store for listened progress: getMaxProgress is read when an entry starts, and saveProgress
     * is written on end of playback and in onDestroy.
     */
    private var recorder = PodProgressStore()

    /**
     * Resolved on first use, so the controller singleton is only looked up once a request or entry
     * update needs it.
     */
    private val playerController: Lazy<AudioPlayController> = lazy { AudioPlayController.getInstance(this) }

    companion object {
        /**
         * When true, no PlaybackParameters are set anywhere in this class, so the player keeps
         * whatever speed it already has.
         */
        var ignoreSpeed: Boolean = false
        /**
         * The same id is used for the placeholder notification and for PlayerNotificationManager,
         * so the media notification replaces the placeholder in the foreground slot.
         */
        private const val NOTIFICATION_FOREGROUND_SERVICE_ID = 42
        private const val TAG = "AudioPlayService"
        /**
         * Channel shared by the placeholder notification and the media notification.
         */
        private const val NOTIFICATION_CHANNEL_ID = "com.teltatro"

        @Volatile
        var serviceStart = false

        // 状态常量
        const val STATE_IDLE = 1
        /**
         * Service-level playback states held in playState; the same constants are also assigned to
         * the entry's playState field before publishing.
         */
        const val STATE_PREPARING = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_ENDED = 5
        const val STATE_BUFFERING = 6

        /**
         * Delay between progressTicker runs while playing.
         */
        const val UPDATE_INTERVAL_MILLIS: Long = 1000L
    }

    /**
     * Minimal notification used only to satisfy startForeground before the player notification
     * exists; on API 26+ it must name a channel that createNotificationChannel has made.
     */
    private fun createNotification(): Notification {
        val notificationBuilder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
            } else {
                Notification.Builder(this)
            }
        notificationBuilder
            .setContentTitle("TeltaTro Audio")
            .setSmallIcon(com.teltatro.R.drawable.exo_icon_play)
        return notificationBuilder.build()
    }

    /**
     * Re-encodes the bitmap as JPEG and decodes it back, giving a new opaque bitmap (JPEG holds no
     * alpha) instead of handing the Glide-owned resource to the notification.
     */
    private fun compressBitmap(
        image: Bitmap,
        quality: Int
    ): Bitmap {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()))
    }

    /**
     * Creates the low-importance, vibration-free channel on API 26+ only; on older versions
     * channels do not exist and nothing is done.
     */
    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "AudioPlayer", NotificationManager.IMPORTANCE_LOW
                )
            channel.enableVibration(false)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )
        }
    }

    /**
     * Only acts when playing or paused; the target is clamped at zero, e.g. position 3000 ms minus
     * 10000 ms gives -7000, which becomes 0.
     */
    private fun seekBackward(millisec: Int) {
        if (isPlaying() || isPaused()) {
            player?.let {
                var seekMesec: Int = it.currentPosition.toInt() - millisec
                if (seekMesec < 0) seekMesec = 0
                seekTo(seekMesec)
            }
        }
    }

    /**
     * Only acts when playing or paused; the target is clamped at duration, e.g. position 50000 ms
     * plus 15000 ms with duration 60000 becomes 60000.
     */
    private fun seekForward(millisec: Int) {
        if (isPlaying() || isPaused()) {
            player?.let {
                var seekMesec = it.currentPosition.toInt() + millisec
                val endPos: Int = duration
                if (seekMesec > endPos) seekMesec = endPos
                seekTo(seekMesec)
            }
        }
    }

    /**
     * The controller is told this request ended and the ticker is stopped first. Logging and
     * progress then read currentPosition and duration, which need the player, so releasePlayer
     * must stay last.
     */
    override fun onDestroy() {
        playerController.value.clearServiceStart(requestId)
        handler.removeCallbacks(progressTicker)
        // 记录播放日志
        super.onDestroy()
        if (featureTracking) {
            PodLogger.addAction(MediaActionFactory.obtainStopAction(currentPosition))
            PodLogger.stop(
                ImmerseTypeChecker.isProduct6(
                    currentEntry
                )
            )
        }
        if (shouldRecordProgress) {
            // Converts position to whole seconds and keeps the larger value, e.g. 125400 ms gives
            // 125, but a stored 130 stays 130; a position of -1 (neither playing nor paused)
            // divides to 0.
            var newProgress = currentPosition / 1000
            if (newProgress > listenedTime) {
                listenedTime = newProgress
            }
            currentEntry?.let {
                recorder.saveProgress(
                    it.fileName, it.productId.toString(),
                    listenedTime, duration / 1000
                )
            }
        }
        releasePlayer()
    }

    /**
     * startForeground is attempted before anything else because a service started with
     * startForegroundService must enter the foreground promptly or the system stops it.
     */
    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        startForegroundSafely("onCreate")
        val audioAttributes =
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build()
        // Passing true with the attributes lets ExoPlayer manage audio focus, and handling
        // becoming-noisy pauses playback when headphones are disconnected.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true) // 音频输出变为外放时自动暂停
            .build()
        player?.repeatMode = Player.REPEAT_MODE_OFF
        player?.playWhenReady = true
        // The timestamp makes the session id unique each time the service is created.
        session =
            MediaSession.Builder(
                this,
                player!!
            )
                .setId("AudioPlayerService" + System.currentTimeMillis())
                .build()

        // Builds the media notification, whose title, text, artwork and tap action come from the
        // adapter below and whose foreground state comes from the listener.
        notificationManager =
            PlayerNotificationManager.Builder(
                this,
                NOTIFICATION_FOREGROUND_SERVICE_ID,
                NOTIFICATION_CHANNEL_ID
            )
                .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                    // Tapping the notification launches PreLoadActivity as a launcher entry,
                    // bringing an existing task forward instead of stacking a new one.
                    override fun createCurrentContentIntent(player: Player): PendingIntent? {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        intent.setClass(MainApplication.getContext(), PreLoadActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        return PendingIntent.getActivity(
                            MainApplication.getContext(),
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }

                    override fun getCurrentContentText(player: Player): CharSequence? {
                        // Shows the metadata artist, or no content text when it is absent.
                        return player.mediaMetadata.artist ?: null
                    }

                    override fun getCurrentContentTitle(player: Player): CharSequence {
                        val title = player.mediaMetadata.title
                        return title ?: ""
                    }

                    // Returns null at once so the notification is posted without art. When
                    // artworkUri is set, Glide loads it at original size (Int.MIN_VALUE is Glide's
                    // original-size marker) and passes a re-encoded copy to the callback later.
                    override fun getCurrentLargeIcon(
                        player: Player,
                        callback: PlayerNotificationManager.BitmapCallback
                    ): Bitmap? {
                        val iconUri = player.mediaMetadata.artworkUri
                        if (iconUri != null) {
                            com.bumptech.glide.Glide.with(this@AudioPlayService).asBitmap()
                                .load(iconUri)
                                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                                .into(
                                    object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                                        ) {
                                            var compressed = compressBitmap(resource, 100)
                                            callback.onBitmap(compressed)
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    }
                                )
                        }
                        return null
                    }
                })
                .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                    // Promotes the service to the foreground with the media notification whenever
                    // it is ongoing; failures from startForeground are swallowed so notification
                    // updates continue.
                    override fun onNotificationPosted(
                        notificationId: Int,
                        notification: Notification,
                        ongoing: Boolean
                    ) {
                        // ongoing 为 true 时提升为前台服务
                        if (ongoing) {
                            try {
                                startForeground(notificationId, notification)
                            } catch (e: Exception) {
                                // ignore
                            }
                        }
                    }
                })
                .build()
        // Only play/pause, rewind and fast-forward are shown, both in the expanded and the compact
        // view; next and previous are turned off.
        notificationManager!!.setPlayer(player)
        notificationManager!!.setUseNextActionInCompactView(false)
        notificationManager!!.setUsePreviousActionInCompactView(false)
        notificationManager!!.setUsePlayPauseActions(true)
        notificationManager!!.setUseNextAction(false)
        notificationManager!!.setUsePreviousAction(false)
        notificationManager!!.setUseRewindAction(true)
        notificationManager!!.setUseRewindActionInCompactView(true)
        notificationManager!!.setUseFastForwardAction(true)
        notificationManager!!.setUseFastForwardActionInCompactView(true)
        // Linking the session token lets the system treat the notification as a media-style
        // notification for this session.
        if (session != null) {
            // 连接通知栏与 MediaSession
            notificationManager!!.setMediaSessionToken(session!!.platformToken)
        }
        player!!.volume = 1f
        player!!.addListener(
            object : Player.Listener {

                // Clears isTransitioning so later play/pause events are handled again. The error
                // code and audio path go to AudioPlayer.isCorruptLocalFile, and the entry is
                // published with playState 8.
                override fun onPlayerError(error: PlaybackException) {
                    isTransitioning = false
                    durationTracker.resume()

                    currentEntry?.let {
                        AudioPlayer.isCorruptLocalFile(error.errorCode, it.audioPath)

                        // 标记条目为播放出错
                        it.playState = 8
                        saveEntry(it)
                    }
                }

                // Handles play/pause after the initial load: on play it reapplies speed and
                // volume, publishes duration and restarts the ticker; on pause it only updates
                // state and logs.
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // 加载阶段忽略
                    if (isTransitioning) return
                    if (playWhenReady) {
                        playState = STATE_PLAYING
                        // PlaybackParameters throws IllegalArgumentException for a non-positive
                        // speed; catching it keeps play going at the previous speed.
                        try {
                            if (!ignoreSpeed) {
                                player?.playbackParameters =
                                    PlaybackParameters(audioSpeed)
                            }
                        } catch (_: IllegalArgumentException) {
                            // 忽略无效速度
                        }

                        currentEntry?.durationMillis = duration
                        currentEntry?.playState = STATE_PAUSED
                        saveEntry(currentEntry)
                        player?.volume = 1f
                        // Removing before posting keeps a single ticker chain running, as each run
                        // reposts itself.
                        handler.removeCallbacks(progressTicker)
                        handler.post(progressTicker)
                        if (featureTracking) {
                            PodLogger.addAction(
                                MediaActionFactory.obtainPlayAction(
                                    currentPosition
                                )
                            )
                        }
                    } else {
                        playState = STATE_PAUSED
                        currentEntry?.playState = STATE_ENDED
                        saveEntry(currentEntry)
                        if (featureTracking) {
                            PodLogger.addAction(
                                MediaActionFactory.obtainPauseAction(currentPosition)
                            )
                        }
                    }
                }

                // Only seeks matter here: a skip action is logged unless idle or ended, and the
                // entry's progress is set to the new position at once so the UI does not wait for
                // the next tick.
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    // seek 或 seek 调整时通知 UI 更新进度条
                    if (reason == Player.DISCONTINUITY_REASON_SEEK ||
                        reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT
                    ) {
                        if (featureTracking && !isIdle() && playState != STATE_ENDED) {
                            PodLogger.addAction(
                                MediaActionFactory.obtainSkipAction(
                                    oldPosition.positionMs.toInt(),
                                    newPosition.positionMs.toInt()
                                )
                            )
                        }
                        currentEntry?.let {
                            handler.removeCallbacks(progressTicker)
                            handler.post(progressTicker)
                            it.currentProgressMillis = newPosition.positionMs.toInt()
                            saveEntry(it)
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        durationTracker.pause()
                    } else {
                        durationTracker.resume()
                    }
                }

                // STATE_READY is treated as a first readiness only after a load (isTransitioning,
                // or playState PREPARING, IDLE or ENDED). Any other READY, such as after
                // rebuffering, only restarts the ticker when playing.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            if (!isTransitioning && playState != STATE_PREPARING &&
                                playState != STATE_IDLE && playState != STATE_ENDED
                            ) {
                                // 已在就绪状态时，恢复进度追踪
                                if (playState == STATE_PLAYING) {
                                    handler.removeCallbacks(progressTicker)
                                    handler.post(progressTicker)
                                }
                                return
                            }
                            // 首次就绪：记录日志信息，并根据 playWhenReady 决定播放或暂停

                            val entry = currentEntry

                            // 如果需要记录日志
                            if (featureTracking && entry != null) {
                                // Starts a PodLogger session for the entry with its product, entry
                                // id, language and file name, then records the duration and speed.
                                val productType = entry.productId
                                val productLanguage =
                                    ImmerseEntryUtils.getLanguageForProduct(
                                        productType
                                    )
                                PodLogger.start(
                                    productType,
                                    ImmerseEntryUtils.getEntryId(productType, entry),
                                    productLanguage,
                                    entry.fileName
                                )
                                PodLogger.updateMedia(duration, audioSpeed)
                            }

                            // 更新当前播放状态
                            currentEntry?.let {
                                it.durationMillis = duration
                                // Position from the player, coerced to at least 0; 0 when there is
                                // no player.
                                val pos = player?.let { p -> p.currentPosition.toInt() } ?: 0
                                it.currentProgressMillis = pos.coerceAtLeast(0)
                                it.playState = STATE_PLAYING
                                saveEntry(it)
                            }
                            // Loading is over here, so onPlayWhenReadyChanged handles later
                            // play/pause events normally.
                            isTransitioning = false
                            // A load requested without play-when-ready stays paused: the ticker is
                            // stopped and no play action is logged.
                            if (!playWhenReady) {
                                playState = STATE_PAUSED
                                handler.removeCallbacks(progressTicker)
                                currentEntry?.playState = STATE_ENDED
                                saveEntry(
                                    currentEntry
                                )
                                return
                            }
                            playState = STATE_PLAYING

                            if (!ignoreSpeed) {
                                player?.playbackParameters =
                                    PlaybackParameters(audioSpeed)
                            }
                            player?.volume = 1f
                            handler.removeCallbacks(progressTicker)
                            handler.post(progressTicker)
                            if (featureTracking) {
                                PodLogger.addAction(
                                    MediaActionFactory.obtainPlayAction(
                                        currentPosition
                                    )
                                )
                            }
                        }

                        Player.STATE_BUFFERING -> {
                        }

                        // On natural end, playState becomes ENDED, logging stops with a stop
                        // action at the full duration, and the whole duration in seconds is saved
                        // as listened.
                        Player.STATE_ENDED -> {
                            durationTracker.resume()
                            playState = STATE_ENDED
                            if (currentEntry != null &&
                                currentEntry!!.playState !=
                                STATE_IDLE
                            ) {
                                currentEntry?.playState = STATE_BUFFERING
                                saveEntry(currentEntry)
                            }
                            if (featureTracking) {
                                PodLogger.addAction(MediaActionFactory.obtainStopAction(duration))
                                PodLogger.stop(
                                    ImmerseTypeChecker.isProduct6(
                                        currentEntry
                                    )
                                )
                            }
                            if (shouldRecordProgress) {
                                listenedTime = duration / 1000
                                currentEntry?.let {
                                    recorder.saveProgress(
                                        it.fileName, it.productId.toString(),
                                        listenedTime, duration / 1000
                                    )
                                }
                            }
                        }

                        Player.STATE_IDLE -> {}
                    }
                }
            }
        )
    }

    /**
     * All entry changes go through here, tagged with requestId so the controller can tell which
     * request they belong to.
     */
    private fun saveEntry(entry: AudioEntry?) {
        playerController.value.publishEntry(requestId, entry)
    }

    /**
     * While the player reports playing, it copies position and duration into the entry, raises
     * listenedTime, publishes the entry and reposts itself after 1000 ms. Once not playing it
     * stops reposting until something posts it again. Progress is skipped while duration is 0.
     */
    private val progressTicker: Runnable = object : Runnable {
        override fun run() {
            if (isPlaying()) {
                val entry = currentEntry
                entry?.playState = STATE_PAUSED
                if (duration != 0) {
                    val pos = currentPosition
                    val e = currentEntry
                    e?.currentProgressMillis = pos
                    val e2 = currentEntry
                    e2?.durationMillis = duration
                    if (shouldRecordProgress) {
                        // Keeps the furthest second reached, so seeking back never lowers
                        // listenedTime.
                        listenedTime = Math.max(listenedTime, pos / 1000)
                    }
                }
                saveEntry(currentEntry)
                handler.postDelayed(this, UPDATE_INTERVAL_MILLIS)
            }
        }
    }

    /**
     * Stops current playback and clears items before building the new one; with no currentEntry
     * nothing is loaded.
     */
    private fun loadAndPlay(initialPositionMillis: Int, playWhenReady: Boolean) {
        try {
            stopPlayback()
            player?.clearMediaItems()

            currentEntry ?: return

            // Artwork is taken from the file at the entry's pinyin path if it exists, shared
            // through FileUriHelper. Otherwise a positive iconResId becomes an android.resource
            // URI under this package.
            val path = currentEntry!!.pinyin
            val pinyinFile = if (path?.isNotEmpty() == true) File(path) else null
            var artworkUri: Uri? = null
            if (pinyinFile?.exists() == true) {
                val artFile = File(currentEntry!!.pinyin)
                artworkUri = FileUriHelper.getShareUri(artFile)
            }
            if (artworkUri == null && currentEntry!!.iconResId > 0) {
                artworkUri = Uri.parse(
                    "android.resource://${packageName}/${currentEntry!!.iconResId}"
                )
            }

            val metaData =
                if (artworkUri != null) {
                    MediaMetadata.Builder()
                        .setTitle(currentEntry!!.title)
                        .setArtist("TeltaTro")
                        .setAlbumTitle(currentEntry!!.title)
                        .setAlbumArtist("TeltaTro")
                        .setArtworkUri(artworkUri)
                        .build()
                } else {
                    MediaMetadata.Builder()
                        .setTitle(currentEntry!!.title)
                        .setArtist("TeltaTro")
                        .setAlbumTitle(currentEntry!!.title)
                        .setAlbumArtist("TeltaTro")
                        .build()
                }

            // audioPath is treated as an absolute local path and turned into a file URI.
            val audioPath = "file://" + currentEntry!!.audioPath
            val mediaItem =
                MediaItem.Builder()
                    .setMediaId("uniqueId")
                    .setUri(audioPath)
                    .setMediaMetadata(metaData)
                    .build()

            // isTransitioning and PREPARING are set before prepare so the callbacks it triggers
            // leave the start decision to the READY branch.
            this.playWhenReady = playWhenReady
            isTransitioning = true

            playState = STATE_PREPARING
            currentEntry?.playState = STATE_PREPARING
            saveEntry(currentEntry)
            // A negative start position is coerced to 0.
            player?.setMediaItem(mediaItem, initialPositionMillis.coerceAtLeast(0).toLong())
            player?.playWhenReady = playWhenReady
            player?.prepare()
        } catch (e: Exception) {
            isTransitioning = false
            // 标记条目为播放出错
            currentEntry?.playState = 8
            saveEntry(currentEntry)
            e.printStackTrace()
        }
    }

    /**
     * The tracker result is dispatched on every call. Releasing the player is guarded by player !=
     * null, so a second call leaves everything else alone. The notification is detached before the
     * player it watches is released.
     */
    private fun releasePlayer() {
        durationTracker.finish()?.let {
            AudioPlaybackDurationDispatcher.dispatch(it)
        }
        if (player != null) {
            playState = STATE_IDLE
            currentEntry?.let {
                // 标记条目为已释放
                it.playState = 7
                saveEntry(currentEntry)
            }
            notificationManager?.setPlayer(null)
            player?.release()
            session?.release()
            player = null
            session = null
        }
    }

    private val isReady: Boolean
        get() =  true

    /**
     * Applies audioSpeed only while playing; otherwise the stored speed is used on the next play
     * or resume.
     */
    fun applyPlaybackSpeed() {
        if (playState == STATE_PLAYING) {
            try {
                if (!ignoreSpeed) {
                    player?.playbackParameters = PlaybackParameters(audioSpeed)
                }
            } catch (_: IllegalArgumentException) {
                // 忽略无效速度
            }
        }
    }

    /**
     * On API 26+, creates the channel and enters the foreground with the placeholder notification.
     * A failure is logged with the caller, exception and SDK level and leaves foregroundStarted
     * false. Errors from the logging itself are ignored.
     */
    private fun startForegroundSafely(from: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                createNotificationChannel()
                startForeground(NOTIFICATION_FOREGROUND_SERVICE_ID, createNotification())
                foregroundStarted = true
            } catch (e: Exception) {
                try {
                    ErrorLogUtils.logError(
                        "AudioPlayServiceStartForeground", "20260611",
                        android.util.Pair("from", from),
                        android.util.Pair("exception", e.javaClass.name),
                        android.util.Pair("message", e.message),
                        android.util.Pair("sdk", Build.VERSION.SDK_INT.toString()),
                        android.util.Pair(
                            "isForegroundStarted",
                            foregroundStarted.toString()
                        )
                    )
                } catch (_: Throwable) {
                    // ignore
                }
            }
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Retries entering the foreground on each command until it has succeeded.
        if (!foregroundStarted) {
            startForegroundSafely(from = "onStartCommand")
        }
        if (intent?.action == null) return super.onStartCommand(intent, flags, startId)
        when (intent.action) {
            "com.teltatro.audio.action_media_start" -> {
                val incomingRequestId =
                    intent.getLongExtra(
                        "extra_play_request_id",
                        0
                    )
                // Below API 26 there is no foreground requirement, so starting is always allowed.
                val canStartForeground = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || foregroundStarted
                // The controller decides whether this request id supersedes the current one; a
                // rejected request changes nothing here.
                val isNewerRequest =
                    playerController.value.acceptRequest(
                        incomingRequestId,
                        this,
                        canStartForeground
                    )
                if (!isNewerRequest) {
                    return super.onStartCommand(intent, flags, startId)
                }
                // 开始新音频前，结束上一段的日志记录
                try {
                    // Closes the previous entry's logging session before switching, using its
                    // current position as the stop point.
                    if (featureTracking && currentEntry?.let { ImmerseTypeChecker.isExtendedAudioType(it.productId) } == true) {
                        PodLogger.addAction(MediaActionFactory.obtainStopAction(currentPosition))
                        PodLogger.stop(
                            ImmerseTypeChecker.isProduct6(
                                currentEntry
                            )
                        )
                    }
                } catch (e: Exception) {
                    // ignore
                }

                // 重置 PodLogger 状态
                PodLogger.reset()

                // 读取播放参数并启动播放
                audioSpeed = intent.getFloatExtra(
                    "extra_audio_speed", PlaybackSpeeds.getPodSpeed()
                )
                // Start position defaults to 0 ms and play-when-ready to true when the intent
                // omits them.
                val initialPositionMillis = intent.getIntExtra("extra_initial_position_millis", 0)
                val playWhenReady = intent.getBooleanExtra("extra_play_when_ready", true)
                currentEntry =
                    intent.getSerializableExtra(
                        "extra_audio_entry"
                    ) as AudioEntry?
                requestId = incomingRequestId
                // A missing entry extra leaves currentEntry null, so no tracking flags are set and
                // nothing is loaded.
                if (currentEntry != null) {
                    featureTracking =
                        ImmerseTypeChecker.isExtendedAudioType(
                            currentEntry!!.productId
                        )
                    shouldRecordProgress = ImmerseTypeChecker.isBasicAudioType(
                        currentEntry!!.productId
                    )
                    // Seeds listenedTime with the stored maximum so earlier progress on this file
                    // is never overwritten by a smaller value.
                    if (shouldRecordProgress) {
                        listenedTime = recorder.getMaxProgress(currentEntry!!.fileName)
                    }
                    // The entry is published as idle at 0 ms before loadAndPlay moves it to
                    // preparing.
                    currentEntry?.playState = STATE_IDLE
                    currentEntry?.currentProgressMillis = 0
                    saveEntry(currentEntry)
                    loadAndPlay(initialPositionMillis, playWhenReady)
                }
            }

            "com.teltatro.audio.action_media_seek_to" -> {
                // A percent of -1 selects the millisecond extra. Otherwise the target is percent
                // times duration, e.g. 0.25 of 200000 ms is 50000; with no extras it seeks to 0.
                val percent = intent.getFloatExtra("extra_seek_to_percent", 0f)
                val millis = intent.getIntExtra("extra_seek_to_mesc", 0)
                val seekTo = if (percent != -1f) (this.duration * percent).toInt() else millis
                player?.seekTo(seekTo.toLong())
                handler.removeCallbacks(progressTicker)
                handler.post(progressTicker)
                currentEntry?.currentProgressMillis = seekTo
                saveEntry(currentEntry)
            }

            "com.teltatro.audio.action_media_continue" -> {
                // Resumes only from the paused state; in other states the command is ignored.
                if (isPaused()) resumePlayback()
            }

            "com.teltatro.audio.action_media_pause" -> pausePlayback()
            "com.teltatro.audio.action_media_seek_to_play" -> {
                // 重置日志记录
                PodLogger.reset()
                // Reloads the whole item at a percent of the current duration instead of seeking,
                // e.g. 0.5 of 180000 ms starts at 90000. This is done only when playState is not
                // IDLE, and the logging session is restarted first.
                val percent = intent.getFloatExtra("extra_seek_to_percent", 0f)
                val minSec = (this.duration * percent).toInt()
                val playWhen = intent.getBooleanExtra("extra_play_when_ready", true)
                // 恢复播放前重新记录日志信息
                if (playState >= 2) {
                    if (featureTracking && currentEntry != null) {
                        val productId = currentEntry!!.productId
                        val language =
                            ImmerseEntryUtils.getLanguageForProduct(productId)
                        PodLogger.start(
                            productId,
                            ImmerseEntryUtils.getEntryId(productId, currentEntry!!),
                            language,
                            currentEntry!!.fileName
                        )
                        PodLogger.updateMedia(duration, audioSpeed)
                    }
                    loadAndPlay(minSec, playWhen)
                }
            }

            "com.teltatro.audio.action_media_change_speed" -> {
                // Stores the new speed, records a speed action at the current position and applies
                // it if playing.
                audioSpeed = intent.getFloatExtra(
                    "extra_audio_speed", PlaybackSpeeds.getPodSpeed()
                )
                PodLogger.addAction(MediaActionFactory.obtainSpeedAction(audioSpeed, currentPosition))
                applyPlaybackSpeed()
            }

            "com.teltatro.audio.action_media_forward" -> {
                // A missing millisecond extra gives 0, which leaves the position unchanged.
                val forwardMillis = intent.getIntExtra("extra_play_back_millis", 0)
                seekForward(forwardMillis)
            }

            "com.teltatro.audio.action_media_backward" -> {
                val backwardMillis = intent.getIntExtra("extra_play_back_millis", 0)
                seekBackward(backwardMillis)
            }

            else -> {}
        }
        // Every action path ends by returning the superclass result.
        return super.onStartCommand(intent, flags, startId)
    }

    fun isIdle(): Boolean {
        return playState == STATE_IDLE
    }

    /**
     * Unlike the other state checks, this asks ExoPlayer directly, so it is false while buffering
     * even if playState says playing.
     */
    fun isPlaying(): Boolean {
        return player != null && player!!.isPlaying
    }

    fun isPaused(): Boolean {
        return playState == STATE_PAUSED
    }

    fun isPreparing(): Boolean {
        return playState == STATE_PREPARING
    }

    private fun onPlaybackIdle() {
        // 可以在这里进行内部状态清理（如果需要的话）
    }

    /**
     * The tracker is resumed in both paths; the player is paused only when actually playing.
     */
    fun pausePlayback() {
        // 如果不是播放中，无需执行后续操作
        if (!isPlaying()) {
            durationTracker.resume()
            return
        }
        player?.pause()
        durationTracker.resume()
    }

    /**
     * Reapplies speed and volume before play, then restarts the single ticker chain.
     */
    fun resumePlayback() {
        if (isReady) {
            if (!ignoreSpeed) {
                player?.playbackParameters = PlaybackParameters(audioSpeed)
            }
            player?.volume = 1f
            player?.play()
            handler.removeCallbacks(progressTicker)
            handler.post(progressTicker)
        }
    }

    /**
     * 停止当前播放并重置为空闲状态
     */
    fun stopPlayback() {
        // The player is stopped and the entry set idle only while actually playing; when paused
        // this returns without stopping, and loadAndPlay then clears the items.
        durationTracker.resume()
        if (isIdle() || player == null) return
        if (isPlaying()) {
            player?.stop()
            playState = STATE_IDLE
            currentEntry?.playState = STATE_IDLE
            saveEntry(currentEntry)
            onPlaybackIdle()
        }
    }

    /**
     * Publishes the requested position at once instead of waiting for the ticker, and restarts the
     * ticker for later updates.
     */
    fun seekTo(millis: Int) {
        player?.seekTo(millis.toLong())
        handler.removeCallbacks(progressTicker)
        handler.post(progressTicker)
        currentEntry?.currentProgressMillis = millis
        saveEntry(currentEntry)
    }

    // 使用 getters 替代字段访问以兼容 Java
    val currentPosition: Int
        get() = if (isPlaying() || isPaused()) {
            (player?.currentPosition?.toInt() ?: 0)
        } else {
            -1
        }
    /**
     * Player duration in milliseconds as Int, or 0 when there is no player.
     */
    val duration: Int
        get() = (player?.duration?.toInt() ?: 0)

    /**
     * Every controller gets the same session; after releasePlayer this returns null.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return session
    }
}

/*
 * Drives sentence-by-sentence audio playback over units from the provider, turning requests into
 * player calls, delayed steps and download work. onItemPause is the central dispatcher: the
 * current unit's transformItem maps each Request to a code, and that code picks a handler.
 * onItemError starts audio, onItemPrepared and scheduleAction arm a delayed step, and onItemResume
 * halts playback for a user pause. Delayed steps go through messageHandler, which reads
 * pendingActionWhenChangeAudioEntryRequire when the timer fires and either dispatches Request(0)
 * again or calls playIndex. Player events come back through itemStateListener, filtered by a
 * per-play token, and update currentPlayState and the callbacks; init attaches that listener and
 * onItemStop detaches it.
 */
package com.teltatro.walkman

import android.content.Context
import android.os.Handler
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.immerse.business.EntryObserver
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.walkman.WalkMan.Request
import com.zalsalix.download.DownloadInfo
import com.zalsalix.utils.FileUtils
import app.evvilix.DownloadTask2
import app.prefs.AppSettings
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

class JASentenceAudioController(
    val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val provider: JASentenceWalkManUnitProvider,
    userPause: Boolean
) : WalkManController {

    val resManager = WalkManDownloadHelper()
    private val audioPlayer = WalkManAudioController(context)
    var currentUnit: WalkItemHandler? = provider.getCurrent()
    @JvmField
    var wordMode = false
    private var userRequestPause: Boolean = userPause

    /**
     * Pending action for the timer: first 0 means dispatch Request(0) again, and 5 means
     * playIndex(second), where a second of -1 means the provider's next unit. onItemResume sets
     * first to 1, which the handler ignores.
     */
    var pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
    /**
     * Numeric play state reported through stateChangeCallback. 30 is the reset value restored by
     * onItemStop, pausePlayback and the player's 1 and 8 events.
     */
    var currentPlayState: Int = 30
    private var audioPath: String? = null
    /**
     * A fresh UUID for each started clip, written onto the AudioEntry so that events from an older
     * play of the same path are ignored.
     */
    private var playbackToken: String? = null
    /**
     * Set by onItemResume when a timer was still armed, and consumed by the next Request(0)
     * dispatch made while not paused.
     */
    private var pendingResumeAction: Pair<Int, Int>? = null
    /**
     * Provider index whose audio file was missing. Download updates are reported only while the
     * provider still sits on this index.
     */
    var currentSpyResourceIndex: Int? = null
    /**
     * Last token for which the player's 6 event was handled, so that event releases the unit only
     * once per play.
     */
    private var pendingToken: String? = null

    private var completeCallback: (() -> Unit)? = null
    private var stateChangeCallback: ((Int) -> Unit)? = null
    private var indexChangeCallback: ((Int, Int) -> Unit)? = null
    private var primaryStateCallback: ((Int) -> Unit)? = null
    var onListeningStateChanged: ((Boolean) -> Unit)? = null

    private val itemStateListener = object : EntryObserver {
        override fun onEntryChanged(data: AudioEntry) {
            // Only react to the entry this controller started playing
            val token = playbackToken ?: return
            if (data.audioPath != this@JASentenceAudioController.audioPath || data.walkmanPlaybackToken != token) return

            when (data.playState) {
                1 -> {
                    currentPlayState = 30
                    stateChangeCallback?.invoke(30)
                }
                3 -> {
                    // A 3 event only moves the state on from 30 or 25, so it does not overwrite a
                    // state that has already been reached.
                    if (currentPlayState == 30 || currentPlayState == 25) {
                        currentPlayState = 20
                        stateChangeCallback?.invoke(20)
                    }
                }
                4 -> {
                    // The listening flag is true only when the user has not asked to pause.
                    onListeningStateChanged?.invoke(!getUserRequestPause())
                    if (currentPlayState != 21) {
                        currentPlayState = 21
                        stateChangeCallback?.invoke(21)
                    }
                }
                5 -> {
                    onListeningStateChanged?.invoke(false)
                    currentPlayState = 22
                    stateChangeCallback?.invoke(22)
                }
                8 -> {
                    onListeningStateChanged?.invoke(false)
                    // On an 8 event the audio file is deleted and every token is cleared, then
                    // Request(-1) lets the unit choose the next step.
                    FileUtils.deleteFile(data.audioPath)
                    audioPath = null
                    playbackToken = null
                    pendingToken = null
                    currentPlayState = 30
                    stateChangeCallback?.invoke(30)
                    onItemPause(Request(-1))
                }
                6 -> {
                    // Repeated 6 events for the same play are skipped. On the first one the unit
                    // is released with Request(4) before Request(-1) is dispatched.
                    if (pendingToken != data.walkmanPlaybackToken) {
                        pendingToken = data.walkmanPlaybackToken
                        currentUnit?.releaseItem(Request(4))
                        onItemPause(Request(-1))
                    }
                }
                7 -> {
                    onListeningStateChanged?.invoke(false)
                }
            }
        }
    }

    /**
     * Passed to provider.fillNext together with maxCheckCount as its limit. reset and skipNext
     * clear it.
     */
    private val checkedIds = mutableSetOf<Int>()
    private val maxCheckCount = 10
    /**
     * Minimum wait in milliseconds before a delayed step. When onItemPrepared follows the interval
     * settings, it never waits less than this.
     */
    val delay = 1000L

    /**
     * Reports download progress through primaryStateCallback: 31 at start, 32 on completion or
     * cancel, and 33 on error. It is attached only when refreshResources finds too much missing.
     */
    private val futureCallback = object : DownloadTask2.DownloadListener {
        override fun futureCancel() {
            primaryStateCallback?.invoke(32)
        }

        override fun futureComplete(path: String?) {
            primaryStateCallback?.invoke(32)
        }

        override fun futureError(errorCode: Int, msg: String?) {
            onListeningStateChanged?.invoke(false)
            primaryStateCallback?.invoke(33)
        }

        override fun futureInPorgress(completedSize: Long, totalSize: Long) {
        }

        override fun futureStart() {
            onListeningStateChanged?.invoke(false)
            primaryStateCallback?.invoke(31)
        }
    }

    // Starts downloading missing resources; true when too many of the current ones are missing to play yet
    private fun refreshResources(): Boolean {
        // fillNext returns the units to play now and the units coming up. Only entries whose
        // collectMissingResources flag is false add their missing resources.
        val (rightNow, candidate) = provider.fillNext(checkedIds, maxCheckCount)
        val currentResList = rightNow.map { it.collectMissingResources(true) }.filter { !it.first }
        val willResList = candidate.map { it.collectMissingResources(true) }.filter { !it.first }
        val candidateResList = willResList.flatMap { it.second }.toList()
        // The threshold counts missing resources against 75% of the current unit count, rounded.
        // With 4 current units it is 3, so 3 or more missing current resources return true. With 0
        // current units it is 0, and the result is always true.
        val needDownloadCount = (rightNow.size * 0.75f).roundToInt()
        val willCurrentDownload = currentResList.flatMap { it.second }.toList()
        val willNextDownload = candidateResList + willCurrentDownload
        val outlast = willCurrentDownload.size >= needDownloadCount
        // Current resources are listed first. The second list holds the upcoming resources
        // followed by the current ones again.
        resManager.downloadWithPriority("", lifecycleOwner, willCurrentDownload, willNextDownload, if (outlast) futureCallback else null)
        return outlast
    }

    /**
     * Index -1 advances with provider.next(), and any other value fetches that item. When no unit
     * comes back, the list restarts through pausePlayback if looping is on, and otherwise finishes
     * through Request(4).
     */
    private fun playIndex(index: Int) {
        pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
        val nextUnit = if (index == -1) provider.next() else provider.getItemAt(index)
        if (nextUnit != null) {
            currentUnit = nextUnit
            onItemPause(Request(0))
        } else {
            val loop = AppSettings.getInstance().walkManPlayListLoop
            if (loop) {
                pausePlayback()
                onItemPause(Request(0))
            } else {
                onItemPause(Request(4))
            }
        }
    }

    /**
     * Replaces any armed timer, and arms nothing while the user pause is set. Otherwise it waits
     * the interval chosen by wordMode, then dispatches Request(0) through messageHandler.
     */
    fun scheduleAction(action: Request) {
        messageHandler.removeMessages(1)
        if (getUserRequestPause()) return
        pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
        messageHandler.sendEmptyMessageDelayed(1, WalkManIntervals.INSTANCE.getIntervalMillis(wordMode))
    }

    /**
     * Marks state 23 and dispatches Request(0) at once, so the unit is asked again for its next
     * step.
     */
    override fun onItemStart(action: Request) {
        currentPlayState = 23
        onItemPause(Request(0))
    }

    /**
     * Before the normal dispatch, a saved resume action of type 5 is replayed through playIndex,
     * so a pause during the gap before the next unit resumes at that unit. With no current unit,
     * only codes 3 and 7 are handled and all others are dropped.
     */
    override fun onItemPause(action: Request) {
        if (action.code == 0 && !getUserRequestPause()) {
            val resumeAction = pendingResumeAction
            if (resumeAction != null) {
                pendingResumeAction = null
                if (resumeAction.first == 5) {
                    playIndex(resumeAction.second)
                    return
                }
            }
        }
        if (currentUnit == null) {
            when (action.code) {
                3 -> onItemChanged(action)
                7 -> onItemStop(action)
            }
            return
        }
        // Any request other than 0 forgets the index waiting on a download, which silences
        // observerSingleItem.
        if (action.code != 0) {
            currentSpyResourceIndex = null
        }
        // Note the routing: code 0 goes to onItemError, which starts playback, and code 1 goes to
        // onItemResume, which pauses.
        val actualAction = currentUnit!!.transformItem(action)
        when (actualAction.code) {
            -1 -> scheduleAction(actualAction)
            2 -> onItemStart(actualAction)
            0 -> onItemError(actualAction)
            1 -> this.onItemResume(actualAction)
            4 -> onItemComplete(actualAction)
            5 -> onItemPrepared(actualAction)
            6 -> skipToItem(actualAction)
            7 -> onItemStop(actualAction)
            3 -> onItemChanged(actualAction)
        }
    }

    /**
     * Acts as the user pause. If a timer is still armed, its pending action of type 0 or 5 is
     * saved in pendingResumeAction before the timer is cancelled. Then the pause flag is set, the
     * state becomes 22 and the player is stopped.
     */
    override fun onItemResume(action: Request) {
        onListeningStateChanged?.invoke(false)
        if (pendingResumeAction == null && messageHandler.hasMessages(1)) {
            var resumeAction: Pair<Int, Int>? = null
            if (pendingActionWhenChangeAudioEntryRequire.first == 0) {
                resumeAction = pendingActionWhenChangeAudioEntryRequire
            } else if (pendingActionWhenChangeAudioEntryRequire.first == 5) {
                resumeAction = pendingActionWhenChangeAudioEntryRequire
            }
            pendingResumeAction = resumeAction
        }
        this.setUserRequestPause(true)
        messageHandler.removeMessages(1)
        currentPlayState = 22
        stateChangeCallback?.invoke(22)
        pendingActionWhenChangeAudioEntryRequire = Pair(1, -1)
        audioPlayer.stopPlayback()
    }

    /**
     * Full teardown: clears tokens and pending actions, cancels the timer, detaches
     * itemStateListener and releases the player. Only init attaches the listener.
     */
    override fun onItemStop(action: Request) {
        onListeningStateChanged?.invoke(false)
        currentPlayState = 30
        audioPath = null
        playbackToken = null
        pendingToken = null
        pendingResumeAction = null
        pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
        stateChangeCallback?.invoke(30)
        messageHandler.removeMessages(1)
        audioPlayer.removeObserver(itemStateListener)
        audioPlayer.release()
    }

    /**
     * Turns shuffle off and forgets the checked ids, so the next refreshResources starts over.
     */
    override fun reset() {
        provider.setShuffle(false)
        checkedIds.clear()
    }

    override fun skipToItem(action: Request) {
    }

    override fun skipNext() {
        checkedIds.clear()
    }

    override fun getCurrentState(): Int = currentPlayState

    override fun getIndex(): Int = provider.getCurrentIndex2()

    override fun getTotal(): Int = provider.getTotalSize()

    override fun getUserRequestPause(): Boolean = userRequestPause

    /**
     * Resets the provider and all playback bookkeeping without touching the player. init calls it,
     * and so does playIndex when looping wraps around.
     */
    override fun pausePlayback() {
        provider.clear()
        currentUnit = provider.getCurrent()
        audioPath = null
        playbackToken = null
        pendingToken = null
        pendingResumeAction = null
        pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
        currentPlayState = 30
    }

    /**
     * Drops the current unit, so later dispatches honour only codes 3 and 7. Then it sets state
     * 25, releases the player and notifies completeCallback.
     */
    override fun onItemComplete(action: Request) {
        onListeningStateChanged?.invoke(false)
        currentUnit = null
        audioPath = null
        playbackToken = null
        pendingToken = null
        pendingResumeAction = null
        currentPlayState = 25
        stateChangeCallback?.invoke(25)
        audioPlayer.release()
        completeCallback?.invoke()
    }

    override fun stopPlayback() {
    }

    /**
     * Plays the unit's AudioEntry. It goes ahead only when not paused and either the current index
     * is already checked or refreshResources reports enough present; refreshResources is skipped
     * for checked indexes. An existing file gets a fresh token and plays at the requested speed,
     * or 1.0. A missing file makes this index the one watched for download updates.
     */
    override fun onItemError(action: Request) {
        if (!getUserRequestPause() && (checkedIds.contains(provider.currentIndex) || !refreshResources())) {
            val payload = action.payload
            if (payload is AudioEntry) {
                if (FileUtils.isExist(payload.audioPath)) {
                    currentSpyResourceIndex = null
                    audioPath = payload.audioPath
                    playbackToken = UUID.randomUUID().toString()
                    pendingToken = null
                    payload.walkmanPlaybackToken = playbackToken
                    pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
                    indexChangeCallback?.invoke(provider.currentIndex, provider.getTotalSize())
                    audioPlayer.play(payload, action.playParam?.playSpeed ?: 1.0f)
                } else {
                    onListeningStateChanged?.invoke(false)
                    audioPath = null
                    playbackToken = null
                    pendingToken = null
                    currentSpyResourceIndex = provider.currentIndex
                    val mediaSource = payload.payload
                    if (mediaSource is MediaSource) {
                        resManager.observeDownload(lifecycleOwner, mediaSource, observerSingleItem)
                    } else {
                        // Payloads that are not a MediaSource cannot be observed for download, so
                        // 34 is reported at once.
                        primaryStateCallback?.invoke(34)
                    }
                }
            }
        }
    }

    /**
     * Arms the step to the next unit. An Int payload is a target index, played with no delay.
     * Otherwise the wait is delay at the list's end without looping, and max(interval, delay) when
     * following settings: an interval of 500 gives 1000, and 3000 gives 3000.
     */
    override fun onItemPrepared(action: Request) {
        messageHandler.removeMessages(1)
        if (getUserRequestPause()) return
        pendingResumeAction = null
        val synergy = action.payload as? Int ?: -1
        val isEndOfTrack = synergy == -1 && provider.getCurrentIndex2() >= provider.getTotalSize() - 1 && !AppSettings.getInstance().walkManPlayListLoop
        val actuallyDelay = if (synergy != -1) {
            0L
        } else if (isEndOfTrack) {
            delay
        } else if (action.followDelaySettings) {
            WalkManIntervals.INSTANCE.getIntervalMillis(wordMode).coerceAtLeast(delay)
        } else {
            delay
        }
        // Stored as type 5, so the timer calls playIndex with the target, or -1 for the provider's
        // next unit.
        pendingActionWhenChangeAudioEntryRequire = Pair(5, synergy)
        messageHandler.sendEmptyMessageDelayed(1, actuallyDelay)
    }

    /**
     * Clears play bookkeeping and releases the player but keeps the listener and currentUnit. The
     * state becomes 24.
     */
    override fun onItemChanged(action: Request) {
        onListeningStateChanged?.invoke(false)
        currentPlayState = 24
        audioPath = null
        playbackToken = null
        pendingToken = null
        pendingResumeAction = null
        pendingActionWhenChangeAudioEntryRequire = Pair(0, -1)
        messageHandler.removeMessages(1)
        audioPlayer.release()
    }

    override fun setCompeleteCallback(cb: () -> Unit) {
        completeCallback = cb
    }

    override fun setIndexChangeCallback(cb: (Int, Int) -> Unit) {
        indexChangeCallback = cb
    }

    override fun setPrimaryStateCallback(cb: (Int) -> Unit) {
        primaryStateCallback = cb
    }

    override fun setStateChangeCallback(cb: (Int) -> Unit) {
        stateChangeCallback = cb
    }

    override fun setUserRequestPause(value: Boolean) {
        userRequestPause = value
    }

    /**
     * Maps download status for the watched index: 1 and 2 report 36, 4 reports 34, and 5 reports
     * 35. Other statuses and other indexes are ignored.
     */
    val observerSingleItem = Observer<DownloadInfo> {
        val currentIndex = provider.currentIndex
        if (currentSpyResourceIndex != null && currentIndex == currentSpyResourceIndex) {
            when (it.status) {
                1,
                2 -> primaryStateCallback?.invoke(36)
                4 -> primaryStateCallback?.invoke(34)
                5 -> primaryStateCallback?.invoke(35)
                else -> {}
            }
        }
    }

    // Runs the pending action once its delay has passed
    private val messageHandler: Handler = object : Handler() {
        // Handler() binds to the looper of the thread that builds the controller, so these steps
        // run there. A pending type of 1, set by a user pause, does nothing.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (getUserRequestPause()) return
            if (pendingActionWhenChangeAudioEntryRequire.first == 0) {
                this@JASentenceAudioController.onItemPause(Request(0))
            } else if (pendingActionWhenChangeAudioEntryRequire.first == 5) {
                this@JASentenceAudioController.playIndex(pendingActionWhenChangeAudioEntryRequire.second)
            }
        }
    }

    /**
     * Property alias for wordMode, which selects the interval taken from WalkManIntervals.
     */
    var isWordMode: Boolean
        get() = wordMode
        set(value) {
            wordMode = value
        }

    /**
     * pausePlayback runs before the listener is attached, so the controller starts at state 30
     * with the provider cleared.
     */
    init {
        this.pausePlayback()
        audioPlayer.addObserver(itemStateListener)
    }
}

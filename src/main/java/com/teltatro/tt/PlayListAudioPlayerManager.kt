/*
 * Drives one audio controller through an ordered playlist: callers load a list, then start an
 * entry by index or file name, and the manager converts it to an AudioEntry, attaches its own
 * listener and starts playback. The listener reacts to the controller's state changes, applies a
 * deferred seek or pause once playback reaches state 4, forwards events to outterObserver and, on
 * completion, advances to the next unbanned entry. Banning marks entries that this search skips.
 * currentEntry, the two wait flags and the per-entry ban flags are the state that the play methods
 * and the listener share.
 */
package com.teltatro.tt

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.PodMedia
import com.teltatro.data.business.CacheDirs
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.business.AudioPlayService
import com.teltatro.immerse.business.EntryObserver
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.lesson.utils.LessonStyleHelper
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.download.DownloadHelper
import java.io.Serializable

class PlayListAudioPlayerManager(val pid: Int = 3) {
    private val player = AudioPlayController.getInstance(MainApplication.getContext())
    var playList: List<PlayListEntry> = listOf()  // 每个元素代表一个播放文件
    var currentEntry: AudioEntry? = null
    var outterObserver: PlayerObserver? = null
    /**
     * One-shot flag: when it is non-null, the next state-4 event pauses playback instead of
     * reporting onPlaying, and then the flag is cleared.
     */
    var waitForPlayingStateToPause: Boolean? = null
    /**
     * Pending seek fraction, applied and cleared at the next state-4 event, before any pending
     * pause is handled.
     */
    var waitForPlayingStateToSeek: Float? = null

    var autoLoadNext= true  // 是否自动加载下一个
    var releaseServiceOnCompletion = true  // 播放完毕后是否释放Service服务
    var repeatOne = false



    /**
     * Receives the controller's state changes while it is attached; every play method re-attaches
     * it, so it follows whichever entry was started last.
     */
    private val playerListener: EntryObserver = object : EntryObserver {
        override fun onEntryChanged(entry: AudioEntry?) {
            currentEntry = entry
            if (entry == null) {
                return
            }
            when (entry.playState) {
                1 -> { // 空闲
                    outterObserver?.onIdle()
                }
                8 -> { // 出错
                    FileUtils2.deleteFile(entry.subtitle)
                    FileUtils2.deleteFile(entry.audioPath)
                    outterObserver?.onError()
                }
                4 -> { // 播放中
                    // The seek runs before the pause check, so an entry that is started and then
                    // paused still lands at the requested position.
                    if (waitForPlayingStateToSeek != null) {
                        player.seekToPercent(waitForPlayingStateToSeek!!)
                        waitForPlayingStateToSeek = null
                    }
                    if (waitForPlayingStateToPause != null) {
                        player.pause()
                        waitForPlayingStateToPause = null
                    } else {
                        outterObserver?.onPlaying(entry)
                    }
                }
                5 -> { // 暂停
                    outterObserver?.onPaused(entry)
                }
                6 -> { // 播放完成
                    // 加载下一个
                    if (autoLoadNext) {
                        // With repeatOne, currentEntry stays the entry that just finished, so it
                        // replays from 0; otherwise the next unbanned entry is taken. Example: for
                        // list [a, b, c] with b banned, when a completes c plays, and when c
                        // completes onComplete is reported.
                        if (!repeatOne) {
                            currentEntry = findNextEntry()
                        }

                        if (currentEntry != null) {
                            playFileAt(currentEntry!!.fileName, 0f)
                        } else {
                            outterObserver?.onComplete()
                        }
                    } else {
                        // Without auto-advance the service may be released first, so onComplete
                        // arrives after the release.
                        if (releaseServiceOnCompletion) {
                            releaseService()
                        }
                        outterObserver?.onComplete()
                    }
                }
            }
        }
    }

    /**
     * Finds the current entry by file name, then returns the first unbanned entry after it,
     * converted with pid. Example: for list [a, b, c] with b banned and a current, it returns c;
     * with c current, or with a current file name that is not in the list, it returns null.
     * Duplicate file names resolve to their first occurrence.
     */
    private fun findNextEntry(): AudioEntry? {
        val entry = playList.find { it.fileName == currentEntry?.fileName }
        if (entry != null) {
            val entryIndex = playList.indexOf(entry)
            val playList = playList.filterIndexed { index, _ -> index > entryIndex }.filter { !it.isBanned() }
            val result = playList.firstOrNull()
            if (result != null) {
                return result.toPlayerItem(pid)
            }
        }
        return null
    }


    fun clearDownloads() {
        DownloadHelper.cancelAllDownloads()
    }


    /**
     * Speed changes are ignored until an entry has been started here or reported by the
     * controller.
     */
    fun setSpeed(speed: Float) {
        if (currentEntry != null) {
            player.setSpeed(speed)
        }
    }

    /**
     * Only the flags change; the current playback is not stopped here.
     */
    fun banAll() {
        playList.forEach { it.setBanned(true) }
        outterObserver?.onEmpty()
    }

    /**
     * If the banned entry is the current one, playback moves to the next unbanned entry, or to the
     * first unbanned entry when none follows. The following entry is set to pause on reaching
     * state 4 unless the banned entry was playing, and the first-entry case always pauses. If
     * every entry is banned, onEmpty is reported instead.
     */
    fun banEntry(fileName: String) {
        val entry = playList.find { it.fileName == fileName }
        if (entry != null) {
            entry.setBanned(true)

            // 我们禁用当前正在播放的文件，那么我们再找下一个能播放的文件，并且等待它的状态切换到“播放中”后再暂停
            if (currentEntry?.fileName == fileName) {
                var needPause = false
                if (currentEntry != null && currentEntry?.playState == 4) {
                    needPause = true
                }

                // currentEntry still names the banned entry here, which lets findNextEntry locate
                // the position to search from.
                val nextEntry = findNextEntry()
                if (nextEntry != null) {
                    playFileAt(nextEntry.fileName, 0f)
                    if (!needPause) {
                        waitForPlayingStateToPause = true
                    }
                } else {
                    // 我们没有找到下一个可以播放的选项，那么我们播放第一个可播放资源并且暂停。
                    val playableEntries = playList.filter { !it.isBanned() }
                    if (playableEntries.isEmpty()) {
                        outterObserver?.onEmpty()
                    } else {
                        val first = playableEntries.first().toPlayerItem(pid)
                        first.playState = 5
                        playFileAt(first.fileName, 0f)
                        waitForPlayingStateToPause = true
                    }
                }
            }
        }

    }


    fun releaseService() {
        player.release()
    }


    fun pause() {
        if (currentEntry != null) {
            player.pause()
        }
    }

    /** Plays the first unbanned entry after the current one; after the last one nothing changes. */
    fun playNext() {
        findNextEntry()?.let { playFileAt(it.fileName, 0f) }
    }

    fun seekForward() {
        // The 15000 ms skip applies only while the current entry is in state 4 or 5.
        if (currentEntry?.playState in listOf(4, 5)) {
            player.fastForward(15000)
        }
    }

    fun seekBackward() {
        if (currentEntry?.playState in listOf(4, 5)) {
            player.rewind(15000)
        }
    }



    /**
     * Starts an entry by file name and un-bans it; there is no empty-path check or start position
     * here, and the pause flag is always set, so playback pauses as soon as it reaches state 4.
     */
    fun playFile(fileName: String) {
        // Clearing observers before adding the listener keeps it from being registered twice
        // across repeated play calls.
        player.removeAllObservers()
        player.addAudioObserver(playerListener)
        val entry = playList.find { it.fileName == fileName }
        if (entry != null) {
            entry.setBanned(false)
            val audioEntry = entry.toPlayerItem(pid)
            currentEntry = audioEntry

            if (audioEntry != null) {
                outterObserver?.onEntryChanged(audioEntry)
                player.setAudioEntry(audioEntry)
                // When the service is already running, the stored pod speed is passed explicitly;
                // otherwise playWithDefaults is used.
                if (AudioPlayService.serviceStart) {
                    player.play(audioEntry, PlaybackSpeeds.getPodSpeed())
                } else {
                    player.playWithDefaults(audioEntry)
                }
                waitForPlayingStateToPause = true
            }
        }
    }




    /**
     * Index-based form of playFile; an out-of-range index does nothing. With handleEmpty set, an
     * entry whose audio path is empty reports onError and is not played.
     */
    fun playAt(index: Int) {
        player.removeAllObservers()
        player.addAudioObserver(playerListener)
        val entry = playList.getOrNull(index)

        if (entry != null) {
            entry.setBanned(false)
            val audioEntry = entry.toPlayerItem(pid)
            currentEntry = audioEntry

            if (audioEntry != null) {
                if (audioEntry.audioPath.isEmpty() && handleEmpty) {
                    FileUtils2.deleteFile(audioEntry.subtitle)
                    outterObserver?.onError()
                    return
                }
                outterObserver?.onEntryChanged(audioEntry)
                player.setAudioEntry(audioEntry)
                if (AudioPlayService.serviceStart) {
                    player.play(audioEntry, PlaybackSpeeds.getPodSpeed())
                } else {
                    player.playWithDefaults(audioEntry)
                }
                waitForPlayingStateToPause = true
            }

        }
    }

    fun resume() {
        if (currentEntry != null) {
            player.resume()
        }
    }

    fun seekTo(position: Float) {
        player.seekToPercent(position)
    }

    /**
     * When true, the play methods that check it treat an empty audio path as an error instead of
     * handing the entry to the controller.
     */
    var handleEmpty = false


    /**
     * Starts the named entry at a fraction of its length. Example: durationMillis 120000 and
     * position 0.25 give currentProgressMillis 30000, and 0.25 is kept as the pending seek. A
     * position above 1 is capped at 1 only for the progress value. Positions that
     * NumberUtils.isWithin places between 0 and 0.001 start without a seek.
     */
    fun playFileAt(fileName: String, position: Float) {
        player.removeAllObservers()
        player.addAudioObserver(playerListener)
        val entry = playList.find { it.fileName == fileName }
        if (entry != null) {
            entry.setBanned(false)
            val audioEntry = entry.toPlayerItem(pid)
            audioEntry.currentProgressMillis = (audioEntry.durationMillis * minOf(position, 1f)).toInt()

            currentEntry = audioEntry
            if (audioEntry.audioPath.isEmpty() && handleEmpty) {
                FileUtils2.deleteFile(audioEntry.subtitle)
                FileUtils2.deleteFile(audioEntry.audioPath)
                outterObserver?.onError()
                return
            }

            outterObserver?.onEntryChanged(audioEntry)
            player.setAudioEntry(audioEntry)
            if (AudioPlayService.serviceStart) {
                player.play(audioEntry, PlaybackSpeeds.getPodSpeed())
            } else {
                player.playWithDefaults(audioEntry)
            }
            if (!NumberUtils.isWithin(position, 0f, 0.001f)) {
                waitForPlayingStateToSeek = position
            }
        }

    }


    /**
     * Same flow as playFileAt, but the entry is chosen by index; an out-of-range index does
     * nothing.
     */
    fun playAtProgress(index: Int, position: Float) {
        player.removeAllObservers()
        player.addAudioObserver(playerListener)
        val entry = playList.getOrNull(index)
        if (entry != null) {
            entry.setBanned(false)
            val audioEntry = entry.toPlayerItem(pid)
            audioEntry.currentProgressMillis = (audioEntry.durationMillis * minOf(position, 1f)).toInt()


            currentEntry = audioEntry

            if (audioEntry.audioPath.isEmpty() && handleEmpty) {
                FileUtils2.deleteFile(audioEntry.subtitle)
                FileUtils2.deleteFile(audioEntry.audioPath)
                outterObserver?.onError()
                return
            }

            outterObserver?.onEntryChanged(audioEntry)
            player.setAudioEntry(audioEntry)
            if (AudioPlayService.serviceStart) {
                player.play(audioEntry, PlaybackSpeeds.getPodSpeed())
            } else {
                player.playWithDefaults(audioEntry)
            }
            if (!NumberUtils.isWithin(position, 0f, 0.001f)) {
                waitForPlayingStateToSeek = position
            }

        }
    }


    /**
     * The pending flags are cleared before the release, so the next started entry does not inherit
     * a stale seek or pause.
     */
    fun reset() {
        waitForPlayingStateToSeek = null
        waitForPlayingStateToPause = null
        player.release()
        playList = listOf()
        currentEntry = null
    }

    /**
     * Replaces the list without stopping playback or clearing the wait flags; because currentEntry
     * is reset, findNextEntry returns null until another entry is started or reported.
     */
    fun setPlayListData(list: List<PlayListEntry>) {
        playList = list
        currentEntry = null
    }

    /**
     * One playable item: toPlayerItem turns its fields into an AudioEntry, and banned marks it as
     * skipped by auto-advance and playNext.
     */
    class PlayListEntry(
            val title: String, val titleTrad: String?, val fileName: String
    ) {
        var courseID: String = ""
        var lessonID: String = ""
        var topicID: String = ""
        var unitId: String = ""
        /**
         * Length in seconds; toPlayerItem multiplies it by 1000.
         */
        var duration: Int = 0
        var cover: String = ""
        var payload: Serializable? = null
        var code: Int = 0
        private var banned: Boolean = false

        fun isBanned(): Boolean {
            return banned
        }

        fun setBanned(value: Boolean) {
            banned = value
        }

        /**
         * These values match the playState codes that the listener checks.
         */
        companion object {
            const val STATE_NONE = 0
            const val STATE_IDLE = 1
            const val STATE_LOADING = 2
            const val STATE_READY = 3
            const val STATE_PLAYING = 4
            const val STATE_PAUSED = 5
            const val STATE_COMPLETED = 6
        }

        /**
         * Builds a new AudioEntry on each call, so state set on one instance is not seen by the
         * next. The audio path comes from LessonStyleHelper using unitId and the course's pod
         * directory plus fileName, and the subtitle and display name come from a PodMedia holding
         * the file name. Example: duration 90 gives durationMillis 90000. The entry starts in
         * state 1.
         */
        fun toPlayerItem(productId: Int = 3): AudioEntry {
            val audioPath = LessonStyleHelper.getUnitAudioPath(unitId, CacheDirs.getPodDir(courseID) + fileName)
            val fn = PodMedia().let {
                it.FileName = fileName
                it
            }

            val mEntry = AudioEntry(
                    lessonID, audioPath,
                    title, code
            ).let {
                it.displayName = fn.url
                it.subtitle = fn.path
                it.topicId = topicID
                it.courseId = courseID
                it.lessonId = lessonID
                it.unitId = unitId
                it.fileName = fileName
                it.durationMillis = duration * 1000
                it.payload = payload
                it.productId = productId
                it.playState = 1
                it.titleTrad = titleTrad
                it.pinyin = cover
                it
            }

            return mEntry
        }
    }

    /**
     * Callbacks the manager sends as playback changes; onEmpty means no unbanned entry remains.
     */
    interface PlayerObserver {
        fun onPaused(entry: AudioEntry)
        fun onPlaying(entry: AudioEntry)
        fun onIdle()
        fun onEmpty()
        fun onEntryChanged(entry: AudioEntry)
        fun onComplete()
        fun onError()
    }
}

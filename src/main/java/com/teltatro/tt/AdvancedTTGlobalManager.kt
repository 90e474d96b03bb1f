/*
 * Holds process-wide playback state for one lesson's unit list and drives a single
 * PlayListAudioPlayerManager. initPlayList must run first. It clears the temporary decode
 * directory, loads the units through a progress class created by reflection, keeps only the stored
 * progress for those units, and hands the converted entries to the controller. Controller
 * callbacks then push TtPlayStatus values into currentTtItem and update currentPlayState. When a
 * unit reaches 95% for the first time, it is recorded as finished and its id is emitted through
 * lastFinishedUnitId. selectResumeEntry and getNextUnitId share the rule for choosing the next
 * unit, and resetState clears what initPlayList set.
 */
package com.teltatro.tt

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.TTLesson
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import cynevio.ProgressRecorder as ILessonPackageManager
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.data.business.CacheDirs
import java.io.File

object AdvancedTTGlobalManager {

    // API接口
    fun notifyLoading() {
        // Uses setValue, so it must be called on the main thread; the status carries no entry and
        // state 5.
        currentTtItem.setValue(TtPlayStatus(null, state = 5))
    }

    fun stopPlayback() {
        playbackController.reset()
    }

    fun playFileAt(fileName: String, position: Float) {
        playbackController.playFileAt(fileName, position)
    }

    fun resumeSelection() {
        selectResumeEntry()
    }

    fun seekTo(progressPercent: Float) {
        playbackController.seekTo(progressPercent)
    }

    fun play() {
        playbackController.resume()
    }

    /**
     * 若当前播放的是产品类型为3的音频，则重置所有状态；
     * 否则若正在播放其他音频，则删除临时解码目录并释放该播放器
     */
    fun playOrStop() {
        if (AdvancedTTGlobalManager.isImmersePlaying()) {
            AdvancedTTGlobalManager.resetState()
        } else if (AdvancedTTGlobalManager.isOtherAudioPlaying()) {
            // Only the temporary decode directory is removed on this path; this object's unit and
            // progress state is kept.
            deleteTempDecodeDirInternal()
            val context = MainApplication.getContext()
            AudioPlayController.getInstance(context).release()
        }
    }

    fun prepareAudioFile(fileName: String) {
        playbackController.playFile(fileName)
    }

    fun setPlaybackRate(rate: Float) {
        playbackController.setSpeed(rate)
    }

    fun resetLastFinishedUnitId() {
        lastFinishedUnitId.setValue("")
    }

    fun initPlayList(
        context: Context,
        courseId: String,
        topicId: String,
        lessonId: String,
        initIndex: Int,
        cover: String
    ) {

        // Cleared before loading, so files decoded for an earlier list do not remain.
        deleteTempDecodeDirInternal()

        // The list starts unbanned; only the onEmpty callback or setAllBanned sets the flag back
        // to true.
        allBanned = false
        stopPlayback()

        currentTopicId = topicId
        currentLessonId = lessonId
        currentCourseId = courseId
        currentIndex = initIndex
        // If loading throws, this is an empty list, so no stored progress passes the filter below
        // and the controller gets an empty play list.
        currentUnits = loadUnits(context, courseId, lessonId)
        val progress = LessonProgressStore(context).getCourseProgress(courseId)
        val localProgress = mutableMapOf<String, Int>()
        // Keeps only progress for units of this lesson. For example, stored {u1:1, u9:1} with
        // units [u1,u2] gives {u1:1}. The list of unit ids is rebuilt for each entry.
        progress.forEach { (unitId, status) ->
            if (unitId in currentUnits.map { it.id }) {
                localProgress[unitId] = status
            }
        }
        // Kept mutable because saveProgress adds finished units to it later.
        unitProgressMap = localProgress.toMutableMap()
        // The same initIndex and cover are passed for every unit.
        playbackController.setPlayListData(currentUnits.map {
            it.convert2PlayItem(topicId, courseId, lessonId, initIndex, cover)
        })
    }

    fun setAudioFile(fileName: String) {
        playbackController.playFile(fileName)
    }

    fun isCurrentTopic(topicId: String): Boolean {
        return topicId == currentTopicId
    }

    fun isAllBanned(): Boolean {
        return allBanned
    }

    fun setAllBanned(allBanned: Boolean) {
        this.allBanned = allBanned
    }

    /**
     * 重置所有状态，同时释放播放器中的文件
     */
    fun resetState() {
        unitProgressMap.clear()
        // postValue may be called off the main thread, and the null status is delivered later
        // rather than at once.
        currentTtItem.postValue(TtPlayStatus(null, 3))
        playbackController.reset()
        currentTopicId = null
        currentLessonId = null
        currentCourseId = null
        currentUnits = listOf()
        currentIndex = 0
        deleteTempDecodeDirInternal()
    }

    fun seekForward() {
        playbackController.seekForward()
    }

    fun seekBackward() {
        playbackController.seekBackward()
    }

    fun playNext() {
        playbackController.playNext()
    }

    /**
     * Set by onEmpty, cleared by initPlayList; callers read and write it through isAllBanned and
     * setAllBanned.
     */
    private var allBanned = false
    /**
     * Written only by the controller callbacks below.
     */
    var currentPlayState: Int = STATE_STOPPED
    private var currentTopicId: String? = null
    private var currentLessonId: String? = null
    private var currentCourseId: String? = null
    private var currentIndex = 0
    /**
     * Units of the loaded lesson; findUnitByPod searches this list.
     */
    private var currentUnits: List<TTUnitModel2> = listOf()
    /**
     * Maps unit id to status. For saveProgress, the presence of a key means the unit is already
     * finished, and it writes 1 for new ones.
     */
    private var unitProgressMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Reads and writes go straight to the controller, so no separate copy has to be kept in sync.
     */
    var currentRepeatOne: Boolean
        get() = playbackController.repeatOne
        set(value) {
            playbackController.repeatOne = value
        }

    fun pause() {
        playbackController.pause()
    }

    /**
     * Exposed through currentTTTiem, which returns this same instance.
     */
    private val currentTtItem = MutableLiveData<TtPlayStatus>()
    /**
     * One-shot event carrying the id of a unit that has just reached 95% for the first time in
     * this list.
     */
    val lastFinishedUnitId = SingleLiveEvent<String>()
    /**
     * The only controller this object uses; its observer turns each player event into a status
     * update and a play state.
     */
    private val playbackController = PlayListAudioPlayerManager().apply {
        outterObserver = object : PlayListAudioPlayerManager.PlayerObserver {
            override fun onEntryChanged(entry: AudioEntry) {
                currentTtItem.setValue(TtPlayStatus(entry, 1))
            }

            // Progress is saved on every playing callback, before the status is published.
            override fun onPlaying(item: AudioEntry) {
                saveProgress(item)
                currentTtItem.setValue(TtPlayStatus(item))
                currentPlayState = STATE_PLAYING
            }

            override fun onPaused(item: AudioEntry) {
                currentTtItem.setValue(TtPlayStatus(item))
                currentPlayState = STATE_BUFFERING
            }

            override fun onIdle() {
            }

            // The controller is reset, and allBanned stays true until the next initPlayList or
            // setAllBanned.
            override fun onEmpty() {
                allBanned = true
                reset()
                currentTtItem.setValue(TtPlayStatus(null, 4))
                currentPlayState = STATE_STOPPED
            }

            // The current entry moves back to the first unbanned unit before the status is built,
            // so the completion status carries that entry rather than the one that finished.
            override fun onComplete() {
                resetToFirstUnit()
                currentTtItem.setValue(TtPlayStatus(currentEntry, 2))
                currentPlayState = STATE_COMPLETE
            }

            override fun onError() {
            }

            // Stores the raw percentage on every call. The finishing step runs once per unit per
            // list because the map check blocks repeats. For example, callbacks at 0.96 and 0.99
            // for u3 write the score twice, but the progress save, the update-time touch, the
            // course reload and the u3 event happen only on the first.
            private fun saveProgress(item: AudioEntry) {
                val perc = item.currentProgressPercent
                currentLessonId?.let {
                    val unitId = item.unitId
                    if (unitId != null) {
                        lessonRepository.saveUnitScore(it, unitId, perc)
                    }
                }
                if (perc >= 0.95f) {
                    val unitId = item.unitId
                    if (unitId != null && !unitProgressMap.containsKey(unitId)) {
                        unitProgressMap[unitId] = 1
                        LessonProgressStore(MainApplication.getContext()).saveLessonProgress(
                            item.courseId, unitId, 1
                        )
                        playRepository.touchUpdateTime("progress", item.courseId)
                        // The reload uses the app's current course id, not item.courseId.
                        val loader = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource
                        loader.loadLesson(MainApplication.getContext(), CourseUtils.getCurrentCourseId())
                        lastFinishedUnitId.setValue(unitId)
                    }
                }
            }
        }
    }

    /**
     * Picks the resume entry among unbanned entries. With no stored unit, it takes the first
     * unfinished id, or else the first id. With a stored unit below 95%, it takes that unit. At
     * 95% or more, it takes the first unfinished id after that unit, then the first unfinished id,
     * then the first id, and stores the choice with score 0. Nothing changes if no lesson is set
     * or no id is found.
     */
    private fun selectResumeEntry() {
        currentLessonId?.run {
            val ids = playbackController.playList.filter {
                !it.isBanned()
            }.map {
                it.unitId
            }
            var ansId: String? = null
            val unit = UserRepository().findLessonUnit(this)
            val finishedIds = LessonProgressStore(MainApplication.getContext()).getCourseProgress(
                currentCourseId ?: CourseUtils.getCurrentCourseId()
            ).keys
            // Subtracting a set from a list keeps list order, so firstOrNull gives the earliest
            // unfinished unit in play-list order.
            val unfinishedIds = ids - finishedIds
            if (unit == null) {
                ansId = unfinishedIds.firstOrNull() ?: ids.firstOrNull()
            } else {
                if (unit.progress >= 0.95f) {
                    val idx = ids.indexOf(unit.unitId)
                    // Example: ids [a,b,c,d], finished {a,b,d}, stored unit b at 0.97. idx is 1,
                    // and [c,d] minus finished gives c. If the stored unit were d, the last id,
                    // the fallback gives the first unfinished, which is also c.
                    ansId = if (idx == -1 || idx == ids.lastIndex) {
                        unfinishedIds.firstOrNull() ?: (ids.firstOrNull())
                    } else {
                        (ids.subList(idx + 1, ids.size) - finishedIds).firstOrNull()
                            ?: unfinishedIds.firstOrNull() ?: ids.firstOrNull()
                    }
                    ansId?.let {
                        // The chosen unit is stored with score 0 under the stored unit's lesson
                        // id.
                        UserRepository().saveUnitScore(unit.lessonId, it, 0f)
                    }
                } else {
                    ansId = unit.unitId
                }
            }
            if (ansId != null) {
                // toPlayerItem receives the controller's pid; if no entry matches, currentEntry
                // becomes null.
                playbackController.currentEntry = playbackController.playList.firstOrNull {
                    it.unitId == ansId
                }?.toPlayerItem(playbackController.pid)
            }
        }

    }

    val currentTTTiem: MutableLiveData<TtPlayStatus>
        get() = currentTtItem

    /**
     * Runs on completion; the score reset to 0 is stored only when a lesson id is set.
     */
    private fun resetToFirstUnit() {
        val firstId = playbackController.playList.filter {
            !it.isBanned()
        }.map {
            it.unitId
        }.firstOrNull()
        if (firstId != null) {
            playbackController.currentEntry = playbackController.playList.firstOrNull {
                it.unitId == firstId
            }?.toPlayerItem(playbackController.pid)
            currentLessonId?.run {
                UserRepository().saveUnitScore(this, firstId, 0f)
            }
        }
    }

    /**
     * Same selection as selectResumeEntry, but over the caller's ids and lesson id. It does not
     * filter banned entries or touch the controller. It still stores the chosen unit with score 0
     * when the stored unit is at 95% or more. Finished ids come from the current course, or from
     * the app's current course when none is set.
     */
    fun getNextUnitId(lid: String, ids: List<String>): String? {

        val availableIds = ids

        var ansId: String? = null
        val unit = UserRepository().findLessonUnit(lid)
        val finishedIds = LessonProgressStore(MainApplication.getContext()).getCourseProgress(
            currentCourseId ?: CourseUtils.getCurrentCourseId()
        ).keys
        val unfinishedIds = availableIds - finishedIds
        if (unit == null) {
            ansId = unfinishedIds.firstOrNull() ?: (availableIds.firstOrNull())
        } else {
            if (unit.progress >= 0.95f) {
                val idx = availableIds.indexOf(unit.unitId)
                ansId = if (idx == -1 || idx == availableIds.lastIndex) {
                    unfinishedIds.firstOrNull() ?: (availableIds.firstOrNull())
                } else {
                    (availableIds.subList(idx + 1, availableIds.size) - finishedIds).firstOrNull()
                        ?: unfinishedIds.firstOrNull() ?: availableIds.firstOrNull()
                }
                ansId?.let {
                    UserRepository().saveUnitScore(unit.lessonId, it, 0f)
                }
            } else {
                ansId = unit.unitId
            }
        }
        return ansId
    }

    /**
     * True only when the shared AudioPlayController holds an entry whose product id is 3.
     */
    fun isImmersePlaying(): Boolean {
        val context = MainApplication.getContext()
        val currantEntity = AudioPlayController.getInstance(context).getAudioEntry()

        return (currantEntity != null) && (currantEntity.getProductId() == 3)
    }

    fun isOtherAudioPlaying(): Boolean {
        val context = MainApplication.getContext()
        val controller = AudioPlayController.getInstance(context)
        return (controller.getAudioEntry() != null) && (controller.getAudioEntry().getProductId() != 3)
    }

    val currentAudioEntity: AudioEntry?
        get() = playbackController.currentEntry

    /**
     * Recomputed on every read.
     */
    val avaliblePlayList: List<PlayListAudioPlayerManager.PlayListEntry>
        get() = playbackController.playList.filter { !it.isBanned() }

    /**
     * Returns null when no unit's pod matches, including before initPlayList has loaded any units.
     */
    fun findUnitByPod(fileName: String): TTUnitModel2? {
        return currentUnits.find {
            it.pod == fileName
        }
    }
    // api结束

    // 本地工具
    private val playRepository = UserLearningDataStore(MainApplication.getContext())
    private val lessonRepository = UserRepository()


    // ---------------- 其他
    interface TtPlayObserver {
        fun onPlayStarted(item: AudioEntry)
        fun onPlayFinished(item: AudioEntry)
        fun onBufferStart()
        fun onStopped()
        fun onComplete()
    }

    /**
     * State defaults to 0 when only an entry is given, as in the playing and paused callbacks.
     */
    class TtPlayStatus(
        val audioEntry: AudioEntry?,
        val state: Int = 0
    )

    /**
     * Creates the course's progress class by name through its Context constructor, asks it for
     * stats, decrypts the resulting lesson file and parses its units. Any exception, including a
     * failed cast or a null decrypted text reaching !!, is printed and yields an empty list.
     */
    fun loadUnits(context: Context, courseId: String, lessonId: String = "NTT0"): List<TTUnitModel2> {
        try {
            val targetName = CourseConfig.getCourseInfoById(courseId).progressClassName
            val c = Class.forName(targetName)
            val obj = c.getConstructor(Context::class.java).newInstance(context)
            val recorder = obj as ILessonPackageManager
            val file = recorder.getStats(courseId, LanguageUtils.getAppCurrentLanguage(), lessonId)
            val jsonFile = file.getOldLessonFilePath(context, courseId)
            val jsonContent = CryptoFileUtils.decryptFileText(
                jsonFile, 3, context
            )
            val tt = TTLesson.parse(jsonContent!!)
            return tt.units
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf()
    }

    private fun deleteTempDecodeDirInternal() {
        // The trailing slash is removed before the File is built.
        val tempDir = CacheDirs.getTTTempDecodeDir().removeSuffix("/")
        val file = File(tempDir)
        deleteRecursively(file)
    }

    /**
     * Deletes files and recurses into subdirectories before deleting the directory itself, since a
     * non-empty directory cannot be removed. A plain file passed in is left untouched, and delete
     * results are not checked.
     */
    private fun deleteRecursively(file: File?) {
        if (file == null) return
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles().forEach {
                if (it.isFile) {
                    it.delete()
                } else if (it.isDirectory) {
                    deleteRecursively(it)
                }
            }
            file.delete()
        }
    }

    /**
     * Values held by currentPlayState.
     */
    const val STATE_INITIAL = 0
    const val STATE_STOPPED = 1
    const val STATE_PAUSED = 2
    const val STATE_LOADING = 3
    const val STATE_PLAYING = 4
    const val STATE_BUFFERING = 5
    const val STATE_COMPLETE = 6
}

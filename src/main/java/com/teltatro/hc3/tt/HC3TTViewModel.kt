/*
 * Runs the audio playlist for one lesson stage. loadStage resolves pv, starts the lesson download,
 * builds one playlist entry per unit and loads the starting unit. loadUnit then either reports the
 * unit as mastered, plays it, or pauses playback and follows the unit's download LiveData through
 * currentStateEvent. Player callbacks save unit progress and pass states to setStatePosterValue,
 * which stores each one in statePoster and forwards it to statePosterCallback. Listening time and
 * the logged media session are combined into a score and XP, and saveUnitResult stores unit levels
 * and sets reward flags once every unit reaches level 2.
 */
package com.teltatro.hc3.tt

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.TTLesson
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.teltatro.statics.UserGeneralStaticUtils
import com.teltatro.tt.PlayListAudioPlayerManager
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.PlayTimeHelper
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.bussiness.MediaActionFactory
import com.teltatro.utils.bussiness.PodLogger
import com.teltatro.utils.common.DeviceUtils
import cynevio.ProgressRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HC3TTViewModel : ViewModel() {

    val downloader = HC3TTDownloader()
    /**
     * Mirrors whichever download-progress LiveData observeState attached last. Only one source is
     * attached at a time.
     */
    var currentStateEvent = MediatorLiveData<DownloadProgress>()
    /**
     * Set before any readiness check, so it moves to the new index even when that unit cannot play
     * yet.
     */
    var currentIndex: Int = 0
    /**
     * Kept so that the previous source can be removed from currentStateEvent when another unit is
     * observed.
     */
    private var currentSource : MutableLiveData<DownloadProgress>? = null
    /**
     * Written with setValue in loadUnit, so loadUnit must be called on the main thread.
     */
    var indexPoster = MutableLiveData<Int>()
    var statePoster: Int = STATE_IDLE // 状态发布控制
    var statePosterCallback: ((state: Int) -> Unit)? = null

    var timeRecorder: HashMap<String, Int> = hashMapOf() // 记录用户一次课时的听力时间
    var uri: String = ""
    /**
     * Stays -1 until loadStage sets it from model.pv or from the progress recorder; it keeps its
     * old value if that lookup throws.
     */
    var pv = -1
    val userRepository = UserRepository()
    private var unitCount = 0 // 一个章节的单元个数
    var repeatNow = false
    var xpCache = 0
    var finishEpisodeCount = 0

    /**
     * Runs on the IO dispatcher. It reads XP before recording so the value from before the first
     * call is kept: cacheExpBefore is only written while it is still -1. cacheDailyGoalState stops
     * changing once it has become 1.
     */
    fun addXp(count: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val beforeNum = uploader.getCurrentDailyGoal().getXp()
            val ret = uploader.recordDailyGoalProgress(count)
            synchronized(this@HC3TTViewModel) {
                if (cacheExpBefore == -1) {
                    cacheExpBefore = beforeNum
                }
                if (cacheDailyGoalState != 1) {
                    cacheDailyGoalState = ret
                }
            }
        }
    }
    /**
     * Marked volatile because addXp writes these fields from IO coroutines.
     */
    @Volatile
    var cacheDailyGoalState = 0
    @Volatile
    var cacheExpBefore = -1

    /**
     * Called by loadUnit with the current time in seconds each time a unit is loaded.
     */
    var ttChangeUnitAt:  ((at: Long) ->Unit)? = null

    /**
     * Does not auto-advance between units; the observer below turns player events into the STATE_
     * values.
     */
    var playManager: PlayListAudioPlayerManager = PlayListAudioPlayerManager(6).apply {
            handleEmpty = true
            autoLoadNext = false
            releaseServiceOnCompletion = false
            outterObserver = object : PlayListAudioPlayerManager.PlayerObserver {

                override fun onIdle() {
                    setStatePosterValue(STATE_IDLE)
                }

                override fun onEmpty() {

                }

                override fun onEntryChanged(audioEntry: AudioEntry) {

                }

                override fun onPaused(audioEntry: AudioEntry) {
                    setStatePosterValue(STATE_PAUSED)
                }

                // Saves the entry's progress percentage as the unit score before posting PLAYING.
                override fun onPlaying(audioEntry: AudioEntry) {
                    updateUserProgress(audioEntry)
                    setStatePosterValue(STATE_PLAYING)
                }

                // Captures the finished entry first and stores 0f as its unit score. The service
                // is released only if the entry is still the same object after the state callback,
                // so a unit switched to inside that callback keeps playing.
                override fun onComplete() {
                    val completed = currentAudioEntry
                    completed?.let {
                        UserRepository().saveUnitScore(completed.unitId, completed.unitId, 0f)
                    }
                    setStatePosterValue(STATE_COMPLETED)
                    // 如果没有切换单元则不清空当前播放条目同时清空流
                    if (currentAudioEntry === completed) {
                        playManager.releaseService()
                    }
                }

                override fun onError() {
                    setStatePosterValue(STATE_ERROR)
                }

                private fun updateUserProgress(audioEntry: AudioEntry) {
                    val progress = audioEntry.getCurrentProgressPercent()
                    userRepository.saveUnitScore(audioEntry.unitId, audioEntry.unitId, progress)
                }
            }
        }
    private var units : List<TTUnitModel2> = ArrayList()
    /**
     * Read from playManager each time; it is not stored here.
     */
    val currentAudioEntry: AudioEntry?
        get() = playManager.currentEntry
    var currentTTUnit: TTUnitModel2? = null
    private val progressManager = LessonProgressStore(MainApplication.getContext())
    private val uploader = UserLearningDataStore(MainApplication.getContext())
    /**
     * Read once when the view model is built, while loadStage reads the current course id again
     * for its pv lookup.
     */
    private var courseId = CourseUtils.getCurrentCourseId()
    private val progressSyncer = CourseConfig.getCourseInfoById(courseId).dataSource
    private var stageId = ""

    /**
     * Any negative stored value comes back as -1. loadUnit treats 1 as mastered, and 2 or higher
     * counts as learned.
     */
    private fun getUnitLevel(id: String): Int {
        val p = progressManager.getLessonProgress(courseId, id)
        if (p >= 0) {
            return p
        }
        return -1
    }

    /**
     * Skips the swap when the same LiveData is passed again. MediatorLiveData rejects re-adding
     * one source with a new observer, so this check avoids that. Values are forwarded with
     * postValue.
     */
    private fun observeState(data: MutableLiveData<DownloadProgress>) {
        if(currentSource != data) {
            currentSource?.let {
                currentStateEvent.removeSource(it)
            }
            currentStateEvent.addSource(data) {
                currentStateEvent.postValue(it)
            }
            currentSource = data
        }
    }

    /**
     * The 60 cutoff is an absolute score, not a percentage. For example, total 200 and score 150
     * gives 7.5, which rounds to 8. A total of 0 with a score of at least 60 returns 10 before any
     * division happens.
     */
    private fun calculateXp(total: Int, score: Int): Int {
        if (score < 60) {
            return 0
        }
        if (score >= total) {
            return 10
        }
        return (10 * (score * 1f / total)).roundToInt()
    }

    /**
     * Returns XP first and score second. For the live session it copies the logged ops and adds a
     * pause at the current position, so the open play span ends there. That play time is then
     * scored against the session's media duration.
     */
    fun computeOverallScore() : Pair<Int, Int> {
        var totalScore = 0
        var totalXp = 0
        val session = PodLogger.session
        val currentEntry = playManager.currentEntry
        if (session != null && currentEntry != null) {
            val mediaCurrentTime = currentEntry.getCurrentProgressMillis()
            // 需要额外附加一个移动到该行的操作
            val ops = session.ops.toMutableList().apply {
                add(MediaActionFactory.obtainPauseAction(mediaCurrentTime))
            }
            val mediaDuration = session.mediaDuration
            totalScore = PlayTimeHelper.calculatePlayTime(ops, mediaDuration, false)
            totalXp = calculateXp(mediaDuration, totalScore)
        }
        // Time recorded for ids not found in units adds neither score nor XP.
        timeRecorder.forEach {
                val unitDuration = units.firstOrNull { inner -> inner.id == it.key }?.duration
                if (unitDuration != null) {
                    totalScore += it.value
                    totalXp += calculateXp(unitDuration, it.value)
                }
        }
        return Pair(totalXp, totalScore)
    }

    fun cancelDownloads() {
        downloader.removeTokens()
    }

    /**
     * An out-of-range index does nothing. For a valid index, the unit, index and timestamp are
     * published before the mastery check, so the UI moves even to a mastered unit, which then
     * returns without playing.
     */
    fun loadUnit(index: Int, resumeFromSaved: Boolean = true) {
        val m = units.getOrNull(index)
        if (m != null) {
            currentTTUnit = m
            // 此处不考虑完成状态 直接移动编号
            currentIndex = index
            indexPoster.value = index
            ttChangeUnitAt?.invoke(DeviceUtils.getCurrentTsInSeconds())
            if (getUnitLevel(m.id) == 1) {
                setStatePosterValue(STATE_MASTERED)
                return
            }
            if (isUnitReady(index)) {
                setStatePosterValue(STATE_DOWNLOADING) // 防止UI来不及更新 让下载提示有显示的机会
                if (resumeFromSaved) {
                    // With no saved record, playback starts from 0f.
                    val lastProgress =  userRepository.findLessonUnit(m.id)?.progress ?: 0f
                    playManager.playAtProgress(index, lastProgress)
                } else {
                    playManager.playAt(index)
                }
            } else {
                // 正在播放 这时需要暂停当前 显示资源下载中
                playManager.currentEntry?.takeIf { it.getPlayState() == 4 }?.let {
                    playManager.pause()
                }
                // 此处可以做预加载 并监听下载状态 当下载完成后播放
                // 或者直接显示下载中提示
                val target = downloader.getTtState().get(m.id)
                if (target != null) {
                    // For these three state values, refreshUnitState restarts the download and
                    // observes it. Any other value has its existing LiveData observed directly.
                    if (setOf(
                            STATE_RESERVED,
                            STATE_DOWNLOADING,
                            STATE_COMPLETED
                        ).contains(target.value?.state)
                    ) {
                        // 不需要侦听数据的变换  此时的状态在loadtt中处理
                        // 回到此界面时 此界面显示的数值不正确 需要重新更新
                        refreshUnitState(index)
                    } else {
                        observeState(target)
                    }
                }
            }
        }
    }

    /**
     * Returns path exactly as given, including null.
     */
    fun resolveUri(context: Context, path: String?): String? {
        return path
    }

    /**
     * Exceptions while resolving pv are swallowed, and the stage is still loaded. The download
     * starts before units is replaced. The playlist is then rebuilt in unit order, so playlist
     * positions match unit indices, and the unit at index is loaded resuming from saved progress.
     */
    fun loadStage(model : TTLesson, stageId: String, index: Int, startIndex: Int) {
        try {
            if (model.pv != null) {
                pv = model.pv!!
            } else {
                val className =
                    CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).progressClassName
                // The configured class needs a constructor taking Context and must implement
                // ProgressRecorder; otherwise the exception is caught above.
                val constructor = Class.forName(className)
                    .getConstructor(Context::class.java)
                val obj = constructor.newInstance(MainApplication.getContext())
                val results = (obj as ProgressRecorder).getStats(
                    CourseUtils.getCurrentCourseId(),
                    LanguageUtils.getAppCurrentLanguage(),
                    stageId
                )
                // model.pv was already null to reach this branch, so results.oldVersion is taken.
                pv = if (model.pv != null) {
                    model.pv!!
                } else {
                    results.oldVersion
                }
            }
        } catch (e: Exception) {

        }
        this.stageId = stageId
        currentIndex = index
        downloader.downloadLesson(model)
        units = model.units.toList()
        unitCount = units.size
        playManager.setPlayListData(ArrayList<PlayListAudioPlayerManager.PlayListEntry>(units.size).apply {
            units.forEach { m ->
                add(m.convert2PlayItem(stageId, courseId, m.id, startIndex, uri))
            }
        })
        loadUnit(index)
    }

    /**
     * Returns true when every unit is at level 2 or higher, and also when units is empty.
     */
    fun isAllLearned() : Boolean {
        units.forEach {
             val n = getUnitLevel(it.id)
            if (n < 2) {
                return false
            }
        }
        return true
    }

    /**
     * Only download state 5 counts as ready. An index outside units returns true, and a unit with
     * no tracked state returns false.
     */
    fun isUnitReady(index: Int) : Boolean {
        var ret = true
        val m = units.getOrNull(index)
        if (m != null) {
            val target = downloader.getTtState().get(m.id)
            if (target?.value?.state != 5) {
                ret = false
            }
        }
        return ret
    }

    /**
     * At the last unit it returns false and changes nothing. Otherwise the next unit loads,
     * resuming from its saved progress.
     */
    fun moveToNextUnit() : Boolean {
        val nextIndex = currentIndex + 1
        if (nextIndex >=  units.size) {
            return false
        }
        loadUnit(nextIndex)
        return true
    }

    fun refreshUnitState(index: Int) {
        units.getOrNull(index)?.let {
            downloader.restartDownload(it.id)
            val st = downloader.getTtState()[it.id]
            if (st != null) {
                observeState(st)
            }
        }
    }

    /**
     * Calls reset on the player rather than pause.
     */
    fun pausePlayback() {
        playManager.reset()
    }

    /**
     * Returns -1 both for an index outside units and for a unit with no stored level.
     */
    fun getUnitLevelAt(index: Int): Int {
        units.getOrNull(index)?.let {
            return getUnitLevel(it.id)
        }
        return -1
    }

    fun seekToStart() {
        playManager.playAtProgress(currentIndex, 0f)
    }

    /**
     * Level 2 marks the unit learned. The all-learned loop reads the store after i was saved, so
     * it counts this unit. The animation key is the id up to the first "-": "12-3" gives "12", and
     * an id without a dash is used whole.
     */
    fun saveUnitResult(id: String, i: Int) {
        val s = getUnitLevel(id)
        progressManager.saveLessonProgress(courseId, id, i)
        uploader.touchUpdateTime("newhsk/progress", courseId)
        if (i == 2) {
            UserGeneralStaticUtils.saveLatestProgress(courseId,id)
            var isAllLearn = true
            for (t in units) {
                val n = getUnitLevel(t.id)
                if (n < 2) {
                    isAllLearn = false
                }
            }
            if (isAllLearn) {
                CoinAchievementUtils.resetRewardState()
                CoinAchievementUtils.rewardNormalLesson = true
                CoinAchievementUtils.lessonId = stageId
                PathLessonCountTracker.onStageOpened(
                    courseId,
                    stageId,
                    "tt"
                )
            }
            progressSyncer.clearLesson(MainApplication.getContext(),courseId)
            val parentUnit = id.split("-")[0]
            CourseUtils.pendingAnimationInfo = CourseUtils.AnimationInfo(parentUnit, stageId, "change")
        }

    }

    /**
     * Adds to the unit's running total, so 30 followed by 45 stores 75.
     */
    fun addTimeRecord(lid: String, i: Int) {
        timeRecorder.put(lid, (timeRecorder.get(lid) ?: 0) + i)
    }

    /**
     * statePoster is updated before the callback runs, so the callback sees the new value there.
     * The callback runs on whichever thread calls this method.
     */
    fun setStatePosterValue(state: Int) {
        statePoster = state
        statePosterCallback?.invoke(state)
    }

    companion object {
        const val STATE_IDLE = 0x00
        const val STATE_PLAYING = 0x01
        const val STATE_ERROR = 0x02
        const val STATE_PAUSED = 0x03
        const val STATE_COMPLETED = 0x04
        const val STATE_MASTERED = 0x05 // 已经掌握状态 没有下载资源而准备进行播放而发出的事件
        const val STATE_RESERVED = 0x6 // 下载请求 这里有三个状态 对应downloadstatic类
        const val STATE_DOWNLOADING = 0x7
    }
}

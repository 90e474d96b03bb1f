/*
 * This view model starts and tracks downloads of lesson content for the current course, with one
 * method for each kind of content. Each method builds a download manager from viewModelScope (and
 * from cid for all but scenes) and keeps it in that kind's nullable field. It then sets
 * isDownloading, attaches a state callback and starts the download. States 4 through 7 clear the
 * flag and the field, and every state is passed to the caller's callback on the main dispatcher.
 * Only reviewDownload may first load and pick review records on a background dispatcher before it
 * builds its manager. isDownloading is one flag shared by all kinds, so any download reaching a
 * state from 4 to 7 sets it false.
 */
package com.teltatro.home.viewmodels

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course2.LessonItem
import app.course2.Stage
import app.review2.ReviewRecord
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.utils.SRS2Utils
import com.dorsara.cn.util.lessons.CoreLessonDownloadManager
import com.dorsara.cn.util.lessons.CoreLessonLegendDownloadManager
import com.dorsara.cn.util.lessons.HC3CharLessonDownloadManager
import com.dorsara.cn.util.lessons.HC3ReadingLessonDownloadManager
import com.dorsara.cn.util.lessons.ReviewDownloadManager
import com.dorsara.cn.util.lessons.SceneDownloadManager
import com.dorsara.cn.util.lessons.ShortCutDownloadManager
import com.dorsara.cn.util.lessons.SmartReviewDownloadManager
import com.dorsara.cn.util.lessons.TTDownloadManager
import com.dorsara.cn.util.lessons.VideoReviewDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonDownloadViewModel : ViewModel() {

    /**
     * Read once when the view model is created; every manager built later, including the one built
     * after the background review load, gets the value this field holds at that moment.
     */
    var cid: String = CourseUtils.getCurrentCourseId()

    /**
     * Set true right before each startDownload and set false by cancelAllDownloads or by any
     * manager's callback on a state from 4 to 7.
     */
    var isDownloading = false

    /**
     * Each manager field holds the manager of the latest download of its kind until a state from 4
     * to 7 nulls it; a second call of the same kind overwrites the reference.
     */
    private var coreLessonManager: CoreLessonDownloadManager? = null
    private var shortCutManager: ShortCutDownloadManager? = null
    private var smartReviewManager: SmartReviewDownloadManager? = null
    private var sceneManager: SceneDownloadManager? = null
    private var legendManager: CoreLessonLegendDownloadManager? = null
    private var reviewManager: ReviewDownloadManager? = null
    private var ttManager: TTDownloadManager? = null
    private var charLessonManager: HC3CharLessonDownloadManager? = null
    private var readingManager: HC3ReadingLessonDownloadManager? = null
    private var videoReviewManager: VideoReviewDownloadManager? = null
    /**
     * Set only on the path of reviewDownload that loads records itself, so cancelAllDownloads can
     * stop that load; it is not cleared when the load completes.
     */
    private var reviewLoadJob: Job? = null

    /**
     * Uids of the records handed to the latest review download; reviewDownload empties it on entry
     * and fills it before the manager is built.
     */
    var currentReviewKpIds: List<String> = emptyList()

    /**
     * Clears the flag first and cancels the load job before the managers, so a review load still
     * on Dispatchers.Default stops when it reaches withContext and never builds its manager; the
     * manager fields themselves are left set.
     */
    fun cancelAllDownloads() {
        isDownloading = false
        reviewLoadJob?.cancel()
        coreLessonManager?.cancel()
        shortCutManager?.cancel()
        smartReviewManager?.cancel()
        sceneManager?.cancel()
        legendManager?.cancel()
        reviewManager?.cancel()
        ttManager?.cancel()
        charLessonManager?.cancel()
        videoReviewManager?.cancel()
        readingManager?.cancel()
    }

    fun downloadCharLesson(
        lifecycleOwner: LifecycleOwner,
        lesson: LessonItem,
        cb: (Int) -> Unit
    ) {
        val m = HC3CharLessonDownloadManager(lifecycleOwner, viewModelScope, cid, lesson.id)
        // The flag and field are updated on the thread that calls stateCb, before the caller is
        // told; for state 5, isDownloading becomes false and charLessonManager null, and only then
        // is cb(5) posted to the main dispatcher, while states such as 0 to 3 are only forwarded.
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    charLessonManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        charLessonManager = m
        isDownloading = true
        m.startDownload()
    }

    fun readingDownload(
        lifecycleOwner: LifecycleOwner,
        lid: String,
        cb: (Int) -> Unit
    ) {
        val m = HC3ReadingLessonDownloadManager(lifecycleOwner, viewModelScope, cid, lid)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    readingManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        readingManager = m
        isDownloading = true
        m.startDownload()
    }

    fun downloadLesson(
        lifecycleOwner: LifecycleOwner,
        stageType: String,
        stage: Stage,
        lesson: LessonItem?,
        cb: (Int) -> Unit
    ) {
        // A null lesson gives the fixed text on this line as the lesson id, so a manager is still
        // built and started.
        val lid = lesson?.id ?: "null in lesson"
        val m = CoreLessonDownloadManager(lifecycleOwner, viewModelScope, cid, lid)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    coreLessonManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        coreLessonManager = m
        isDownloading = true
        m.startDownload()
    }


    fun downloadLegendaryLesson(
        lifecycleOwner: LifecycleOwner,
        stage: Stage,
        cb: (Int) -> Unit
    ) {
        val m = CoreLessonLegendDownloadManager(lifecycleOwner, viewModelScope, cid, stage)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    legendManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        legendManager = m
        isDownloading = true
        m.startDownload()
    }

    fun downloadScene(lifecycleOwner: LifecycleOwner, lesson: LessonItem, cb: (Int) -> Unit) {
        val lid = lesson.id
        // Unlike the other managers, this one is given only the lesson id and no course id.
        val m = SceneDownloadManager(lifecycleOwner, viewModelScope, lid)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    sceneManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        sceneManager = m
        isDownloading = true
        m.startDownload()
    }

    fun downloadTT(lifecycleOwner: LifecycleOwner, stage: Stage, cb: (Int) -> Unit) {
        val stageId = stage.id
        val m = TTDownloadManager(lifecycleOwner, viewModelScope, cid, stageId, true)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    ttManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        ttManager = m
        isDownloading = true
        m.startDownload()
    }


    /**
     * @param hasWord 下载是否需要复习词
     * @param hasGrammar 下载是否需要复习语法点
     */
    class DownloadParams(
        var hasWord: Boolean = false,
        var hasGrammar: Boolean = false,
        var wordSizeCelling: Int = 0,
        var grammarSizeCelling: Int = 0,
        var models: List<ReviewRecord>? = null,
    ) {

        /**
         * Read only when models is null: a non-empty list makes reviewDownload load the SRS
         * records of exactly these ids instead of picking records from the course.
         */
        var kpids: List<String>? = null
        /**
         * Passed unchanged as the last argument of ReviewDownloadManager on both paths.
         */
        var downloadWordsAudio: Boolean = false
    }

    fun reviewDownload(
        lifecycleOwner: LifecycleOwner,
        testOnly: Boolean,
        params: DownloadParams,
        cb: (Int) -> Unit
    ) {
        // Emptied first so that, while the background load runs, readers see no uids from an
        // earlier review.
        this.currentReviewKpIds = emptyList()
        val models = params.models
        // Given records are used as they are, in their own order, and the manager is started at
        // once on the calling thread.
        if (models != null) {
            val kpIds = models.map {
                it.uid
            }
            currentReviewKpIds = kpIds
            val m = ReviewDownloadManager(
                lifecycleOwner,
                viewModelScope,
                cid,
                models,
                testOnly,
                params.downloadWordsAudio
            )
            m.stateCb = { state ->
                when (state) {
                    // a state from 4 to 7 ends this download
                    4, 5, 6, 7 -> {
                        isDownloading = false
                        reviewManager = null
                    }
                }
                viewModelScope.launch(Dispatchers.Main) {
                    cb.invoke(state)
                }
            }
            reviewManager = m
            isDownloading = true
            m.startDownload()
        } else {
            // Loading SRS data runs on Dispatchers.Default; the manager is then built and started
            // on the main thread.
            reviewLoadJob = viewModelScope.launch(Dispatchers.Default) {
                val kpIds: MutableList<ReviewRecord> = mutableListOf()
                val ids = params.kpids ?: emptyList()
                // The records come from the values of the map SRS2Utils.getSRSs returns, in that
                // map's order.
                if (ids.isNotEmpty()) {
                    val data = SRS2Utils.getSRSs(cid, ids)
                    kpIds.addAll(data.values.toList())
                } else {
                    // Only SRS records whose keys are word ids of the course for the current app
                    // language are kept, then ordered by SRS2Utils.sort before the caps below are
                    // applied.
                    val toProcessIds = KtTopicUtils.getWordIdsForCourse(cid, LanguageUtils.getAppCurrentLanguage()).toSet()
                    val srss = SRS2Utils.getAllSRSsMap(cid).filter {
                        toProcessIds.contains(it.key)
                    }.values.toList()
                    val allIds = SRS2Utils.sort(srss)
                    val words = mutableListOf<ReviewRecord>()
                    val grammars = mutableListOf<ReviewRecord>()
                    // Words and grammar points are capped separately while walking the sorted
                    // list: with wordSizeCelling 2, grammarSizeCelling 1 and sorted records word
                    // A, grammar B, word C, word D, grammar E, the result is A, C, B. With the
                    // default params both flags are false, so nothing is picked.
                    allIds.forEach {
                        if (params.hasWord && words.size < params.wordSizeCelling && LessonUidHelper.isWordUid(it.uid)) {
                            words.add(it)
                        }
                        if (params.hasGrammar && grammars.size < params.grammarSizeCelling && LessonUidHelper.isGrammarUid(it.uid)) {
                            grammars.add(it)
                        }
                    }
                    // All picked words come before all picked grammar points, whatever their order
                    // in the sorted list.
                    kpIds.addAll(words + grammars)
                }
                // Back on the main dispatcher the uids are published and the manager is built and
                // started there; the outer coroutine is what reviewLoadJob holds.
                withContext(Dispatchers.Main) {
                    val k = kpIds.map { it.uid }
                    currentReviewKpIds = k
                    val m = ReviewDownloadManager(
                        lifecycleOwner,
                        viewModelScope,
                        cid,
                        kpIds,
                        testOnly,
                        params.downloadWordsAudio
                    )
                    m.stateCb = { state ->
                        when (state) {
                            // a state from 4 to 7 ends this download
                            4, 5, 6, 7 -> {
                                isDownloading = false
                                reviewManager = null
                            }
                        }
                        viewModelScope.launch(Dispatchers.Main) {
                            cb.invoke(state)
                        }
                    }
                    reviewManager = m
                    // The field was just assigned, so this block always runs and starts the
                    // manager it holds.
                    reviewManager?.let { mm ->
                        isDownloading = true
                        mm.startDownload()
                    }
                }
            }
        }
    }


    fun shortCutDownload(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        stage: String,
        cb: (Int) -> Unit
    ) {
        // This is the only manager that also takes a Context; stage is passed as a plain string.
        val m = ShortCutDownloadManager(context, lifecycleOwner, viewModelScope, cid, stage)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    shortCutManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                cb.invoke(state)
            }
        }
        shortCutManager = m
        isDownloading = true
        m.startDownload()
    }

    fun smartReviewDownload(
        lifecycleOwner: LifecycleOwner,
        stageId: String,
        cb: (Int, List<String>?) -> Unit
    ) {
        val m = SmartReviewDownloadManager(lifecycleOwner, viewModelScope, cid, stageId)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    smartReviewManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                // getKpids() is read when the main-dispatcher coroutine runs, not when the state
                // was reported, so the caller gets the manager's list as it stands then.
                cb.invoke(state, m.getKpids())
            }
        }
        smartReviewManager = m
        isDownloading = true
        m.startDownload()
    }

    fun videoReviewDownload(
        lifecycleOwner: LifecycleOwner,
        cb: (Int, List<String>?) -> Unit
    ) {
        // The app language is read once here, so a language change during the download does not
        // reach this manager.
        val lang = LanguageUtils.getAppCurrentLanguage()
        val m = VideoReviewDownloadManager(lifecycleOwner, viewModelScope, cid, lang)
        m.stateCb = { state ->
            when (state) {
                // a state from 4 to 7 ends this download
                4, 5, 6, 7 -> {
                    isDownloading = false
                    videoReviewManager = null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                // reviewKpIds is read on the main dispatcher at delivery time and may be null, as
                // the callback type allows.
                cb.invoke(state, m.reviewKpIds)
            }
        }
        videoReviewManager = m
        isDownloading = true
        m.startDownload()
    }
}

/*
 * Fetches, in a fixed chain, everything a review session needs before it can run: knowledge-point
 * data, then grammar questions when type is not 0, then the media files of the built question set.
 * start launches an IO coroutine that runs downloadKp, whose completion calls checkKpState; that
 * either goes straight to downloadRes when type is 0 or runs downloadGrammarQuestions and then
 * checkGrammarState, and downloadRes finally calls startDownloadResources. Each phase writes its
 * outcome into its own state field before calling its done callback, because the next step reads
 * that field to decide what to do. Outcomes reach the owner only through stateCallback, every call
 * of which is made on the main dispatcher, as one of the integer codes 1 to 5.
 */
package com.teltatro.review.kotlin.utils

import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource as IResource
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ105
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ8
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.download.ResourceDownloader2
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.http.task.HttpRequest
import app.evvilix.DownloadTask2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

/**
 * type selects the path: 0 takes the question-option branch and skips grammar questions, while any
 * other value downloads grammar questions and uses ModelQ105 media. manifestEntity decides whether
 * progress is saved (false) or the session is stored as a practice-mode process (true).
 */
class AIReviewProcessor(
    private val type: Int,
    private val courseId: String,
    private val kpids: List<String>,
    private val manifestEntity: Boolean,
    private var aiReviewProcessEntity: ReviewSession?,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Holds only the first-phase coroutine launched by prepareLessonDataOrKpResources; later
     * phases run in separate launches that this handle does not track.
     */
    private var downloadJob: Job? = null
    /**
     * Computed once at construction and passed as the key to every KpResourceManager call below.
     */
    private val unitKey = CourseConfigs.getCourseInfoById(courseId).courseTypePrefix

    /**
     * Read at each invocation, so replacing it through setStateCb affects every later report,
     * including ones already posted.
     */
    var stateCallback: ((Int) -> Unit)? = null
    private var downloader: ResourceDownloader2? = null
    /**
     * Set by cancelDownload and exposed through getCallingCancel; nothing in this class reads it
     * to change the flow.
     */
    private var callingCancel: Boolean = false

    /**
     * All three phase states start as 1 (downloading) and are overwritten exactly when a phase
     * ends, before its done callback runs.
     */
    private var kpDownloadState: Int = KP_DOWNLOADING
    private var grammarDownloadState: Int = KP_DOWNLOADING
    private var resDownloadState: Int = RES_DOWNLOADING

    /**
     * The KP and RES codes share the same numbers 1 to 5, so a KP code and the RES code of the
     * same meaning are interchangeable wherever they are compared or reported.
     */
    companion object {
        private const val KP_DOWNLOADING = 1
        private const val KP_DOWNLOAD_ERROR = 2
        private const val KP_DOWNLOAD_FAIL_WITHOUT_NETWORK = 3
        private const val KP_DOWNLOAD_FINISH = 4
        private const val KP_DOWNLOAD_CANCEL = 5

        private const val RES_DOWNLOADING = 1
        private const val RES_DOWNLOAD_ERROR = 2
        private const val RES_DOWNLOAD_FAIL_WITHOUT_NETWORK = 3
        private const val RES_DOWNLOAD_FINISH = 4
        private const val RES_DOWNLOAD_CANCEL = 5
    }

    /**
     * Cancels every download through DownloadHelper, not only the ones started here, and then the
     * first-phase job; any exception is printed and swallowed, so the call never throws.
     */
    fun cancelDownload() {
        try {
            this.callingCancel = true
            DownloadHelper.cancelAllDownloads()
            this.downloadJob?.cancel(CancellationException("cancel all"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the KP phase off the main thread; checkKpState is passed as its completion, which is
     * what advances the chain.
     */
    fun prepareLessonDataOrKpResources() {
        this.downloadJob = scope.launch(Dispatchers.IO) {
            downloadKp{checkKpState()}
        }
    }

    /**
     * Only a finished KP phase continues. A missing network is reported as 3; every other state,
     * including a cancel (5), falls to the last branch and is reported as 2.
     */
    private fun checkKpState() {
        if (kpDownloadState == KP_DOWNLOAD_FINISH) {
            if (type == 0) {
                downloadRes()
            } else {
                downloadGrammarQuestions{checkGrammarState()}
            }
        } else if (kpDownloadState == KP_DOWNLOAD_FAIL_WITHOUT_NETWORK) {
            scope.launch(Dispatchers.Main) {
                stateCallback?.invoke(kpDownloadState)
            }
        } else {
            scope.launch(Dispatchers.Main) {
                stateCallback?.invoke(KP_DOWNLOAD_ERROR)
            }
        }
    }

    /**
     * Same routing as checkKpState for the grammar phase: finish leads to downloadRes, no network
     * reports 3, and error or cancel report 2.
     */
    private fun checkGrammarState() {
        if (grammarDownloadState == KP_DOWNLOAD_FINISH) {
            downloadRes()
        } else if (grammarDownloadState == KP_DOWNLOAD_FAIL_WITHOUT_NETWORK) {
            scope.launch(Dispatchers.Main) {
                stateCallback?.invoke(grammarDownloadState)
            }
        } else {
            scope.launch(Dispatchers.Main) {
                stateCallback?.invoke(RES_DOWNLOAD_ERROR)
            }
        }
    }

    /**
     * Delegates to collectKpIds with the unit key, type and app language; downloadKp treats an
     * empty result as nothing left to fetch.
     */
    private fun filterLocalLossKpids(kpids: List<String>): List<String> {
        val kpResourceManager = KpResourceManager(MainApplication.getContext())
        return kpResourceManager.collectKpIds(
            this.unitKey,
            type,
            LanguageSettings.getAppCurrentLanguage(),
            kpids
        )
    }

    /**
     * Downloads grammar questions only for the ids getGrammarIds returns; the empty check comes
     * before the network check, so a fully cached set finishes even when offline.
     */
    private fun downloadGrammarQuestions(done: () -> Unit) {
        val kpResourceManager = KpResourceManager(MainApplication.getContext())
        val appCurrentLanguage = LanguageSettings.getAppCurrentLanguage()
        var lossKpids = kpResourceManager.getGrammarIds(
            this.unitKey,
            appCurrentLanguage,
            this.kpids
        )
        if (lossKpids.isEmpty()) {
            grammarDownloadState = KP_DOWNLOAD_FINISH
            done()
            return
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            grammarDownloadState = KP_DOWNLOAD_FAIL_WITHOUT_NETWORK
            done()
            return
        }
        // The downloading code (1) is sent only once a real download is about to start.
        scope.launch(Dispatchers.Main) {
            stateCallback?.invoke(KP_DOWNLOADING)
        }
        // Each listener outcome records the grammar state first and then calls done, so
        // checkGrammarState sees the final value; start and progress events are ignored.
        kpResourceManager.downloadGrammarQuestions(
            this.unitKey,
            appCurrentLanguage,
            lossKpids,
            object : DownloadTask2.DownloadListener {
                override fun futureCancel() {
                    setGrammarDownloadState(KP_DOWNLOAD_CANCEL)
                    done()
                }

                override fun futureComplete(result: String?) {
                    setGrammarDownloadState(KP_DOWNLOAD_FINISH)
                    done()
                }

                override fun futureError(code: Int, message: String?) {
                    setGrammarDownloadState(KP_DOWNLOAD_ERROR)
                    done()
                }

                override fun futureInPorgress(current: Long, total: Long) {
                }

                override fun futureStart() {
                }
            })
    }

    /**
     * A session with an empty option map under type 0 gets one built here and stored back on the
     * entity before the id list below is computed, so that list includes the option ids.
     */
    private fun downloadKp(done: () -> Unit) {
        aiReviewProcessEntity?.let { entity ->
            if(entity.queueOptionsMap.isEmpty() && type == 0){
                scope.launch(Dispatchers.Main) {
                    stateCallback?.invoke(KP_DOWNLOADING)
                }
                entity.queueOptionsMap = buildQueueOptionsMap()
            }
            // When manifestEntity is false, the entity (with any newly built map) is saved under
            // courseId plus the app language as the key.
            if (!manifestEntity) {
                val service2 = UserRepository()
                service2.saveProgress(
                    courseId + LanguageSettings.getAppCurrentLanguage(),
                    type,
                    entity.toJson()
                )
            }
        }

        // For type 0 the option ids are added to the review ids. Example: kpids [a, b] with map
        // {a: [c, d], b: [d]} gives [a, b, c, d], because the map values are flattened and
        // de-duplicated.
        var totalKpids = if(type == 0){
            kpids + (aiReviewProcessEntity?.queueOptionsMap?.values?.flatten()?.distinct()?: emptyList())
        }else{
            kpids
        }

        // This local list shadows the constructor's kpids for the rest of the method; from here
        // on, only ids still to fetch are used.
        var kpids = filterLocalLossKpids(totalKpids)
        if (kpids.isEmpty()) {
            kpDownloadState = KP_DOWNLOAD_FINISH
            done()
            return
        }
        // Reached only when something is missing, so offline use works whenever every id is
        // already local.
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            kpDownloadState = KP_DOWNLOAD_FAIL_WITHOUT_NETWORK
            done()
            return
        }
        scope.launch(Dispatchers.Main) {
            stateCallback?.invoke(KP_DOWNLOADING)
        }
        // Ids are split by uid kind into word, character and grammar lists; an id matching none of
        // the three checks is left out of the call.
        KpResourceManager(MainApplication.getContext()).downloadAllResources(
            this.unitKey,
            kpids.filter { LessonUidHelper.isWordUid(it) },
            0,
            kpids.filter { LessonUidHelper.isCharacterUid(it) },
            0,
            kpids.filter { LessonUidHelper.isGrammarUid(it) },
            0,
            LanguageSettings.getAppCurrentLanguage(),
            object : DownloadTask2.DownloadListener {
                override fun futureCancel() {
                    setKpDownloadState(KP_DOWNLOAD_CANCEL)
                    done()
                }

                override fun futureComplete(result: String?) {
                    setKpDownloadState(KP_DOWNLOAD_FINISH)
                    done()
                }

                override fun futureError(code: Int, message: String?) {
                    setKpDownloadState(KP_DOWNLOAD_ERROR)
                    done()
                }

                override fun futureInPorgress(current: Long, total: Long) {}

                override fun futureStart() {}

            })
    }

    /**
     * Returns an empty map unless type is 0; otherwise it maps the review ids to their topic ids
     * through KtReviewUtils.
     */
    private fun buildQueueOptionsMap(): Map<String, List<String>>{
        var result = emptyMap<String,List<String>>()
        if(type == 0){
            result = KtReviewUtils.mapKpidsToTopicKpids(courseId,kpids)
        }
        return result
    }

    /**
     * Runs the media phase and reports through endCb instead of stateCallback; every exit path
     * sets resDownloadState before endCb runs, and downloadRes reads that value to choose the code
     * it reports.
     */
    suspend fun startDownloadResources(endCb: () -> Unit) {
        val entity = this.aiReviewProcessEntity
        if (entity == null) {
            resDownloadState = RES_DOWNLOAD_ERROR
            endCb()
            return
        }
        // Questions come from the entity's right queue plus its right-reviewed items, combined
        // with the option map built or restored in downloadKp.
        var aiReviewQuestionSet = KtReviewUtils.buildQuestionSet(
            courseId, entity!!.rightQueue + entity.rightReviewed,entity.queueOptionsMap
        )

        // The set is cached under courseId plus the app language before any media download, so it
        // is stored even when the media phase later fails.
        EvviLix.getAiReview().put(
            courseId + LanguageSettings.getAppCurrentLanguage(),
            aiReviewQuestionSet
        )
        if (manifestEntity) {
            EvviLix.getPractiseModeProcess().put(
                courseId + LanguageSettings.getAppCurrentLanguage(),
                entity
            )
        }
        // For type 0 each ModelQ8 question contributes its option words plus its answer word.
        // Example: options [w1, w2] and word w3 give three resources; if w2 and w3 share a url,
        // distinctBy keeps the first one met.
        var srcList = if (type == 0) {
            aiReviewQuestionSet.Questions
                .map { it -> it.Model }
                .filterIsInstance<ModelQ8>()
                .map {
                    var options = mutableListOf<Word>()
                    options.addAll(it.Options)
                    options.add(it.Word)
                    return@map options
                }
                .flatten()
                .map { it.wordResource }
                .distinctBy { it.url }
        } else {
            // Only ModelQ105 questions give media here; other models are skipped. Any failure
            // lands in the catch: the phase then ends as an error and endCb still runs.
            try {
                var cachedGrammarQuestionDTOMap = KpResourceManager(MainApplication.getContext()).getDecodedGrammarQuestions(
                    unitKey, LanguageSettings.getAppCurrentLanguage(),kpids
                )
                // Each ModelQ105 sentence adds its normal words' resources plus its own audio.
                // associateBy keeps the last resource for a repeated url, unlike the first-kept
                // rule of the type 0 branch.
                cachedGrammarQuestionDTOMap.values
                    .flatten()
                    .mapNotNull { it -> it.Model as? ModelQ105 }
                    .map { it -> Pair(it.Sentence, it.Sentence.normalWords) }
                    .map { sentenceWordPair ->
                        var tempList = mutableListOf<IResource>()
                        tempList.addAll(sentenceWordPair.second.map { it.wordResource })
                        tempList.add(sentenceWordPair.first.audio)
                        return@map tempList
                    }
                    .flatten()
                    .associateBy { it.url }
                    .values
                    .toList()
            } catch (e: Exception) {
                e.printStackTrace()
                resDownloadState = RES_DOWNLOAD_ERROR
                endCb()
                return
            }
        }

        // Only resources whose local file does not exist are downloaded; if none are missing, the
        // phase finishes without touching the network.
        val validLossMedias =
            srcList.filter { !FileUtils2.fileExists(it.path) }
        if (validLossMedias.isEmpty()) {
            resDownloadState = RES_DOWNLOAD_FINISH
            endCb()
            return
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            resDownloadState = RES_DOWNLOAD_FAIL_WITHOUT_NETWORK
            endCb()
            return
        }
        // withContext suspends until the downloading code has been delivered on main, so it is
        // reported before the downloader is created.
        withContext(Dispatchers.Main) {
            stateCallback?.invoke(RES_DOWNLOADING)
        }
        // The first lambda receives the downloader's state changes and the second its per-item
        // progress, which onDownloadProgress discards.
        downloader = ResourceDownloader2(validLossMedias,{ onResDownloadStateChanged(endCb, it) },{ index, state ->
            onDownloadProgress(index, state) })

        downloader!!.startDownload()
    }

    private fun onDownloadProgress(index: Int, state: Int) {
        // Progress is not reported
    }

    /**
     * Every state is stored, but only the four terminal codes call endCb and drop the downloader
     * reference; any other value, such as 1, only updates the field.
     */
    private fun onResDownloadStateChanged(endCb: () -> Unit, state: Int) {
        resDownloadState = state
        when (state) {
            RES_DOWNLOAD_ERROR -> { endCb(); downloader = null }
            RES_DOWNLOAD_CANCEL -> { endCb(); downloader = null }
            RES_DOWNLOAD_FAIL_WITHOUT_NETWORK -> { endCb(); downloader = null }
            RES_DOWNLOAD_FINISH -> { endCb(); downloader = null }
        }
    }

    private fun setGrammarDownloadState(state:Int){
        this.grammarDownloadState = state
    }
    private fun getKpDownloadState():Int{
        return this.kpDownloadState
    }

    private fun setKpDownloadState(state:Int){
        this.kpDownloadState = state
    }

    private fun getResDownloadState():Int{
        return resDownloadState
    }

    /**
     * The finish check comes first, then cancel, then no network, and anything else is reported as
     * an error. The KP state is also compared with the RES codes, which works because both sets
     * share the same numbers.
     */
    private fun downloadRes() {
        scope.launch(Dispatchers.IO) {
            startDownloadResources{
                scope.launch(Dispatchers.Main) {
                    if (getResDownloadState() == RES_DOWNLOAD_FINISH) {
                        stateCallback?.invoke(RES_DOWNLOAD_FINISH)
                    } else if (getResDownloadState() == RES_DOWNLOAD_CANCEL
                        || getKpDownloadState() == RES_DOWNLOAD_CANCEL ) {
                        stateCallback?.invoke(RES_DOWNLOAD_CANCEL)
                    } else if (getResDownloadState() == RES_DOWNLOAD_FAIL_WITHOUT_NETWORK
                        || getKpDownloadState() == RES_DOWNLOAD_FAIL_WITHOUT_NETWORK ){
                        stateCallback?.invoke(RES_DOWNLOAD_FAIL_WITHOUT_NETWORK)
                    } else {
                        stateCallback?.invoke(RES_DOWNLOAD_ERROR)
                    }
                }
            }
        }
    }
    // Getters and setters
    fun getAIReviewProcessEntity() = aiReviewProcessEntity
    fun setAIReviewProcessEntity(e: ReviewSession?) { aiReviewProcessEntity = e }
    fun getCourseId() = courseId
    fun getKpids() = kpids
    fun getManifestEntity() = manifestEntity
    fun getType() = type
    fun getLifecycleOwner() = lifecycleOwner
    fun getCallingCancel() = callingCancel
    fun setCallingCancel(o: Boolean) { callingCancel = o }
    fun getScope()=scope
    fun getStateCb() = stateCallback
    fun setStateCb(i: ((Int) -> Unit)?) { stateCallback = i }

    /**
     * Entry point for the whole chain; set stateCallback before calling it so the first reports
     * are not lost.
     */
    fun start() {
        prepareLessonDataOrKpResources()
    }
}

/*
 * Downloads everything a review session needs and reports progress and outcome through stateCb as
 * integer codes. With usingKpDownloadChannel set, it takes only the knowledge points and word
 * audio for the given review records. Otherwise it posts the records to a smart review question
 * task, decrypts and parses the reply into an HC3LessonModel, and then fetches that lesson's
 * knowledge points and missing media. downloadKp fills requiredWordKpIds before the later steps
 * read it. The resource step's end callback combines resourceDownloadState and kpDownloadState in
 * notifyDownloadState. Callers set stateCb before startDownload and may call cancel at any time.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import app.review2.ReviewRecord
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.common.WordAudioResource
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.ErrorLogUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.KpDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.ext.log
import com.zalsalix.network.tasks.SmartReviewQuestionTask
import com.zalsalix.utils.FileUtils
import cynevio.KnowledgePointFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * usingKpDownloadChannel picks the flow inside startDownload. donwloadKpAudio is read only on the
 * KP-only path, where it decides whether pronunciation audio is gathered.
 */
class ReviewDownloadManager(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val courseId:String,
    private val srsModels: List<ReviewRecord>,
    private val usingKpDownloadChannel: Boolean,
    private val donwloadKpAudio:Boolean
) : ILessonDownloadManager {
    /**
     * Assigned when a resource download begins so that cancel can stop it; it stays null until
     * then.
     */
    private var resourceDownloader:ResourceDownloader? = null
    override var stateCb:((Int)->Unit)? = null
    private var job:Job? = null
    private var resourceDownloadState = 0
    private var kpDownloadState = 0
    private var packageDownloadState = 0
    /**
     * Set to true by cancel.
     */
    var markCannel = false
    private val kpRepository = KpResourceManager(MainApplication.getContext())
    private val lang = LanguageUtils.getAppCurrentLanguage()
    /**
     * downloadKp writes the word uids here, and both flows await downloadKp before passing this
     * list to downloadHC3GlobalCharResources.
     */
    private var requiredWordKpIds : List<String> = emptyList()

    private var kpMappingRepository: KnowledgePointFilter? = null
    /**
     * Reflectively builds the course's data class through its Context constructor. Any failure,
     * such as an unknown class name or a failed cast to KnowledgePointFilter, is printed and
     * leaves kpMappingRepository null.
     */
    init {
        try {
            val courseConfig = CourseConfig.getCourseInfoById(courseId)
            val mappingManager = Class.forName(courseConfig.dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext())
            kpMappingRepository = mappingManager as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Only when donwloadKpAudio is set, it takes the word uids, loads their details, maps each
     * Pron to an audio file name and keeps only resources whose file is not yet on disk.
     */
    private suspend fun donwloadWordsRes(endCb: () -> Unit) {
        val mediaSources = if (donwloadKpAudio) {
            val uids = srsModels.map { it.uid }
            val wordUids = uids.filter { LessonUidHelper.isWordUid(it) }
            kpRepository.loadSentenceDetails("cat3",lang, wordUids)!!
                .mapNotNull {
                    val resource = WordAudioResource()
                    resource.FileName = WordTextUtils.getPronAudioName(it.Pron)
                    if(!FileUtils.isExist(resource.path)) resource else null
                }
        }else{
            emptyList()
        }

        // For example, if all three word audio files already exist, the list is empty: the
        // resource state becomes 5 and endCb runs without any downloader being created.
        if (mediaSources.isEmpty()) {
            resourceDownloadState = 5
            endCb.invoke()
            return
        }

        // 下载缺失的资源
        stateCb?.invoke(2)
        // Started on the main thread: start() observes with the lifecycle owner.
        withContext(Dispatchers.Main) {
            resourceDownloader = ResourceDownloader(mediaSources)
            val resDownloadManager = resourceDownloader
            if (resDownloadManager != null) {
                // Downloader state 2 becomes 5 or 4 depending on isDownloadSucc(2), and state 3
                // becomes 6. Other states are ignored, so endCb fires only on those two.
                resDownloadManager.start(lifecycleOwner) { info ->
                    when (info.state) {
                        2 -> {
                            resourceDownloadState = if (info.isDownloadSucc(2)) 5 else 4
                            endCb.invoke()
                        }

                        3 -> {
                            resourceDownloadState = 6
                            endCb.invoke()
                        }

                        else -> {}
                    }
                }
            } else {
                resourceDownloadState = 4
                endCb.invoke()
            }
        }
    }

    /**
     * Follows the same steps as donwloadWordsRes, but the candidate list is the lesson model's own
     * resources, filtered to paths missing on disk.
     */
    private suspend fun downloadRes(model: HC3LessonModel, endCb: () -> Unit) {
        val mediaSources = model.resources.toList().filter{
            val path = it.path
            !FileUtils.isExist(path)
        }
        if (mediaSources.isEmpty()) {
            resourceDownloadState = 5
            endCb.invoke()
            return
        }

        // 下载缺失的资源
        stateCb?.invoke(2)
        // Started on the main thread: start() observes with the lifecycle owner.
        withContext(Dispatchers.Main) {
            resourceDownloader = ResourceDownloader(mediaSources)
            val resDownloadManager = resourceDownloader
            if (resDownloadManager != null) {
                resDownloadManager.start(lifecycleOwner) { info ->
                    when (info.state) {
                        2 -> {
                            resourceDownloadState = if (info.isDownloadSucc(2)) 5 else 4
                            endCb.invoke()
                        }

                        3 -> {
                            resourceDownloadState = 6
                            endCb.invoke()
                        }

                        else -> {}
                    }
                }
            } else {
                resourceDownloadState = 4
                endCb.invoke()
            }
        }
    }


    /**
     * Splits the review uids into grammar and word groups and collects knowledge point ids per
     * group, passing type 2 for grammar and type 0 for words. Type 1 receives the empty
     * sentenceKpIds list.
     */
    private suspend fun downloadKp() {
        val uids = srsModels.map { it.uid }

        val grammarUids = uids.filter { LessonUidHelper.isGrammarUid(it) }
        val wordUids = uids.filter { LessonUidHelper.isWordUid(it) }

        requiredWordKpIds = wordUids.toList()

        val sentenceKpIds = emptyList<String>()

        val grammarKpIds = kpRepository.collectKpIds("cat3",2,lang,grammarUids)

        val wordKpIds  = kpRepository.collectKpIds("cat3",0,lang,wordUids)

        val imgCaptionKpIds = kpRepository.collectKpIds("cat3",1,lang, sentenceKpIds)

        // 仅在有需要的情况下进行下载请求
        if (imgCaptionKpIds.isEmpty() && grammarKpIds.isEmpty() && wordKpIds.isEmpty()) {
            kpDownloadState = 5
        } else {
            if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                stateCb?.invoke(2)
                val courseLanguage = lang
                val kpDownloader = KpDownloader(
                    courseLanguage,
                    courseId,
                    wordKpIds,
                    grammarKpIds,
                    imgCaptionKpIds
                )
                kpDownloader.startDownload { succ -> kpDownloadState = if (succ) 5 else 4 }
            } else {
                kpDownloadState = 7
            }
        }
    }


    /**
     * Awaits downloadKp so requiredWordKpIds is filled before global char resources are fetched,
     * then sets kpDownloadState to 5.
     */
    private suspend fun downloadKpAndRes(launchScope:CoroutineScope, model: HC3LessonModel) {
        launchScope.async {
            downloadKp()
        }.await()

        downloadHC3GlobalCharResources(lang, model, requiredWordKpIds) {
            stateCb?.invoke(2)
        }
        kpDownloadState = 5

        // Not awaited. It runs as a child of the startDownload job, so cancel also stops it, and
        // its end callback triggers notifyDownloadState.
        launchScope.async {
            downloadRes(model) {
                notifyDownloadState()
            }
        }

    }

    /**
     * The KP-channel counterpart of downloadKpAndRes: it passes no lesson model to the global char
     * step and uses donwloadWordsRes for the media step.
     */
    private suspend fun onlyKp(launchScope:CoroutineScope) {
        launchScope.async {
            downloadKp()
        }.await()

        downloadHC3GlobalCharResources(lang, null, requiredWordKpIds) {
            stateCb?.invoke(2)
        }
        kpDownloadState = 5

        launchScope.async {
            donwloadWordsRes {
                notifyDownloadState()
            }
        }
    }

    /**
     * Both states at 5 give 5; otherwise a 6 in either gives 6; anything else gives 4. For
     * example, resource 4 and kp 5 report 4, while resource 6 and kp 5 report 6.
     */
    private fun notifyDownloadState() {
        if (resourceDownloadState == 5 && kpDownloadState == 5) {
            stateCb?.invoke(5)
        } else {
            if(resourceDownloadState == 6 || kpDownloadState == 6){
                stateCb?.invoke(6)
            }else{
                stateCb?.invoke(4)
            }
        }
    }

    /**
     * Raises the flag, stops any running resource downloader, then cancels the coroutine job
     * together with its child coroutines.
     */
    override fun cancel() {
        markCannel = true
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
    }

    /**
     * Clears the one-time core lesson store first, so a lesson from an earlier run is not reused,
     * then launches the whole flow on Main as job.
     */
    override fun startDownload(){
        EvviLix.clearOneTimeCoreLesson()
        job = scope.launch(Dispatchers.Main) {
            if (usingKpDownloadChannel) {
                onlyKp(this@launch)
            } else {
                try {
                    stateCb?.invoke(2)
                    // Serializes the review records into the request body, which is also included
                    // in the error log below.
                    val postData = SmartReviewQuestionTask.parseSRS2AdaptiveReviewLevelJsonString(
                        srsModels
                    )
                    val task = SmartReviewQuestionTask(courseId, lang, "", postData)
                    // The reply is handled in the first callback; each of the other two callbacks
                    // only reports 4.
                    task.excute({
                        try {
                            // The reply text is decrypted; a null result reports 4 and nothing is
                            // downloaded.
                            val decoded = CryptoFileUtils.decryptTextWithPermissionCheck(
                                false,
                                it.toString(),
                                3,
                                MainApplication.getContext()
                            )
                            if (decoded != null) {
                                val model = HC3LessonModel.parse(decoded)
                                // 添加错误日志来监控解析结果
                                try {
                                    // A parsed lesson with no questions is still downloaded, but
                                    // first the language, request, raw reply and decoded text are
                                    // logged. Exceptions from this logging are swallowed so they
                                    // do not end the flow.
                                    if (model.questions.isEmpty()) {
                                        val params: Array<Pair<String, String>> = arrayOf(
                                            Pair("lang", lang),
                                            Pair("request", postData),
                                            Pair("response", it.toString()),
                                            Pair("decode", decoded),
                                        )
                                        ErrorLogUtils.logError("review_task_error", "20251029", *params)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Runs as a new child of the outer job, so cancel reaches it. It
                                // stores the model under "sc" before downloading its knowledge
                                // points and resources.
                                val launchScope = this@launch
                                launchScope.launch {
                                    EvviLix.getOneTimeCoreLesson().put("sc", model)
                                    downloadKpAndRes(launchScope, model)
                                }

                            } else {
                                stateCb?.invoke(4)
                            }
                        } catch (e: Exception) {
                            // Decryption or parse failures are logged and reported as 4.
                            log(e.message.toString())
                            stateCb?.invoke(4)
                        }
                    }, {
                        stateCb?.invoke(4)
                    }, {
                        stateCb?.invoke(4)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The imported CancellationException is the type coroutines use for
                    // cancellation on the JVM, so a cancelled job reports 6 and every other
                    // exception reports 4.
                    if (e is CancellationException) {
                        stateCb?.invoke(6)
                    } else {
                        stateCb?.invoke(4)
                    }
                }
            }
        }
    }

}

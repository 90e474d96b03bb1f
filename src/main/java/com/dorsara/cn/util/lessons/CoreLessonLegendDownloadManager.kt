/*
 * Downloads what one stage's challenge needs: the stage's question data, then its knowledge points
 * and question media, reporting progress to stateCb as integer codes. startDownload fetches,
 * decrypts and caches the HC3LessonModel. It then runs downloadKp to the end before passing its
 * word ids to downloadHC3GlobalCharResources and starting downloadRes. The two download steps each
 * write their own state field, and downloadRes's end callback combines both fields into the final
 * code.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.course2.Stage
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.KpDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.network.tasks.ChallengeQuestionTask
import com.zalsalix.utils.FileUtils
import cynevio.KnowledgePointFilter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoreLessonLegendDownloadManager(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val courseId: String,
    private val stage: Stage
) : ILessonDownloadManager {

    /**
     * downloadKp writes 5, 4 or 7 here, and startDownload writes 5 once downloadKp returns; the
     * final check compares this field with 5 and 6.
     */
    private var kpDownloadState: Int = 0
    /**
     * Written only by downloadRes: 5 when nothing is missing or the downloader succeeds, 4 on
     * failure, and 6 when the observer sees state 3.
     */
    private var resourceDownloadState: Int = 0
    private var resourceDownloader: ResourceDownloader? = null
    /**
     * Set by startDownload; cancelling it also cancels the async blocks started inside it.
     */
    private var job: Job? = null
    /**
     * Receives 2 while work is in progress, then 5, 4 or 6 as the outcome.
     */
    override var stateCb: ((Int) -> Unit)? = null
    private val kpRepository = KpResourceManager(MainApplication.getContext())

    private val lang = LanguageUtils.getAppCurrentLanguage()

    /**
     * Built by reflection in init. If that fails, the field stays unset and downloadKp throws on
     * first access; the wrapper in startDownload catches and prints that exception.
     */
    private lateinit var kpMappingRepository: KnowledgePointFilter

    init {
        try {
            // The configured class needs a public constructor that takes a Context, and it must
            // implement KnowledgePointFilter, or the cast throws and is caught below.
            val managerClass = CourseConfig.getCourseInfoById(courseId).dataClassName
            val cls = Class.forName(managerClass)
            val constructor = cls.getConstructor(Context::class.java)
            kpMappingRepository = constructor.newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载本地挑战关需要的默认知识点，涉及字和词
     */
    private suspend fun downloadKp() {
        // Variant ids map to their base lesson id, and distinct removes repeats, so each base
        // lesson is queried once.
        val originLessonIds = stage.lessons.map {
            CourseUtils.stripLessonVariant(it.id)
        }.distinct()
        val totalLessonItems = kpMappingRepository.filterByTag(originLessonIds, lang, courseId)

        // The same word list is kept for downloadHC3GlobalCharResources, which startDownload calls
        // after this function returns.
        val wordList = kpMappingRepository.trimKeys(originLessonIds, lang, courseId)!!
        requiredWordKpIds = wordList.toList()

        val wordStoreKeys = kpMappingRepository.sortItems(originLessonIds, lang, courseId)

        // Three id groups come from one category with types 2, 0 and 1; KpDownloader receives them
        // in the order words, tags, items.
        val tagsIds = kpRepository.collectKpIds("cat3", 2, lang, totalLessonItems)
        val fsrsIds = kpRepository.collectKpIds("cat3", 0, lang, wordList)
        var itemsIds = kpRepository.collectKpIds("cat3", 1, lang, wordStoreKeys)
        // Having nothing to fetch counts as done, so the combined check can still reach 5.
        if (itemsIds.isEmpty() && fsrsIds.isEmpty() && tagsIds.isEmpty()) {
            kpDownloadState = 5
            return
        }
        val isAvalid = HttpRequest.isNetworkAvailable(MainApplication.getContext())
        if (!isAvalid) {
            kpDownloadState = 7
            return
        }
        stateCb?.invoke(2)
        val downloader = KpDownloader(lang, courseId, fsrsIds, tagsIds, itemsIds)
        // The outcome is written only when this callback runs.
        downloader.startDownload { res ->
            if (res) {
                kpDownloadState = 5
            } else {
                kpDownloadState = 4
            }
        }
    }

    /**
     * 下载挑战关的题目资源
     */
    @Suppress("SuspiciousIndentation")
    private suspend fun downloadRes(model: HC3LessonModel, endCb: () -> Unit) {
        // Only resources with no file at their path are fetched. If all of them exist, the end
        // callback fires at once with state 5.
        val lessonResources = model.resources.toList()
        val needDownloadResources = mutableListOf<MediaSource>()
        lessonResources.forEach { it ->
            if (!FileUtils.isExist(it.path)) {
                needDownloadResources.add(it)
            }
        }
        if (needDownloadResources.isEmpty()) {
            resourceDownloadState = 5
            endCb()
            return
        } else {
            stateCb?.invoke(2)
        }

        // Started on the main thread: start() observes with the lifecycle owner.
        withContext(Dispatchers.Main) {
            resourceDownloader = ResourceDownloader(needDownloadResources)
            resourceDownloader?.let {
                // The observer is bound to lifecycleOwner. Only info states 2 and 3 call endCb;
                // any other state is ignored.
                it.start(lifecycleOwner, Observer { info ->
                    if (info.state == 2) {
                        resourceDownloadState = if (info.isDownloadSucc(2)) {
                             5
                        } else {
                             4
                        }
                        endCb()
                    } else if (info.state == 3) {
                        resourceDownloadState = 6
                        endCb()
                    }
                })
            } ?: run {
                resourceDownloadState = 4
                endCb()
            }
        }
    }

    /**
     * Stops the file downloader, then the job. The CancellationException reaches the catch blocks
     * that test for it.
     */
    override fun cancel() {
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
    }

    /**
     * Empty until downloadKp reaches its word list, and it stays empty if downloadKp throws before
     * that point.
     */
    private var requiredWordKpIds: List<String> = emptyList()

    /**
     * 开始下载，先下载json，然后资源和知识点
     */
    override fun startDownload() {
        // Clears the cached lesson so an older model is not reused; the new model is stored under
        // "sc" once it is parsed.
        EvviLix.clearOneTimeCoreLesson()
        job = scope.launch(Dispatchers.Main) {
            // 下载资源和知识点
            suspend fun downloadKpAndRes(model: HC3LessonModel) {
                // The result is awaited at once, so knowledge points finish before the global char
                // resources. Other errors are printed so the resources still download, while
                // cancellation is rethrown.
                val kpdef = async {
                    try {
                        downloadKp()
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                    }
                }
                kpdef.await()
                downloadHC3GlobalCharResources(lang, model, requiredWordKpIds) {
                    stateCb?.invoke(2)
                }
                kpDownloadState = 5
                async {
                    downloadRes(model) {
                        // The final code is 5 only if both fields are 5, otherwise 6 if either is
                        // 6, otherwise 4. For example, resources 5 with kp 4 gives 4.
                        if (resourceDownloadState == 5 && kpDownloadState == 5) {
                            stateCb?.invoke(5)
                        } else {
                            if (resourceDownloadState == 6 || kpDownloadState == 6) {
                                stateCb?.invoke(6)
                            } else {
                                stateCb?.invoke(4)
                            }
                        }
                    }
                }
            }

            stateCb?.invoke(2)
            try {
                val task = ChallengeQuestionTask(
                    courseId, lang, stage.id
                )
                // Every failure path reports 4: the fail block, the exception block, a null
                // decryption or a parse error.
                task.excute(onSuccessBlock = { result ->
                    try {
                        CryptoFileUtils.decryptTextWithPermissionCheck(
                            false,
                            result.toString(),
                            3,
                            MainApplication.getContext()
                        )?.let {
                            val lessonModel = HC3LessonModel.parse(it)
                            // downloadKpAndRes suspends, so the caching and the downloads run in a
                            // new coroutine started from this callback.
                            launch {
                                EvviLix.getOneTimeCoreLesson().put("sc", lessonModel)
                                downloadKpAndRes(lessonModel)
                            }
                        } ?: run {
                            stateCb?.invoke(4)
                        }

                    } catch (e: Exception) {
                        stateCb?.invoke(4)
                    }
                }, onFailBlock = {
                    stateCb?.invoke(4)
                }, onExceptionBlock = { stateCb?.invoke(4) })
            } catch (e: Exception) {
                e.printStackTrace()
                // This is the exception type that coroutine cancellation throws on the JVM, so a
                // cancelled job reports 6 rather than 4.
                if (e is CancellationException) {
                    stateCb?.invoke(6)
                } else {
                    stateCb?.invoke(4)
                }
            }
        }
    }
}

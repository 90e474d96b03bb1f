/*
 * Builds a one-off review lesson from spaced-repetition data and then downloads the files it
 * needs, reporting progress through stateCb. startDownload first reports 2 and clears the stored
 * one-time lesson. It then makes sure a knowledge-point mapping is present, picks review ids,
 * requests and decrypts a question lesson, and stores it under "sc". Next it fetches the lesson's
 * missing resources and finishes with 5, 4 or 6. The fields job, job2, resourceDownloader and
 * markCanceled are shared with cancel, which stops whichever stage is running.
 */
package com.dorsara.cn.util.lessons

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ44
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.ext.log
import com.zalsalix.network.tasks.GetWalkManMappingTask
import com.zalsalix.network.tasks.VideoReviewQuestionTask
import com.zalsalix.utils.FileUtils
import com.zalsalix.utils.SRS2Utils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every stage ends in stateCb codes: 2 while working, 5 on success, and 4, 6 or 7 on error paths.
 */
class VideoReviewDownloadManager(private val lifecycleOwner: LifecycleOwner,
                                 private val scope: CoroutineScope,
                                 private val courseId: String,
                                 private val lang: String) : ILessonDownloadManager {
    private var resourceDownloader: ResourceDownloader? = null
    override var stateCb: ((Int) -> Unit)? = null
    private var job: Job? = null
    private var job2: Job? = null
    /**
     * Set only by cancel; the resource end callback reads it so that a cancelled run reports 6
     * rather than 4.
     */
    var markCanceled = false

    /**
     * Filled with addAll and never cleared here, so calling startDownload again appends to the
     * earlier ids.
     */
    var reviewKpIds: MutableList<String> = mutableListOf()
    var kpVideoMapping: Map<String, Int> = mapOf()
    var kpRepo: KpRepository = KpRepository()
    /**
     * Written by downloadRes before it calls endCb: 5 when all files are present, 7 when there is
     * no network, 6 for downloader state 3, and 4 otherwise.
     */
    var resourceDownloadState: Int = 0
    /**
     * Read once at construction; it decides whether ten review items or one are requested.
     */
    var isP = AuthHelper.isPaidMember(MainApplication.getContext())

    /**
     * Gives the callback only 4 or 5. An empty stored mapping is fetched, then re-read on success,
     * and any other outcome gives 4. An expired mapping is refreshed, but the callback gets 5
     * whatever happens and kpVideoMapping keeps the values read before the refresh.
     */
    private suspend fun downloadKpVideoMapping(callback: (Int) -> Unit) {
        kpVideoMapping = kpRepo.getVersionMap(courseId, lang)
        if (kpVideoMapping.isEmpty()) {
            GetWalkManMappingTask(scope, courseId, lang).start({
                // 重新拉取
                kpVideoMapping = kpRepo.getVersionMap(courseId, lang)
                callback(5)
            }, {
                callback(4)
            }, {
                callback(4)
            }
            )
        } else if (kpRepo.isMappingExpired(courseId, lang)) {
            // 拉取新映射
            GetWalkManMappingTask(scope, courseId, lang).start({
                callback(5)
            }, {
                callback(5)
            }, {
                callback(5)
            }
            )
        } else {
            callback(5)
        }
    }

    /**
     * Calls endCb once, when a terminal case is reached. Downloader states other than 2 and 3 are
     * ignored, so the callback waits for a later report.
     */
    private suspend fun downloadRes(endCb: () -> Unit) {
        val data = EvviLix.getShortCutLesson()
        if (data != null) {

            // Only non-null resources whose path is not already on disk are kept; with three
            // resources of which two exist, one is downloaded.
            val resourceList = data.resources.filterNotNull().filter { !FileUtils.isExist(it.path) }
            if (resourceList.isEmpty()) {
                resourceDownloadState = 5
                endCb.invoke()
            } else if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                resourceDownloadState = 7
                endCb()
            } else {
                stateCb?.invoke(2)
                // The downloader is created and started on the main dispatcher, tied to
                // lifecycleOwner.
                withContext(Dispatchers.Main) {
                    resourceDownloader = ResourceDownloader(resourceList)
                    val downloader = resourceDownloader
                    if (downloader != null) {
                        downloader.start(lifecycleOwner) {
                            if (it.state == 2) {
                                reportMissinResources(it.notFountFileSet)
                                // On an unsuccessful finish where some files were not found, the
                                // stored one-time lesson is cleared, so no lesson with missing
                                // files stays stored.
                                if (!it.isDownloadSucc(2)) {
                                    if (it.notFountFileSet.isNotEmpty()) {
                                        EvviLix.clearOneTimeCoreLesson()
                                    }
                                    resourceDownloadState = 4
                                } else {
                                    resourceDownloadState = 5
                                }
                                endCb()

                            } else if (it.state == 3) {
                                resourceDownloadState = 6
                                endCb()
                            }
                        }
                    } else {
                        resourceDownloadState = 4
                        endCb()
                    }
                }
            }
        } else {
            resourceDownloadState = 4
            endCb.invoke()
        }
    }

    /**
     * Forwards only 4, 6 and 7 to stateCb; any other value is dropped without a report.
     */
    private fun handleError(i: Int) {
        when (i) {
            4 -> {
                stateCb?.invoke(4)
            }

            7 -> {
                stateCb?.invoke(7)
            }

            6 -> {
                stateCb?.invoke(6)
            }
        }
    }

    /**
     * downloadKpVideoMapping only produces 4 or 5, so in practice only 4 takes the error branch.
     */
    private fun isErrorState(i: Int): Boolean {
        return setOf(4, 6, 7).contains(i)
    }

    /**
     * The flag is set first, so an end callback that runs after the downloader is cancelled
     * reports 6 instead of 4.
     */
    override fun cancel() {
        markCanceled = true
        // 删除已下载的ShortCutLesson
        EvviLix.clearOneTimeCoreLesson()
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
        job2?.cancel(CancellationException("cancel all"))
    }

    override fun startDownload() {
        stateCb?.invoke(2)
        // Clearing first means a lesson left under "sc" by an earlier run cannot be picked up by
        // this one.
        EvviLix.clearOneTimeCoreLesson()
        job = scope.launch(Dispatchers.Main) {
            downloadKpVideoMapping {
                if (isErrorState(it)) {
                    handleError(it)
                } else {
                    // The union removes duplicates: word ids {a, b} and mapping keys {b, c} give
                    // {a, b, c}.
                    val kds = KtTopicUtils.getWordIdsForCourse(courseId, lang).union(kpVideoMapping.keys)
                    // The SRS entries are sorted by sortOnlyListening and cut to the first ten for
                    // paid members or the first one otherwise, and their uids are sent
                    // comma-joined.
                    reviewKpIds.addAll(
                        SRS2Utils.sortOnlyListening(
                            SRS2Utils.getSRSs(courseId, kds.toList()).values.toList()
                        ).take(if (isP) 10 else 1)
                            .map {
                                it.uid
                            })
                    // Kept in job2 so that cancel can stop the question request apart from the
                    // mapping stage.
                    job2 = scope.launch(Dispatchers.Main) {
                        VideoReviewQuestionTask(
                            courseId,
                            lang,
                            reviewKpIds.joinToString(",")
                        ).excute({
                            try {
                                val result = it.toString()
                                // A null result or any exception thrown while decrypting or
                                // parsing ends the run with 4.
                                val data = CryptoFileUtils.decryptTextWithPermissionCheck(
                                    false,
                                    result, 3,
                                    MainApplication.getContext()
                                )
                                if (data != null) {
                                    // 解析LessonModel
                                    val lessonModel = HC3LessonModel.parse(data)
                                    // Each ModelQ44 question is flagged as generated by video
                                    // review before the lesson is stored.
                                    lessonModel.questions.forEach { q ->
                                        val t = q.Model
                                        if (t is ModelQ44) {
                                            t.questionGenerateByVideoReview = true
                                        }
                                    }
                                    // The character resources and the lesson resources are handled
                                    // in order inside this coroutine.
                                    launch {
                                        // 赋值
                                        EvviLix.getOneTimeCoreLesson().put("sc", lessonModel)
                                        downloadHC3GlobalCharResources(
                                            lang,
                                            lessonModel,
                                            setOf()
                                        ) {
                                            stateCb?.invoke(2)
                                        }
                                        // 开始下载资源
                                        downloadRes {
                                            Log.d("download","endCb.invoke outter "+resourceDownloadState)
                                            // Maps the final state to a report: 5 stays 5, 6 or a
                                            // cancelled run gives 6, and anything else gives 4.
                                            // For example, 7 (no network) on a run that was not
                                            // cancelled is reported as 4.
                                            if (resourceDownloadState == 5) {
                                                stateCb?.invoke(5)
                                            } else {
                                                // 下载出现错误，或者中断
                                                Log.d("download","endCb.invoke error outter "+resourceDownloadState)
                                                if (resourceDownloadState != 6 && !markCanceled) {
                                                    "res called handle error".log()
                                                    stateCb?.invoke(4)
                                                } else {
                                                    stateCb?.invoke(6)
                                                }
                                            }
                                        }

                                    }
                                } else {
                                    stateCb?.invoke(4)
                                }
                            } catch (e : Exception) {
                                stateCb?.invoke(4)
                            }

                        }, {
                            // Both non-success callbacks of the question request end the run with
                            // 4.
                            stateCb?.invoke(4)
                        }, {
                            stateCb?.invoke(4)
                        })
                    }
                }
            }
        }
    }
}

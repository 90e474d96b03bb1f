/*
 * Downloads everything one lesson needs and reports one result code through stateCb. startDownload
 * runs the course path and the missing-pw path side by side, then passes the course path's code to
 * stateCb on the main thread. The course path fetches the core package and falls back to an older
 * local copy when the fetch fails or the network is down. It then loads the lesson model and
 * fetches media resources alongside knowledge points and HC3 shared resources. Mutable fields
 * carry states and ids between these steps, and cancel stops both the resource downloader and the
 * outer job.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.business.CourseDB
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.CoreLessonPackageDownloader
import com.zalsalix.download.KpDownloader
import com.zalsalix.download.PwDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import cynevio.KnowledgePointFilter
import cynevio.ProgressRecorder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * lesson 下载管理器。
 *
 * 下载内容：
 * 1. core 包下载；
 * 2. 知识点与 HC3 公共资源下载；
 * 3. 缺失的 pw 数据下载。
 *
 * 结果码：
 * 4 = 失败；
 * 5 = 成功；
 * 6 = 取消下载；
 * 7 = 网络不可用。
 */
class CoreLessonDownloadManager constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val courseId: String,
    private val lessonId: String,
) : ILessonDownloadManager {

    /**
     * Set by startDownload; before that, cancel only reaches resourceDownloader.
     */
    private var job: Job? = null
    override var stateCb: ((state: Int) -> Unit)? = null
    /**
     * Holds the last non-2 state from the package downloader; 0 means nothing was reported, which
     * downloadCourse maps to 4.
     */
    private var packageDownloadState = 0
    /**
     * Written by downloadRes callbacks and read when downloadResAndAwait resumes.
     */
    private var resourceDownloadState = 0
    /**
     * Kept in a field so cancel() and the continuation's cancellation handler can stop it.
     */
    private var resourceDownloader: ResourceDownloader? = null
    /**
     * Read once at construction, so every download in this instance uses the same language.
     */
    private val lang = LanguageUtils.getAppCurrentLanguage()

    /** 知识点资源查询。 */
    private val kpRepository = com.teltatro.utils.bussiness.KpResourceManager(
        com.teltatro.MainApplication.getContext(),
    )

    /** 当前 lesson 的 pw ID 映射。 */
    private val pwsMappingRepository = com.teltatro.data.business.repo.PwsMappingRepository()

    /** downloadKp 中得到的 word kp id 列表，供 HC3 公共资源下载使用。 */
    private var requiredWordKpIds: List<String> = emptyList()

    /**
     * If the reflective setup in init fails, this stays unset and the first access in
     * downloadCourse throws, which startDownload turns into result 4.
     */
    private lateinit var lessonPackageRepository: ProgressRecorder
    /**
     * If unset, downloadKp throws; downloadKpAndRes prints it, and the media result is unaffected.
     */
    private lateinit var kpMappingRepository: KnowledgePointFilter

    /**
     * Both repositories come from class names in the course config for courseId; each class needs
     * a public constructor taking a Context.
     */
    init {
        try {
            val repoClass: Class<*> =
                Class.forName(CourseConfigs.getCourseInfoById(courseId).progressClassName)
            val constructor = repoClass.getConstructor(Context::class.java)
            lessonPackageRepository = constructor.newInstance(MainApplication.getContext()) as ProgressRecorder
        } catch (e: Exception) {
        }
        try {
            val mapRepoClass: Class<*> =
                Class.forName(CourseConfigs.getCourseInfoById(courseId).dataClassName)
            val ctor = mapRepoClass.getConstructor(Context::class.java)
            kpMappingRepository = ctor.newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private suspend fun downloadCourse(): Int {
        val pack =
            lessonPackageRepository.getStats(courseId, lang, lessonId) ?: return 4
        val lessonPackageOldVersionFilePath = pack.getOldLessonFilePath(MainApplication.getContext(), courseId)
        // oldVersion -1 means there is no old version, and short-circuiting keeps the !! from
        // running in that case.
        val localHasOldVersion = pack.oldVersion != -1 && FileUtils.isExist(lessonPackageOldVersionFilePath!!)
        val lessonPackageFilePath = pack.getNewLessonFilePath(MainApplication.getContext(), courseId)
        val dl = CoreLessonPackageDownloader(lang, courseId, lessonId, pack.version)
        // State 2 goes straight to the caller; other states are stored for the when below, so the
        // final state must be delivered before startDownload returns.
        dl.startDownload { state ->
            if (state == 2) stateCb?.invoke(state)
            else packageDownloadState = state
        }
        // Example: the package fetch reports 7 and an old file exists, so the lesson continues
        // from the old file; with no old file the result stays 7.
        return when (packageDownloadState) {
            4 -> if (localHasOldVersion) downloadKpAndRes(lessonPackageOldVersionFilePath!!) else 4
            5 -> downloadKpAndRes(lessonPackageFilePath!!)
            6 -> 6
            7 -> if (localHasOldVersion) downloadKpAndRes(lessonPackageOldVersionFilePath!!) else 7
            else -> 4
        }
    }

    /**
     * 查询当前 lesson 需要的知识点，本地缺失时联网下载。
     */
    private suspend fun downloadKp() {
        // All three lookups use the base lesson id, not the full lessonId.
        val baseLesson = CourseUtils.stripLessonVariant(lessonId)
        val strict = kpMappingRepository.filterByTag(
            listOf(baseLesson), lang, courseId
        )
        // trimKeys must not return null. Its ids are saved for the HC3 step, which runs after this
        // in the same coroutine.
        val noneStrict = kpMappingRepository.trimKeys(
            listOf(baseLesson), lang, courseId
        )!!.also { requiredWordKpIds = it.toList() }
        val cKp = kpMappingRepository.sortItems(
            listOf(baseLesson), lang, courseId
        )
        val sKps = kpRepository.collectKpIds("cat3", 2, lang, strict)
        val wordKps = kpRepository.collectKpIds("cat3", 0, lang, noneStrict)
        val cKps = kpRepository.collectKpIds("cat3", 1, lang, cKp)
        // Returns silently when nothing is needed or there is no network, so KP problems never
        // change the lesson's result code.
        if (cKps.isEmpty() && sKps.isEmpty() && wordKps.isEmpty()) return
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) return
        // Runs on the IO dispatcher inherited from startDownload, so the callback is not on the
        // main thread here.
        stateCb?.invoke(2)
        KpDownloader(lang, courseId, wordKps, sKps, cKps).startDownload()
    }

    /**
     * Only the media branch decides the return value. Each branch catches its own errors but
     * rethrows cancellation, so cancel still stops both branches.
     */
    private suspend fun downloadKpAndRes(lessonPackageFilePath: String): Int {
        val model = EvviLix.loadCore(lang, courseId, lessonPackageFilePath)
        // Overwrites whatever downloadRes stored, so a media exception becomes 4 here.
        resourceDownloadState = supervisorScope {
            val mediaDeferred = async {
                try {
                    downloadResAndAwait(lessonPackageFilePath, model)
                } catch (e: CancellationException) { throw e }
                catch (e: Exception) {
                    e.printStackTrace()
                    4
                }
            }
            val kpDeferred = async {
                try {
                    downloadKp()
                    downloadHC3GlobalCharResources(
                        lang,
                        model,
                        requiredWordKpIds,
                    ) {
                        stateCb?.invoke(2)
                    }
                } catch (e: CancellationException) { throw e }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Waits for both branches, so the caller's result arrives only after the KP and HC3
            // work ends.
            val result = mediaDeferred.await()
            kpDeferred.await()
            result
        }
        return resourceDownloadState
    }

    /**
     * 对比当前 lesson 的 pw ID 集合与本地已有记录，下载缺失的部分。
     * 无网络时直接返回。
     */
    private suspend fun downloadMissingPianwu() {
        val db = CourseDB.getInstance()
        val requiredIds = pwsMappingRepository.getPwsIds(lang, courseId, lessonId)
        if (requiredIds.isEmpty()) return
        // Example: required ids a, b, c with only b stored locally, so a and c are downloaded.
        val existingIds = db.unitDao().queryRows(courseId, lang, requiredIds.toList())
            .asSequence().map { it.id }.toSet()
        val tobeDownloadIds = requiredIds.filter { it !in existingIds }
        if (tobeDownloadIds.isEmpty()) return
        // With no network, missing pw data is skipped without affecting the result code.
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) return
        stateCb?.invoke(2)
        PwDownloader(lang, courseId, tobeDownloadIds).startDownload()
    }

    private suspend fun downloadRes(
        filePath: String,
        model: HC3LessonModel?,
        endCb: () -> Unit
    ) {
        // endCb must run on every exit so the awaiting continuation in downloadResAndAwait
        // resumes.
        if (model == null) {
            resourceDownloadState = 4
            endCb.invoke()
            return
        }
        // Example: 10 resources with 7 already on disk leaves 3 to download.
        val rs = model.resources.toList().filterNot { FileUtils.isExist(it.path) }
        if (rs.isEmpty()) {
            resourceDownloadState = 5
            endCb.invoke()
        } else if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            resourceDownloadState = 7
            endCb.invoke()
        } else {
            stateCb?.invoke(2)
            // The downloader is created and started on the main thread and bound to
            // lifecycleOwner.
            withContext(Dispatchers.Main) {
                resourceDownloader = ResourceDownloader(rs)
                if (resourceDownloader == null) {
                    resourceDownloadState = 4
                    endCb.invoke()
                } else {
                    resourceDownloader!!.start(lifecycleOwner) { info ->
                        when (info.state) {
                            2 -> {
                                reportMissinResources(info.notFountFileSet)
                                if (info.isDownloadSucc(2)) {
                                    resourceDownloadState = 5
                                } else {
                                    // Deleting the package also means downloadCourse's old-version
                                    // fallback no longer finds that file on a later run.
                                    if (info.notFountFileSet.isNotEmpty()) {
                                        // 服务端缺少资源时删除课程包并清空缓存
                                        FileUtils.deleteFile(filePath)
                                        EvviLix.clearAll()
                                    }
                                    resourceDownloadState = 4
                                }
                                endCb.invoke()
                            }
                            // State 3 ends the wait with 6; any other state leaves it waiting.
                            3 -> {
                                resourceDownloadState = 6
                                endCb.invoke()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the callback-based downloadRes into a suspend call returning resourceDownloadState.
     * The isActive check stops a resume after cancellation, and cancellation stops both the setup
     * job and the downloader.
     */
    private suspend fun downloadResAndAwait(
        filePath: String,
        model: HC3LessonModel?,
    ): Int = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val setupJob = launch {
                downloadRes(filePath, model) {
                    if (continuation.isActive) {
                        continuation.resume(resourceDownloadState)
                    }
                }
            }
            continuation.invokeOnCancellation {
                setupJob.cancel()
                resourceDownloader?.cancel()
            }
        }
    }

    /**
     * Stopping the downloader may also end a pending await with 6. Cancelling the job makes
     * startDownload's catch report 6.
     */
    override fun cancel() {
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
    }

    override fun startDownload() {
        // Each call replaces job, and cancel() reaches only the latest one.
        job = scope.launch(Dispatchers.IO) {
            try {
                val result = supervisorScope {
                    val courseDeferred = async {
                        try {
                            downloadCourse()
                        } catch (e: CancellationException) { throw e }
                        catch (e: Exception) {
                            e.printStackTrace()
                            4
                        }
                    }
                    val pianwuDeferred = async {
                        try {
                            downloadMissingPianwu()
                        } catch (e: CancellationException) { throw e }
                        catch (e: Exception) { e.printStackTrace() }
                    }
                    // Only the course result is reported; pw failures are just printed.
                    val courseState = courseDeferred.await()
                    pianwuDeferred.await()
                    courseState
                }
                // The normal result is delivered on the main thread, but the catch below calls
                // stateCb on the IO thread.
                withContext(Dispatchers.Main) {
                    stateCb?.invoke(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is CancellationException) {
                    stateCb?.invoke(6)
                } else {
                    stateCb?.invoke(4)
                }
            }
        }
    }
}

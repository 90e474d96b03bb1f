/*
 * Downloads one lesson's package and then its media resources, reporting progress and outcomes
 * through stateCb. startDownload reads local stats from the course's ProgressRecorder and runs a
 * GeneralLessonPackageDownloader in an IO coroutine, waiting for it to finish. It then picks
 * either the new or the previously stored lesson file and passes it to downloadKpAndRes.
 * downloadRes parses that file and downloads only the media missing on disk, recording its result
 * in resourceDownloadState before calling its end callback. The state fields and job are shared
 * between callbacks and the coroutine, and cancel stops both the resource downloader and the job.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.GeneralLessonPackageDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import cynevio.ProgressRecorder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When onlyPackage is true, resources are gathered with provideHC3Image instead of
 * provideHC3Resource.
 */
class TTDownloadManager(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val courseId: String,
    private val lessonId: String,
    val onlyPackage: Boolean
) : ILessonDownloadManager {

    /**
     * Receives 2 while work runs and 4 to 7 as results; assign it before startDownload, since
     * invocations made while it is null are dropped.
     */
    override var stateCb: ((Int) -> Unit)? = null

    /**
     * Read once at construction and used for the stats lookup, the package download and lesson
     * parsing.
     */
    private val lang = LanguageUtils.getAppCurrentLanguage()

    private lateinit var lessonPackageRepository: ProgressRecorder

    // 状态：4 失败，5 成功，6 取消，7 等待网络
    private var packageDownloadState = 0
    /**
     * Both fields are written from downloader callbacks and read afterwards, packageDownloadState
     * after the join and resourceDownloadState inside endCb.
     */
    private var resourceDownloadState = 0

    /**
     * Held in a field so cancel can reach it; it is created on the main thread in downloadRes.
     */
    private var resourceDownloader: ResourceDownloader? = null

    /**
     * Job of the IO coroutine started by startDownload; cancel cancels it with a
     * CancellationException.
     */
    private var job: Job? = null

    init {
        try {
            val courseInfo = CourseConfig.getCourseInfoById(courseId)

            // Loads the course's UNIVERSAL class by name, which needs a (Context) constructor. If
            // this throws, the exception is logged and lessonPackageRepository stays
            // uninitialized, so startDownload reports failure (4).
            val universalIntance = Class.forName(courseInfo.progressClassName).getConstructor(Context::class.java).newInstance(MainApplication.getContext())
            // If the class is not a ProgressRecorder, the cast throws and the catch below handles
            // it like any other load failure.
            lessonPackageRepository = universalIntance as ProgressRecorder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets resourceDownloadState and then calls endCb, except for downloader callbacks whose state
     * is neither 2 nor 3, which are ignored.
     */
    private suspend fun downloadRes(filePath: String, endCb: () -> Unit) {
        // 课程所有资源
        val lesson = EvviLix.loadLessonFile(lang, courseId, filePath)
        if (lesson != null) {
            val res = arrayListOf<MediaSource>()
            if (onlyPackage) {
                lesson.units.forEach {
                    res.addAll(it.provideHC3Image())
                }
            } else {
                lesson.units.forEach {
                    res.addAll(it.provideHC3Resource())
                }
            }
            // distinct relies on MediaSource equality, so a resource listed by two units is only
            // downloaded once.
            val files = res.distinct()

            // 没有下载过的资源
            val undownloadeds = files.filter { r: MediaSource ->
                !FileUtils.isExist(r.getPath())
            }

            // Example: if all 10 distinct sources already exist, the state is 5 at once and the
            // network is never checked.
            if (undownloadeds.isEmpty()) {
                // 没有新资源，直接成功
                resourceDownloadState = 5
                endCb()
            } else if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                // 没有网络
                resourceDownloadState = 7
                endCb()
            } else {
                stateCb?.invoke(2)
                // The ResourceDownloader is built and started on the main thread, with
                // lifecycleOwner passed to start.
                withContext(Dispatchers.Main) {
                    resourceDownloader = ResourceDownloader(undownloadeds)
                    resourceDownloader?.start(lifecycleOwner) { info ->
                        if (info.state == 2) {
                            reportMissinResources(info.notFountFileSet)
                            resourceDownloadState = if (info.isDownloadSucc(2)) { // 资源获取成功
                                5
                            } else {
                                // When some files were not found, the lesson file itself is
                                // deleted, so a later start will not find it on disk.
                                if (info.notFountFileSet.isNotEmpty()) {
                                    FileUtils.deleteFile(filePath)
                                }
                                4
                            }

                            endCb()
                        } else if (info.state == 3) {
                            resourceDownloadState = 6
                            endCb()
                        }
                    } ?: run {
                        resourceDownloadState = 4
                        endCb()
                    }
                }
            }
        } else {
            // 下载的课程解析失败
            resourceDownloadState = 4
            endCb()
        }
    }

    /**
     * Turns the resource result into the final callback; any state other than 5, 7 or 6 is
     * reported as 4.
     */
    private suspend fun downloadKpAndRes(filePath: String) {
        this.downloadRes(filePath) {
            when (resourceDownloadState) {
                5 -> {
                    stateCb?.invoke(5)
                }
                7 -> {
                    stateCb?.invoke(7)
                }
                6 -> {
                    stateCb?.invoke(6)
                }
                else -> {
                    stateCb?.invoke(4)
                }
            }
        }
    }

    /**
     * Both references may still be null, so cancel does nothing before startDownload.
     */
    override fun cancel() {
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
    }

    override fun startDownload() {
        // 检查最新版本
        if (!::lessonPackageRepository.isInitialized) {
            // The repository is missing when init failed to load the progress class, so failure is
            // reported at once.
            stateCb?.invoke(4)
            return
        }

        val localStat = lessonPackageRepository.getStats(courseId, lang, lessonId)
        localStat?.apply {
            val localOld = this.getOldLessonFilePath(MainApplication.getContext(), courseId)
            // An old file counts only if oldVersion is not -1 and the file exists on disk.
            val hasOldLocalFile =
                this.oldVersion != -1 && FileUtils.isExist(localOld)
            val localNew = this.getNewLessonFilePath(MainApplication.getContext(), courseId)

            job = scope.launch(Dispatchers.IO) {
                try {
                    // The child coroutine is joined so that packageDownloadState is read only
                    // after it completes.
                    launch {
                        val downloader =
                            GeneralLessonPackageDownloader(
                                lang,
                                courseId,
                                lessonId,
                                this@apply.version,
                                "tt"
                            )
                        downloader.startDownload {
                            // Code 2 is forwarded at once, while other codes are stored for the
                            // when below.
                            if (it == 2) {
                                stateCb?.invoke(it)
                            } else {
                                packageDownloadState = it
                            }
                        }
                    }.join()
                    when (packageDownloadState) {
                        5 -> {
                            // 最新版本，下载；
                            downloadKpAndRes(localNew)
                        }

                        // Example: if the package fails with 4 but an old file exists, resources
                        // come from localOld, so the final result can still be 5.
                        4 -> {
                            if (!hasOldLocalFile) {
                                stateCb?.invoke(packageDownloadState)
                            } else {
                                downloadKpAndRes(localOld)
                            }
                        }

                        7 -> {
                            if (!hasOldLocalFile) {
                                stateCb?.invoke(packageDownloadState)
                            } else {
                                downloadKpAndRes(localOld)
                            }
                        }

                        6 -> {
                            stateCb?.invoke(6)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Cancelling job surfaces here as a CancellationException and is reported as
                    // 6, while other errors become 4.
                    if (e is CancellationException) {
                        stateCb?.invoke(6)
                    } else {
                        stateCb?.invoke(4)
                    }
                }
            }
        } ?: run {
            stateCb?.invoke(4)
        }
    }
}

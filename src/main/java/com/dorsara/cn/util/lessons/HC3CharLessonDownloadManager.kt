/*
 * Downloads a lesson package and then the resource files its lesson needs, reporting integer
 * states through stateCb. The init block builds a ProgressRecorder by reflection, and
 * startDownload uses it to look up the lesson. startDownload then runs the package download on IO,
 * waits for it, and picks the new or old lesson file for downloadKpAndRes based on
 * packageDownloadState. downloadRes records its outcome in resourceDownloadState before invoking
 * its end callback, and downloadKpAndRes forwards that value. cancel stops both the resource
 * downloader and the outer job.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.GeneralLessonPackageDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import cynevio.ProgressRecorder
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HC3CharLessonDownloadManager(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    val courseId: String,
    val lessonId: String
) : ILessonDownloadManager {
    /**
     * Holds the outer coroutine from startDownload, so cancelling it also cancels the package job
     * and any resource job launched inside it.
     */
    private var job: Job? = null
    /**
     * Written by downloadRes just before each endCb call, and read inside that callback by
     * downloadKpAndRes.
     */
    var resourceDownloadState = 0
    /**
     * Set from the package downloader callback for every state except 2, and read only after
     * packageJob.join.
     */
    var packageDownloadState = 0
    private val lang = LanguageUtils.getAppCurrentLanguage()
    private var resourceDownloader: ResourceDownloader? = null
    override var stateCb: ((Int) -> Unit)? = null
    /**
     * Stays uninitialized if the reflective construction fails, which startDownload checks with
     * isInitialized.
     */
    private lateinit var lessonPackageRepository: ProgressRecorder

    init {
        // The package manager implementation is resolved by class name from the course configuration
        try {
            // Requires a constructor taking a single Context; any exception is swallowed and the
            // field is left unset.
            lessonPackageRepository =
                (Class.forName(CourseConfigs.getCourseInfoById(courseId).progressClassName)
                    .getConstructor(
                        Context::class.java
                    )
                    .newInstance(MainApplication.getContext()) as ProgressRecorder)
        } catch (e: Exception) {
        }
    }

    suspend fun downloadRes(filePath: String, endCb: () -> Unit) {
        // A lesson that cannot be loaded ends with state 4 before the network is checked.
        val c = EvviLix.loadCharLesson(lang, filePath) ?: run {
            resourceDownloadState = 4
            endCb.invoke()
            return
        }
        // Duplicates are removed before checking the disk; if every path already exists, state 5
        // is reported without downloading.
        val needResources = c.provideResources().distinct().filter {
            !FileUtils.isExist(it.path)
        }
        if (needResources.isEmpty()) {
            resourceDownloadState = 5
            endCb.invoke()
            return
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            resourceDownloadState = 7
            endCb.invoke()
            return
        }
        stateCb?.invoke(2)
        // The downloader is created and started on the main thread; its callback acts only on
        // states 2 and 3, and a null result from start yields state 4.
        withContext(Dispatchers.Main) {
            resourceDownloader = ResourceDownloader(needResources)
            resourceDownloader?.start(lifecycleOwner) {
                if (it.state == 2) {
                    reportMissinResources(it.notFountFileSet)
                    if (!it.isDownloadSucc(2)) {
                        // The lesson file is deleted and the EvviLix cache cleared only when some
                        // files were reported as not found, not for other download failures.
                        if (it.notFountFileSet.isNotEmpty()) {
                            FileUtils.deleteFile(filePath)
                            EvviLix.clearAll()
                        }
                        resourceDownloadState = 4
                    } else {
                        resourceDownloadState = 5
                    }
                    endCb.invoke()
                } else if (it.state == 3) {
                    resourceDownloadState = 6
                    endCb.invoke()
                }
            } ?: run {
                resourceDownloadState = 4
                endCb.invoke()
            }
        }
    }

    /**
     * The resource downloader is cancelled directly because it runs outside the coroutine job.
     */
    override fun cancel() {
        resourceDownloader?.cancel()
        job?.cancel(cause = CancellationException("cancel all"))
    }


    override fun reportMissinResources(set: HashSet<String>) {
        super.reportMissinResources(set)
    }


    /**
     * As an extension on the outer scope, the launched job is a child of job, so cancel reaches
     * it.
     */
    private fun CoroutineScope.downloadKpAndRes(filePath: String) = launch {
        downloadRes(filePath) {
            when (resourceDownloadState) {
                5 -> {
                    stateCb?.invoke(5)
                }

                6 -> {
                    stateCb?.invoke(6)
                }

                7 -> {
                    stateCb?.invoke(7)
                }

                else -> {
                    stateCb?.invoke(4)
                }
            }
        }
    }

    override fun startDownload() {
        // Reports 4 and does nothing further when the repository is unset or getStats returns
        // null.
        val lesson = (if (this::lessonPackageRepository.isInitialized) this.lessonPackageRepository.getStats(courseId, lang, lessonId) else null) ?: run {
            stateCb?.invoke(4)
            return
        }
        val localLessonOldVersionFilePath =
            lesson.getOldLessonFilePath(MainApplication.getContext(), courseId)
        // The old file counts as a fallback only when oldVersion is not -1 and the file exists on
        // disk.
        val hasOldVersion =
            lesson.oldVersion != -1 && com.zalsalix.utils.FileUtils.isExist(
                localLessonOldVersionFilePath
            )

        val localLessonFilePath =
            lesson.getNewLessonFilePath(MainApplication.getContext(), courseId)
        job = scope.launch(Dispatchers.IO) {
            // State 2 is forwarded immediately, while the other states are stored for the decision
            // after join.
            val packageJob: Job = launch {
                val downloader =
                    GeneralLessonPackageDownloader(
                        lang,
                        courseId,
                        lessonId,
                        lesson.version,
                        "hz"
                    )
                downloader.startDownload {
                    if (it == 2) {
                        stateCb?.invoke(it)
                    } else {
                        packageDownloadState = it
                    }
                }
            }
            try {
                // Joining makes packageDownloadState final before the branch; values other than 4
                // to 7 report nothing.
                packageJob.join()
                when (packageDownloadState) {
                    4 -> {
                        if (!hasOldVersion) {
                            stateCb?.invoke(packageDownloadState)
                        } else {
                            downloadKpAndRes(localLessonOldVersionFilePath)
                        }
                    }

                    5 -> {
                        downloadKpAndRes(localLessonFilePath)
                    }

                    6 -> {
                        stateCb?.invoke(6)
                    }

                    7 -> {
                        if (!hasOldVersion) {
                            stateCb?.invoke(packageDownloadState)
                        } else {
                            downloadKpAndRes(localLessonOldVersionFilePath)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancelling the outer job makes join throw CancellationException, which is
                // reported as 6 rather than 4.
                if (e is CancellationException) {
                    stateCb?.invoke(6)
                } else {
                    stateCb?.invoke(4)
                }
            }
        }
    }
}

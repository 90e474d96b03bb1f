/*
 * Downloads a reading lesson in two stages: first the lesson package, then the media resources
 * that the package lists. startDownload asks the reflectively built progress repository for the
 * lesson's versions, runs the package downloader on an IO coroutine and waits for it to finish. It
 * then hands either the new package or an older local copy to downloadRes. downloadRes decrypts
 * and parses that package, caches the model, and fetches any missing resources. Progress and
 * terminal codes reach the caller through stateCb, while packageDownloadState and
 * resourceDownloadState hold each stage's last outcome between the callbacks.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import cynevio.ProgressRecorder as ILessonPackageManager
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.GeneralLessonPackageDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CancellationException

class HC3ReadingLessonDownloadManager(
        private val lifecycleOwner: LifecycleOwner,
        private val scope: CoroutineScope,
        val courseId: String,
        val lessonId: String

) : ILessonDownloadManager {

    /**
     * Set only in init; any use must first check isInitialized, as startDownload does.
     */
    private lateinit var lessonPackageRepository: ILessonPackageManager

    // state codes: 2 in progress, 4 failed, 5 done, 6 cancelled, 7 no network
    var packageDownloadState = 0

    /**
     * Written by downloadRes just before it calls endCb, so the callback can map it to a stateCb
     * code.
     */
    var resourceDownloadState = 0

    private var resourceDownloader: ResourceDownloader? = null


    /**
     * Read once at construction, so one manager keeps one language for its cache key and its
     * downloads.
     */
    private val lang = LanguageUtils.getAppCurrentLanguage()


    override var stateCb: ((Int) -> Unit)? = null

    /**
     * The IO coroutine started by startDownload; cancel() cancels it.
     */
    private var job: Job? = null

    init {
        // the repository stays uninitialized if its class can't be created
        try {
            // The class name comes from the course config for courseId, and the class must have a
            // constructor that takes a Context.
            val cls = Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName)
            val cst = cls.getConstructor(Context::class.java)
            lessonPackageRepository = cst.newInstance(MainApplication.getContext()) as ILessonPackageManager
        } catch (e: Exception) {
        }
    }

    /**
     * Every exit path calls endCb after setting resourceDownloadState, whether it fails early,
     * finds nothing to fetch, or finishes in the downloader callback.
     */
    private suspend fun downloadRes(filePath: String, endCb: () -> Unit) {
        // A null read means no package file is present, so the cached reading lessons are evicted
        // and the stage fails.
        val cryptoStr = FileUtils.read(filePath)

        if (cryptoStr == null) {
            EvviLix.getReadingLesson().evictAll()
            resourceDownloadState = 4
            endCb()
            return
        }
        val content =
                CryptoFileUtils.decryptTextWithPermissionCheck(
                        false,
                        cryptoStr,
                        3,
                        MainApplication.getContext(),
                )
        var model: ReadingLessonModel? = null
        try {
            val json = JSONObject(content)
            model = ReadingLessonModel.parse(json)
        } catch (e: Exception) {
            EvviLix.getReadingLesson().evictAll()
            resourceDownloadState = 4
            // A package that decrypts but does not parse is deleted, so a later attempt cannot
            // reuse it.
            FileUtils2.deleteFile(filePath)
            endCb()
            return
        }

        if (model == null) {
            EvviLix.getReadingLesson().evictAll()
            resourceDownloadState = 4
            endCb()
            return
        }
        // The cache key is courseId plus lang, e.g. course "c1" with lang "en" gives "c1en".
        EvviLix.getReadingLesson().put(courseId + lang, model)
        downloadHC3GlobalCharResources(lang, model, setOf()) { stateCb?.invoke(2) }

        // Duplicate resources are removed first, so the same path is never queued twice.
        val resources = model!!.requireResource(2).distinct()
        val needDownload = resources.filter { !FileUtils.isExist(it.path) }
        // When every file already exists, the stage succeeds without any network check.
        if (needDownload.isEmpty()) {
            resourceDownloadState = 5
            endCb()
            return
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            resourceDownloadState = 7
            endCb()
            return
        }

        stateCb?.invoke(2)

        // Both creating and starting the downloader run on the main dispatcher.
        withContext(Dispatchers.Main) {
            resourceDownloader = ResourceDownloader(needDownload)
            // Only states 2 and 3 end the stage; other callback states are ignored, and endCb then
            // waits for a later callback.
            resourceDownloader?.start(lifecycleOwner) { info ->
                if (info.state == 2) {
                    reportMissinResources(info.notFountFileSet)
                    resourceDownloadState =
                            if (info.isDownloadSucc(0)) {
                                5
                            } else {
                                if (info.notFountFileSet.isNotEmpty()) {
                                    // Files missing on the server cause the package file to be
                                    // deleted and all caches cleared, so the next run fetches the
                                    // package again.
                                    FileUtils.deleteFile(filePath)
                                    EvviLix.clearAll()
                                }
                                4
                            }
                    endCb()
                } else if (info.state == 3) {
                    resourceDownloadState = 6
                    endCb()
                }
            }
                    ?: run {
                        resourceDownloadState = 4
                        endCb()
                    }
        }
    }
    /**
     * Stops the resource downloader and the coroutine, which can reach stateCb with 6 through the
     * catch block.
     */
    override fun cancel() {
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
    }
    override fun reportMissinResources(notFountFileSet: HashSet<String>) {
        super.reportMissinResources(notFountFileSet)
    }
    override fun startDownload() {
        // The cache is cleared first, so a model from an earlier run cannot be shown while this
        // one loads.
        EvviLix.getReadingLesson().evictAll()
        // Without a repository or stats there is nothing to download, and the trailing run reports
        // 4.
        val lessonData = if (this::lessonPackageRepository.isInitialized) lessonPackageRepository.getStats(courseId, lang, lessonId) else null

        lessonData?.let {
            val lessonPackageOldVersionFilePath = it.getOldLessonFilePath(MainApplication.getContext(), courseId)
            // An old copy counts only if a version is recorded (not -1) and its file still exists
            // on disk.
            val localHasOldVersion =
                    lessonData.oldVersion != -1 && FileUtils.isExist(lessonPackageOldVersionFilePath)

            val lessonPackageFilePath = lessonData.getNewLessonFilePath(MainApplication.getContext(), courseId)
            job =
                    scope.launch(Dispatchers.IO) {
                        // Maps the resource outcome to stateCb, so any code other than 5, 6 or 7
                        // is reported as 4.
                        fun downloadKpAndRes(filePath: String) {
                            async {
                                downloadRes(filePath) {
                                    when (resourceDownloadState) {
                                        5 -> stateCb?.invoke(5)
                                        6 -> stateCb?.invoke(6)
                                        7 -> stateCb?.invoke(7)
                                        else -> stateCb?.invoke(4)
                                    }
                                }
                            }
                        }
                        try {
                            val packageJob = launch {
                                val packageDownloader =
                                        GeneralLessonPackageDownloader(
                                                lang,
                                                courseId,
                                                lessonId,
                                                lessonData.version,
                                                "story"
                                        )
                                packageDownloader.startDownload {
                                    // Progress (2) is forwarded at once; any other code is only
                                    // stored and acted on after join.
                                    if (it == 2) {
                                        stateCb?.invoke(it)
                                    } else {
                                        packageDownloadState = it
                                    }
                                }
                            }
                            // Waiting here ensures packageDownloadState holds the final result
                            // before the when reads it.
                            packageJob.join()
                            when (packageDownloadState) {
                                5 -> {
                                    downloadKpAndRes(lessonPackageFilePath)
                                    return@launch
                                }
                                6 -> {
                                    stateCb?.invoke(6)
                                    return@launch
                                }
                                // On failure (4) or no network (7), an existing old package is
                                // used instead of reporting the error.
                                4 -> {
                                    if (localHasOldVersion) {
                                        downloadKpAndRes(lessonPackageOldVersionFilePath)
                                    } else {
                                        stateCb?.invoke(packageDownloadState)
                                    }
                                }
                                7 -> {
                                    if (localHasOldVersion) {
                                        downloadKpAndRes(lessonPackageOldVersionFilePath)
                                    } else {
                                        stateCb?.invoke(packageDownloadState)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Cancellation is reported as 6, and any other exception as 4.
                            if (e is CancellationException) {
                                stateCb?.invoke(6)
                            } else {
                                stateCb?.invoke(4)
                            }
                        }
                    }
        }
                ?: run { stateCb?.invoke(4) }
    }
}

/*
 * Downloads one scene lesson in two stages and reports progress through stateCb as integer codes:
 * 2 means in progress, 4 failure, 5 success, 6 cancelled and 7 network unavailable. startDownload
 * first fetches the lesson package on the IO dispatcher and joins that work. On success it loads
 * resources from the new package; on failure it falls back to an older local package if one
 * exists. downloadRes then queues the lesson media and skill images that are not yet on disk into
 * a ResourceDownloader started on the main dispatcher. cancel stops both the resource downloader
 * and the package job.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CourseDB
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.skillpie.SkillPieUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.download.SceneLessonPackageDownloader
import com.zalsalix.utils.FileUtils
import cynevio.ProgressRecorder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneDownloadManager(private val lifecycleOwner: LifecycleOwner, private val scope: CoroutineScope, private val lessonId: String) : ILessonDownloadManager {
//        状态码: 4 失败, 5 成功, 6 取消, 7 网络不可用
    private var resourceDownloadState = 0
//        内容包+ 音频图片 等
    private var packageDownloadState = 0

    /**
     * Created by reflection in init. If creation fails, the property stays uninitialized, and
     * startDownload reports 4 without touching it.
     */
    private lateinit var lessonPackageRepository: ProgressRecorder

    private val lang = LanguageUtils.getAppCurrentLanguage()
    private val courseId = CourseUtils.getCurrentCourseId()


    override var stateCb: ((Int) -> Unit)? = null
    private var resourceDownloader: ResourceDownloader? = null
    private var job: Job? = null
    init {
        try {
            // The configured class must have a public constructor taking a Context. Any reflection
            // or cast error is swallowed here.
            val clazz = Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName)
            val cp = clazz.getConstructor(Context::class.java)
            lessonPackageRepository = cp.newInstance(MainApplication.context) as ProgressRecorder
        }catch (e: Exception) {

        }
    }


    /**
     * Decodes the package at filePath and gathers the missing files. It sets resourceDownloadState
     * before each endCb call, because downloadKpAndRes reads that field inside the callback.
     */
    private suspend fun downloadRes(filePath:String, endCb: () -> Unit) {
        Log.d("download", "downloadRes方法 启动")
        EvviLix.loadSceneLesson(lang, courseId, filePath)?.let { model ->
            val rs = mutableListOf<MediaSource>()
            // Only files whose path does not exist yet are queued, so an already complete lesson
            // needs no download.
            val lessonRs = model.res.filter {
                !FileUtils.isExist(it.path)
            }
            rs.addAll(lessonRs)
            // Skill images come from the parent skill pie of the entry matching the last segment
            // of lessonId. If either lookup returns null, only lesson media is downloaded.
            CourseDB.getInstance().pianwuDao().findPieById(lang, courseId, CourseUtils.getLastLessonSegment(lessonId))?.let { subPie ->
                val skill = CourseDB.getInstance().pwsDao().findBySelfId(lang, courseId, subPie.parentId)?.parseSkillPie()
                skill?.let {
                    val skillToriRs = SkillPieUtils.getPieImages(it).filter {
                            !FileUtils.isExist(it.path)
                        }
                    rs.addAll(skillToriRs)
                }
            }
            // With nothing missing, the result is success (5) without any network check.
            if(rs.isEmpty()) {
                resourceDownloadState = 5
                Log.d("download", "res下载完成")
                endCb.invoke()
            } else {
//                增加网络判断
                if(!HttpRequest.isNetworkAvailable(MainApplication.context)) {
                    resourceDownloadState = 7
                    endCb.invoke()
                } else {
                    Log.d("download", "downloadRes 启动 size:" + rs.size)
                    // Code 2 tells the listener that file downloading has actually begun.
                    stateCb?.invoke(2)
                    // start receives the lifecycleOwner, so the downloader is created and started
                    // on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        resourceDownloader = ResourceDownloader(rs.toMutableList())
                        resourceDownloader?.start(lifecycleOwner, observer = { r ->
                            if(r.state == 2) {
                                Log.d("download", "res下载完毕，成功:${r.sucessCount.get()} 合计：${r.total.get()}")
                                reportMissinResources(r.notFountFileSet)
                                // If some files were reported not found, the package file is
                                // deleted and the EvviLix state is cleared, so a later run does
                                // not reuse this package.
                                resourceDownloadState = if(!r.isDownloadSucc(2)) {
                                    if(r.notFountFileSet.isNotEmpty()) {
                                        FileUtils.deleteFile(filePath)
                                        EvviLix.clearAll()
                                    }
                                    4
                                } else {
                                    5
                                }
                                endCb.invoke()
                                Log.d("download", "endCb.invoke")
                            } else if(r.state == 3) {
                                resourceDownloadState = 6
                                endCb.invoke()
                            }
                        }) ?: run {
                            resourceDownloadState = 4
                            endCb.invoke()
                        }
                    }
                }
            }
        }?: kotlin.run {
            resourceDownloadState = 4
            Log.d("download", "res解密课程包失败")
            endCb.invoke()
        }
    }
    /**
     * Cancelling the job throws a CancellationException inside startDownload's coroutine, and its
     * catch block maps that to code 6.
     */
    override fun cancel() {
        resourceDownloader?.cancel()
        job?.cancel(CancellationException("cancel all"))
    }


    /**
     * Only delegates to the interface's default implementation.
     */
    override fun reportMissinResources(notFountFileSet: HashSet<String>) {
        super.reportMissinResources(notFountFileSet)
    }


    /**
     * Maps resourceDownloadState to a final stateCb code. The values 5, 6 and 7 pass through; any
     * other value, such as 0 or 4, becomes 4.
     */
    private fun downloadKpAndRes(coroutineScope: CoroutineScope, lessonPackageFilePath: String) {
        coroutineScope.async {
            downloadRes(lessonPackageFilePath) {
                Log.d("download", "endCb.invoke outter $resourceDownloadState")
                if (resourceDownloadState == 5) {
                    stateCb?.invoke(5)
                } else {
                    Log.d("download", "endCb.invoke error outter $resourceDownloadState")
                    if(resourceDownloadState == 6) {
                        stateCb?.invoke(6)
                    } else if(resourceDownloadState == 7) {
                        stateCb?.invoke(7)
                    } else {
                        stateCb?.invoke(4)
                    }
                }
            }
        }
    }

//    默认下载课程的图片和音频，同时加载整个课程包
    override fun startDownload() {
        // The reflective construction in init failed, so there is no repository to query.
        if (!::lessonPackageRepository.isInitialized) {
            stateCb?.invoke(4)
            return
        }
//        开始下载 kp
//        it为课包获取成功的返回体内容
        lessonPackageRepository.getStats(
            courseId,
            lang,
            lessonId
        )?.let {
            val lessonPackageOldVersionFilePath = it.getOldLessonFilePath(MainApplication.context, courseId)
            // An old version is used only when oldVersion is not -1 and its file still exists. For
            // example, oldVersion 3 with the file deleted gives false.
            val localHasOldVersion = it.oldVersion != -1 && FileUtils.isExist(lessonPackageOldVersionFilePath)
            val lessonPackageFilePath = it.getNewLessonFilePath(MainApplication.context, courseId)
            job = scope.launch(Dispatchers.IO) {
                try {
                    // The package download runs as a child coroutine. Code 2 is forwarded to
                    // stateCb at once; every other code is stored for the check after join.
                    val packageJob = launch {
                        SceneLessonPackageDownloader(
                            lang,
                            courseId,
                            lessonId,
                            it.version
                        ).startDownload { r ->
                            if (r == 2) {
                                stateCb?.invoke(r)
                            } else {
                                packageDownloadState = r
                            }
                        }
                    }
                    // Waiting here ensures packageDownloadState holds the downloader's final code
                    // before the when reads it.
                    packageJob.join()
                    // Values outside 4 to 7, including the initial 0, match no branch, so no final
                    // code is sent.
                    when (packageDownloadState) {
                        4,
                        7 -> {
//                        下载失败，有旧版本 使用课包，无课包提示
                            if (!localHasOldVersion) {
                                stateCb?.invoke(packageDownloadState)
                            } else {
                                // this is the IO coroutine's scope, so the resource download
                                // becomes its child and is cancelled together with job.
                                downloadKpAndRes(this, lessonPackageOldVersionFilePath)
                            }
                        }
                        5 -> {
                            downloadKpAndRes(this, lessonPackageFilePath)
                        }
                        6 -> {
                            stateCb?.invoke(6)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Cancellation through cancel() arrives here and is reported as 6; any other
                    // exception is reported as 4.
                    if (e is CancellationException) {
                        stateCb?.invoke(6)
                    } else {
                        stateCb?.invoke(4)
                    }
                }
            }
        }?: kotlin.run {
//            获取包的内容时候报错
            stateCb?.invoke(4)
        }
    }

}

/*
 * Fetches, decrypts and parses a shortcut lesson for one course stage, then downloads the
 * knowledge-point data for the stages before it and any lesson media missing on disk, reporting
 * progress through stateCb (2 running, 4 failed, 5 done, 6 canceled). startDownload launches a job
 * on the given scope. The task callback starts downloadKpAndRes, which awaits downloadKp before it
 * runs downloadRes. Both steps write the two state fields, and downloadRes's end callback combines
 * them into one final code. cancel stops the resource downloader and that job.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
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
import com.zalsalix.network.tasks.ShortCutQuestionTask
import com.zalsalix.utils.FileUtils
import cynevio.KnowledgePointFilter
import java.lang.reflect.Constructor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles a single stageId per instance. The lifecycleOwner is passed to the resource downloader,
 * and scope owns the job launched by startDownload.
 */
class ShortCutDownloadManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val courseId: String,
    private val stageId: String,
) :
    ILessonDownloadManager {
    /**
     * Read once at construction and used for the lesson request and all knowledge-point lookups.
     */
    private val lang =
        LanguageUtils.getAppCurrentLanguage()
    private var resourceDownloadState = 0 //2: downloading 4: failed, 5: succeeded, 6: canceled
    private var kpDownloadState = 0 //2: downloading 4: failed, 5: succeeded, 6: canceled, 7: no network
    private var resourceDownloader: ResourceDownloader? = null

    /**
     * Stays uninitialized if init fails, so downloadKp then throws
     * UninitializedPropertyAccessException, which downloadKpAndRes catches and prints.
     */
    private lateinit var kpMappingRepository: KnowledgePointFilter
    private val kpRepository = KpResourceManager(MainApplication.getContext())
    private var job: Job? = null
    override var stateCb: ((Int) -> Unit)? = null

    /**
     * Loads the class named by the course's dataClassName by reflection. It needs a public
     * constructor taking a Context and must implement KnowledgePointFilter; any failure is only
     * printed.
     */
    init {
        try {
            //实例化
            val clazz = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
            val constructor: Constructor<*> = clazz.getConstructor(Context::class.java)
            val repository = constructor.newInstance(MainApplication.getContext())
            kpMappingRepository = repository as KnowledgePointFilter
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects lessons from every "s1" stage that comes before stageId in course order. For
     * example, with s1 stages A, B, C and stageId C, it takes the lessons of A and B. If stageId
     * is not an s1 stage, all s1 stages are used. The !! throws when the data source returns null.
     */
    internal suspend fun downloadKp() {
        //1.先找到当前unit
        val topics = CourseConfig.getCourseInfoById(courseId).dataSource.listItems(context, courseId)!!
        val units = topics.filter {
            it.unitType == 0
        }
        val stages = units.flatMap { it.stages }
        val s1Stage =  stages.filter { it.type == "s1" }

        val targetStages = mutableListOf<Stage>()

        for (stage in s1Stage) {
            if (stage.id == stageId) break
            targetStages.add(stage)
        }
        val lessons = targetStages.flatMap { it.lessons }

        // Variant suffixes are stripped so the filter sees base lesson ids.
        val lessonIds = lessons.map {
            CourseUtils.stripLessonVariant(it.id)
        }.toMutableList()


        val speakings: List<String>
        val skippedSpeakings: List<String>

        speakings = kpMappingRepository.filterByTag(lessonIds, lang,courseId)
        skippedSpeakings = kpMappingRepository.trimKeys(lessonIds, lang,courseId)

        val allKpIds = kpMappingRepository.sortItems(lessonIds, lang,courseId)


        // Each id list is resolved under "cat3" with its own numeric kind, and the results go to
        // KpDownloader in the order listening, speaking, writing.
        val speakingKpIds = kpRepository.collectKpIds("cat3", 2, lang, speakings)
        val listeningKpIds = kpRepository.collectKpIds("cat3", 0, lang, skippedSpeakings)
        val writingKpIds = kpRepository.collectKpIds("cat3", 1, lang, allKpIds)

        // When nothing needs downloading, this succeeds without checking the network.
        val allSkip = writingKpIds.isEmpty() && speakingKpIds.isEmpty() && listeningKpIds.isEmpty()
        if (allSkip) {
            Log.d("download","kp本来就完毕")
            kpDownloadState = 5
        } else {
            //check network is available
            val networkIsAvailable = HttpRequest.isNetworkAvailable(MainApplication.getContext())
            // Without a network the state becomes 7 and stateCb is not called.
            if (!networkIsAvailable) {
                kpDownloadState = 7
            } else {
                stateCb?.invoke(2)
                val kpDownloader = KpDownloader(
                    lang,courseId, listeningKpIds, speakingKpIds,
                    writingKpIds
                )
                kpDownloader.startDownload(cb = {
                    kpDownloadState = if (it) {
                        Log.d("download","kp下载完毕")
                        5
                    } else {
                        Log.d("download","kp下载失败")
                        4
                    }
                })
            }
        }

    }

    /**
     * Only resources whose path is not on disk are downloaded. endCb is the single completion
     * signal that startDownload uses to report the final state.
     */
    internal suspend fun downloadRes(model : HC3LessonModel,endCb: () -> Unit) {
        Log.d("download", "downloadRes方法 启动")
        val resources = model.resources
        //filter local
        val list = mutableListOf<MediaSource>()
        for (res in resources) {
            if (!FileUtils.isExist(res.path)) {
                list.add(res)
            }
        }
        // When everything is local, endCb runs at once and stateCb(2) is skipped.
        if (list.isEmpty()) {
            this.resourceDownloadState = 5
            Log.d("download", "res下载完成")
            endCb.invoke()
            return
        }

        Log.d("download", "downloadRes 启动 size:" + list.size )

        stateCb?.invoke(2)
        // The downloader is created and started on the main thread.
        withContext(Dispatchers.Main) {
            this@ShortCutDownloadManager.resourceDownloader = ResourceDownloader(list.toMutableList())
            if (resourceDownloader == null) {
                resourceDownloadState = 4
                endCb.invoke()
            } else {
                resourceDownloader!!.start(lifecycleOwner) {
                    // Downloader state 2 means finished, and isDownloadSucc(2) decides between
                    // failed (4) and succeeded (5). State 3 means canceled (6). Other states leave
                    // endCb uncalled.
                    if (it.state == 2) {
                        //多加个判断
                        Log.d("download","res下载完毕，成功:${it.sucessCount.get()} 合计：${it.total.get()}")
                        this@ShortCutDownloadManager.resourceDownloadState =
                            if (!it.isDownloadSucc(2)) 4 else 5
                        endCb.invoke()
                        Log.d("download","endCb.invoke")
                    } else if (it.state == 3) {
                        this@ShortCutDownloadManager.resourceDownloadState =
                            6
                        Log.d("download","res 取消下载！！！！！！！endCb.invoke()")
                        endCb.invoke()
                    }
                }
            }
        }
    }

    /**
     * Stops the file downloader first, then cancels the job, which also cancels the child
     * coroutine started from the task callback.
     */
    override fun cancel() {
        if (resourceDownloader != null) {
            resourceDownloader!!.cancel()
        }
        job?.cancel(CancellationException("cancel all"))
    }

    override fun startDownload() {
        // Clears the cached one-time lesson so a stale "sc" entry is not reused.
        EvviLix.clearOneTimeCoreLesson()

        this.job = scope.launch(Dispatchers.Main) {
            suspend fun downloadKpAndRes(model: HC3LessonModel) {
                // Errors other than cancellation are printed and swallowed, so resource download
                // still runs. Cancellation is rethrown so that cancel can end the job.
                val kpdef = async {
                    try {
                        downloadKp()
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                    }
                }
                kpdef.await()
                kpDownloadState = 5

                async {
                    downloadRes(model) {
                        Log.d("download", "endCb.invoke outter " + resourceDownloadState)
                        // Success only when both states are 5. Otherwise a 6 in either state
                        // reports canceled, and anything else reports failed. For example,
                        // resource 4 with kp 5 gives 4.
                        if (resourceDownloadState == 5 && kpDownloadState == 5) {
                            stateCb?.invoke(5)
                        } else {
                            Log.d("download", "endCb.invoke error outter " + resourceDownloadState)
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
                // Requests the lesson identified by the last segment of stageId.
                val task = ShortCutQuestionTask(courseId, lang, CourseUtils.getLastLessonSegment(stageId))
                task.excute({
                    try {
                        // A null result means decryption failed and is reported as 4.
                        val jsonStr =  CryptoFileUtils.decryptTextWithPermissionCheck(false, it.toString(), 3,MainApplication.getContext())
                        if (jsonStr == null) {
                            this@ShortCutDownloadManager.stateCb?.invoke(4)
                        } else {
                            val lesson = HC3LessonModel.parse(jsonStr)
                            // Launched on the outer coroutine's scope, so it is a child of job.
                            this.launch {
                                //保存一份shortcut lesson
                                EvviLix.getOneTimeCoreLesson().put("sc", lesson)
                                downloadKpAndRes(lesson)
                            }
                        }
                    } catch (e : Exception) {
                        this@ShortCutDownloadManager.stateCb?.invoke(4)
                    }
                }, {
                    this@ShortCutDownloadManager.stateCb?.invoke(4)
                },{
                    this@ShortCutDownloadManager.stateCb?.invoke(4)
                })
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is CancellationException) {
                    this@ShortCutDownloadManager.stateCb?.invoke(6)
                } else {
                    this@ShortCutDownloadManager.stateCb?.invoke(4)
                }
            }
        }
    }
}

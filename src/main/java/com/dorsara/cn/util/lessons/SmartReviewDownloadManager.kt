/*
 * Prepares a smart-review session for one course stage, then fetches what it needs. startDownload,
 * on a background coroutine, loads or creates the stage's review progress and collects
 * knowledge-point uids from earlier core units. It fills in any missing SRS cards, picks the
 * top-ranked uids and requests a question set. The decrypted lesson then goes to downloadKpAndRes,
 * which runs downloadKp to completion before downloadRes. Progress reaches callers through
 * stateCb, and the shared kpDownloadState and resourceDownloadState fields decide the final code.
 */
package com.dorsara.cn.util.lessons

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.db.entity.SmartReviewProgress
import app.db.entity.SrsCache
import app.db.entity.UserSrs
import app.review2.ReviewRecord
import com.google.gson.Gson
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.hc3.Hc3Flags
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.SRS2Algorithm
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.KpDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.global.UserGlobalUtils
import com.zalsalix.network.tasks.SmartReviewQuestionTask
import com.zalsalix.utils.FileUtils
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads are tied to lifecycleOwner for media resources and to scope for all coroutine work, so
 * cancelling scope also stops a run in progress.
 */
class SmartReviewDownloadManager(private val lifecycleOwner: LifecycleOwner, private val scope: CoroutineScope, private val courseId: String, private val stageId: String) :
    ILessonDownloadManager {
    private val kpRepository: KpResourceManager = KpResourceManager(MainApplication.getContext())

    /**
     * Kept so that cancel can stop the media download; it is only assigned once downloadRes has
     * missing files to fetch.
     */
    private var resourceDownloader: ResourceDownloader? = null

    private val lang = LanguageUtils.getAppCurrentLanguage()

    // 状态值: 2 下载中, 4 失败, 5 完毕, 6 取消, 7 无网络
    var kpDownloadState = 0 //kp

    /**
     * Uses the same codes as kpDownloadState and is read in downloadKpAndRes's end callback to
     * pick the overall result.
     */
    var resourceDownloadState = 0 //res

    /**
     * Filled by startDownload with the selected review uids before downloadKp runs, and split
     * there by uid kind.
     */
    private val kpids = mutableListOf<String>()


    private var packageDownloadState = 0
    /**
     * Receives 2 while work is running, then 5, 4 or 6 as the final result; it may be invoked from
     * background threads as well as the main thread.
     */
    override var stateCb: ((Int) -> Unit)? = null
    /**
     * The outer coroutine started by startDownload; cancelling it also cancels the child launched
     * after the question request succeeds.
     */
    private var job: Job? = null
    /**
     * Word uids remembered by downloadKp so that downloadKpAndRes can pass them on afterwards; it
     * is empty until downloadKp has run.
     */
    private var requiredWordKpIds: List<String> = emptyList()
    /**
     * Built by reflection in init; if that fails, it stays uninitialized, and reading it in
     * startDownload throws inside the try, which reports 4.
     */
    private lateinit var kpMappingRepository: KnowledgePointFilter

    /**
     * The class named by the course's dataClassName must have a constructor taking a Context and
     * must implement KnowledgePointFilter.
     */
    init {
        try {
            val courseInfo = CourseConfigs.getCourseInfoById(courseId)
            kpMappingRepository =
                Class.forName(courseInfo.dataClassName).getConstructor(Context::class.java)
                    .newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sorts kpids into grammar, word and character uids, asks kpRepository which of each still
     * need fetching, and records the outcome in kpDownloadState.
     */
    suspend fun downloadKp() {
        val irregularGrammarIds = kpids.filter { kp -> LessonUidHelper.isGrammarUid(kp) }
        val kpWords = kpids.filter { kp -> LessonUidHelper.isWordUid(kp) }
        requiredWordKpIds = kpWords.toList()
        val kpCharacters = kpids.filter { kp -> LessonUidHelper.isCharacterUid(kp) }

        val wFilter = kpRepository.collectKpIds("cat3", 2, lang, irregularGrammarIds)
        val nFilter = kpRepository.collectKpIds("cat3", 0, lang, kpWords)
        val hanziList = kpRepository.collectKpIds("cat3", 1, lang, kpCharacters)
        // When none of the three lists has anything left, the state is set to done without
        // touching the network or stateCb.
        if (hanziList.isEmpty() && wFilter.isEmpty() && nFilter.isEmpty()) {
            Log.d("download", "kp本来就完毕")
            kpDownloadState =
                5;
            return
        }
        // With no network the state becomes 7, and stateCb is not called here; the caller decides
        // what to report.
        if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            stateCb?.invoke(2)
            val downloader = KpDownloader(
                lang,
                courseId,
                nFilter,
                wFilter,
                hanziList
            )
            // The state is set inside the downloader's callback: 5 on success, 4 on failure.
            downloader.startDownload { success ->
                if (success) {
                    Log.d("download", "kp下载完毕")
                    kpDownloadState =
                        5;
                } else {
                    Log.d("download", "kp下载失败")
                    kpDownloadState =
                        4;
                }
            }
        } else {
            kpDownloadState = 7;
        }

    }

    /**
     * Downloads only the lesson's media whose files are not yet on disk, sets
     * resourceDownloadState, and calls endCb once with that state in place.
     */
    suspend fun downloadRes(lessonModel: HC3LessonModel, endCb: () -> Unit) {
        Log.d("download", "downloadRes方法 启动")
        val mediaList = mutableListOf<MediaSource>();
        val resources = lessonModel.resources;
        for (t in resources) {
            if (!FileUtils.isExist(t.path)) {
                mediaList.add(t);
            }
        }
        // When every file already exists, endCb runs right away on the calling coroutine, with the
        // state set to 5.
        if (mediaList.isEmpty()) {
            resourceDownloadState =
                5;
            Log.d("download", "res下载完成")
            endCb.invoke()
            return;
        }
        Log.d("download", "downloadRes 启动 size:" + mediaList.size)
        stateCb?.invoke(2)
        // The downloader is built and started on the main dispatcher, where it is bound to
        // lifecycleOwner.
        withContext(Dispatchers.Main) {
            resourceDownloader = ResourceDownloader(mediaList.toList())
            val downloader = resourceDownloader
            if (downloader != null) {
                downloader.start(lifecycleOwner) { downloadInfo ->
                    if (downloadInfo.state == 2) {
                        Log.d("download", "res下载完毕，成功:${downloadInfo.sucessCount.get()} 合计：${downloadInfo.total.get()}")
                        resourceDownloadState = if (!downloadInfo.isDownloadSucc(2)) {
                            4
                        } else {
                            5
                        }
                        endCb.invoke()
                        Log.d("download", "endCb.invoke")
                    } else if (downloadInfo.state == 3) {
                        resourceDownloadState = 6
                        Log.d("download", "res 取消下载！！！！！！！endCb.invoke()")
                        endCb.invoke()
                    }
                }
            } else {
                resourceDownloadState = 4
                endCb.invoke()
            }

        }
    }

    /**
     * Stops the media download, if one was started, and cancels the outer job together with its
     * children.
     */
    override fun cancel() {
        resourceDownloader?.cancel()

        job?.cancel(CancellationException("cancel all"))


    }

    /**
     * Returns the live list rather than a copy, so anything added changes what downloadKp will
     * fetch.
     */
    fun getKpids(): MutableList<String> {
        return kpids
    }


    override fun reportMissinResources(missingIds: HashSet<String>) {
        super.reportMissinResources(missingIds)
    }


    /**
     * Runs the knowledge-point step to completion first, then the global character resources, then
     * the media step. The final stateCb code is chosen in the media step's end callback.
     */
    private suspend fun downloadKpAndRes(coroutineScope: CoroutineScope, downloader: SmartReviewDownloadManager, lessonModel: HC3LessonModel) {
        val kpDeferred = coroutineScope.async {
            downloader.downloadKp()
        }
        kpDeferred.await();
        // requiredWordKpIds is set by downloadKp, which is why the await comes before this call.
        downloadHC3GlobalCharResources(downloader.lang, lessonModel, downloader.requiredWordKpIds) {
            downloader.stateCb?.invoke(2);

        }
        // Marks the knowledge-point step done, replacing whatever value downloadKp left, so only
        // the media result can turn the outcome into 4 or 6.
        downloader.kpDownloadState = 5
        // The result is not awaited; the final code reaches stateCb through the callback below.
        coroutineScope.async {
            downloader.downloadRes(lessonModel) {
                Log.d("download", "endCb.invoke outter ${downloader.resourceDownloadState}");
                // Both states must be 5 for success. Otherwise a 6 in either means cancelled, and
                // anything else means failure. For example, resource 5 and kp 5 give 5, resource 6
                // gives 6, and resource 4 gives 4.
                if (downloader.resourceDownloadState == 5 && downloader.kpDownloadState == 5) {
                    downloader.stateCb?.invoke(5)
                } else {
                    Log.d("download", "endCb.invoke error outter ${downloader.resourceDownloadState}");
                    if (downloader.resourceDownloadState == 6 || downloader.kpDownloadState == 6) {
                        downloader.stateCb?.invoke(6)
                    } else {
                        downloader.stateCb?.invoke(4)
                    }
                }
            }
        }
    }

    /**
     * Returns at once; all work runs in job on Dispatchers.Default. The outer label lets the later
     * launch and downloadKpAndRes use this coroutine's scope.
     */
    override fun startDownload() {
        val downloader = this
        // Clears the stored one-time lesson so that only the lesson parsed in this run is put
        // under "sc".
        EvviLix.clearOneTimeCoreLesson();
        job = scope.launch(Dispatchers.Default) outer@{
            stateCb?.invoke(2)
            try {
                var progress = UserDB.getInstance().smartReviewDao.getSmartReviewProgressByStageId(downloader.stageId);
                // A stage with no saved progress gets a new record whose current is 0, with the
                // current time in seconds.
                if (progress == null) {
                    val exam = Hc3Flags.reviewLevel(stageId);
                    progress = SmartReviewProgress(stageId, exam, 0, System.currentTimeMillis() / 1000)
                    UserDB.getInstance().smartReviewDao.insertReplace(progress);
                }
                val currentLessonSegment = CourseUtils.getLastLessonSegment(downloader.stageId);
                /**
                 * 获取该stage之前完成的章节中，需要学习的单词
                 */
                val courseInfo = CourseConfigs.getCourseInfoById(downloader.courseId);
                val units = courseInfo.dataSource.listItems(MainApplication.getContext(), downloader.courseId);
                val unitsBeforeStage = mutableListOf<Topic>()
                // Collects the units that come before the stage's current segment; if no unit id
                // matches, every unit is collected.
                for (u in units) {
                    if (u.id == currentLessonSegment) {
                        break
                    } else {
                        unitsBeforeStage.add(u)
                    }
                }
                // Only unitType 0 topics and "s1" stages count, and lesson ids are stripped of
                // their variant before lookup.
                val coreUnitLessonIds = unitsBeforeStage
                    .filter { topic -> topic.unitType == 0 }
                    .flatMap { topic -> topic.stages }
                    .filter { stage -> stage.type == "s1" }
                    .flatMap { stage -> stage.lessons }
                    .map { lesson -> CourseUtils.stripLessonVariant(lesson.id) }

                val byLessonUids = kpMappingRepository.excludeTags(coreUnitLessonIds, downloader.lang, downloader.courseId)
                // Chooses a grammar test when this is the last step of the progress. For example,
                // current 2 with total 3 gives 3 >= 3, so grammar uids are tested; current 0 with
                // total 3 tests word uids.
                val grammarTest = progress.current + 1 >= progress.total;
                val testKpIds = if (grammarTest) {
                    byLessonUids.filter { uid ->
                        LessonUidHelper.isGrammarUid(uid)
                    }
                } else {
                    byLessonUids.filter { uid ->
                        LessonUidHelper.isWordUid(uid)
                    }
                }
                Log.d("download", "testKpIds:${testKpIds.joinToString(",")}")
                /**
                 * 开始初始化初始化SRS
                 */
                val userInfo = Hc3Flags.isListeningSkipExpired()
                val finalKpIds = SRS2Utils.getSRSs(downloader.courseId, testKpIds);

                // Runs only when some chosen uid has no SRS record yet; it then creates cards for
                // every unlocked core-lesson uid that lacks one.
                if ((testKpIds - finalKpIds.keys).isNotEmpty()) {
                    try {
                        val allSrs = SRS2Utils.getSRSIDs(downloader.courseId).toHashSet()
                        val sTopics = KtTopicUtils.getAllTopics2(downloader.courseId).filter { it.unitType == 0 }
                            .filter { it.topicState != 0 }

                        val topicIds = sTopics.map { it.id }
                        val allLessonIds = sTopics
                            .flatMap { it.stages }.filter { it.isCoreLesson() }
                            .flatMap { it.lessons }
                            .filter { it.lessonState == 1 }
                            .map { it.id }
                        val lessonKPMap = mutableMapOf<String, List<String>>()
                        val allKpIds = mutableListOf<String>()
                        val pinyinTransformDaoRep = Class.forName(CourseConfigs.getCourseInfoById(downloader.courseId).dataClassName).getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as KnowledgePointFilter?;
                        val lessonKps = pinyinTransformDaoRep?.excludeTags(allLessonIds, downloader.lang, downloader.courseId) ?: emptyList()
                        allKpIds.addAll(lessonKps)
                        // Only uids absent from the existing SRS ids are grouped by lesson and
                        // turned into new cards.
                        val filterIds = lessonKps - allSrs
                        for (wordId in filterIds) {
                            val lessonId = pinyinTransformDaoRep?.joinKeys(wordId, downloader.lang, downloader.courseId);
                            if (lessonId != null) {
                                if (lessonKPMap.containsKey(lessonId)) {
                                    val hasList = lessonKPMap[lessonId]!!.toMutableList()
                                    hasList.add(wordId)
                                    lessonKPMap[lessonId] = hasList
                                } else {
                                    lessonKPMap[lessonId] = listOf(wordId)
                                }
                            }
                        }
                        if (lessonKPMap.isNotEmpty()) {
                            try {
                                UserGlobalUtils.initMissingSRS(topicIds, lessonKPMap, 1)
                                val insertRecord = mutableListOf<ReviewRecord>()
                                for (entry in lessonKPMap) {
                                    val startingLessonIndex = topicIds.indexOf(entry.key);
                                    val records = SRS2Algorithm.createCards(entry.value, startingLessonIndex, topicIds.size, 1)
                                    insertRecord.addAll(records)
                                }
                                // Each new card is written both as the serialized record and as a
                                // cache row with a fresh random UUID, then the SRS update time and
                                // kp count are refreshed.
                                for (r in insertRecord) {
                                    UserDB.getInstance().userSrsDao.insertReplace(
                                        UserSrs(
                                            downloader.courseId, r.uid, Gson().toJson(r)
                                        )
                                    )
                                    UserDB.getInstance().srsCacheDao.insertReplace(SrsCache(downloader.courseId, r.uid, UUID.randomUUID().toString()));
                                }
                                UserLearningDataStore(MainApplication.getContext()).touchUpdateTime("newhsk/srs", downloader.courseId);
                                UserGlobalUtils.addKpCount(downloader.courseId, insertRecord.map { it.uid })

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A grammar test takes at most 10 uids; a word test takes at most 15.
                val limit = if (grammarTest) {
                    10;
                } else {
                    15
                }
                // SRS records are read again so that cards created above are included before
                // sorting and trimming to the limit.
                val spec = SRS2Utils.sort(SRS2Utils.getSRSs(downloader.courseId, testKpIds).values.toMutableList(), userInfo);
                val finalNeeded = spec.take(limit);
                // This must happen before downloadKpAndRes, since downloadKp reads kpids.
                downloader.getKpids().addAll(finalNeeded.map { it.uid });
                val kpTest = SmartReviewQuestionTask(downloader.courseId, downloader.lang, downloader.stageId, SmartReviewQuestionTask.parseSRS2AdaptiveReviewLevelJsonString(finalNeeded, userInfo))
                // The first callback handles the response; the other two both report failure with
                // 4.
                kpTest.excute(
                    { result ->
                        try {
                            // A response that cannot be decrypted, or that fails to parse, reports
                            // 4 and starts no download.
                            val decrypt = CryptoFileUtils.decryptTextWithPermissionCheck(false, result.toString(), 3, MainApplication.getContext());
                            if (decrypt != null) {
                                val lessonModel = HC3LessonModel.parse(decrypt);
                                // Launched in the outer coroutine's scope, so cancel also stops
                                // the download steps.
                                launch {
                                    EvviLix.getOneTimeCoreLesson().put("sc", lessonModel);
                                    downloadKpAndRes(this@outer, downloader, lessonModel)
                                }
                            } else {
                                downloader.stateCb?.invoke(4)
                            }
                        } catch (e: java.lang.Exception) {
                            downloader.stateCb?.invoke(4)
                        }
                    }, { result ->
                        downloader.stateCb?.invoke(4)
                    }, { result ->
                        downloader.stateCb?.invoke(4)
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // The imported CancellationException is the type coroutine cancellation throws on
                // the JVM, so a cancelled job reports 6 rather than 4.
                if (e is CancellationException) {
                    stateCb?.invoke(6)
                } else {
                    stateCb?.invoke(4)
                }
            }
        }
    }
}

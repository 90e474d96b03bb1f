/*
 * Runs a review session for one knowledge-point mode, words (0) or grammar (2), using a lesson and
 * a ReviewSession progress record fetched from a cache keyed by course id and language.
 * initLessonComponents reads the intent extras and the cached data, then starts a background
 * preload of result items. isLessonReady builds the ReviewArrange question manager, which
 * loadLessonData needs for its queue size. While questions are answered, each answer is recorded
 * into the process list and statistics, and the shared ReviewSession's reviewed ids and wrong
 * counts are updated. finishLesson and onLessonPass both report daily quest progress and goal XP
 * and open ending pages; onLessonPass first waits for the preload to end.
 */
package com.teltatro.lesson.activitys

import app.list.callback.ReviewFinishAdapter
import com.teltatro.MainApplication
import com.teltatro.data.bean.proguard.KnowledgePointState as KpStatus
import com.teltatro.data.bean.proguard.arrange.ReviewArrange
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.WrongStats
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec as AIChatTurnResult
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Lesson2
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.zalsalix.utils.EncourageAspect
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.kotlin.utils.ReviewScheduler
import app.audio.SpeakingController
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.FragmentClassUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.bussiness.KpResourceManager
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.prefs.AppSettings
import app.lesson.progress.LessonProgressTracker
import app.data.session.ExerciseSession
import app.data.session.IdListRecord
import app.data.session.KeypointRecord
import app.data.session.KeypointSummary
import app.data.session.ReadingSettings
import app.data.session.SessionUpload

/**
 * 复习Activity
 * 通过reviewMode参数区分词汇复习(0)和语法复习(2)
 */
class ReviewEndlessActivity : BaseLessonActivity() {
    
    /**
     * Replaced from the "intent_l_t" extra in initLessonComponents and sent as lesson_type in
     * fillSession; getLessonType returns 3 whatever this holds.
     */
    private var lessonType: Int = 38
    private var reviewData: Lesson2? = null
    /**
     * Ids still to be reviewed, computed once in initLessonComponents; stays null when no cached
     * ReviewSession exists, and is uploaded as lesson_info ids.
     */
    private var currentReviewIds: List<String>? = null
    /**
     * Only 0 and 2 have branches in the preload, onLessonPass and reportDailyQuestProgress; any
     * other value leaves the item lists empty and reports no quest progress.
     */
    private var reviewMode = 0
    /**
     * These initializers run at construction, so course and language are fixed for the activity's
     * lifetime and key every cache lookup below.
     */
    val courseId = CourseUtils.getCurrentCourseId()
    val kpResourceManager = KpResourceManager(MainApplication.getContext())
    val kpType = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val lang = LanguageSettings.getAppCurrentLanguage()
    /**
     * Written only by the preload coroutine and read in onLessonPass, which first waits for that
     * coroutine to end.
     */
    val dataWord = mutableListOf<ReviewFinishAdapter.ReviewItem2>()
    val dataGrammar = mutableListOf<ReviewFinishAdapter.ReviewItem2>()
    /**
     * Main-thread scope that owns the preload and the waiting coroutine in onLessonPass; onDestroy
     * cancels both.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var preloadJob: Job? = null
    
    override fun getLessonType(): Int = 3
    
    override fun shouldShowNext(): Boolean = showNext


    
    /**
     * Builds the cache-style key by plain concatenation, e.g. course "c1" with language "en" gives
     * "c1en".
     */
    fun getCl(): String {
        return courseId + lang
    }
    
    override fun loadLessonData() {
        // 创建进度追踪
        progressCalculator = LessonProgressTracker(
            questionManager.questionQueueSize, 
            1, 
            false
        )
    }
    
    override fun isLessonReady(): Boolean {
        // A new ReviewArrange is built on each call, with the cached ReviewSession passed as both
        // of its last two arguments.
        questionManager = ReviewArrange(reviewMode, getFitableProcess(), getFitableProcess())
        // Null when the cached lesson is missing; loadQuestions then decides readiness from a null
        // list.
        val questions = reviewData?.Questions
        
        // 传入 questions 加载题目
        return questionManager.loadQuestions(questions)
    }
    
    override fun initLessonComponents(): Boolean {
        showProgressBar = true
        showHeader = true
        showBackButton = true
        allowRetry = false
        
        // Read before the preload launches, because the preload chooses its branch from
        // reviewMode.
        reviewMode = intent.getIntExtra(
            "intent_kp_type", 
            0
        )
        
        // 获取课程类型
        lessonType = intent.getIntExtra("intent_l_t", 38)
        
        // 从缓存中获取复习数据
        reviewData = EvviLix.getCachedAiReview(courseId, lang)
        
        // 获取fitable流程数据
        val fitableProcess = getFitableProcess()
        if (fitableProcess != null) {
            // 设置当前的复习单元IDs
            currentReviewIds = fitableProcess.rightQueue.filterNot { it in fitableProcess.rightReviewed }
        }
        
        // 预加载复习内容
        preloadJob = coroutineScope.launch(Dispatchers.Default) {
            // Unlike currentReviewIds, this takes the whole rightQueue, so already reviewed ids
            // are preloaded too. The lists are filled off the main thread, and onLessonPass waits
            // for this preload to end before reading them.
            val ids = getFitableProcess()?.rightQueue ?: emptyList()
            when (reviewMode) {
                0 -> {
                    // 预加载词汇复习内容
                    val wordDetails = kpResourceManager.loadSentenceDetails(kpType, lang, ids)
                    for (word in wordDetails) {
                        dataWord.add(KtReviewUtils.createWordItem(word, 3))
                    }
                }
                2 -> {
                    // 预加载语法复习内容
                    val grammarDetails = kpResourceManager.loadCharDetails(kpType, lang, ids)
                    for (grammar in grammarDetails) {
                        dataGrammar.add(KtReviewUtils.createGrammarItem(grammar, 3))
                    }
                }
            }
        }
        
        // The preload is already launched even when reviewData is null; the && skips
        // super.initLessonComponents in that case and reports failure.
        return reviewData != null && super.initLessonComponents()
    }
    
    fun getFitableProcess(): ReviewSession? {
        return EvviLix.getCachedPractiseModeProcess(courseId, lang)
    }
    
    override fun onCheckResult(checkResult: AnswerResult) {
        // Statuses 2, 4 and 5 store a KeypointRecord carrying the speaking controller's current
        // answer; every other status stores a KeypointSummary without an answer. A question with
        // no kp id records an empty string.
        if (checkResult.status == 2 || 
            checkResult.status == 4 || 
            checkResult.status == 5) {
            
            val keypointRecord = KeypointRecord().apply {
                kp = questionSpec.kpId.firstOrNull() ?: ""
                q = questionSpec.questionUid
                m = questionSpec.modelId.toInt()
                a = (questionController as SpeakingController).currentAnswer
                s = checkResult.status
            }
            addProcess(keypointRecord)
        } else {
            val record = KeypointSummary().apply {
                kp = questionSpec.kpId.firstOrNull() ?: ""
                q = questionSpec.questionUid
                m = questionSpec.modelId.toInt()
                s = checkResult.status
            }
            addProcess(record)
        }
        
        // 记录模型和状态
        questionStatics.add(QuestionStatic(
            questionSpec.modelId.toInt(),
            checkResult.status,
            questionSpec.type
        ))
    }
    
    override fun finishLesson() {
        // With no recorded answers and a fragment state other than 0, the activity closes with
        // code 2 before any result, record or XP is saved.
        if (!CollectionUtils.isNotEmptyCollection(processList)) {
            if ((questionController as SpeakingController).fragmentState != 0) {
                finish(2)
                return
            }
        }
        
        // 设置最终结果
        val finalResult = if (questionSpec != null && FragmentClassUtils.isScoredFragment(questionSpec.clazz)) {
            val passed = if ((questionController as SpeakingController).isQuestionPassed) 1 else 0
            AnswerResult(
                passed != 0,
                passed
            )
        } else {
            AnswerResult(true, 0)
        }
        // The result must be set before notifyCheckResult so that the notification reports this
        // final answer.
        questionManager.setCheckResult(finalResult)
        
        // 记录学习数据
        notifyCheckResult()
        
        // 添加学习时间记录
        onBackPressedCustom()
        
        // 更新进度
        saveLessonRecord(0)
        
        // 达成成就目标
        val count = getFitableProcess()?.rightReviewed?.size ?: 0
        reportDailyQuestProgress(count)
        
        // 计算经验数据
        val udata = UserLearningDataStore(MainApplication.getContext())
        val targetXp = udata.getCurrentDailyGoal().getXp()
        val currentXp = udata.recordDailyGoalProgress(count)
        val currentExp = udata.getDefaultXp()
        val entity = LessonSummary(targetXp, count, 0, currentXp, currentExp)

        // Quest progress and daily goal XP are already recorded above, so a zero count still
        // reports 0 before closing with code 2.
        if (count == 0) {
            // 没有复习内容
            finish(2)
            return
        }
        
        // 显示结果页面
        showEndingPage(true, entity)

        // The ending activity is started before this activity finishes with code 0.
        finish(0)
    }
    
    override fun onFragmentSpec(result: AIChatTurnResult?) {
        mHeaderBar.refresh()
    }
    
    override fun onResultShown(isCorrect: Boolean) {
        // Without a current question nothing is updated.
        val question = questionManager.getCurrentQuestion() ?: return
        
        // 更新问题状态
        val kpId = question.primaryKps.firstOrNull()
        if (kpId != null) {
            if (isCorrect) {
                // 答对
                getFitableProcess()?.rightReviewed?.add(kpId)
            } else {
                // 答错
                val stats = getFitableProcess()?.answerStateMap?.get(kpId) ?: WrongStats()
                stats.wrongTimes++
                getFitableProcess()?.answerStateMap?.put(kpId, stats)
            }
        }
    }
    
    override fun onRecordsUpdated(kps: List<KpStatus>?) {
        // Kps with a wrong-answer entry are skipped below, so answering wrong keeps a kp off the
        // rescheduling path.
        val processKps = getFitableProcess()?.answerStateMap?.keys ?: LinkedHashSet()
        if (kps != null) {
            // 跳过已经在answerStateMap中的项
            for (kp in kps) {
                // The condition reduces to not done or state true: done=false reschedules,
                // done=true with state=true reschedules, done=true with state=false is skipped.
                if (!processKps.contains(kp.kpid) && (!kp.done || (kp.done && kp.state))) {
                    // 更新复习时间
                    ReviewScheduler.reviewCourse(courseId, kp.kpid, kp.state)
                }
            }
        }
    }
    
    override fun onLessonPass(isRight: Boolean) {
        // While the preload is running, a main-thread coroutine waits for it and calls this method
        // again; that second call sees an inactive job and proceeds.
        val job = preloadJob
        if (job != null && job.isActive) {
            coroutineScope.launch {
                job.join()
                onLessonPass(isRight)
            }
            return
        }
        // 按掌握程度整理复习数据
        val data = when (reviewMode) {
            0 -> {
                // Both comparators sort ascending by mastery, so the least mastered items come
                // first.
                if (dataWord.size > 1) {
                    dataWord.sortWith(WordMasteryComparator())
                }
                dataWord
            }
            2 -> {
                if (dataGrammar.size > 1) {
                    dataGrammar.sortWith(GrammarMasteryComparator())
                }
                dataGrammar
            }
            else -> emptyList()
        }
        
        // The count is the number of preloaded items, built from the whole rightQueue, not the
        // rightReviewed size used in finishLesson.
        val quest = data.size
        
        reportDailyQuestProgress(quest)
        val udata = UserLearningDataStore(MainApplication.getContext())
        val targetXp = udata.getCurrentDailyGoal().getXp()
        val currentXp = udata.recordDailyGoalProgress(quest)
        val currentExp = udata.getDefaultXp()

        // The sorted list travels as payload to both the ending page and the review finish page.
        val entity = LessonSummary(targetXp, quest, 0, currentXp, currentExp, payload = data)

        showEndingPage(false, entity)
        PageNavigator.openReviewFinish(3, entity, reviewMode)
        // 完成当前活动
        finish(0)
    }
    
    /**
     * session must be non-null; the !! throws otherwise.
     */
    override fun fillSession(session: SessionUpload?, state: Int) {
        val settings: AppSettings = AppSettings.getInstanceFromContext(applicationContext)
        val readingSettings = ReadingSettings().apply {
            setDisplay(settings.displaySetting)
            setChineseDisplay(settings.chineseDisplay)
            setAudioSpeed(settings.playSpeed)
        }

        // 包装成ExerciseSession
        val exerciseSession = ExerciseSession().apply {
            this.settings = readingSettings
            lesson_type = lessonType
            this.state = state
            process = this@ReviewEndlessActivity.processList
            lesson_info = IdListRecord().apply { 
                // Null when no cached ReviewSession existed at initLessonComponents.
                ids = currentReviewIds
            }
        }

        session!!.data = exerciseSession
    }
    
    /**
     * 设置当前复习IDs
     */
    fun setCurrentReviewIds(ids: List<String>?) {
        currentReviewIds = ids
    }
    
    /**
     * 获取当前复习IDs
     */
    fun getCurrentReviewIds(): List<String>? {
        return currentReviewIds
    }
    
    override fun onResultUpdated(result: AnswerResult?, kpList: List<KpStatus>?) {
    }
    
    override fun onQuestionSpec(ctx: AIChatTurnResult?) {
        ModelConfigHelper.applyReviewFlagConfig(ctx, true)
    }
    
    /**
     * 上报每日任务进度（根据复习模式）
     */
    private fun reportDailyQuestProgress(count: Int) {
        // Modes other than 0 and 2 report nothing.
        when (reviewMode) {
            0 -> {
                DailyQuestProgressTracker.recordWordReview(courseId, count)
            }
            2 -> {
                DailyQuestProgressTracker.recordGrammarReview(courseId, count)
            }
        }
    }
    
    /**
     * Orders items by mastery with compareValues; GrammarMasteryComparator below orders them the
     * same way.
     */
    class WordMasteryComparator : Comparator<ReviewFinishAdapter.ReviewItem2> {
        override fun compare(o1: ReviewFinishAdapter.ReviewItem2, o2: ReviewFinishAdapter.ReviewItem2): Int {
            return compareValues(o1.mastery, o2.mastery)
        }

    }
    class GrammarMasteryComparator : Comparator<ReviewFinishAdapter.ReviewItem2> {
        override fun compare(o1: ReviewFinishAdapter.ReviewItem2, o2: ReviewFinishAdapter.ReviewItem2): Int {
            return compareValues(o1.mastery, o2.mastery)
        }
    }

    /**
     * Builds three encourage aspects: a simple result, a count built from the cached rightReviewed
     * ids, and an accuracy aspect; it wraps them with the summary and empty question statistics,
     * then starts the ending activity with fragments ordered by EndingPageOrderManager, passing
     * isFinal through.
     */
    fun showEndingPage(isFinal: Boolean, entity: LessonSummary) {
        val extraFragments = mutableListOf<EncourageAspect>()
        val totalInfo = BasicLessonInfo("", -1, -1)
        
        val kpRightCount = LessonKpCount(
            "",
            totalInfo,
            getFitableProcess()?.rightReviewed?.toList() ?: emptyList()
        )
        
        extraFragments.add(UserEncourageManager.generateSimpleResultEncourage(
            this, UserEncourageManager.reviewSelection,EncourageParam(-1,1)
        ))
        extraFragments.add(UserEncourageManager.generateKpCountEncourage(this, true, kpRightCount,EncourageParam(1,2)))

        extraFragments.add(provideAccureateEncourage(false, EncourageParam(1,2)))

        val resultArgs = ExpFragment.ResultArgs(
            BasicLessonInfo("", -1, -1), entity, QuestionStaticBundle(true, listOf()), 
            false, extraFragments
        )

        val pageExpBundle = UserEncourageManager.createXP1PageExpBundle(this, resultArgs)
        
        GeneralEndingActivity.start(
            isFinal,
            null,
            EndingPageOrderManager.getEndingFragments(this, entity, pageExpBundle)
        )
    }

    /**
     * Cancelling the scope stops a running preload and any coroutine waiting in onLessonPass, so
     * onLessonPass is not called again after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}

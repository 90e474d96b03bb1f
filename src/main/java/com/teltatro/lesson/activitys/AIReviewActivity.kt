/*
 * Runs an AI review lesson for either words (reviewType 0) or grammar (reviewType 2) on top of
 * BaseLessonActivity's hooks. initLessonComponents reads the type from the intent, loads the
 * cached question bank and fills the finish-screen item list on a background coroutine;
 * isLessonReady then builds a ReviewArrange, and loadLessonData sizes the progress tracker from
 * its queue. Answer hooks record each check through addProcess, update the ReviewSession for the
 * current type and persist it through UserRepository. onLessonPass sorts the items by mastery and
 * opens the finish page, and fillSession packs settings, process entries and review ids for
 * upload.
 */
package com.teltatro.lesson.activitys

import app.list.callback.ReviewFinishAdapter
import com.teltatro.MainApplication
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.ReviewArrange
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.WrongStats
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Lesson2
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.kotlin.utils.ReviewScheduler
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.bussiness.KpResourceManager
import app.audio.SpeakingController as ILessonFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.teltatro.utils.AppSettings as SettingsHolder
import app.lesson.progress.LessonProgressTracker
import app.data.session.ExerciseSession
import app.data.session.IdListRecord
import app.data.session.KeypointRecord
import app.data.session.KeypointSummary
import app.data.session.ReadingSettings
import app.data.session.SessionUpload

class AIReviewActivity : BaseLessonActivity() {

    /**
     * Statuses 2, 4 and 5 store a KeypointRecord that also carries the learner's current answer;
     * every other status stores a KeypointSummary without it. The kp id falls back to an empty
     * string when the spec lists none.
     */
    override fun onCheckResult(checkResult: AnswerResult) {
        if (checkResult.status == 2
            || checkResult.status == 4
            || checkResult.status == 5
        ) {
            val record = KeypointRecord().apply {
                kp = questionSpec.getKpId().firstOrNull() ?: ""
                q = questionSpec.getQuestionUid()
                m = questionSpec.getModelId().toInt()
                // The cast throws ClassCastException if questionController is not a
                // SpeakingController.
                a = (questionController as ILessonFragment).getCurrentAnswer()
                s = checkResult.status
            }
            addProcess(record)
        } else {
            val record = KeypointSummary()
            record.apply {
                kp = questionSpec.getKpId().firstOrNull() ?: ""
                q = questionSpec.getQuestionUid()
                m = questionSpec.getModelId().toInt()
                s = checkResult.status
            }

            addProcess(record)
        }
    }

    override fun getLessonType(): Int {
        return 2
    }

    /**
     * Set in initLessonComponents to rightQueue followed by rightReviewed; stays null when no
     * session is saved for the type, and fillSession sends it as the id list.
     */
    var currentReviewIds: List<String>? = null

    private var reviewType: Int = 0
    private var questionBank: Lesson2? = null
    /**
     * Bound to the main thread and cancelled in onDestroy, which also stops the background item
     * load if it is still running.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * These initializers run when the activity object is constructed, before initLessonComponents
     * reads the intent.
     */
    val courseId = CourseUtils.getCurrentCourseId()
    val kpResourceManager = KpResourceManager(MainApplication.getContext())
    val kpType = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val lang = LanguageUtils.getAppCurrentLanguage()
    var aiReviewMissionRepository = UserRepository()
    val dataWord = mutableListOf<ReviewFinishAdapter.ReviewItem2>()
    val dataGrammar = mutableListOf<ReviewFinishAdapter.ReviewItem2>()
    val cl = courseId + lang // courseId + lang 简写

    /**
     * Both sessions are read once at construction, under keys 0 and 2 that match the reviewType
     * values; either is null when nothing was saved. fitableProcess chooses between them.
     */
    var wordAIReviewProcess: ReviewSession? =
        aiReviewMissionRepository.findProgress(cl, 0)?.getInfoEntity()

    var grammarAIReviewProcess: ReviewSession? =
        aiReviewMissionRepository.findProgress(cl, 2)?.getInfoEntity()

    /**
     * Schedules a review for each state whose kp id is not yet in answerStateMap, unless it is
     * done with a false state; the condition reduces to !done || state. With no session the id set
     * is empty, so only that done/state check applies.
     */
    override fun onRecordsUpdated(list: MutableList<KnowledgePointState>?) {
        val processedKpids = fitableProcess?.answerStateMap?.keys ?: LinkedHashSet()
        list?.forEach { state ->
            if (state.kpid !in processedKpids && (!state.done || (state.done && state.state))) {
                ReviewScheduler.reviewCourse(courseId, state.kpid, state.state)
            }
        }
    }

    /**
     * Uses the first primary kp of the current question; with none, nothing is updated or saved.
     * After updating, the whole session is saved as JSON under cl and reviewType.
     */
    override fun onResultShown(isCorrect: Boolean) {
        val uid = questionManager.getCurrentQuestion()?.primaryKps?.firstOrNull()

        //更新答题情况
        uid?.let { kpid ->
            if (isCorrect) {
                fitableProcess?.rightReviewed?.add(kpid)
            } else {
                // A kp answered wrong for the first time starts from a new WrongStats, so its
                // count becomes 1; when no session exists the entry is built but never stored.
                val entry = fitableProcess?.answerStateMap?.get(kpid) ?: WrongStats()
                entry.wrongTimes++
                fitableProcess?.answerStateMap?.set(kpid, entry)
            }
            fitableProcess?.let {
                //更新缓存
                aiReviewMissionRepository.saveProgress(
                    cl,
                    reviewType,
                    it.toJson()
                )
            }
        }
    }

    override fun onLessonPass(isAll: Boolean) {
        // Sorts in place, lowest mastery first, so the shared list itself is reordered; any type
        // other than 0 or 2 yields an empty payload.
        val finalInfo: List<ReviewFinishAdapter.ReviewItem2> = when (reviewType) {
            0 -> {
                if (dataWord.size > 1) {
                    dataWord.sortBy { it.mastery }
                }
                dataWord
            }

            2 -> {
                if (dataGrammar.size > 1) {
                    dataGrammar.sortBy { it.mastery }
                }
                dataGrammar
            }

            else -> emptyList()
        }

        val userLDS = UserLearningDataStore(MainApplication.getContext())
        val mi = KtReviewUtils.getCourseLessonCount(CourseUtils.getCurrentCourseId())
        // The old XP is read before recordDailyGoalProgress changes it, so the summary carries
        // both the before and after values.
        val oldDailyGoalXP = userLDS.currentDailyGoal.xp
        val newDailyGoalXP = userLDS.recordDailyGoalProgress(mi)
        val defaultXP = userLDS.defaultXp

        val summaryBundle = LessonSummary(
            oldDailyGoalXP,
            mi,
            0,
            newDailyGoalXP,
            defaultXP,
            payload = finalInfo
        )
        // Opens the finish page before this activity finishes itself.
        PageNavigator.openReviewFinish(
            0,
            summaryBundle,
            reviewType
        )

        finish(0)
    }

    // 辅助方法：获取当前任务进度对象
    val fitableProcess: ReviewSession?
        get() {
            return when (reviewType) {
                0 -> wordAIReviewProcess
                2 -> grammarAIReviewProcess
                else -> null
            }
        }


    /**
     * Builds a new ReviewArrange on each call; loadQuestions receives null when no question bank
     * was cached.
     */
    override fun isLessonReady(): Boolean {
        questionManager =
            ReviewArrange(reviewType, wordAIReviewProcess, grammarAIReviewProcess)
        return questionManager.loadQuestions(questionBank?.Questions)
    }

    override fun loadLessonData() {
        // Depends on questionManager already being assigned by isLessonReady.
        val max = questionManager.getQuestionQueueSize()
        progressCalculator = LessonProgressTracker(max, 1, false)
    }

    override fun onResultUpdated(
        result: AnswerResult?,
        knowledgePoints: MutableList<KnowledgePointState>?
    ) {
        // 更新任务进度
        val task = fitableProcess
        // Nothing is counted when the result is null or no session exists for the type.
        result?.let { answer ->
            task?.let {
                KtReviewUtils.updateMissionCount(
                    reviewType,
                    aiReviewMissionRepository,
                    task,
                    courseId,
                    answer.isRight
                )
            }
        }
    }

    override fun onQuestionSpec(spec: QuestionFragmentSpec?) {
        ModelConfigHelper.applyReviewFlagConfig(spec, true)
    }

    override fun onFragmentSpec(spec: QuestionFragmentSpec?) {
        mHeaderBar.refresh()
    }

    public override fun shouldUseSpecialLayout(): Boolean = useSpecialLayout

    override fun initLessonComponents(): Boolean {
        isReviewCourse = true
        useTTS = true
        autoSkipAudio = true
        canSkipQuestion = false

        // A missing extra falls back to 0, which selects the word review.
        reviewType = intent.getIntExtra(
            "intent_kp_type",
            0
        )
        isWordQuiz = reviewType == 0

        questionBank = EvviLix.getCachedAiReview(courseId, lang)

        // Must run after reviewType is set, because fitableProcess depends on it.
        fitableProcess?.let {
            currentReviewIds = it.rightQueue + it.rightReviewed
        }

        // Details load on the IO dispatcher, but the lists are filled back on the main thread, so
        // dataWord and dataGrammar are only changed there.
        coroutineScope.launch(Dispatchers.IO) {
            val queue = fitableProcess?.rightQueue ?: emptyList()
            when (reviewType) {
                0 -> {
                    val words = kpResourceManager.loadSentenceDetails(kpType, lang, queue)

                    val items = words.map { word -> KtReviewUtils.createWordItem(word, 0) }
                    withContext(Dispatchers.Main) { dataWord.addAll(items) }
                }

                2 -> {
                    val items = kpResourceManager.loadCharDetails(kpType, lang, queue).map { char ->
                        KtReviewUtils.createGrammarItem(char, 0)
                    }
                    withContext(Dispatchers.Main) { dataGrammar.addAll(items) }
                }
            }
        }

        // super.initLessonComponents() runs only when a cached question bank exists.
        return questionBank != null && super.initLessonComponents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling after super.onDestroy ends any item load that is still pending.
        coroutineScope.cancel()
    }

    /**
     * Reports lesson_type 33 for a word review and 34 for any other type; the non-null assertion
     * on upload throws NullPointerException when it is null.
     */
    override fun fillSession(upload: SessionUpload?, state: Int) {
        val settings = SettingsHolder.getInstance2(applicationContext)

        val settingsBean = ReadingSettings()
        settingsBean.setDisplay(settings.displaySetting)
            .setChineseDisplay(settings.chineseDisplay)
            .setAudioSpeed(settings.playSpeed)

        val resultBean = ExerciseSession().apply {
            this.settings = settingsBean
            lesson_type =
                if (reviewType == 0) {
                    33
                } else {
                    34
                }
            this.state = state

            process = processList
        }

        val idList = IdListRecord()
        idList.ids = currentReviewIds
        resultBean.lesson_info = idList
        upload!!.setData(resultBean)
    }
}

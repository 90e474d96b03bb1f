/*
 * Runs a review lesson built from a preloaded lesson model. It reads the review type, stage id,
 * initial mastery map and comma-separated knowledge point ids from the intent, and loads word and
 * grammar detail items in the background. It records each answered question as a process record
 * plus a QuestionStatic. On pass it sorts the loaded items, updates smart review progress, XP and
 * daily quest counters, and opens the result screens. initLessonComponents must set lessonModel
 * before isLessonReady or isOrderValid read it, and isLessonReady creates the questionManager that
 * loadLessonData then reads.
 */
package com.teltatro.lesson.activitys

import app.data.session.ContentRecord as QuestionRecord
import app.data.session.KeypointRecord
import app.data.session.ReadingSettings
import app.lesson.progress.LessonProgressTracker
import app.list.callback.ReviewFinishAdapter as ReviewSummary
import com.teltatro.utils.AppSettings as UserSettings
import app.lesson2.TypedLesson
import app.lesson2.Lesson
import com.teltatro.MainApplication
import com.teltatro.data.bean.proguard.arrange.GeneralArrange
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.PageViewEvent
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserDB
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.hc3.Hc3Flags
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.kotlin.utils.EvviLix
import app.audio.SpeakingController
import com.teltatro.lesson.vm.SRSViewModel
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.FragmentClassUtils
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.getFloatMapExtra
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.text.TextUtils
import androidx.activity.viewModels
import java.util.HashMap

open class HC3ReviewActivity : HC3BaseLessonActivity() {
    /**
     * Used only to push SRS updates from onRecordsUpdated.
     */
    private val viewModel: SRSViewModel by viewModels()
    /**
     * Resolved once when the activity object is built, not re-read when the lesson runs.
     */
    private val courseId = CourseUtils.getCurrentCourseId()
    private lateinit var lessonModel: HC3LessonModel
    /**
     * Number of non-blank grammar uids among kpIds, set in initLessonComponents.
     */
    private var dailyQuestKpCount = 0
    /**
     * Number of non-blank ids that are not grammar uids, so ids that are neither word nor grammar
     * uids are counted here too.
     */
    private var otherKpCount = 0
    /**
     * Set in isLessonReady and used as the XP base for review types other than smart and auto.
     */
    private var questionCount = 0

    private var fromDailyQuestGrammar = false

    /**
     * Returns the live list, which the background load fills later, so it can be empty if read
     * before that load finishes.
     */
    fun getDataGrammar(): List<ReviewSummary.ReviewItem2> {
        return dataGrammar
    }

    fun getDataWord(): List<ReviewSummary.ReviewItem2> {
        return dataWord
    }

    /**
     * Both lists start empty, are filled on the main thread by the coroutine in
     * initLessonComponents, and are sorted in place in onLessonPass.
     */
    private val dataGrammar = mutableListOf<ReviewSummary.ReviewItem2>()
    private val dataWord = mutableListOf<ReviewSummary.ReviewItem2>()
    val kpResourceManager = KpResourceManager(MainApplication.getContext())

    /**
     * Computed at construction from the current course and passed as the type argument to every
     * detail lookup.
     */
    private val kpType = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    fun getCourseId() = courseId

    fun getKpType() = kpType
    fun getLang() = lang
    private val lang = LanguageUtils.getAppCurrentLanguage()
    /**
     * Holds the raw split of the intent extra, so blank entries stay in it and are handed on as-is
     * to openResultPage and getOrderHint.
     */
    private var kpIds = mutableListOf<String>()

    /**
     * These strings are compared with the intent_review_type extra, which is stored unchanged in
     * reviewType.
     */
    companion object {
        val SMART_REVIEW = "sr"
        val AUTO_REVIEW = "auto_review"
        val MANUAL_REVIEW = "manual_reivew"
        val DIFFICULT_POINT_REVIEW = "difficult_point_review"
    }

    /**
     * Stays SMART_REVIEW when the intent carries no review type.
     */
    private var reviewType = SMART_REVIEW
    /**
     * Replaced from the intent in initLessonComponents and attached unchanged to the LessonSummary
     * in onLessonPass.
     */
    private var initialMasteryMap: HashMap<String, Float> = HashMap()

    /**
     * Runs when there are process records or the controller's fragmentState is 0. It sets a result
     * for the current question, notifies it, handles the back step and saves the record before
     * finish(2). Otherwise it only calls finish(2).
     */
    override fun finishLesson() {
        if (CollectionUtils.isNotEmptyCollection(processList) || (questionController as SpeakingController).fragmentState == 0) {
            val question = questionSpec
            if (question != null && FragmentClassUtils.isScoredFragment(question.clazz)) {
                // For scored fragments the controller's pass flag becomes both the boolean and the
                // 1 or 0 value of the result. Any other fragment counts as passed with value 0.
                val questionPassed = if ((questionController as SpeakingController).isQuestionPassed) 1 else 0
                val result = AnswerResult(questionPassed != 0, questionPassed)
                questionManager.setCheckResult(result)
            } else {
                val result = AnswerResult(true, 0)
                questionManager.setCheckResult(result)
            }
            notifyCheckResult()
            onBackPressedCustom()
            saveLessonRecord(0)
            finish(2)
        } else {
            finish(2)
        }
    }

    override fun onCheckResult(checkResult: AnswerResult) {
        // Statuses 2, 4 and 5 produce a KeypointRecord that also stores the controller's current
        // answer. Every other status produces a QuestionRecord without an answer.
        if (checkResult.status == 2 || checkResult.status == 4 || checkResult.status == 5) {
            val record = KeypointRecord().apply {
                q = questionSpec.questionUid ?: ""
                m = questionSpec.modelId.toInt()
                a = (questionController as SpeakingController).currentAnswer
                s = checkResult.status
                dur = questionController?.currentQuestionAnswerDuration
            }
            addProcess(record)
        } else {
            val record = QuestionRecord().apply {
                q = questionSpec.questionUid ?: ""
                m = questionSpec.modelId.toInt()
                s = checkResult.status
                dur = questionController?.currentQuestionAnswerDuration
            }
            addProcess(record)
        }
        // Appended for every status, so questionStatics grows by one per checked answer, whichever
        // record type was built.
        questionStatics.add(QuestionStatic(questionSpec.modelId.toInt(), checkResult.status, questionSpec.type))
        // statistics data.
    }

    override fun onQuestionSpec(item: QuestionFragmentSpec?) {
        // Always passes true, so every incoming spec gets the review flag configuration.
        ModelConfigHelper.applyReviewFlagConfig(item, true)
    }

    override fun onRecordsUpdated(results: MutableList<KnowledgePointState>?) {
        // The dimension levels come from the question currently held by questionManager, not from
        // the records passed in.
        viewModel.updateSRS(courseId, results, getDimensionLevels(questionManager.getCurrentQuestion()))
    }

    override fun onResultUpdated(lastResult: AnswerResult?, collectFilterArray: MutableList<KnowledgePointState>?) {
        // do nothing in review lesson
    }

    override fun getCurrentGrammarId(): String? {
        // Picks the first knowledge point whose Id is a grammar uid and returns null when none is.
        val kp = questionManager.getCurrentQuestion().kp.firstOrNull {
            LessonUidHelper.isGrammarUid(it.Id)
        }
        return kp?.Id
    }

    override fun loadLessonData() {
        // Reads the queue size at call time, so questionManager from isLessonReady must already
        // exist.
        progressCalculator = LessonProgressTracker(questionManager.questionQueueSize, 1, false)
    }

    override fun canSkip(): Boolean {
        return mCanSkip
    }

    override fun getLessonType(): Int {
        return 3
    }

    /**
     * Builds three encouragements: a review one, a count one over kpIds and an accuracy one. It
     * then wraps them with an empty QuestionStaticBundle into the experience bundle that decides
     * the ending fragments.
     */
    fun openResultPage(isSyncFavorite: Boolean, entity: LessonSummary) {
        // kpIds is passed with any blank entries from the split.
        val kpCount = LessonKpCount("", BasicLessonInfo("", -1, -1), kpIds)
        val encourage = UserEncourageManager.generateSimpleResultEncourage(
            this,
            UserEncourageManager.reviewSelection,
            EncourageParam(-1, 1)
        )
        val kpCountEncourage = UserEncourageManager.generateKpCountEncourage(
            this,
            true,
            kpCount,
            EncourageParam(1, 2)
        )
        val encourages = arrayListOf(encourage, kpCountEncourage)
        encourages.add(
            provideAccureateEncourage(
                false,
                EncourageParam(1, 2)
            )
        )
        val resultArgs = ExpFragment.ResultArgs(
            BasicLessonInfo("", -1, -1),
            entity,
            QuestionStaticBundle(true, listOf()),
            false,
            encourages
        )
        val bundle = UserEncourageManager.createXP1PageExpBundle(
            this,
            resultArgs
        )
        GeneralEndingActivity.start(
            isSyncFavorite,
            null,
            EndingPageOrderManager.getEndingFragments(this, entity, bundle)
        )
    }

    override fun onLessonPass(needRequestAmountCounter: Boolean) {
        // Lists with zero or one item are left as they are. Larger lists are ordered by ascending
        // time2 through TimeSortFun.
        if (dataWord.size > 1) {
            dataWord.sortWith(TimeSortFun())
        }
        if (dataGrammar.size > 1) {
            dataGrammar.sortWith(TimeSortFun())
        }
        // Word items come before grammar items in the summary data.
        val data = dataWord + dataGrammar
        if (reviewType == SMART_REVIEW) {
            // Only smart review advances stored stage progress. With current 4 and total 5, the
            // increment gives 5, which equals total and triggers the stage reward. A missing row
            // skips this but still clears the lesson and sets the animation.
            val items = UserDB.getInstance().smartReviewDao.getSmartReviewProgressByStageId(lessonId)
            if (items != null) {
                items.current = items.current + 1
                UserDB.getInstance().smartReviewDao.insertReplace(items)
                // Marks the progress data as updated for this course right after the row is
                // rewritten.
                UserLearningDataStore(this).touchUpdateTime("newhsk/progress", courseId)
                if (items.current == items.total) {
                    CoinAchievementUtils.resetRewardState()
                    CoinAchievementUtils.rewardGasStation = true
                    CoinAchievementUtils.lessonId = lessonId
                    PathLessonCountTracker.onStageFinished(courseId, lessonId, "sr")
                }
            }
            // Clears the course data source's lesson data for the current course after smart
            // review progress changes.
            CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource.clearLesson(
                this,
                CourseUtils.getCurrentCourseId()
            )
            // Queues a "change" animation keyed by the last segment of the stage id, for a later
            // screen to pick up.
            val lessonIndex = CourseUtils.getLastLessonSegment(lessonId)
            CourseUtils.pendingAnimationInfo =
                CourseUtils.AnimationInfo(
                    lessonIndex,
                    lessonId,
                    "change"
                )
        }

        val ctx = MainApplication.getContext()
        val mApp = UserLearningDataStore(ctx)
        val currentXp = mApp.currentDailyGoal.xp
        // Smart review gives 20, auto review gives 10, and any other type gives two per question,
        // so 12 questions give 24. Daily goal progress is then recorded with 5 added, for example
        // 29.
        val gainedXp = if (reviewType == SMART_REVIEW) 20 else if (reviewType == AUTO_REVIEW) 10 else questionCount * 2
        val summary = LessonSummary(
            currentXp,
            gainedXp,
            5,
            mApp.recordDailyGoalProgress(gainedXp + 5),
            mApp.defaultXp,
            0,
            data
        )

        summary.initialMasteryMap = initialMasteryMap
        // Daily quest counters move only when the caller asks and the matching count is positive.
        // Word reviews use otherKpCount and grammar reviews use dailyQuestKpCount.
        if (needRequestAmountCounter) {
            if (otherKpCount > 0) {
                DailyQuestProgressTracker.recordWordReview(courseId, otherKpCount)
            }
            if (dailyQuestKpCount > 0) {
                DailyQuestProgressTracker.recordGrammarReview(courseId, dailyQuestKpCount)
            }
        }
        // Both result screens are launched with the same summary before this activity finishes
        // with code 0.
        openResultPage(false, summary)
        PageNavigator.openReviewFinish(5, summary, 3)
        finish(0)
    }

    override fun initLessonComponents(): Boolean {
        // The base setup runs first, but its result is returned only if a shortcut lesson model is
        // found at the end.
        val res = super.initLessonComponents()
        showPreviousErrorQuestionLabel = true
        mIsReviewLesson = true
        // A missing extra keeps the inherited lessonId and the SMART_REVIEW default.
        intent.getStringExtra("intent_s_id")?.let {
            lessonId = it
        }
        intent.getStringExtra("intent_review_type")?.let {
            reviewType = it
        }
        initialMasteryMap = intent.getFloatMapExtra("intent_initial_mastery_map")

        val isFromDailyQuestGrammarReview = intent.getStringExtra("INTENT_DAILY_QUEST_SOURCE") == "daily_quest_grammar_review"
        fromDailyQuestGrammar = isFromDailyQuestGrammarReview

        // The comma-separated ids are split as given. Grammar uids count toward dailyQuestKpCount
        // and every other non-blank entry toward otherKpCount.
        kpIds.addAll(intent.getStringExtra("intent_kp_id").orEmpty().split(","))
        dailyQuestKpCount = kpIds.count { kp ->
            kp.isNotBlank() && LessonUidHelper.isGrammarUid(kp)
        }
        otherKpCount = kpIds.count { it.isNotBlank() } - dailyQuestKpCount
        // True only when at least one grammar uid is present and no other non-blank id is.
        isOnlyDailyQuestion = dailyQuestKpCount > 0 && otherKpCount == 0

        // The word and grammar details load on a background dispatcher and are added to the lists
        // on the main thread. initLessonComponents returns without waiting for this load.
        getScope().launch(Dispatchers.Default) {
            // Only ids accepted by isWordUid or isGrammarUid are looked up. Ids counted in
            // otherKpCount that are not word uids load nothing.
            val wordKeyArrs = kpIds.filter {
                it.isNotBlank() && LessonUidHelper.isWordUid(it)
            }
            val grammarKeyArrs = kpIds.filter {
                it.isNotBlank() && LessonUidHelper.isGrammarUid(it)
            }
            // Grammar ids go to loadCharDetails and word ids to loadSentenceDetails. Each result
            // is mapped with the argument 5.
            val grammarItems = kpResourceManager.loadCharDetails(
                kpType,
                lang,
                grammarKeyArrs
            ).map {
                KtReviewUtils.createGrammarItem(it, 5)
            }
            val wordItems = kpResourceManager.loadSentenceDetails(
                kpType,
                lang,
                wordKeyArrs
            ).map {
                KtReviewUtils.createWordItem(it, 5)
            }
            // The lists are changed only on the main dispatcher, after both lookups are done.
            withContext(Dispatchers.Main) {
                dataGrammar.addAll(grammarItems)
                dataWord.addAll(wordItems)
            }
        }

        // Without a shortcut lesson this returns false and lessonModel is never assigned.
        val shortCutLesson = EvviLix.getShortCutLesson()
        if (shortCutLesson != null) {
            lessonModel = shortCutLesson
            return res
        }
        return false
    }

    override fun createQuestionModel(unit: String?, hsk: Boolean): PageViewEvent {
        var packageVersion = -1
        var curLessonId = "null"
        // If reading or parsing the spec fails, the event keeps -1 and the string "null". A spec
        // with no questionUid sends an empty uid.
        try {
            packageVersion = questionSpec.packageVersion.toInt()
            curLessonId = questionSpec.lessonId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PageViewEvent(
            courseId,
            curLessonId,
            packageVersion,
            questionSpec.modelId.toInt(),
            questionSpec.questionUid ?: ""
        )
    }

    /**
     * True only when the order parses as an integer and a non-null listening replacement has that
     * Order, so "3" matches Order 3. Non-numeric text such as "a" is caught and gives false.
     */
    override fun isOrderValid(order: String): Boolean {
        return try {
            val orderNumber = Integer.parseInt(order)
            lessonModel.listeningReplacements.find {
                it != null && it.Order == orderNumber
            } != null
        } catch (e: Exception) {
            false
        }
    }

    override fun isLessonReady(): Boolean {
        // Both counts come from the full question list of the shortcut lesson model.
        questionCount = lessonModel.questions.size
        mTotalQuestionCount = lessonModel.questions.size
        // A new question manager is built on every call, with the replacements that isOrderValid
        // also searches.
        questionManager = GeneralArrange(
            Hc3Flags.isListeningSkipExpired(),
            showPreviousErrorQuestionLabel,
            lessonModel.listeningReplacements
        )
        // The caller gets whatever loadQuestions reports for the model's questions.
        return questionManager.loadQuestions(
            lessonModel.questions
        )
    }

    override fun getOrderHint(state: Int): String? {

        val setting = UserSettings.getInstance(applicationContext)

        // Smart review is sent as "smart_review" with the stage id as lid. Every other type is
        // sent as "grammar_review" with lid "normal".
        val data = TypedLesson(if (reviewType == SMART_REVIEW) "smart_review" else "grammar_review").apply {
            lid = if (reviewType == SMART_REVIEW) lessonId else "normal"
            info = Lesson.LessonInfo().apply {
                ids = kpIds
                // Package version is set only for non-smart reviews. It comes from the current
                // question when that has a version, and otherwise from the stored stats'
                // oldVersion. A parse or lookup failure leaves pv unset.
                if (reviewType != SMART_REVIEW) {
                    val question = questionSpec
                    if (question == null || TextUtils.isEmpty(question.packageVersion)) {
                        try {
                            pv = dataResolver.getStats(courseId, topicId, lessonId).oldVersion
                        } catch (e: Exception) {
                        }
                    } else {
                        try {
                            pv = question.packageVersion.toInt()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            this.state = state
            settings = ReadingSettings().apply {
                setDisplay(setting.displaySetting)
                    .setChineseDisplay(setting.chineseDisplay)
                    .setWritePermission(if (setting.characterSetting) 1 else 0)
                    .setSpeakingPermission(if (setting.speakSetting) 1 else 0)
                    .setListeningPermission(if (setting.listeningSetting) 1 else 0)
                    .setAudioSpeed(setting.playSpeed)
            }
            start_time = timeEngagementStaticStartAt
            // End time is in whole seconds from the current clock.
            end_time = System.currentTimeMillis() / 1000
            duration = timeEngagementStaticDuration
            // The record list gathered through onCheckResult and finishLesson is sent as the
            // process.
            process = processList
        }
        return JsonUtils.toJsonString(data)
    }
}

/**
 * Orders review items by ascending timeRecord.time2. A null item or null timeRecord on either side
 * compares as equal.
 */
class TimeSortFun : Comparator<ReviewSummary.ReviewItem2> {
    override fun compare(TimedItem1: ReviewSummary.ReviewItem2?, TimedItem2: ReviewSummary.ReviewItem2?): Int {
        if (TimedItem1?.timeRecord == null || TimedItem2?.timeRecord == null) {
            return 0
        }
        // With time2 of 5 and 3 it returns 1, so the item with 5 is placed after the item with 3.
        if (TimedItem1.timeRecord.time2 > TimedItem2.timeRecord.time2) {
            return 1
        }
        if (TimedItem1.timeRecord.time2 == TimedItem2.timeRecord.time2) {
            return 0
        }
        return -1
    }
}

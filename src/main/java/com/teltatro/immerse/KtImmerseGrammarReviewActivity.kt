/*
 * Runs a grammar review lesson on top of BaseLessonActivity. initLessonComponents reads the
 * knowledge point IDs and the lesson model from the intent. It starts a background load of grammar
 * items into dataGrammar and fetches today's review record. isLessonReady then loads the
 * questions, and loadLessonData sizes the progress tracker from them. While answers arrive,
 * onResultUpdated records per-question and per-KP correctness, where a first wrong answer sticks,
 * and onRecordsUpdated pushes KP states against the review record. onLessonPass turns the question
 * counts into XP, records daily progress, opens the ending pages and the review-finish page, and
 * closes the activity.
 */
package com.teltatro.immerse

import com.teltatro.MainApplication
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.LessonTypeArranger
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.ReviewState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Lesson2 as LessonModel
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.business.ImmerseDataCache
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.ExpCalculator
import com.teltatro.utils.ModelConfigHelper
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.UserEncourageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lesson.progress.LessonProgressTracker
import app.list.callback.ReviewFinishAdapter.ReviewItem2
import app.review2.LessonEntry

class KtImmerseGrammarReviewActivity : BaseLessonActivity() {

    /**
     * Deserialized from the intent bundle in initLessonComponents and read by isLessonReady.
     */
    var mReviewLessonModel: LessonModel? = null
    var mProductId: String? = null

    private var reviewRecord: ReviewState? = null
    /**
     * Set from the intent. It makes getLessonType return 3 instead of 2.
     */
    var extraReview:Boolean = false

    /**
     * A scope bound to this activity and cancelled in onDestroy, so a grammar load still in flight
     * stops when the screen is destroyed.
     */
    protected val grammarScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    val mQuestionKpMap = LinkedHashMap<String, Boolean>() //记录此次复习中每个KP的状态
    val mQuestionMap = LinkedHashMap<String, Boolean>() //记录此次复习的所有题目的ID

    /**
     * Defaults to empty. It filters which KP results enter mQuestionKpMap and is also passed to
     * LessonKpCount.
     */
    var mNeedReviewKpIDs:List<String> = ArrayList<String>()
    /**
     * Filled on the main thread once the IO load in initLessonComponents ends. onLessonPass uses
     * the list as it stands at that moment.
     */
    val dataGrammar: MutableList<ReviewItem2> = ArrayList()

    override fun getLessonType(): Int {
        return if(extraReview){
            3
        }else{
            2
        }
    }

    override fun onRecordsUpdated(results: MutableList<KnowledgePointState>?) {
        // A null list becomes empty, so nothing is synced.
        updateKpStates(results.orEmpty())
    }

    override fun onLessonPass(isPerfect:Boolean) {
        val userData = UserLearningDataStore(MainApplication.getContext())
        // Read before recordDailyGoalProgress, so the summary holds XP from both before and after
        // this lesson.
        val oldXp = userData.getCurrentDailyGoal().getXp()

        // Both XP parts count distinct question IDs, not answers. For example, 5 questions, where
        // one is wrong first and right on retry, give size 5 and getQuestionRight 4.
        val passKpExp = ExpCalculator.passThroughKpNum(mQuestionMap.size)
        val accuratExp = ExpCalculator.getAccuracyExp(mQuestionMap.size, getQuestionRight())
        val currentExp = userData.recordDailyGoalProgress(passKpExp + accuratExp)
        val defaultExp = userData.getDefaultXp()

        DailyQuestProgressTracker.recordGrammarReview(courseId, mQuestionMap.size)

        val lessonSummary = LessonSummary(oldXp, passKpExp, accuratExp, currentExp, defaultExp, 0, dataGrammar)
        val bundle = provideBundle(isPerfect, lessonSummary)
        // Starts the ending pages, then opens the review-finish page, then finishes this activity.
        GeneralEndingActivity.start(false, null, EndingPageOrderManager.getEndingFragments(this, lessonSummary, bundle))
        PageNavigator.openReviewFinish(1, lessonSummary, 2)
        finish()
    }

    override fun onResultUpdated(result: AnswerResult, srsResult: MutableList<KnowledgePointState>?) {
        val currentQuestion = questionSpec
        // Keyed by questionUid, so a repeated question updates a single entry.
        val cid = currentQuestion.questionUid
        if (mQuestionMap.containsKey(cid)) { //记录此次复习所有题目的正确率
            // A stored true takes the new result, but a stored false is kept. Answers of right,
            // wrong, right leave true, false, false.
            val last = mQuestionMap[cid]!!
            if (last) {
                mQuestionMap[cid] = result.isRight
            }
        } else {
            mQuestionMap[cid] = result.isRight
        }
        updateQuestionKpMap(srsResult.orEmpty())

        // Appended once per answer, including repeats, unlike mQuestionMap.
        questionStatics.add(QuestionStatic(Integer.valueOf(currentQuestion.modelId), result.status, currentQuestion.type))
    }

    /**
     * Counts the entries whose stored value is true. An empty map returns 0.
     */
    fun getQuestionRight():Int {
        var rightNum = 0
        if (!CollectionUtils.isNotEmptyMap(mQuestionMap)) {
            return 0
        }
        for ((_, value) in mQuestionMap) {
            if(value){
                rightNum++
            }
        }
        return rightNum
    }

    override fun onCheckResult(checkResult: AnswerResult) {

    }

    override fun onFragmentSpec(spec: QuestionFragmentSpec?) {
        ModelConfigHelper.applySceneConfig(spec)
    }

    override fun onQuestionSpec(spec: QuestionFragmentSpec?) {

    }

    /**
     * Each result is synced against reviewRecord, which initLessonComponents loads for today, so this
     * needs initLessonComponents to have run first.
     */
    fun updateKpStates(updateID: List<KnowledgePointState>) {
        if (CollectionUtils.isNotEmptyCollection(updateID)) {
            // Each state is sent with its kpid and its state against the same reviewRecord.
            for (state in updateID) {
                val productId: String = ImmerseLanguageUtils.getImmerseProductId(this)
                PremiumUtils.reviewAndUpdate(productId, 0, 2, reviewRecord, state.kpid, state.state)
            }
        }
    }

    fun updateQuestionKpMap(results: List<KnowledgePointState>) {
        if (CollectionUtils.isNotEmptyCollection(results)) {
            val srsSize = results.size
            for (i in 0 until srsSize) { //遍历所有KP结果
                val srsItem = results[i]
                if (mNeedReviewKpIDs.contains(srsItem.kpid)) { //只有属于此次复习需要更新的KP的结果才更新
                    // Follows the same rule as mQuestionMap: once a KP records false, later
                    // results do not overwrite it.
                    if (mQuestionKpMap.containsKey(srsItem.kpid)) {
                        val last = mQuestionKpMap[srsItem.kpid]
                        // containsKey was just checked, so the value is present.
                        if (last!!) {
                            mQuestionKpMap[srsItem.kpid] = srsItem.state
                        }
                    } else {
                        mQuestionKpMap[srsItem.kpid] = srsItem.state
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        grammarScope.cancel()
    }

    override fun initLessonComponents(): Boolean {
        // Defaults to false when the extra is absent.
        extraReview = intent.getBooleanExtra("ITNENT_IS_EXTRA_REVIEW",false)
        // A missing bundle or missing list gives an empty ID list.
        mNeedReviewKpIDs = intent.getBundleExtra("review_bundel")?.getStringArrayList("review_kps")?.toList() ?: listOf()
        mReviewLessonModel = intent.getBundleExtra("review_bundel")?.getSerializable("review_lesson_model") as LessonModel
        mProductId = ImmerseLanguageUtils.getImmerseProductId(MainApplication.getContext())

        // Runs alongside the rest of this method. super.initLessonComponents does not wait for it.
        grammarScope.launch(Dispatchers.IO) {
            val dataCache = ImmerseDataCache(this@KtImmerseGrammarReviewActivity)
            val productId: String =
                ImmerseLanguageUtils.getImmerseProductId(this@KtImmerseGrammarReviewActivity)
            val items = dataCache.findKpGrammars(productId, mNeedReviewKpIDs)!!
            val loaded = ArrayList<ReviewItem2>()
            for (lessonEntry in items) {
                // Each found item is cast to LessonEntry before it becomes a review item.
                loaded.add(KtReviewUtils.createGrammarItem(lessonEntry as LessonEntry,1))
            }
            // Switches back to Main before adding, so dataGrammar is changed only on the main
            // thread.
            withContext(Dispatchers.Main) {
                dataGrammar.addAll(loaded)
            }
        }

        val productId: String = ImmerseLanguageUtils.getImmerseProductId(this)
        // The record for today's date, which updateKpStates needs.
        this.reviewRecord =
            PremiumUtils.getReviewEntity(productId, 0, 2, DateUtils().getTodayDate())
        return super.initLessonComponents()
    }

    fun provideBundle(isPerfect:Boolean, entity: LessonSummary): ExpFragment.PageConfig {
        // Collects three encourage aspects in a fixed order: the simple result, the KP count built
        // from the review IDs, and accuracy.
        val cs: MutableList<EncourageAspect> = ArrayList()

        val baseLessonInfo: BasicLessonInfo =provideLessonBasicInfo()
        val p = LessonKpCount("", baseLessonInfo, mNeedReviewKpIDs)
        cs.add(UserEncourageManager.generateSimpleResultEncourage(this, UserEncourageManager.reviewSelection, EncourageParam(-1, 1)))
        cs.add(UserEncourageManager.generateKpCountEncourage(this, true, p, EncourageParam(1, 2)))
        cs.add(provideAccureateEncourage(false, EncourageParam(2, 2)))
        val bundleResultArgs =
            ExpFragment.ResultArgs(
                provideLessonBasicInfo(), entity,
                QuestionStaticBundle(isPerfect, this.questionStatics), false, cs
            )
        return UserEncourageManager.createXP1PageExpBundle(this, bundleResultArgs)
    }

    override fun provideLessonBasicInfo(): BasicLessonInfo {
        // Returns the same fixed values on every call, so both calls in provideBundle get equal
        // info.
        return BasicLessonInfo("",1,1)
    }

    override fun isLessonReady(): Boolean {
        // Makes a new arranger on every call and replaces any earlier queue.
        questionManager = LessonTypeArranger(4)
        // This needs initLessonComponents to have set mReviewLessonModel first. It fails with a
        // null error otherwise.
        return questionManager.loadQuestions(mReviewLessonModel!!.Questions)
    }

    override fun loadLessonData() {
        // The tracker is sized from the queue that isLessonReady loaded, so isLessonReady must
        // run before this.
        progressCalculator = LessonProgressTracker(
            questionManager.questionQueueSize,
            4
        )
    }
}

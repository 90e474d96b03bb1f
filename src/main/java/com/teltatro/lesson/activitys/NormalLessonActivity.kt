/*
 * Runs a regular lesson on top of BaseLessonActivity. It arranges the questions, scores each
 * checked answer and keeps a combo streak that drives the progress-bar color, the tip text and the
 * inserted combo pages; when the lesson is passed it records progress and XP and opens the ending
 * screen. Answers arrive through onCheckResult, setInteractive and onResultUpdated, which fill the
 * process records, questionStatics and orderMap, and orderMap later sets the accuracy XP in
 * onLessonPass. writingModels is filled by loadDefaultModels during initLessonComponents, updated
 * as knowledge-point results come in, and saved by saveStudyProgress. Recreation is handled by a
 * matching pair of bundle writers and readers, and loadLessonData needs the questionManager that
 * isLessonReady creates.
 */
package com.teltatro.lesson.activitys

import action.ActionEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.ShuffleArranger
import com.teltatro.data.bean.proguard.arrange.WrongAnswerArranger
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.Lesson2 as LessonModel
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.event.HeaderBarIconStateEvent
import com.teltatro.home.HomePageJumper
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.ReviewScheduler
import com.teltatro.kotlin.utils.VersionChecker
import com.teltatro.lesson.fragment.display.Combo10Fragment
import com.teltatro.lesson.fragment.display.Combo5Fragment
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.teltatro.newgame.GameManager
import com.teltatro.statics.UserGeneralStaticUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.ExpCalculator
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.SpeakInfoHelper
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import com.teltatro.R
import java.io.IOException
import app.audio.QuizState
import app.audio.SpeakingController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lesson.progress.LessonProgressTracker
import app.review2.ReviewModel
import app.data.session.ExerciseSession
import app.data.session.LabeledRecord
import app.data.session.TimedItem
import app.data.session.ListeningRecord
import app.data.session.ReadingSettings
import app.data.session.SessionUpload
import app.data.session.SpeakingRecord
import app.prefs.AppSettings
import app.prefs.FeatureFlags

class NormalLessonActivity : BaseLessonActivity() {

    /**
     * These flags are set from an action event with payload "5" or "10". Once one is true,
     * createCustomFragment no longer returns that combo page for this activity instance. Neither
     * flag is written to the saved state.
     */
    var combo10Showed = false
    var combo5Showed = false

    /**
     * Review model per knowledge-point uid in this lesson. Character uids get a default writing
     * model and all other uids get the plain default model. The map stays empty unless
     * loadDefaultModels finds the lesson in its topic's type-0 list.
     */
    private val writingModels: HashMap<String, ReviewModel> = HashMap()
    /**
     * Maps a question's Order to whether that question still counts as right. It is nullable only
     * because it is restored by a cast from the bundle; every other use dereferences it with !!.
     */
    private var orderMap: HashMap<Int, Boolean>? = HashMap()

    /**
     * Counts the true entries in orderMap and gives 0 for a null or empty map. For example, {1:
     * true, 2: false, 3: true} gives 2.
     */
    private val questionRight: Int
        get() {
            if (!CollectionUtils.isNotEmptyMap(orderMap)) {
                return 0
            }
            var i = 0
            for ((_, value) in orderMap!!) {
                if (value) {
                    i++
                }
            }
            return i
        }

    /**
     * Hands the results to KtReviewUtils for the current course. In lesson state 2 every result
     * goes through here; otherwise only results with no review model and a done, right state go
     * through.
     */
    private fun uploadCourseQuestions(kpWrappers: List<KnowledgePointState>) {
        KtReviewUtils.recordAnswerResults(courseId, kpWrappers)
    }

    /**
     * Combo 0..4 gives golden, 5..9 gives the purple resource and anything else (10 and up) gives
     * the teal resource. For example, combo 7 gives the purple color. It is read only from
     * updateProgressBar when combo > 1, so in practice the golden branch covers 2..4.
     */
    private val comboColor: Int
        get() {
            return if (combo in 0..4) {
                this.requireColor(com.teltatro.R.color.bg_golden)
            } else if (combo in 5..9) {
                this.requireColor(com.teltatro.R.color.color_C074F2)
            } else this.requireColor(com.teltatro.R.color.color_3CE2C3)
        }

    /**
     * Finds the topic in the flat item list for the course and takes its lesson ids of type 0.
     * Only when the current lessonId is among them does it build one default model per unit from
     * lessonScorer.excludeTags. A repeated unit overwrites the same key.
     */
    private fun loadDefaultModels() {
        val flatTopics = lessonBinder.listItems(this, courseId)
        val topicItem = TopicUtils.findTopicById(flatTopics, topicId)
        val needPersistKps = TopicUtils.getLessonIdsByType(listOf(topicItem), 0)
        val isNeedRec = needPersistKps.contains(lessonId)
        if (isNeedRec) {
            val units = lessonScorer.excludeTags(listOf(lessonId), languageCode, courseId)
            for (unit in units) {
                // The continue keeps a character uid from also receiving the plain default model,
                // so each unit ends up with exactly one model.
                if (LessonUidHelper.isCharacterUid(unit)) {
                    val wm = ReviewModel.getDefaultWritingModel(unit)
                    writingModels[unit] = wm
                    continue
                }
                val rm = ReviewModel.getDefaultModel(unit)
                writingModels[unit] = rm
            }
        }
    }

    /**
     * Reads back the keys written by onSaveLessonState. The casts are unchecked, so each key and
     * its type must stay paired with the save side or restore fails at runtime.
     */
    public override fun onRestoreLessonState(savedInstanceState: Bundle) {
        processList = savedInstanceState.getSerializable("mProcess") as java.util.ArrayList<TimedItem>
        questionStatics = savedInstanceState.getSerializable("questionStatics") as java.util.ArrayList<QuestionStatic>?
        lessonModel = savedInstanceState.getSerializable("mCurModel") as LessonModel?
        orderMap = savedInstanceState.getSerializable("mOrderMap") as HashMap<Int, Boolean>?
        progressCalculator = savedInstanceState.getSerializable("progressCalculator") as LessonProgressTracker?
        questionManager = savedInstanceState.getSerializable("mLessonArrange") as QuizState?
        questionSpec = savedInstanceState.getSerializable("mCurrentFragmentSpec") as FragmentArgs?
        progressMax = savedInstanceState.getInt("maxProgress")
        progressCurrent = savedInstanceState.getInt("nowProgress")
        isNowPerfectLesson = savedInstanceState.getBoolean("isNowPerfectLesson")
        needShowProRight = savedInstanceState.getBoolean("needShowProRight")
        insertPageIntoNext = savedInstanceState.getBoolean("insertPageIntoNext")
        combo = savedInstanceState.getInt("combo")
        // questionSpec must have been restored as non-null.
        hideHeaderBar = questionSpec.mHideHeaderBar
        // If the answer was already checked before recreation, the lesson moves on to a new card.
        // Otherwise a SpeakingController still in the card container is reattached as the
        // controller, and any other fragment or none leads to loadNextQuestion(false).
        if (questionManager.isAnswerChecked) {
            loadNextQuestion(false)
        } else {
            when (val fragment = supportFragmentManager.findFragmentById(com.teltatro.R.id.lesson_card_fragment)) {
                is SpeakingController -> questionController = fragment
                else -> loadNextQuestion(false)
            }
        }

        // The bar is rebuilt from the restored totals, and updateProgressBar then reapplies the
        // combo color and text.
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(progressCurrent)
        updateProgressBar()
    }

    /**
     * Statuses 1, 4 and 5 extend the combo. Status 3 leaves the combo and the perfect flag
     * untouched and skips the progress-bar refresh. Any other status, such as 2, resets combo to 0
     * and ends the perfect lesson. For example, combo 4 followed by status 5 gives 5, and a
     * following status 2 gives 0.
     */
    override fun onCheckResult(checkResult: AnswerResult) {
        var mNeedShowEncouage = true
        if (checkResult.status == 4 || checkResult.status == 1 || checkResult.status == 5) {
            combo++
        } else if (checkResult.status == 3) {
            mNeedShowEncouage = false
        } else {
            isNowPerfectLesson = false
            combo = 0
        }

        // Statuses 2, 4 and 5 produce a LabeledRecord that also carries the answer text. Every
        // other status produces a plain ListeningRecord.
        val isTest = checkResult.status == 2 || checkResult.status == 4 || checkResult.status == 5
        val sr: ListeningRecord = if (isTest) {
            LabeledRecord().apply {
                q = questionSpec.questionUid
                m = questionSpec.modelId.toInt()
                o = questionSpec.order?.toInt()
                s = checkResult.status
                // The cast assumes the controller is a SpeakingController; with no controller the
                // answer is stored as "recover".
                a = if (questionController != null) (questionController as SpeakingController).currentAnswer else "recover"
                // Only model id "36" also copies the speaking scores, and only when a controller
                // is present.
                if (questionSpec.modelId == "36") {
                    if (questionController != null) {
                        ss = (questionController as SpeakingController).speakingScores
                    }
                }
            }
        } else {
            ListeningRecord().apply {
                q = questionSpec.questionUid
                m = questionSpec.modelId.toInt()
                o = questionSpec.order?.toInt()
                s = checkResult.status
                if (questionSpec.modelId == "36") {
                    if (questionController != null) {
                        ss = (questionController as SpeakingController).speakingScores
                    }
                }
            }
        }
        addProcess(sr)

        // One entry per checked answer. The perfect-lesson check in onLessonPass and the
        // encouragement pages in provideBundle read this list.
        questionStatics.add(QuestionStatic(
                questionSpec.modelId.toInt(),
                checkResult.status,
                questionSpec.type
        ))

        if (mNeedShowEncouage) {
            updateProgressBar()
        }
    }

    /**
     * Keys must match onRestoreLessonState exactly. writingModels and the two combo-shown flags
     * are not saved here.
     */
    public override fun onSaveLessonState(outState: Bundle) {
        outState.putSerializable("mProcess", processList)
        outState.putSerializable("questionStatics", questionStatics)
        outState.putSerializable("progressCalculator", progressCalculator)
        outState.putSerializable("mCurModel", lessonModel)
        outState.putSerializable("mOrderMap", orderMap)
        outState.putSerializable("isNowPerfectLesson", isNowPerfectLesson)
        outState.putSerializable("needShowProRight", needShowProRight)
        outState.putSerializable("insertPageIntoNext", insertPageIntoNext)
        outState.putSerializable("combo", combo)
        outState.putSerializable("mLessonArrange", questionManager)
        outState.putSerializable("mCurrentFragmentSpec", questionSpec)
        outState.putInt("maxProgress", progressMax)
        outState.putInt("nowProgress", progressCurrent)
    }

    /**
     * The base class runs first. Nothing more happens if the answer was already checked, or if it
     * is neither right nor marked. A right answer gets status 1 and a marked wrong one gets status
     * 2.
     */
    public override fun setInteractive(isRight: Boolean, isMarked: Boolean) {
        super.setInteractive(isRight, isMarked)
        if (questionManager.isAnswerChecked || !(isRight || isMarked)) {
            return
        }

        val checkResult = AnswerResult(isRight, if (isRight) 1 else 2)
        questionManager.setCheckResult(checkResult)
        // onResultUpdated ignores its list here, so the second call writes the same result again
        // and leaves orderMap unchanged.
        onResultUpdated(checkResult, ArrayList())
        showAnswerResult(checkResult.isRight)
        // questionController must be a SpeakingController, and toPinyinList must return a list.
        val srsResult = (questionController as SpeakingController).toPinyinList(checkResult)!!
        // Depending on lessonState, the knowledge-point results either go straight to upload or
        // update the review models.
        onRecordsUpdated(srsResult)
        onResultUpdated(checkResult, srsResult)
        (questionController as SpeakingController).startRecording2()
        notifyCheckResult()
    }

    /**
     * The sticky event is removed as soon as it arrives so it is not delivered again, and a null
     * event does nothing. showType 0 sets up the bookmark icon with the grammar action and no dot.
     * showType 1 uses the speaking-tip action and shows the dot until the speak info has been
     * clicked. Any other value leaves the header as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHeaderBarIconStateEvent(event: HeaderBarIconStateEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event == null) {
            return
        }
        if (event.showType == 0) {
            mHeaderBar.setRightTwoDrawable(com.teltatro.R.drawable.ic_lesson_bookmark)
            mHeaderBar.setRightTwoTint(2130969057)
            mHeaderBar.showRightTwo()
            mHeaderBar.setRightTwoAction(firstRightAction)
            mHeaderBar.hideRightTwoDot()
        } else if (event.showType == 1) {
            mHeaderBar.setRightTwoDrawable(com.teltatro.R.drawable.ic_lesson_bookmark)
            mHeaderBar.setRightTwoTint(2130969057)
            mHeaderBar.showRightTwo()
            mHeaderBar.setRightTwoAction(secondRightAction)

            if (!SpeakInfoHelper.isSpeakInfoClicked()) {
                mHeaderBar.showRightTwoDot()
            } else {
                mHeaderBar.hideRightTwoDot()
            }
        }
    }

    /**
     * Review items and course counts are saved only for lesson state 1, a lesson not yet passed.
     */
    override fun saveStudyProgress() {
        if (lessonState == 1) {
            KtReviewUtils.saveSrsItems(courseId, writingModels)
            // The uids kept in writingModels are what the course counts are updated with.
            UserRepository().updateCourseCounts(courseId, ArrayList(writingModels.keys))
        }
    }

    /**
     * Lesson state 2, a passed lesson played again, uploads every result directly. Other states go
     * through the review models.
     */
    override fun onRecordsUpdated(kpWrappers: List<KnowledgePointState>) {
        val kpIds: List<String> = questionManager.currentQuestion.kpIds
        if (lessonState == 2) {
            uploadCourseQuestions(kpWrappers)
        } else {
            recordWritingResults(kpWrappers)
        }
    }

    /**
     * A wrapper that has a model is rescheduled unless it is done and wrong. A wrapper without a
     * model is queued for upload only when it is done and right. For example, tracked A (done,
     * wrong) is skipped and untracked B (done, right) is uploaded. A null or empty list uploads
     * nothing and returns false; otherwise the return is true when any wrapper had a model.
     */
    private fun recordWritingResults(kpWrappers: List<KnowledgePointState>): Boolean {
        var flag = false
        val needUploadResults: MutableList<KnowledgePointState> = ArrayList()
        if (CollectionUtils.isNotEmptyCollection(kpWrappers)) {
            for (wrapper in kpWrappers) {
                if (writingModels.containsKey(wrapper.kpid)) {
                    flag = true
                    val rm = writingModels[wrapper.kpid]
                    if (!wrapper.done || wrapper.done && wrapper.state) {
                        ReviewScheduler.scheduleNextReview(rm!!, wrapper.state)
                    }
                } else if (wrapper.done && wrapper.state) {
                    needUploadResults.add(wrapper)
                }
            }
            uploadCourseQuestions(needUploadResults)
        }
        return flag
    }

    /**
     * Action 2 with payload "5" or "10" marks that combo page as shown, and every action 2 then
     * loads the next question.
     */
    override fun onLessonActionEvent(event: ActionEvent?) {
        super.onLessonActionEvent(event)
                if (event != null && event.actionId == 2) {
                    if (event.payload == "5") {
                        combo5Showed = true
                    } else if (event.payload == "10") {
                        combo10Showed = true
                    }
                    loadNextQuestion(false)
                }
    }

    override fun onLessonPass(status: Boolean) {

        val store = LessonProgressStore(this)
        val dataStore = UserLearningDataStore(this)
        val currentVersion = lessonBinder.countItems(this, courseId, topicId)
        // When the topic's place in the course has reached the course type's version, the intro page is requested.
        val needUpdate = currentVersion >= lessonConfig.version
        var hint: String? = null

        var isCurLesson = false
        var isFirstLesson = false
        var showMemberShip = false
        // Lesson progress, first-lesson and membership checks, and the path lesson count happen
        // only for lesson state 1, a lesson not yet passed.
        if (lessonState == 1) {
            // Unlock hint and intro flags are only computed when a topic and lesson config are
            // present.
            if (topicId != null && lessonConfig != null) {
                hint = GameManager.getUnlockHint(lessonBinder, courseId, topicId, lessonId)
                CharLessonManager.updateLessonIntroFlags(lessonBinder, courseId, topicId, lessonId)
            }

            if(topicId != null) {
                isCurLesson = HomePageJumper.isLessonCurrent(courseId, lessonId, lessonBinder)
                isFirstLesson = HomePageJumper.isFirstLesson(courseId, languageCode, topicId, lessonId, lessonBinder)
            }

            if (topicId != null) {
                // The membership offer needs a user who is not a paid member and a lesson that
                // HomePageJumper allows. An IOException turns the offer off.
                try {
                    showMemberShip = !AuthHelper.isPaidMember(
                        this
                    ) && HomePageJumper.isAllowed(isFirstLesson, courseId, languageCode, topicId, lessonId, lessonBinder)
                } catch (e: IOException) {
                    e.printStackTrace()
                    showMemberShip = false
                }
            }

            // The lesson is stored with progress 1, the daily path count is bumped and the lesson
            // is cleared from lessonBinder.
            store.saveLessonProgress(courseId, lessonId, 1)
            UserGeneralStaticUtils.saveLatestProgress(courseId, lessonId)
            // Daily quest: 记录常规课完成
            PathLessonCountTracker.onPracticeDone(courseId, 0, 0, true)
            dataStore.touchUpdateTime("progress", courseId)
            lessonBinder.clearLesson(this, courseId)
        }

        // serverXp is read before this lesson's XP is recorded. Accuracy XP takes the number of
        // distinct question orders and how many stayed right; for example, 8 orders with 6 right
        // calls getAccuracyExp(8, 6).
        val serverXp = dataStore.currentDailyGoal.xp
        val lessonXp = ExpCalculator.getLessonExpBonus(lessonState)
        val accuracyXp = ExpCalculator.getAccuracyExp(orderMap!!.size, questionRight)
        val currentXpBase = dataStore.recordDailyGoalProgress(lessonXp + accuracyXp)
        val dailyMaxXp = dataStore.defaultXp

        // Reward state is reset before being set. isFirstLesson is still false here unless lesson
        // state 1 computed it.
        CoinAchievementUtils.resetRewardState()
        CoinAchievementUtils.rewardNormalLesson = isFirstLesson
        CoinAchievementUtils.lessonId = lessonId
        if(status) {
            // Perfect lesson
            if(questionStatics.isNotEmpty() && questionStatics.all { (it as QuestionStatic).isRight }) {
                UserRepository().recordPerfectLesson()
            }
        }

        // The first-lesson reward is granted only when this is the current lesson, which can only
        // be true in lesson state 1.
        val result = LessonSummary(
                serverXp, lessonXp, accuracyXp, currentXpBase, dailyMaxXp,
                1,
                hint,
                if(isCurLesson) UserItemUtils.grantFirstLessonReward() else null
        ).apply {
            this.showMemberShip = showMemberShip
        }

        if (needUpdate) {
            HomePageJumper.showIntroPage.postValue(true)
        }

        // When the membership offer is shown, no lesson-list finish action is passed to the ending
        // screen.
        GeneralEndingActivity.start(
            true,
            if (result.showMemberShip) null else GeneralEndingActivity.getLessonListFinishAction(),
            EndingPageOrderManager.getEndingFragments(this, result, provideBundle(status, result))
        )
        finish(0)
    }

    /**
     * The knowledge-point list is not used here; only the right or wrong flag of the current
     * question's Order is recorded. Without a current question nothing is stored.
     */
    override fun onResultUpdated(result: AnswerResult, srsResult: List<KnowledgePointState>) {
        if (questionManager.currentQuestion == null) {
            return
        }
        recordOrderResult(questionManager.currentQuestion.Order, result.isRight)
    }

    /**
     * The first result for an order is stored as it is, and later results can only turn true into
     * false. For example, wrong then right stays false, and right then wrong becomes false.
     * questionRight therefore counts only questions answered right on every attempt.
     */
    private fun recordOrderResult(order: Int, result: Boolean) {
        if (orderMap!!.containsKey(order)) {
            val originR = orderMap!![order]!!
            if (originR) {
                orderMap!![order] = result
            }
        } else {
            orderMap!![order] = result
        }
    }

    /**
     * currentGrammarId is read when the button is clicked, not when the listener is created.
     */
    private val firstRightAction = View.OnClickListener { onGrammarClick(currentGrammarId) }

    /**
     * The first tap marks the speak info as clicked, hides the dot and calls showSpeakTip(1).
     * Later taps call showSpeakTip(0).
     */
    private val secondRightAction = View.OnClickListener {
        if (!SpeakInfoHelper.isSpeakInfoClicked()) {
            SpeakInfoHelper.markSpeakInfoClicked()
            mHeaderBar.hideRightTwoDot()
            showSpeakTip(1)
        } else {
            showSpeakTip(0)
        }
    }

    /**
     * Lesson state 1 gets the show config; every other state gets the review config.
     */
    override fun onQuestionSpec(fs: QuestionFragmentSpec) {
        if (lessonState == 1) {
            ModelConfigHelper.applyShowHtConfig(fs)
        } else {
            ModelConfigHelper.applyReviewConfig(fs)
        }
    }

    /**
     * The second right header button is hidden for each new card and only comes back through a
     * HeaderBarIconStateEvent.
     */
    override fun onFragmentSpec(fs: QuestionFragmentSpec) {
        mHeaderBar.hideRightTwo()
        ModelConfigHelper.postModelEvent(fs)
    }

    /**
     * Boolean settings are sent as 1 or 0. The lesson version comes from the spec's packageVersion
     * when it is non-empty, otherwise from VersionChecker's oldVersion; a parse failure or a null
     * lookup leaves it unset. re is 1 only in lesson state 2.
     */
    override fun fillSession(upload: SessionUpload, state: Int) {
        val appSettings = AppSettings.getInstanceFromContext(applicationContext)
        val settings = ReadingSettings()
        settings.setDisplay(appSettings.displaySetting).setChineseDisplay(appSettings.chineseDisplay)
            .setWritePermission(if (appSettings.characterSetting) 1 else 0)
            .setSpeakingPermission(if (appSettings.speakSetting) 1 else 0)
            .setListeningPermission(if (appSettings.listeningSetting) 1 else 0)
            .setAudioSpeed(appSettings.playSpeed)
        val data = ExerciseSession()
        data.settings = settings
        data.lesson_type = 0
        data.state = state
        data.process = processList
        val info = SpeakingRecord()
        info.l = lessonId

        if (questionSpec != null && !TextUtils.isEmpty(questionSpec.packageVersion)) {
            try {
                info.v = questionSpec.packageVersion.toInt()
            } catch (e: Exception) {
                // the version stays unset when it cannot be read
            }
        } else {
            try {
                info.v = VersionChecker.getVersionInfo(courseId, languageCode, lessonId)!!.oldVersion
            } catch (e: Exception) {
                // the version stays unset when it cannot be read
            }
        }
        info.re = if (lessonState == 2) 1 else 0
        // courseId must have an entry in COURSE_LEVELS.
        info.cv = (CourseConfig.COURSE_LEVELS[courseId]!! as Number).toInt()
        data.lesson_info = info
        upload.data = data
    }

    /**
     * Builds the first ending page from listening, time, accuracy and lesson-state encouragements.
     * The study-count entry is added only for lessonType 0 and counts just the word uids among the
     * writingModels keys. result must not be null.
     */
    fun provideBundle(perfect: Boolean, result: LessonSummary?): ExpFragment.PageConfig {
        val page0 = ArrayList<EncourageAspect>()
        page0.add(UserEncourageManager.generateListeningEncourage(this, perfect, questionStatics, EncourageParam(-1, 1)))
        page0.add(provideTimeEncourage(EncourageParam(1, 1)))
        page0.add(provideAccureateEncourage(false, EncourageParam(2, 1)))

        if (lessonType == 0) {
            val kpInLess = ArrayList<String>()
            for (kp in writingModels.keys){
                if (LessonUidHelper.isWordUid(kp)) {
                    kpInLess.add(kp)
                }
            }
            page0.add(UserEncourageManager.generateStudyCountEncourage(this, kpInLess, EncourageParam(-1, 2)))
        }

        page0.add(UserEncourageManager.generateLessonStateEncourage(this, provideLessonBasicInfo(), EncourageParam(-1, 2)))
        return UserEncourageManager.createXP1PageExpBundle(
                this,
                ExpFragment.ResultArgs(
                    provideLessonBasicInfo(),
                    result!!,
                    QuestionStaticBundle(perfect, questionStatics),
                    true,
                    page0,
                    null
            )
        )
    }

    /**
     * The feature flag picks a ShuffleArranger over a WrongAnswerArranger. The return value is
     * whether the lesson's questions loaded into that arranger.
     */
    override fun isLessonReady(): Boolean {
        questionManager = if (FeatureFlags.optionEnabled) {
            ShuffleArranger(false)
        } else {
            WrongAnswerArranger()
        }
        return questionManager.loadQuestions(lessonModel.Questions)
    }

    override fun loadLessonData() {
        // The tracker is sized from the queue size at the moment of this call.
        progressCalculator = LessonProgressTracker(questionManager.questionQueueSize, 1, false)
    }

    /**
     * needShowProRight and initBeforeLoad are set before the base call, and initAfterLoad only
     * after it. A null lessonModel returns false even if the base succeeded. Default models are
     * loaded only when the base returned true.
     */
    override fun initLessonComponents(): Boolean {
        needShowProRight = true
        initBeforeLoad = true
        val result: Boolean = super.initLessonComponents()
        if (lessonModel == null) {
            return false
        }
        if (result) {
            loadDefaultModels()
        }
        initAfterLoad = true
        showEncourage = AppSettings.getInstanceFromContext(this).userEncourage
        return result
    }

    /**
     * Returns null when encouragement is off or system animations are disabled. The combo 5 page
     * needs combo exactly 5, a pending insert and no earlier showing, and records two daily-quest
     * keys. The combo 10 page records one key. Either page clears insertPageIntoNext.
     */
    override fun createCustomFragment(): Fragment? {
        if(!showEncourage) {
            return null
        }

        if (DeviceUtils.isAnimationsDisabled(this)) {
            return null
        }

        if (combo == 5 && insertPageIntoNext && !combo5Showed) {
            insertPageIntoNext = false
            DailyQuestProgressTracker.recordComboQuest(
                "five_combo_core", lessonId)
            DailyQuestProgressTracker.recordComboQuest(
                "five_combo_hard", lessonId)
            return Combo5Fragment()
        } else if (combo == 10 && insertPageIntoNext && !combo10Showed) {
            insertPageIntoNext = false
            DailyQuestProgressTracker.recordComboQuest(
                "ten_combo_hard", lessonId)
            return Combo10Fragment()
        }
        return null
    }

    /**
     * True only for a still-perfect lesson with at most 3 questions queued and a combo above 1.
     */
    private fun isNearLessonEnd(): Boolean {
        return isNowPerfectLesson && questionManager.questionQueueSize <= 3 && combo > 1
    }

    /**
     * The two emphasis flags are true only when combo is a multiple of 5; for example, 10 gives
     * true and 7 gives false.
     */
    private fun showComboText(text: String, color: Int, enableDyn: Boolean) {
        if (!showEncourage) {
            return
        }
        comboText.showText(text, color, enableDyn,
                combo % 5 == 0, combo % 5 == 0,
                false, 0)
    }

    /**
     * Tip text always uses the gray text color, whatever the combo.
     */
    private fun showTipText(text: String, enableDyn: Boolean) {
        if (!showEncourage) {
            return
        }
        comboText.showText(text, this.requireColor(com.teltatro.R.color.text_gray), true, false, true, enableDyn, 1300)
    }

    /**
     * Inside, the queue-size and combo checks repeat isNearLessonEnd. A queue of 1 shows the
     * last-question text. A queue of 2 or 3 formats the count into its text; for example, 3 fills
     * the format with 3.
     */
    override fun onResultShown(isRight: Boolean) {
        super.onResultShown(isRight)
        if (showEncourage && isNearLessonEnd()) {
            val queueSize = questionManager.questionQueueSize
            if (queueSize > 3 || combo <= 1) {
                return
            }
            mProgressBar.updateStar(true)
            mProgressBar.startShine()
            when (queueSize) {
                1 -> {
                    val format = getString(R.string.queuein_encourage_4)
                    showTipText(format, true)
                }
                2, 3 -> {
                    val format = getString(R.string.queuein_encourage_2_3)
                    val text = String.format(format, queueSize)
                    showTipText(text, true)
                }

            }
        }
    }

    /**
     * A perfect lesson with one question left shows the full star and returns early, so
     * insertPageIntoNext keeps its previous value. A combo above 1 recolors the bar unless a star
     * is showing and shows the combo count. Otherwise the star is cleared and the bar goes back to
     * golden.
     */
    private fun updateProgressBar() {
        if (!showEncourage) {
            return
        }

        if (isNowPerfectLesson && questionManager.questionQueueSize == 1) {
            val text = getString(R.string.queuein_encourage_3)
            showTipText(text, false)
            mProgressBar.startShine()
            mProgressBar.showFullStar()
            return
        } else if (combo > 1) {
            val color = comboColor
            if (!mProgressBar.showStar) {
                mProgressBar.setProgressColor(color)
            }
            val rawText = getString(R.string.queuein_encourage_1)
            val format = String.format(rawText, combo)
            showComboText(format, color, false)
        } else {
            mProgressBar.updateStar(false)
            mProgressBar.setProgressColor(this.requireColor(com.teltatro.R.color.bg_golden))
        }
        // This is true only when combo is exactly 5 or 10. createCustomFragment resets it when it
        // returns a page, so each combo page is inserted at most once per reach.
        insertPageIntoNext = combo == 5 || combo == 10
    }

    /**
     * Completion is decided only by whether every queued question is finished.
     */
    public override fun isLessonCompleted(): Boolean {
        return isAllQuestionsFinished()
    }
}

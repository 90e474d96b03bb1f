/*
 * Runs a character practice lesson on top of BaseLessonActivity. initLessonData loads the cached
 * CharLessonModel for the app language, prepareQuestions feeds its questions into a
 * GeneralArrange, and initScoring sizes a progress tracker from the question count. Each checked
 * answer is saved as a record and added to questionStatics, while updateProgress moves the
 * progress bar only for correct answers. The finished flag is shared by exit, completion and
 * finish handling, so none of them acts again once the lesson has ended. On a successful finish it
 * awards experience, updates daily quests by accuracy and hands the characters to
 * HC3CharPracticeFinishActivity.
 */
package com.teltatro.charlesson.activity

import action.ActionEvent
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.GeneralArrange
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.PageViewEvent
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.event.TypeEvent
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.lesson.utils.HC3LessonSessionUtils
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.ExpCalculator
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ModelConfigHelper
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.ext.buildBasicLessonSettings
import com.zalsalix.utils.IntentHandleUtils
import com.zalsalix.utils.UserEncourageManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppSettings
import app.lesson.progress.SimpleLessonProgressTracker
import app.lesson2.Lesson
import app.lesson2.TypedLesson
import app.data.session.LabeledRecord
import app.data.session.ListeningRecord
import app.data.session.SessionUpload
import java.util.ArrayList

class HC3CharLessonActivity : BaseLessonActivity() {

    override fun getLessonType() = 12

    override fun shouldShowResult(): Boolean = hasResult()
    override fun shouldUseCustomSubmit(): Boolean = false

    /**
     * Null until initLessonData runs; prepareQuestions, onLessonFinished, submitAnswer and
     * uploadStatistics all return early while it is null.
     */
    private var practiceData: CharLessonModel? = null
    /**
     * Set from the loaded question list, and used as the total for both the progress tracker and
     * the progress bar.
     */
    private var questionCount: Int = 0
    /**
     * Counts correct answers only, so the bar can end below questionCount when some answers were
     * wrong.
     */
    private var answeredCount: Int = 0
    /**
     * Set in onLessonFinished and never cleared in this class; after that, exitPractice,
     * completeCurrentQuestion and onLessonFinished do nothing.
     */
    private var finished = false

    override fun setupViews() {
        super.setupViews()
        mHeaderBar.F()
        mHeaderBar.l()
        mHeaderBar.k()
        mHeaderBar.i()

        // The throttle check makes a rapid double tap call exitPractice only once.
        mContinueBtn.setOnClickListener {
            if (!ClickThrottle.isRapidClick()) {
                exitPractice()
            }
        }
    }

    override fun onActionEvent(event: ActionEvent?) {
        super.onActionEvent(event)
        // Action 2 exits and action 3 completes the current question; other ids, or a null event,
        // reach only the base handler.
        when (event?.actionId) {
            2 -> exitPractice()
            3 -> completeCurrentQuestion()
        }
    }

    private fun exitPractice() {
        if (finished) return
        // The pending question is completed before recording starts and before the continue button
        // is disabled.
        completeCurrentQuestion()
        speakingController?.startRecording2()
        setContinueEnabled(false)
    }

    override fun completeCurrentQuestion() {
        if (finished) return
        // Acts only when the current answer has not been checked yet, so a question that is
        // already checked is not counted twice.
        if (!quizState.isAnswerChecked) {
            // The fixed AnswerResult(true, 1) is treated as correct, so updateProgress raises
            // answeredCount before the next question is shown.
            val result = AnswerResult(true, 1)
            quizState.checkResult = result
            updateProgress(true)
            showNextQuestion()
        }
    }

    override fun prepareQuestions(): Boolean {
        // Returns false when the model or its question list is missing; otherwise the result of
        // loadQuestions decides.
        val data = practiceData ?: return false
        val questions = data.question?.toList() ?: return false
        quizState = GeneralArrange(useAlternativeQuestions = false, insertErrorToTail = true)
        return quizState.loadQuestions(questions)
    }

    override fun initLessonData(): Boolean {
        // Cleared before the base call; if the base returns false, loading stops before any lesson
        // data is read.
        hasLoaded = false
        if (!super.initLessonData()) return false
        val language = LanguageUtils.getAppCurrentLanguage()
        practiceData = EvviLix.getCachedCharLesson(language)
        // A missing model or question list gives 0, which makes this return false, so an empty
        // cached lesson is rejected.
        questionCount = practiceData?.question?.size ?: 0
        return questionCount > 0
    }

    override fun initScoring() {
        progressTracker = SimpleLessonProgressTracker(questionCount)
    }

    override fun onLessonFinished(success: Boolean) {
        // Ignores failed finishes and repeated calls; finished is set before any side effect, so a
        // second call returns at once.
        if (!success || finished) return
        val data = practiceData ?: return
        finished = true

        val expVal = ExpCalculator.getLessonExpBonus(lessonMode)
        UserLearningDataStore(this).recordDailyGoalProgress(expVal)
        saveTimeEngagementIfNeed()

        DailyQuestProgressTracker.completeStudyTask(mCourseId)
        DailyQuestProgressTracker.finishStudySession(mCourseId)

        // The rate comes from questionStatics, filled in onCheckResult. For example, 85 records
        // the two eighty quests, and 95 records all four.
        val accuracy = UserEncourageManager.getRate(questionStatics)
        if (accuracy >= 80) {
            DailyQuestProgressTracker.recordComboQuest("eighty_acc_easy", mCourseId)
            DailyQuestProgressTracker.recordComboQuest("eighty_acc_core", mCourseId)
        }
        if (accuracy >= 90) {
            DailyQuestProgressTracker.recordComboQuest("ninety_acc_core", mCourseId)
            DailyQuestProgressTracker.recordComboQuest("ninety_acc_hard", mCourseId)
        }

        // The content is passed through the large intent handler rather than as extras, and this
        // activity finishes after starting the next screen.
        IntentHandleUtils.setLargeIntentHandler(
            HC3CharPracticeFinishActivity.Content(
                ArrayList(data.chars),
                data.practiceDecompositions,
                data.practiceCourseId
            )
        )
        ActivityUtil.startActivityWithParams(HC3CharPracticeFinishActivity::class.java)
        finish()
    }

    override fun updateProgress(isCorrect: Boolean) {
        if (isCorrect) {
            answeredCount++
        }

        // For example, with 10 questions and 3 correct answers the bar shows 3 of 10; a wrong
        // answer only redraws the same values.
        mProgressBar.setTotalProgress(questionCount)
        mProgressBar.setCurrentProgress(answeredCount)
    }

    override fun onQuestionLoaded(result: AnswerResult?, tags: MutableList<KnowledgePointState>?) {
    }
    override fun onQuestionsLoaded(tags: MutableList<KnowledgePointState>?) {
    }

    override fun onCheckResult(result: AnswerResult) {
        val args = fragmentArgs ?: return
        // Status 2 gets a LabeledRecord, which also stores the speaking controller's current
        // answer; any other status gets a ListeningRecord.
        val listening = if (result.status == 2) LabeledRecord() else ListeningRecord()
        listening.q = args.questionUid
        listening.m = args.modelId.toInt()
        // Decomposition questions also record their subtype
        if (listening.m == 3052) {
            // The cast yields null when the current question's model is not a CharDecomposition,
            // which leaves the subtype null.
            val decomposition = quizState.getCurrentQuestion().Model as? CharLessonModel.CharDecomposition
            listening.m2 = decomposition?.subtype
        }
        listening.s = result.status
        (listening as? LabeledRecord)?.a = speakingController?.currentAnswer
        listening.dur = speakingController?.currentQuestionAnswerDuration
        saveRecord(listening)
        // Each checked answer adds one entry here, and onLessonFinished derives accuracy from
        // these entries.
        questionStatics.add(
            QuestionStatic(args.modelId.toInt(), result.status, args.type)
        )
    }

    override fun onSessionStart(session: SessionUpload) {
    }

    override fun onCancel() {
    }

    override fun reportError(params: QuestionFragmentSpec?) {
        params?.let { ModelConfigHelper.applyBtnConfigByModel(it) }
    }

    override fun onSubmitError(params: QuestionFragmentSpec?) {
    }

    /**
     * Runs on an EventBus background thread; types 0, 1 and 2 reset, play and pause
     * expandController, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSoundEvent(event: TypeEvent) {
        when (event.type) {
            0 -> expandController.reset()
            1 -> expandController.play()
            2 -> expandController.pause()
        }
    }

    override fun submitAnswer() {
        val data = this.practiceData ?: return
        val args = this.fragmentArgs ?: return
        // The lesson id falls back to lessonId when the model's id is null or blank, and then to
        // an empty string. The version falls back from the model to the parsed package version,
        // then to -1; for example, a null pv with package version "abc" gives -1.
        trackPageView(
            PageViewEvent(
                data.practiceCourseId,
                data.lid?.ifBlank { null } ?: lessonId.orEmpty(),
                data.pv ?: args.packageVersion?.toIntOrNull() ?: -1,
                args.modelId.toInt(),
                args.questionUid.orEmpty()
            )
        )
    }

    override fun uploadStatistics(result: Int) {
        val data = practiceData ?: return
        // Uses the same lesson id fallback as submitAnswer, but here the version stays null when
        // neither source provides one.
        val lesson = TypedLesson("hanzi_practice").apply {
            lid = data.lid?.ifBlank { null } ?: lessonId.orEmpty()
            info = Lesson.LessonInfo().apply {
                pv = data.pv ?: fragmentArgs?.packageVersion?.toIntOrNull()
                // Lesson mode 1 reports 0, and every other mode reports 1.
                re = if (lessonMode == 1) 0 else 1
            }
            state = result
            settings = buildBasicLessonSettings(AppSettings.getInstance(applicationContext))
            start_time = timeEngagementStaticStartAt
            // Divided by 1000, so the end time is in seconds since the epoch.
            end_time = System.currentTimeMillis() / 1000
            duration = timeEngagementStaticDuration
            process = mProcess
        }
        HC3LessonSessionUtils.sendSession(JsonUtils.toJsonString(lesson))
    }
}

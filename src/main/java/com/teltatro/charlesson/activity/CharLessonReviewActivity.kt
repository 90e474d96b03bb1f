/*
 * Runs a review session over character knowledge points, either as a practice round over ids
 * passed in the intent or as the stored daily review task of a book. initLessonComponents reads
 * the intent, builds the task, the score counters and the distractor pool, and generates the
 * question list. isLessonReady hands that list to CharLessonReviewArrange, so it depends on
 * initLessonComponents having filled `question` first. loadNextQuestion shows queued questions
 * until none remain, then ends through onLessonPass, which records sync times and XP and opens the
 * ending pages. Answer callbacks reschedule each character's review, and only in daily-task mode
 * do they persist the score and the reviewed ids.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import app.audio.SpeakingController
import app.db.entity2.SyncTimestamp
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.CharLessonQuestionHelper
import com.teltatro.charlesson.CharLessonReviewArrange
import com.teltatro.charlesson.FixedLengthLesson
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.DailyReviewTask
import com.teltatro.data.bean.unproguard.charlesson.QuizScore
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.kotlin.utils.ReviewScheduler
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.views.dialog.ReviewSettingsDialog
import com.teltatro.voice.tools.SoundEffectEngine
import com.teltatro.immerse.business.AudioPlayController
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.MathUtils
import com.zalsalix.utils.UserEncourageManager

/**
 * Lesson screen whose questions, progress and results come from the char-lesson helpers rather
 * than from a stored lesson.
 */
class CharLessonReviewActivity : BaseLessonActivity(){
    /**
     * Set only by initLessonComponents, and only after bookId passes the empty check; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var task: DailyReviewTask
    /**
     * True only when the intent carries no kp ids; it gates saving of the score and reviewed ids,
     * the close-dialog type and the encourage selection.
     */
    var updateDailyTask = false
    /**
     * Both counters are counts of task ids, not of questions; updateProgress moves curProgress
     * only on correct answers.
     */
    var curProgress = 0
    var progressMax = 0
    var bookId = ""

    /**
     * Computed once at construction from the app language and reused for every lesson lookup and
     * question build.
     */
    val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())

    var isComponentLesson = false

    var isHanziBook = false

    var showKpDetail = false

    /**
     * Read from the intent and only passed on to PageNavigator.openCharBookFinish at the end.
     */
    var listType = 0

    /**
     * Holds rightCount and totalCount; it starts fresh in practice mode and is loaded per book in
     * daily-task mode.
     */
    lateinit var static: QuizScore

    /**
     * Pool of at most 30 words used as distractors, shared by the question builder and the
     * arranger.
     */
    val distorb: MutableList<CharPracticeWord> = ArrayList()

    /**
     * Becomes true after the first non-skipped loadNextQuestion, so closing before any question
     * was shown exits without a dialog.
     */
    override fun canFinish(): Boolean = hasShownFragment

    override fun initCheckPanel() {
        super.initCheckPanel()
        if (showKpDetail) {
            val moreBtn = checkPanel.findViewById<ImageButton>(R.id.leaveBtn)!!
            moreBtn.visibility = View.VISIBLE
            moreBtn.setOnClickListener {
                val question = questionManager.currentQuestion
                question?.let {
                    // Only the first knowledge point of the current question is used, and the
                    // detail page opens with its uid prefix.
                    val kpId = (question.kp[0] as KnowledgePoint).Id
                    if (!TextUtils.isEmpty(kpId)) {
                        val prefix = CharLessonManager.getUidPrefix(kpId)
                        CharLessonManager.openCharDetail(prefix)
                    }
                }
            }
        }
    }


    override fun showSettingsDialog() {
        // When the dialog reports changed settings, the header bar and check state are refreshed;
        // the dialog is hidden in either case.
        val builder = ReviewSettingsDialog.SettingsDialogBuilder(12, appContext)
        builder.setDisplayListener { dialog, isSettingsChanged ->
            if (isSettingsChanged) {
                updateHeaderBar()
                refreshCheckState()
            }
            dialog.hide()
        }
        closeDialog = builder.build()
    }

    override fun initCloseDialog() {
        val canSaveProgress = canFinish()
        if (!canSaveProgress) {
            // No question shown yet, so the activity finishes directly and no quit dialog is
            // built.
            finish(2)
            return
        }

        // Dialog type 1 is used for practice rounds and 2 for the daily task.
        val buildtype = if (!updateDailyTask) {
            1
        } else {
            2
        }
        quitDialog = initCloseDialog(buildtype, View.OnClickListener { _ ->
            val controller = this@CharLessonReviewActivity.questionController
            // Confirming quit calls startRecording2 on the controller before finishLesson.
            controller.startRecording2()
            finishLesson()
        }, null)


        // Guards against showing a dialog on an activity that is already closing.
        if (!isFinishing) {
            quitDialog?.show(this)
        }
    }

    override fun updateCheckModeButton() {
        mInputCheckModeButton.applyInputMode(false)
    }

    override fun onQuestionSpec(spec: QuestionFragmentSpec?) {
    }

    override fun saveLessonRecord(result: Int) {
    }

    /**
     * A non-skip call resets the screen and advances the queue; a skip call keeps the current
     * position and only rebuilds from the peeked question.
     */
    override fun loadNextQuestion(isSkip: Boolean) {
        if (!hasShownFragment && !isSkip) {
            hasShownFragment = true
        }

        if (!isSkip) {
            reset()
            questionManager.moveToNextQuestion()


        }
        val question = questionManager.peekNextQuestion()
        val size = questionManager.questionQueueSize
        setPlayable(false)
        if (size > 0 && question != null) {
            // The previous panel, playback and lesson state are cleared before the new spec is
            // applied, so nothing from the last question leaks into the next fragment.
            removeCheckPanel()
            forceStopPlay()
            resetLessonState()

            val qfs = QuestionFragmentSpec.getFragmentSpec(question)
            hideHeaderBar = qfs.mHideHeaderBar
            updateInputMode()
            onQuestionSpec(qfs)
            applySpec(qfs)
            onFragmentSpec(qfs)
            val trans = createQuestionTransaction(qfs, isSkip)
            // commitAllowingStateLoss lets the transaction go through even after the instance
            // state was saved.
            trans?.commitAllowingStateLoss()
            val args = FragmentArgs()
            args.copyFragmentSpec(qfs)
            questionSpec = args
        } else {
            // An empty queue ends the lesson in this order; saveLessonRecord is empty here, so
            // onLessonPass does the saving.
            onBackPressedCustom()
            saveLessonRecord(1)
            onLessonEnd()
            onLessonPass(true)
        }


    }

    override fun onFragmentSpec(spec: QuestionFragmentSpec?) {
        ModelConfigHelper.applyBtnConfigByModel(spec)
    }

    override fun loadLessonData() {
        // The progress bar is driven by curProgress and progressMax in updateProgress.
        progressCalculator = FixedLengthLesson(0)
    }

    override fun isLessonReady(): Boolean {
        // Built here, so each readiness check creates a fresh arranger from the current question
        // list and distractor pool.
        questionManager = CharLessonReviewArrange(lang, distorb)
        return questionManager.loadQuestions(question)
    }

    override fun provideLessonAccurate(): LessonAccurate {
        // Accuracy comes only from the session counters, for example 8 right out of 10 answered.
        return LessonAccurate(
            CourseUtils.getCurrentCourseId(), BasicLessonInfo("", -1, -1),
            MathUtils.convertPercentInt(static.rightCount, static.totalCount),
            static.rightCount, static.totalCount
        )
    }

    /**
     * Kp ids are built as id/mode with modes such as m, p and w, and the suffix picks which of the
     * record's review states is rescheduled; an unknown suffix skips scheduling but the record is
     * still saved and marked changed.
     */
    override fun onRecordsUpdated(states: List<KnowledgePointState>?) {
        states?.map { state ->
            val uid = CharLessonManager.getUidPrefix(state.kpid)
            val mode = CharLessonManager.getUidSuffix(state.kpid)
            val record = UserRepository().findCharRecord(uid)
            if (record != null) {
                // Update the review state of the practised mode: writing, pronunciation or meaning
                when (mode) {
                    "w" -> ReviewScheduler.scheduleNextReview(record.writing, state.state)
                    "p" -> ReviewScheduler.scheduleNextReview(record.pron, state.state)
                    "m" -> ReviewScheduler.scheduleNextReview(record.meaning, state.state)
                }
                UserRepository().saveCharRecord(record, true)
                UserRepository().markCharChanged(uid)
            }
            // A kp id is added at most once and only when it belongs to the task, so repeated
            // answers do not count twice; the task is saved after each addition.
            if (updateDailyTask && task.ids.contains(state.kpid) && !task.reviewedIds.contains(state.kpid)) {
                task.reviewedIds = task.reviewedIds + state.kpid
                UserRepository().saveReviewTask(bookId, task, true)
            }
        }
    }

    override fun onResultUpdated(result: AnswerResult?, fromKpList: MutableList<KnowledgePointState>?) {
        if (result != null) {
            // A null result changes nothing; every answer adds to the total, and in daily mode the
            // score is saved after each one.
            static.totalCount++
            if (result.isRight) {
                static.rightCount++
            }
            if (updateDailyTask) {
                UserRepository().saveBookTask(bookId, static)
            }
        }
    }

    override fun updateProgress(isCorrect: Boolean) {
        if (isCorrect) {
            curProgress++
        }
        // The maximum is set again on each call, so progressMax always matches the task size
        // computed at start.
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(curProgress)
    }

    var allIds = listOf<String>()

    var question: List<Question2> = emptyList()

    override fun initLessonComponents(): Boolean {
        showKpDetail = true
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        volumeControlStream = AudioManager.STREAM_MUSIC
        voiceManager = SoundEffectEngine.getInstance(this)
        // Any immersive audio that is loaded is paused so it does not overlap lesson sounds.
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause()
        }
        listType = intent.getIntExtra("intent_int_value", 0)
        bookId = intent.getStringExtra("intent_payload") ?: ""

        // A missing extra gives an empty list and selects daily-task mode; an empty string splits
        // into one empty id, which still counts as non-empty.
        val ids = (intent.getStringExtra("intent_kp_id")?.split(",")
            ?: emptyList())

        // 1. 安全校验：如果 bookId 为空，直接返回 false，不要崩
        if (bookId.isEmpty()) {
            // task and static stay uninitialized on this path.
            return false
        }

        // 2. 只要 Info 存在且类型是 1，就认为是组件课
        val info = CharLessonManager.getLessonInfo(bookId, lang)
        // The same lesson info decides both flags: type 1 is a component lesson and type 2 a hanzi
        // book.
        isComponentLesson = (info != null && info.type == 1)
        val lessonInfo = CharLessonManager.getLessonInfo(bookId, lang)
        isHanziBook = (lessonInfo != null && lessonInfo.type == 2)




        // Build a simple task and load available characters for distractors.
        if (ids.isNotEmpty()) {
            // The stored practice modes default to m, p and w.
            val modeValue = UserRepository().findStuff("charlesson_practice_mode")
                ?.asNullableString() ?: "m,p,w"
            val knMode = modeValue.split(",")
            // Each id is crossed with each mode, so ids a and b with three modes give a/m, a/p,
            // a/w, b/m, b/p and b/w.
            val kpIdsList = ids.map { id ->
                knMode.map { mode -> "$id/$mode" }
            }.flatten().toMutableList()

            task = DailyReviewTask(bookId, kpIdsList, emptyList(), ids.size)
            static = QuizScore()
            val tasks = task.requireTaskAllIds()
            allIds = tasks
            val allBookIds = CharLessonManager.getBookIds(bookId).toMutableList()
            // Takes up to 30 items from the book's lessons, and falls back to up to 30 items from
            // all lessons only when the book yields none.
            distorb.addAll(CharLessonManager.getLessonItems(allBookIds, lang).take(30)
                .ifEmpty { CharLessonManager.getAllLessonItems(lang).take(30) })
            // reviewedIds is empty here, so every built id is requested, and writing questions are
            // included only if mode w was chosen.
            val requestIds = task.ids - task.reviewedIds
            question = CharLessonQuestionHelper.buildQuestionsForIds(
                isComponentLesson,
                knMode.contains("w"),
                lang, requestIds, distorb, isHanziBook
            )
        } else {
            updateDailyTask = true
            task = CharLessonManager.getReviewTask(bookId)
            static = CharLessonManager.getCharLessonState(bookId)
            allIds = task.requireTaskAllIds()


            // In daily mode the distractors come only from the book, with no fallback, and the
            // book setting decides whether writing is included.
            val ids = CharLessonManager.getBookIds(bookId).toMutableList()
            val bookItems = CharLessonManager.getLessonItems(ids, lang).take(30)
            distorb.addAll(bookItems)
            question = CharLessonQuestionHelper.buildQuestionsForIds(
                isComponentLesson,
                CharLessonManager.isWritingIncluded(bookId),
                lang, task.ids - task.reviewedIds, distorb, isHanziBook
            )
        }

        // Progress starts from the ids that were already reviewed.
        val remainCount = task.ids.size - task.reviewedIds.size
        progressMax = task.ids.size
        // With 6 task ids of which 2 are already reviewed, remainCount is 4, progressMax is 6 and
        // curProgress starts at 2.
        curProgress = progressMax - remainCount
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(curProgress)

        return true
    }

    override fun onLessonPass(save: Boolean) {
        val userLearningDataStore = UserLearningDataStore(this)
        val datastore = UserRepository()
        // Both sync times are stored as epoch seconds.
        datastore.saveSyncTime(SyncTimestamp.TYPE_SRS, System.currentTimeMillis() / 1000)
        datastore.saveSyncTime(SyncTimestamp.TYPE_BOOK, System.currentTimeMillis() / 1000)

        val currentDailyGoal = userLearningDataStore.currentDailyGoal
        val preGoalXp = currentDailyGoal.xp
        // XP equals the number of task ids, so two characters practised in three modes give 6; the
        // goal XP is read before this progress is recorded.
        val currentExperience = task.ids.size
        val experienceCollectState = userLearningDataStore.recordDailyGoalProgress(currentExperience)
        val lessonAward = userLearningDataStore.defaultXp
        val lessonSummary = LessonSummary(
            preGoalXp, currentExperience, 0, experienceCollectState, lessonAward,
            1, null
        )
        val encourages = mutableListOf<EncourageAspect>()
        // Daily tasks use the review selection and practice rounds use the practise selection.
        val selection = if (updateDailyTask)
            UserEncourageManager.reviewSelection
        else
            UserEncourageManager.practiseSelection

        encourages.add(
            UserEncourageManager.generateSimpleResultEncourage(
                this, selection,
                EncourageParam(-1, 1)
            )
        )
        encourages.add(
            UserEncourageManager.generateReviewCountEncourage(
                this, task.requireTaskAllIds(),
                EncourageParam(1, 2)
            )
        )
        encourages.add(provideAccureateEncourage(false, EncourageParam(2, 2)))
        val pageConfig = UserEncourageManager.createXP1PageExpBundle(
            this,
            ExpFragment.ResultArgs(
                BasicLessonInfo("", 0, 0),
                lessonSummary,
                QuestionStaticBundle(true, emptyList()), false, encourages, null
            )
        )

        // The ending pages are started before the book-finish navigation, and then this activity
        // closes.
        GeneralEndingActivity.start(
            false, null,
            EndingPageOrderManager.getEndingFragments(
                this,
                lessonSummary, pageConfig
            )
        )

        PageNavigator.openCharBookFinish(isComponentLesson, listType, task.ids, lessonSummary)

        finish()

    }

}

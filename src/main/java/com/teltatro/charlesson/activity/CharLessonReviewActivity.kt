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
import com.zalsalix.utils.EncourageResultBehavior
import com.zalsalix.utils.MathUtils
import com.zalsalix.utils.UserEncourageManager

/**
 * Review screen for character lessons. With kp ids in the intent it runs a one-off practice;
 * without them it resumes the stored daily review task of the book.
 */
class CharLessonReviewActivity : BaseLessonActivity(){
    lateinit var task: DailyReviewTask
    /**
     * True only in daily review mode. It gates every write of task progress and score, so one-off
     * practice never touches stored state.
     */
    var updateDailyTask = false
    var curProgress = 0
    var progressMax = 0
    var bookId = ""

    val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())

    var isComponentLesson = false

    var isHanziBook = false

    var listType = 0

    lateinit var static: QuizScore

    /**
     * Distractor pool of at most 30 items. It is filled in initLessonData, and initQuestions reads
     * it together with question.
     */
    val distorb: MutableList<CharPracticeWord> = ArrayList()

    /**
     * Progress can be saved only after at least one non-skipped answer.
     */
    override fun canSubmitTask(): Boolean = hasAnswered

    override fun initCheckPanel() {
        super.initCheckPanel()
        if (showKpDetail) {
            val moreBtn = checkPanel.findViewById<ImageButton>(R.id.leaveBtn)
            moreBtn.visibility = View.VISIBLE
            moreBtn.setOnClickListener {
                val question = lessonArrange.currentQuestion
                question?.let {
                    val kpId = (question.kp[0] as KnowledgePoint).Id
                    if (!TextUtils.isEmpty(kpId)) {
                        val prefix = CharLessonManager.getUidPrefix(kpId)
                        CharLessonManager.openCharDetail(prefix)
                    }
                }
            }
        }
    }


    override fun initSettingDialog() {
        val builder = ReviewSettingsDialog.SettingsDialogBuilder(12, mContext)
        builder.setDisplayListener { dialog, isSettingsChanged ->
            if (isSettingsChanged) {
                applySettings()
                reloadQuestion()
            }
            dialog.hide()
        }
        settingsDialog = builder.build()
    }

    override fun initCloseDialog() {
        // With nothing answered there is nothing to keep, so the screen closes without asking.
        val canSaveProgress = canSubmitTask()
        if (!canSaveProgress) {
            finish(2)
            return
        }

        // Dialog type 1 is for one-off practice, 2 for the daily task.
        val buildtype = if (!updateDailyTask) {
            1
        } else {
            2
        }
        closeDialog = initCloseDialog(buildtype, View.OnClickListener { _ ->
            val controller = this@CharLessonReviewActivity.currentFragment as SpeakingController
            controller.startRecording2()
            quitLesson()
        }, null)


        // Showing a dialog on a finishing activity would attach it to a dead window.
        if (!isFinishing) {
            closeDialog?.show(this)
        }
    }

    override fun updateCheckModeButton() {
        mInputCheckModeButton.setCheckMode(false)
    }

    override fun setupHeaderBar(spec: QuestionFragmentSpec?) {
    }

    override fun onLessonEnd(result: Int) {
    }

    override fun nextQuestion(isSkip: Boolean) {
        if (!hasAnswered && !isSkip) {
            hasAnswered = true
        }

        // A skip neither records nor advances the queue. Only a real answer is committed before
        // the next question is peeked.
        if (!isSkip) {
            commitAnswer()
            lessonArrange.moveToNextQuestion()


        }
        val question = lessonArrange.peekNextQuestion()
        val size = lessonArrange.questionQueueSize
        showCheckPanel(false)
        // An empty queue or a missing next question ends the lesson and leads to the ending pages.
        if (size > 0 && question != null) {
            resetAnswerState()
            forceStopPlay()
            resetCheckPanel()

            val qfs = QuestionFragmentSpec.getFragmentSpec(question)
            hideHeaderBar = qfs.mHideHeaderBar
            refreshLessonHeader()
            setupHeaderBar(qfs)
            prepareQuestionView(qfs)
            applyButtonConfig(qfs)
            val trans = createFragmentTransaction(qfs, isSkip)
            // Allowing state loss keeps the question switch from throwing if the activity state
            // was already saved.
            trans?.commitAllowingStateLoss()
            val args = FragmentArgs()
            args.copyFragmentSpec(qfs)
            fragmentArgs = args
        } else {
            onQuestionsFinished()
            onLessonEnd(1)
            completeLesson()
            showEnding(true)
        }


    }

    override fun applyButtonConfig(spec: QuestionFragmentSpec?) {
        ModelConfigHelper.applyBtnConfigByModel(spec)
    }

    override fun initLessonMode() {
        lessonMode = FixedLengthLesson(0)
    }

    override fun initQuestions(): Boolean {
        lessonArrange = CharLessonReviewArrange(lang, distorb)
        return lessonArrange.loadQuestions(question)
    }

    override fun provideLessonAccurate(): LessonAccurate {
        return LessonAccurate(
            CourseUtils.getCurrentCourseId(), BasicLessonInfo("", -1, -1),
            MathUtils.convertPercentInt(static.rightCount, static.totalCount),
            static.rightCount, static.totalCount
        )
    }

    override fun saveKnowledgePointStates(states: List<KnowledgePointState>?) {
        states?.map { state ->
            val uid = CharLessonManager.getUidPrefix(state.kpid)
            val mode = CharLessonManager.getUidSuffix(state.kpid)
            val record = UserRepository().findCharRecord(uid)
            if (record != null) {
                // Update the review state of the practised mode: writing, pronunciation or meaning
                when (mode) {
                    "w" -> ReviewScheduler.applyAnswer(record.writing, state.result)
                    "p" -> ReviewScheduler.applyAnswer(record.pron, state.result)
                    "m" -> ReviewScheduler.applyAnswer(record.meaning, state.result)
                }
                UserRepository().saveCharRecord(record, true)
                UserRepository().markCharChanged(uid)
            }
            // The contains check keeps reviewedIds free of duplicates. Saving after each state
            // lets a quit resume from here.
            if (updateDailyTask && task.ids.contains(state.kpid) && !task.reviewedIds.contains(state.kpid)) {
                task.reviewedIds = task.reviewedIds + state.kpid
                UserRepository().saveReviewTask(bookId, task, true)
            }
        }
    }

    override fun onAnswerChecked(result: AnswerResult?, fromKpList: MutableList<KnowledgePointState>?) {
        if (result != null) {
            // In daily mode the score is stored after every checked answer, so leaving early keeps
            // it.
            static.totalCount++
            if (result.isRight) {
                static.rightCount++
            }
            if (updateDailyTask) {
                UserRepository().saveBookTask(bookId, static)
            }
        }
    }

    /**
     * Progress moves only on correct answers. Its maximum is the number of task ids.
     */
    override fun updateProgress(isCorrect: Boolean) {
        if (isCorrect) {
            curProgress++
        }
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(curProgress)
    }

    var allIds = listOf<String>()

    var question: List<Question2> = emptyList()

    override fun initLessonData(): Boolean {
        showKpDetail = true
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        volumeControlStream = AudioManager.STREAM_MUSIC
        soundEffectEngine = SoundEffectEngine.getInstance(this)
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause()
        }
        listType = intent.getIntExtra("intent_int_value", 0)
        bookId = intent.getStringExtra("intent_payload") ?: ""

        // A comma-separated list. A missing extra selects daily review mode. An empty string
        // splits into one empty id and still takes the practice branch.
        val ids = (intent.getStringExtra("intent_kp_id")?.split(",")
            ?: emptyList())

        // 1. 安全校验：如果 bookId 为空，直接返回 false，不要崩
        if (bookId.isEmpty()) {
            return false
        }

        // 2. 只要 Info 存在且类型是 1，就认为是组件课
        val info = CharLessonManager.getLessonInfo(bookId, lang)
        isComponentLesson = (info != null && info.type == 1)
        val lessonInfo = CharLessonManager.getLessonInfo(bookId, lang)
        isHanziBook = (lessonInfo != null && lessonInfo.type == 2)




        // Build a simple task and load available characters for distractors.
        if (ids.isNotEmpty()) {
            val modeValue = UserRepository().findStuff("charlesson_practice_mode")
                ?.asNullableString() ?: "m,p,w"
            val knMode = modeValue.split(",")
            // Ids ["a","b"] with modes "m,p" give ["a/m","a/p","b/m","b/p"].
            val kpIdsList = ids.map { id ->
                knMode.map { mode -> "$id/$mode" }
            }.flatten().toMutableList()

            // Nothing is reviewed yet, so every kp id is requested below.
            task = DailyReviewTask(bookId, kpIdsList, emptyList(), ids.size)
            static = QuizScore()
            val tasks = task.requireTaskAllIds()
            allIds = tasks
            val allBookIds = CharLessonManager.getBookIds(bookId).toMutableList()
            // Takes up to 30 items from the book's lessons, or from all lessons if the book yields
            // none.
            distorb.addAll(CharLessonManager.getLessonItems(allBookIds, lang).take(30)
                .ifEmpty { CharLessonManager.getAllLessonItems(lang).take(30) })
            val requestIds = task.ids - task.reviewedIds
            question = CharLessonQuestionHelper.buildQuestionsForIds(
                isComponentLesson,
                knMode.contains("w"),
                lang, requestIds, distorb, isHanziBook
            )
        } else {
            updateDailyTask = true
            // Task and score come from stored state, so an interrupted daily review continues
            // where it stopped.
            task = CharLessonManager.getReviewTask(bookId)
            static = CharLessonManager.getCharLessonState(bookId)
            allIds = task.requireTaskAllIds()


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
        // With 10 ids and 4 already reviewed, remainCount is 6 and the bar starts at 4/10.
        curProgress = progressMax - remainCount
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(curProgress)

        return true
    }

    override fun showEnding(save: Boolean) {
        val userLearningDataStore = UserLearningDataStore(this)
        val datastore = UserRepository()
        // Sync times are stored in seconds.
        datastore.saveSyncTime(SyncTimestamp.TYPE_SRS, System.currentTimeMillis() / 1000)
        datastore.saveSyncTime(SyncTimestamp.TYPE_BOOK, System.currentTimeMillis() / 1000)

        val currentDailyGoal = userLearningDataStore.currentDailyGoal
        val preGoalXp = currentDailyGoal.xp
        // XP equals the task's kp id count. In practice mode that is characters × modes, e.g. 2 ×
        // 3 = 6.
        val currentExperience = task.ids.size
        val experienceCollectState = userLearningDataStore.recordDailyGoalProgress(currentExperience)
        val lessonAward = userLearningDataStore.defaultXp
        val lessonSummary = LessonSummary(
            preGoalXp, currentExperience, 0, experienceCollectState, lessonAward,
            1, null
        )
        val encourages = mutableListOf<EncourageResultBehavior>()
        // The daily review and one-off practice use different encouragement texts.
        val selection = if (updateDailyTask)
            UserEncourageManager.getReviewSelection()
        else
            UserEncourageManager.getPractiseSelection()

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

        GeneralEndingActivity.show(
            false, null,
            EndingPageOrderManager.getEndingFragments(
                this,
                lessonSummary, pageConfig
            )
        )

        // The finish page opens before this activity closes.
        PageNavigator.openCharBookFinish(isComponentLesson, listType, task.ids, lessonSummary)

        finish()

    }

}

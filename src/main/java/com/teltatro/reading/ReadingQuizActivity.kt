/*
 * Runs a reading quiz lesson in one of three modes held in HSKReading (0, 1 or 2), and the mode
 * decides which progress store is read and written, what session is uploaded and which result page
 * is shown. initLessonComponents reads the mode and language from the intent, loads the lesson
 * model and its stored progress, and in mode 0 also records the current chapter and lesson and
 * looks up the next one. isLessonReady arranges the questions, and loadNextQuestion then commits
 * one fragment per question. After each check, onCheckResult appends a process record that
 * fillSession later attaches to the uploaded session. When the queue runs out, loadNextQuestion
 * saves the session and calls onLessonPass, which writes progress, builds the XP summary and opens
 * the ending screen.
 */
package com.teltatro.reading

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.activity.viewModels
import app.lesson.LessonInfo
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.GeneralArrange
import app.lesson.progress.SimpleLessonProgressTracker
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.bean.unproguard.PageViewEvent
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.ending.PidSubIdPair
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.lesson.utils.HC3QuestionFeedbackReporter
import com.teltatro.reading.views.ReadingDialog
import com.teltatro.reading.utils.ReadingParagraphHelper
import com.teltatro.statics.UserGeneralStaticUtils
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.QuestionLogUtils
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.common.BitmapUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.views.dialog.ConfirmDialog
import com.teltatro.views.dialog.ImageDialog
import com.teltatro.views.dialog.FeedbackDialog
import com.teltatro.event.DismissEvent
import com.teltatro.event.HideEvent
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.data.session.ListeningRecord
import app.data.session.ExerciseSession
import app.data.session.ImmerseSession
import app.data.session.LabeledRecord
import app.data.session.ReadingSettings
import app.data.session.SessionUpload
import app.data.session.SpeakingRecord
import app.prefs.AppSettings

/**
 * The base class drives the question flow, and this class supplies the reading-specific hooks:
 * loading, result recording, session upload and the end of the lesson.
 */
class ReadingQuizActivity : BaseLessonActivity() {
    var lessonModel: ReadingLessonModel? = null

    // 1:正常阅读题，2:hsk3.0故事阅读
    var HSKReading: Int = 0
    /**
     * The code treats a value of 2 as a finished lesson and any value of 1 or below as not yet
     * finished, both when awarding XP and when building session states.
     */
    var currentProgress: Int
    var stageId: String? = null
    /**
     * Only findNextChapterInfo sets this, and only in mode 0. It stays null when the current
     * lesson is the last one in its list, and onLessonPass passes it into LessonSummary.
     */
    var nextCharpterInfo: PidSubIdPair? = null
    var readingParagraphHelper: ReadingParagraphHelper? = null
    var fullTextDialog: ReadingDialog? = null
    var correctCount: Int = 0

    /**
     * Runs on the main thread and is cancelled in onDestroy, so any job launched on it cannot
     * outlive the activity.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    val courseId: String = CourseUtils.getCurrentCourseId()
    var lang: String = HskReadingUtils.getDBKey()
    /**
     * Built once at construction from the default lang, so a language that initLessonComponents
     * later takes from the intent does not change it. That method builds its own key from courseId
     * + lang instead.
     */
    private val courseDbKey = courseId + lang
    val cl: String
        get() = courseDbKey

    val userRepository = UserRepository()

    /**
     * Scoped to this activity. onLessonPass calls triggerSync on it after writing progress in
     * modes 1 and 2.
     */
    val quizVm: SyncViewModel by viewModels()

    init {
        // This stays -1 until initLessonComponents loads the stored progress.
        currentProgress = -1
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    /**
     * Picks the lesson after currentLessonId from the chapter's lesson list: story chapters use
     * the subs of the looked-up lesson info, and other chapters use the lessons of the collection
     * whose cid matches. For example, with lessons [a, b, c] and current b, the index is 1 and c
     * becomes the next chapter. If the current id is absent, indexOfFirst gives -1, so index 0
     * (the first lesson) is taken. If current is last, getOrNull gives null and nextCharpterInfo
     * is left unchanged.
     */
    private fun findNextChapterInfo(isStory: Boolean, charId: String, currentLessonId: String) {
        var subs: List<LessonInfo>? = null
        if (isStory) {
            HSKReadingRepository().findLessonInfo(HskReadingUtils.getDBKey(), charId)?.let { charData ->
                subs = charData.subs
            }
        } else {
            HSKReadingRepository().getCollections(HskReadingUtils.getDBKey()).let {
                it.find { info ->
                    info.cid == charId
                }?.let {
                    subs = it.lessons
                }
            }
        }
        if (subs != null) {
            // subs is a local var captured and assigned inside lambdas, so Kotlin cannot
            // smart-cast it; copying it into a val gives a non-null list.
            val list = subs!!;
            val currentIdIndex = list.indexOfFirst { it.lid == currentLessonId }
            val nextIdx = currentIdIndex + 1
            list.getOrNull(nextIdx)?.let {
                nextCharpterInfo = PidSubIdPair(charId, it.lid)
            }
        }
    }

    /**
     * true applies the header style used while the full-text dialog is open, and false restores
     * the normal one. The dialog's dismiss listener calls this with false.
     */
    private fun setHeaderBarStyle(getStatistics: Boolean) {
        val styleId = if (getStatistics) R.style.ActionBarRight2WightTheme else R.style.ActionBarTheme
        mHeaderBar.setThemeAttr(styleId)
    }

    /**
     * Builds a new dialog on each call from the helper's content area. It does nothing when no
     * lesson model was loaded, because the helper is only created from one.
     */
    private fun showFullTextDialog() {
        readingParagraphHelper?.let { helper ->
            fullTextDialog = ReadingDialog.ReadingDialogBuilder(this, helper.contentRect).create()
            fullTextDialog?.setOnDismissListener { setHeaderBarStyle(false) }
            if (!isFinishing) {
                fullTextDialog?.show()
                setHeaderBarStyle(true)
            }
        }
    }

    override fun onCheckResult(checkResult: AnswerResult) {
        // Statuses 2, 4 and 5 also store the learner's current answer, taken from the
        // question controller. Other statuses record only order, question, model and status.
        val record = when (checkResult.status) {
            2, 4, 5 -> {
                LabeledRecord().apply {
                    o = Integer.valueOf(questionSpec.order)
                    q = questionSpec.questionUid
                    m = Integer.valueOf(questionSpec.modelId)
                    s = checkResult.status
                    a = questionController?.currentAnswer
                }
            }

            else -> {
                ListeningRecord().apply {
                    o = Integer.valueOf(questionSpec.order)
                    q = questionSpec.questionUid
                    m = Integer.valueOf(questionSpec.modelId)
                    s = checkResult.status
                }
            }
        }
        // The record goes into processList, which fillSession attaches to the session, and the
        // statistic feeds the page statistics bundle in onLessonPass.
        addProcess(record)
        questionStatics.add(
            QuestionStatic(Integer.valueOf(questionSpec.modelId), checkResult.status, questionSpec.type)
        )
    }

    /**
     * The header is shown only for model ids "2001" and "2004". Any other id, or a null question,
     * hides it.
     */
    override fun applySpec(currentQuestion: QuestionFragmentSpec?) {
        headerVisible =
            listOf("2001", "2004").contains(currentQuestion?.modelId)
        updateHeaderBar()
    }

    override fun initCloseDialog() {
        // Confirming in the close dialog refreshes the header and then finishes the lesson. The
        // dialog is only shown while the activity is not finishing.
        quitDialog = initCloseDialog(9, View.OnClickListener {
            updateHeaderBar()
            finishLesson()
        }, null)
        if (!isFinishing) {
            quitDialog?.show(this)
        }
    }

    /**
     * Knowledge point updates are ignored in reading lessons.
     */
    override fun onRecordsUpdated(statics: MutableList<KnowledgePointState>?) {
    }

    override fun onLessonPass(isFinished: Boolean) {
        // Without a model or an id there is nothing to score, so the activity finishes with code 2
        // and no ending page is opened.
        val model = this.lessonModel ?: run {
            finish(2)
            return
        }
        val lessonId = model.id ?: run {
            finish(2)
            return
        }
        // This is true whenever the progress read in initLessonComponents was at most 1, so a lesson already
        // at progress 2 earns no XP, no progress write and no coin reward; correctCount plays no
        // part here.
        val isFullyCorrect = currentProgress <= 1
        val wgrPageStatic = QuestionStaticBundle(true, questionStatics)
        if (isFullyCorrect) {
            lessonModel?.id?.let { id ->
                when (HSKReading) {
                    0 -> {
                        userRepository.updateLessonProgress(lessonId = id, progress = 2)
                    }

                    1 -> {
                        LessonProgressStore(this).saveLessonProgress(courseId, id, 2)
                        UserLearningDataStore(this).touchUpdateTime("progress", courseId)
                        quizVm.triggerSync(this, courseId)
                    }

                    2 -> {
                        val lp = LessonProgressStore(this)
                        val dd = UserLearningDataStore(this)
                        // Read before the write below, so the tracker receives the progress as it
                        // was before this lesson.
                        val oldPro = lp.getLessonProgress(courseId, lessonId)
                        lp.saveLessonProgress(courseId, lessonId, 2)
                        PathLessonCountTracker.onLessonCompleted(
                            courseId,
                            stageId ?: "",
                            "story",
                            lessonId,
                            oldPro,
                            2,
                            2
                        )
                        UserGeneralStaticUtils.saveLatestProgress(courseId, lessonId)
                        dd.touchUpdateTime("newhsk/progress", courseId)
                        quizVm.triggerSync(this, courseId)
                        CourseConfig.getInstance(courseId).dataSource.clearLesson(this, courseId)
                        stageId?.let { sid ->
                            val cIds = sid.split("-")
                            CourseUtils.pendingAnimationInfo =
                                CourseUtils.AnimationInfo(
                                    cIds[0],
                                    sid,
                                    "change"
                                )
                        }
                    }
                }
            }
        }
        // Only mode 0 counts a story tab read here. Mode 2 reports through onLessonCompleted above.
        if (HSKReading == 0) {
            PathLessonCountTracker.onStoryTabRead(courseId)
        }
        val context: Context = MainApplication.getContext()
        val dataManager = UserLearningDataStore(context)
        // 10 XP is given only when the lesson was not yet complete, and a repeat gives 0.
        val xp = if (isFullyCorrect) 10 else 0
        // Read before recordDailyGoalProgress adds this lesson's XP, so the summary holds the
        // daily total from before the lesson.
        val currentXp = dataManager.getCurrentDailyGoal().xp
        val combo = dataManager.recordDailyGoalProgress(xp)
        val streak = dataManager.defaultXp
        if (isFullyCorrect && lessonModel?.id != null) {
            // Reward state is reset and flagged for this story lesson only when XP was earned.
            CoinAchievementUtils.let {
                it.resetRewardState()
                it.rewardStory = true
                it.lessonId = lessonModel?.id
            }
        }
        val lessonSummary =
            LessonSummary(currentXp, xp, 0, combo, streak, 0, nextCharpterInfo)
        val encourageData = arrayListOf<EncourageAspect>()
        encourageData.add(
            UserEncourageManager.generateSimpleResultEncourage(
                this,
                UserEncourageManager.xp2StoryQuizSelection,
                EncourageParam(-1, 1)
            )
        )
        // Mode 2 adds time and accuracy encouragements and uses the XP1 page builder. The other
        // modes keep the single quiz encouragement and use XP2. In both, the accuracy tip text is
        // shown only when no XP was earned.
        val page =
            if (HSKReading == 2) {
                encourageData.add(provideTimeEncourage(EncourageParam(1, 1)))
                encourageData.add(provideAccureateEncourage(false, EncourageParam(2, 1)))
                UserEncourageManager.createXP1PageExpBundle(
                    this,
                    ExpFragment.ResultArgs(
                        BasicLessonInfo(
                            lessonId,
                            0,
                            0
                        ),
                        lessonSummary,
                        QuestionStaticBundle(true, emptyList()),
                        false,
                        encourageData,
                        if (isFullyCorrect) null else getString(R.string.result_power_boost_accurary_tips)
                    )
                )
            } else {
                UserEncourageManager.createXP2PageExpBundle(
                    this,
                    ExpFragment.ResultArgs(
                        BasicLessonInfo(
                            lessonId,
                            0,
                            0
                        ),
                        lessonSummary,
                        QuestionStaticBundle(true, emptyList()),
                        false,
                        encourageData,
                        if (isFullyCorrect) null else getString(R.string.result_power_boost_accurary_tips)
                    )
                )
            }
        // The ending screen is started before this activity finishes, and its fragment order comes
        // from EndingPageOrderManager using the same summary.
        GeneralEndingActivity.start(
            true, null,
            EndingPageOrderManager.getEndingFragments(this, lessonSummary, page)
        )
        finish(2)
    }

    /**
     * A call with false is dropped, so the base class only sees checks that were actually
     * executed.
     */
    override fun canCheck(executed: Boolean) {
        if (executed) {
            super.canCheck(executed)
        }
    }

    /**
     * A null result, or a wrong one, leaves the count unchanged.
     */
    override fun onResultUpdated(result: AnswerResult?, wgrKpState: MutableList<KnowledgePointState>?) {
        result?.let {
            if (result.isRight) {
                correctCount += 1
            }
        }
    }

    override fun onFragmentSpec(currentQuestion: QuestionFragmentSpec?) {
        QuestionLogUtils.log(currentQuestion)
    }

    override fun onQuestionSpec(currentQuestion: QuestionFragmentSpec?) {
        // The choice pages are checked by the Check button; the true-or-false page hides it and checks on the pick.
        currentQuestion?.let { ModelConfigHelper.applyBtnConfigByModel(it) }
    }

    /**
     * Pauses the lesson and opens a feedback dialog built around a screenshot of the current
     * screen. For question type 4, a DismissEvent is posted before the capture and a HideEvent
     * after it. The check panel is dimmed to half opacity only while the capture runs. If there is
     * no check panel, no new screenshot is taken and the previous one is used.
     */
    override fun showFeedbackDefault() {
        inPauseState = true
        if (questionManager.questionType == 4) {
            EventBus.getDefault().post(DismissEvent())
        }
        checkPanel?.let {
            it.alpha = 0.5f
            screenshot = BitmapUtils.captureScreen(this)
            it.alpha = 1f
        }
        if (questionManager.questionType == 4) {
            EventBus.getDefault().post(HideEvent())
        }
        feedbackDialog = FeedbackDialog.Builder(this@ReadingQuizActivity)
            .setScreenshot(screenshot)
            .setBitmapListener { bitmap ->
                resultDialog = ImageDialog.Builder(appContext).setBitmap(bitmap).create()
                if (!isFinishing) {
                    resultDialog.show()
                }
            }
            .setSendListener { _, option, _, message ->
                if (!HttpRequest.isNetworkAvailable(applicationContext)) {
                    ToastHelper.createResToast(this@ReadingQuizActivity, 2131886471, 0).show()
                    return@setSendListener
                }
                ToastHelper.createResToastStyled(this@ReadingQuizActivity, 2131886558, 0, true).show()
                val pageViewEvent = createPageViewEvent(message, option)
                val currentAnswer = questionController?.currentAnswer
                // copy the screenshot so the upload is independent of the original bitmap
                val bitmap = screenshot?.takeIf { !it.isRecycled }?.let { Bitmap.createBitmap(it) }
                if (bitmap != null) {
                    try {
                        val encoded = BitmapUtils.encodeToString(bitmap)
                        // The upload runs on the IO dispatcher in GlobalScope, so leaving the
                        // activity does not cancel it.
                        GlobalScope.launch(Dispatchers.IO) {
                            HC3QuestionFeedbackReporter(
                                pageViewEvent,
                                currentAnswer,
                                null,
                                AppSettings.getInstance().displaySetting
                            ).submit(bitmap, message, option)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The dialog closes after a send whether or not a bitmap was available.
                feedbackDialog.dismiss()
            }
            .create()
        // This undoes the inPauseState = true at the start, however the dialog is closed.
        feedbackDialog.setOnDismissListener { inPauseState = false }
        if (!isFinishing) {
            feedbackDialog.show()
        }
    }

    /**
     * Modes 0 and 2 upload with type "reading" and mode 1 with the story type. The end time is in
     * seconds, since milliseconds are divided by 1000. Any other mode leaves the builder unset but
     * still fills and sends the session.
     */
    override fun saveLessonRecord(exitWay: Int) {
        val sessionUpload = SessionUpload()
        when (HSKReading) {
            0 -> {
                sessionUpload.setSessionVersion(1)
                    .setType("reading")
                    .setStartTime(timeEngagementStaticStartAt)
                    .setDuration(timeEngagementStaticDuration)
                    .setEndTime(System.currentTimeMillis() / 1000L);
            }

            1 -> {
                sessionUpload.setSessionVersion(1)
                    .setType(SessionUpload.TYPE_STORY3_VALUE)
                    .setStartTime(timeEngagementStaticStartAt)
                    .setDuration(timeEngagementStaticDuration)
                    .setEndTime(System.currentTimeMillis() / 1000L);
            }

            2 -> {
                sessionUpload.setSessionVersion(1)
                    .setType("reading")
                    .setStartTime(timeEngagementStaticStartAt)
                    .setDuration(timeEngagementStaticDuration)
                    .setEndTime(System.currentTimeMillis() / 1000L);
            }
        }
        fillSession(sessionUpload, exitWay)
        sendSession(sessionUpload)
    }

    /**
     * Mode 1 sends an exercise session that carries the full display settings, with each boolean
     * permission turned into 1 or 0. Modes 0 and 2 send an immersive session that carries only the
     * display settings.
     */
    override fun fillSession(session: SessionUpload, exitWay: Int) {
        val settings = AppSettings.getInstance(applicationContext)

        when (HSKReading) {
            1 -> {
                val ss = ReadingSettings()
                ss.setDisplay(settings.displaySetting)
                    .setChineseDisplay(settings.chineseDisplay)
                    .setWritePermission(if (settings.characterSetting) 1 else 0)
                    .setSpeakingPermission(if (settings.speakSetting) 1 else 0)
                    .setListeningPermission(if (settings.listeningSetting) 1 else 0)
                    .setAudioSpeed(settings.getPlaySpeed())
                val exerciseSession = ExerciseSession()
                exerciseSession.settings = ss
                exerciseSession.lesson_type = 7
                exerciseSession.state = exitWay
                exerciseSession.process = processList
                val speakingRecord = SpeakingRecord()
                speakingRecord.l = lessonModel?.id ?: ""
                // currentProgress is the value loaded in initLessonComponents. onLessonPass never updates it, so
                // re is 1 only for a lesson that was already complete on entry.
                speakingRecord.re = if (currentProgress == 2) 1 else 0
                speakingRecord.cv = 1
                exerciseSession.lesson_info = speakingRecord
                session.setData(exerciseSession)
            }

            0, 2 -> {
                val ss = ReadingSettings()
                ss.setDisplay(settings.displaySetting)
                    .setChineseDisplay(settings.chineseDisplay)
                val immerseSession = ImmerseSession()
                immerseSession.settings = ss
                immerseSession.lang = LanguageUtils.getAppCurrentLanguage()
                immerseSession.lid = lessonModel?.id ?: ""
                immerseSession.step = 1
                // State combines the exit way with whether the lesson was complete on entry: exit
                // 0 gives 2 if it was complete and 0 if not, and any other exit gives 3 or 1. For
                // example, finishing the quiz calls saveLessonRecord(1), and with progress 1 this
                // gives state 1.
                immerseSession.state = if (exitWay == 0) {
                    if (currentProgress == 2) 2 else 0
                } else {
                    if (currentProgress == 2) 3 else 1
                }
                immerseSession.process = processList
                session.setData(immerseSession)
            }

            else -> {}
        }
    }

    override fun isLessonReady(): Boolean {
        // A fresh arrangement is created on each call. The result of loading the lesson's quiz,
        // which may be null, tells the base class whether the lesson can start.
        questionManager = GeneralArrange(false, true)
        return questionManager.loadQuestions(lessonModel?.quiz);
    }

    override fun loadLessonData() {
        // Sized from the queue that isLessonReady filled, so it must run after questions are
        // loaded.
        progressCalculator = SimpleLessonProgressTracker(questionManager.questionQueueSize)
    }

    override fun initLessonComponents(): Boolean {
        showHelp = false
        showProgressBar = true
        headerVisible = false
        allowRetry = false
        autoNext = true
        canSkipQuestion = false
        // Mode 0 is chosen when is_hsk_reading is true and mode 1 otherwise, and any intent_l_t
        // other than -1 overrides that. For example, is_hsk_reading false with intent_l_t 2 gives
        // mode 2.
        HSKReading = if (intent.getBooleanExtra("is_hsk_reading", false)) 0 else 1
        val t = intent.getIntExtra("intent_l_t", -1)
        if (t != -1) {
            HSKReading = t
        }

        val pid = intent.getStringExtra("intent_parent_id")
        val letLang = intent.getStringExtra("intent_language")
        if (letLang != null) {
            lang = letLang
        }

        // Looked up after the language override. A missing entry leaves lessonModel null, and this
        // method then returns false.
        lessonModel = EvviLix.getReadingLesson()[courseId + lang]
        stageId = intent.getStringExtra("intent_s_id")
        lessonModel?.let {
            // Reading blocks are built with the mode-0 flag, and the full-text dialog later uses
            // the helper's content area.
            readingParagraphHelper =
                ReadingParagraphHelper(it, emptyMap()).apply { buildReadingBlocks(HSKReading == 0) }
        }
        // The store read here must match the one onLessonPass writes: mode 0 uses userRepository,
        // and modes 1 and 2 use LessonProgressStore.
        currentProgress = when (HSKReading) {
            0 -> userRepository.getLessonProgress(lessonId = lessonModel?.id ?: "")
            else -> LessonProgressStore(this).getLessonProgress(courseId, lessonModel?.id ?: "")
        }
        // In mode 0 the lesson id is resolved to a chapter id, which becomes the current chapter.
        // If the resolved id equals the lesson id and a parent id was passed, the lesson is
        // recorded under that parent with type 2, and its next lesson is found in the parent's
        // collection. Inside pid?.let, it is the parent id, not the resolved id. Without a parent,
        // the lesson is its own parent with type 0 and no next lesson is looked up. Otherwise the
        // resolved id is the parent, with type 1, and the next lesson comes from the story's subs.
        if (HSKReading == 0) {
            lessonModel?.let { result ->
                val realId = result.id
                realId?.let { rid ->
                    val curId = HskReadingUtils.resolveUid(HskReadingUtils.getDBKey(), rid)
                    curId?.let {
                        UserRepository().setCurrentChapter(chapterId = it)
                        if (it == rid) {
                            pid?.let {
                                UserRepository().setCurrentLesson(parentId = it, lessonId = rid, type = 2)
                                findNextChapterInfo(isStory = false, it, rid)
                            } ?: run {
                                UserRepository().setCurrentLesson(parentId = rid, lessonId = rid, type = 0)
                            }
                        } else {
                            UserRepository().setCurrentLesson(parentId = it, lessonId = rid, type = 1)
                            findNextChapterInfo(isStory = true, it, rid)
                        }
                    }
                }
            }
        }
        // The null check comes first, so super.initLessonComponents is never called when no lesson was loaded.
        return lessonModel != null && super.initLessonComponents()
    }

    override fun initHeaderAndButtons() {
        super.initHeaderAndButtons()
        // The right header action opens the full-text dialog, and rapid repeat taps are ignored.
        mHeaderBar.setRightTwoAction(View.OnClickListener {
            if (ClickThrottle.isRapidClick()) {
                return@OnClickListener
            }
            showFullTextDialog()
        })
        mHeaderBar.setRightTwoDrawable(R.drawable.vector_header_new_lesson)
        setHeaderBarStyle(false)
        // This starts the engagement timer whose start and duration saveLessonRecord puts into the
        // session.
        enableTimeEngagementStatic()
    }

    fun createPageViewEvent(message: String?, option: Boolean): PageViewEvent {
        // For modes 0 and 1, the value is the stored last update time of this lesson, or -1 if
        // there is none. Mode 2 uses the model's pv, falling back to the resolver's oldVersion.
        // Any other mode gives -1.
        val curIsDone: Int = when (HSKReading) {
            0, 1 -> {
                ReadingRepository().getLastUpdateTime(courseId, lang, lessonModel?.id ?: "") ?: -1
            }

            2 -> {
                lessonModel?.pv ?: dataResolver.getStats(courseId, lang, lessonModel?.id).oldVersion
            }

            else -> -1
        }
        return PageViewEvent(
            courseId,
            lessonModel?.id ?: "",
            curIsDone,
            questionSpec.modelId.toInt(),
            questionSpec.order
        )
    }

    override fun onBackPressedCustom(): Boolean {
       return super.onBackPressedCustom()
    }

    override fun loadNextQuestion(enter: Boolean) {
        // enter is true for the first question, which is shown without advancing the queue.
        if (!enter) {
            questionManager.moveToNextQuestion()
        }
        val nextQuiz = questionManager.peekNextQuestion()
        val questionQueueSize = questionManager.questionQueueSize
        setPlayable(false)
        // On completion the session is uploaded with exit way 1 before onLessonPass runs. onLessonPass
        // may then finish the activity with code 2.
        if (questionQueueSize > 0 && nextQuiz != null) {
            removeCheckPanel()
            forceStopPlay()
            resetLessonState()
            // The spec hooks run before the fragment transaction, so the header and button
            // configuration match the new question. questionSpec is replaced only after the
            // commit.
            val nextFragmentSpec = QuestionFragmentSpec.getFragmentSpec(nextQuiz)
            onQuestionSpec(nextFragmentSpec)
            applySpec(nextFragmentSpec)
            onFragmentSpec(nextFragmentSpec)
            val ft = createQuestionTransaction(nextFragmentSpec, enter)
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved.
            ft?.commitAllowingStateLoss()

            val args = FragmentArgs()
            args.copyFragmentSpec(nextFragmentSpec)
            this.questionSpec = args
        } else {
            onBackPressedCustom()
            saveLessonRecord(1)
            // Study progress is saved after the session upload and before onLessonPass reads
            // currentProgress and writes the final progress.
            saveStudyProgress()
            onLessonPass(true)
        }
    }
}

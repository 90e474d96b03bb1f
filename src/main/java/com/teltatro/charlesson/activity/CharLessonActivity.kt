/*
 * Runs a character lesson on top of BaseLessonActivity: it reads lesson ids and flags from the
 * intent, loads a cached CharLessonModel for the chosen language, and feeds its questions to a
 * CharLessonQuestionQueue and a progress tracker. initLessonComponents fills the fields (model,
 * ids, courseId, reflected data classes) that isLessonReady and loadLessonData then read.
 * isCharLessonInMainPath switches behaviour in many places: how answers are logged, which
 * questions move the progress bar, whether a checked question advances at once or waits for the
 * continue button, and how much XP a pass gives. Answers build up questionStatics and processList,
 * and onLessonPass turns them into progress writes, an XP summary and a chain of ending pages
 * before the activity finishes.
 */
package com.teltatro.charlesson.activity

import action.ActionEvent
import android.content.Context
import android.media.AudioManager
import androidx.activity.viewModels
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.CharLessonQuestionQueue
import com.teltatro.charlesson.LessonSessionStarter
import com.teltatro.charlesson.SrsScopeFlag
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.LearnedTopic
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.event.TypeEvent
import com.teltatro.home.HomePageJumper
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.kotlin.utils.VersionChecker
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.teltatro.statics.UserGeneralStaticUtils
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.ExpCalculator
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.http.TaskResultHandler
import com.teltatro.views.adapters.CharacterViewAdapter
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import com.teltatro.utils.CourseUtils
import cynevio.KnowledgePointFilter
import cynevio.ProgressRecorder as ILessonPackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.data.session.ListeningRecord
import app.data.session.LabeledRecord
import app.data.session.ReadingSettings
import app.data.session.SessionUpload
import app.lesson2.Lesson
import app.lesson2.TypedLesson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lesson.progress.SimpleLessonProgressTracker
import app.db.entity.HcRedoIndex
import prefs.SettingsHolder
import app.db.entity2.SyncTimestamp

class CharLessonActivity : BaseLessonActivity() {
    /**
     * Filled in initLessonComponents; when null, progressMax stays 0 and the queue is loaded with
     * an empty list.
     */
    var lessonModel: CharLessonModel? = null
    /**
     * Counts answered questions that move the bar, against progressMax, which is the model's
     * question count; updateProgress pushes both to mProgressBar.
     */
    var curProgress: Int = 0
    var progressMax: Int = 0
    /**
     * Read from the "intent_payload" extra; only canCheck uses it, to swap the continue button
     * label.
     */
    var isFirstLessonInMainPath = false
    /**
     * Read from "is_last_one"; on the main path it triggers syncProgressTypes and, on a first
     * pass, the stage reward state.
     */
    var isLastLessonInCurrentStage = false
    /**
     * Read from "INTENT_IS_HC3"; this is the main switch between the main-path and standalone
     * behaviour.
     */
    var isCharLessonInMainPath = false
    /**
     * Standalone lessons keep this normalized language; on the main path it is replaced by the raw
     * app language, which then keys the cached lesson and the question sync.
     */
    var lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    /**
     * Empty when the extra is missing; keys the redo index, the path count and the pending
     * animation.
     */
    var stageId = ""
    /**
     * Becomes true once the delayed label reset in canCheck has run, so that reset is scheduled at
     * most once.
     */
    var setBackToContinue = false

    /**
     * Used only by syncProgressTypes.
     */
    val vm: CharInfoViewModel by viewModels()

    override fun initHeaderAndButtons() {
        super.initHeaderAndButtons()
        mHeaderBar.hideRightThree()
        mHeaderBar.hideRightFour()
        mHeaderBar.hideRightOne()
        mHeaderBar.hideRightTwo()
        // Model ids 3007, 3020 and 3021 first fire action 3, which goes through onAction to
        // passCurrentQuestion and marks the question correct. Only then does the fragment get
        // the continue call (questionController.startRecording2, as the base class makes it).
        mContinueBtn.setOnClickListener { _ ->
            val action = questionSpec
            if (action != null) {
                // modelId is compared as a string here but parsed as an int elsewhere.
                if (listOf(
                        "3007",
                        "3020",
                        "3021"
                    ).contains(action.modelId)
                ) {
                    val actionEvent = ActionEvent()
                    actionEvent.actionId = 3
                    setCallback(actionEvent)
                }
            }
            questionController?.startRecording2()
            // A fast repeat click still reaches the fragment but skips canCheck(false).
            // On the main path that call is what jumps to the next question, so one burst of taps
            // cannot skip several questions.
            if (!ClickThrottle.isRapidClick()) {
                canCheck(false)
            }
        }
    }

    /**
     * Always passes false, so the input check mode button is never shown as active in this lesson.
     */
    override fun updateCheckModeButton() {
        mInputCheckModeButton.applyInputMode(false)
    }

    /**
     * Action 3 forces refresh, which marks the current question correct if it has not been checked
     * yet.
     */
    override fun setCallback(action: ActionEvent?) {
        super.setCallback(action)
        if (action != null && action.actionId == 3) {
            refresh()
        }
    }

    /**
     * Runs off the main thread; event type 0 plays playType1, 1 plays playType0 and 2 plays
     * playType7, and any other type plays nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSoundEvent(event: TypeEvent) {
        when (event.type) {
            0 -> voiceManager.playType1()
            1 -> voiceManager.playType0()
            2 -> voiceManager.playType7()
        }
    }

    override fun initLessonComponents(): Boolean {
        isCharLessonInMainPath = intent.getBooleanExtra("INTENT_IS_HC3", false)
        if (isCharLessonInMainPath) {
            lang = LanguageUtils.getAppCurrentLanguage()
        }
        lessonModel = EvviLix.getCachedCharLesson(lang)
        // The bar total comes from the model, not from the queue size that loadLessonData gives
        // the tracker, so the two can differ.
        progressMax = lessonModel?.question?.size ?: 0
        topicId = intent.getStringExtra("intent_t_id")
        lessonId = intent.getStringExtra("intent_l_id")
        stageId = intent.getStringExtra("intent_s_id") ?: ""
        lessonState = intent.getIntExtra("intent_l_s", 0)
        lessonType = intent.getIntExtra("intent_l_t", 0)
        isFirstLessonInMainPath = intent.getBooleanExtra("intent_payload", false)
        isLastLessonInCurrentStage = intent.getBooleanExtra("is_last_one", false)
        // Standalone lessons always use the fixed "char_lesson" course, which also selects
        // lessonConfig below.
        courseId = if (isCharLessonInMainPath)
            CourseUtils.getCurrentCourseId()
        else
            "char_lesson"
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        volumeControlStream = AudioManager.STREAM_MUSIC
        voiceManager = SoundEffectEngine.getInstance(this)
        // Pauses any audio from AudioPlayController so it does not play over the lesson sounds.
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause()
        }
        lessonConfig = CourseConfig.getCourseInfoById(courseId)
        // Builds the classes named in lessonConfig by reflection; each must have a constructor
        // taking Context. A missing class or constructor, or a wrong type, is caught and makes
        // setup return false.
        try {
            val daoClass = Class.forName(lessonConfig.dataClassName)
            val daoConstructor = daoClass.getConstructor(Context::class.java)
            lessonScorer = daoConstructor.newInstance(this) as KnowledgePointFilter
            val managerClass = Class.forName(lessonConfig.progressClassName)
            val managerConstructor = managerClass.getConstructor(Context::class.java)
            dataResolver = managerConstructor.newInstance(this) as ILessonPackageManager
            lessonBinder = lessonConfig.dataSource
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // Only the last lesson of a stage on the main path starts the background sync.
        if (isCharLessonInMainPath && isLastLessonInCurrentStage) {
            syncProgressTypes()
        }

        return true
    }

    override fun isLessonReady(): Boolean {
        // A new queue is built on each call, using lessonType, and the result is whatever
        // loadQuestions reports for the model's questions.
        questionManager = CharLessonQuestionQueue(lessonType)
        return questionManager.loadQuestions(lessonModel?.question ?: emptyList())
    }

    override fun loadLessonData() {
        // Sized by the loaded queue, so questions the queue drops are not counted here.
        progressCalculator = SimpleLessonProgressTracker(questionManager.getQuestionQueueSize())
    }

    /**
     * On the main path the JSON log is saved on an IO coroutine in GlobalScope, which is not bound
     * to this activity; a null JSON saves nothing. Standalone lessons use the base record path.
     */
    override fun saveLessonRecord(userMarks: Int) {
        if (charLessonLoggingEnabled()) {
            val json = buildLessonLogJson(userMarks)
            if (json != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    UserRepository().saveLessonLog(json)
                }
            }
        } else {
            super.saveLessonRecord(userMarks)
        }
    }

    private fun charLessonLoggingEnabled(): Boolean = isCharLessonInMainPath

    /**
     * Builds a "hanzi_lesson" upload from lessonId, version, user reading settings, timing and
     * processList. If the model has no pv, the version checker's oldVersion is tried, and any
     * failure, including a null result, leaves info.pv unset.
     */
    fun buildLessonLogJson(userMarks: Int): String? {
        val settingsHolder = SettingsHolder.getInstance(applicationContext)
        val sessionUpload = TypedLesson("hanzi_lesson")
        sessionUpload.lid = lessonId
        val info = Lesson.LessonInfo()
        val pv = lessonModel?.pv
        if (pv != null) {
            info.pv = pv
        } else {
            try {
                info.pv = VersionChecker.getVersionInfo(courseId, languageCode, lessonId)!!.oldVersion
            } catch (e: Exception) {}
        }
        // For example, lessonState 1 gives re 0 and any other state gives re 1; state 1 is also
        // the branch in onLessonPass that saves new progress.
        info.re = if (lessonState == 1) 0 else 1
        sessionUpload.info = info
        sessionUpload.state = userMarks

        val settings = ReadingSettings()
        // Boolean settings are sent as 1 or 0.
        settings.setDisplay(settingsHolder.displaySetting)
            .setChineseDisplay(settingsHolder.chineseDisplay)
            .setWritePermission(if (settingsHolder.characterSetting) 1 else 0)
            .setSpeakingPermission(if (settingsHolder.speakSetting) 1 else 0)
            .setListeningPermission(if (settingsHolder.listeningSetting) 1 else 0)
            .setAudioSpeed(settingsHolder.playSpeed)
        sessionUpload.settings = settings

        sessionUpload.start_time = timeEngagementStaticStartAt
        // Seconds since the epoch.
        sessionUpload.end_time = System.currentTimeMillis() / 1000
        sessionUpload.duration = timeEngagementStaticDuration
        // processList is filled by onCheckResult through addProcess.
        sessionUpload.process = processList

        return JsonUtils.toJsonString(sessionUpload)
    }

    /**
     * Only acts on an unchecked question: it stores a correct result (status 1), moves the bar
     * whatever the question type, and adds a QuestionStatic through onResultUpdated. Standalone
     * lessons advance at once, while the main path waits for canCheck(false).
     */
    override fun refresh() {
        if (!questionManager.isAnswerChecked()) {
            val result = AnswerResult(true, 1)
            questionManager.setCheckResult(result)
            updateProgress(true)
            onResultUpdated(result, null)
            if (!isCharLessonInMainPath) {
                loadNextQuestion(false)
            }
        }
    }

    override fun updateProgress(ignoreLife: Boolean) {
        // With ignoreLife false, a main-path question with MId 3006 does not move the bar but a
        // standalone one does; 3003 and 3004 count in both. The bar is redrawn on every call.
        if (ignoreLife || isProgressQuestion) {
            curProgress++
        }
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(curProgress)
    }

    private val isProgressQuestion: Boolean
        get() = if (isCharLessonInMainPath) {
            listOf(3003, 3004)
                .contains(questionManager.getCurrentQuestion().MId)
        } else {
            listOf(
                3003,
                3004,
                3006
            ).contains(questionManager.getCurrentQuestion().MId)
        }

    override fun onCheckResult(checkResult: AnswerResult) {
        // Main-path answers go into processList instead of the base handling.
        if (isCharLessonInMainPath) {
            val typedLesson: ListeningRecord
            // Statuses 2, 4 and 5 use LabeledRecord, which also carries the answer, or "recover"
            // when there is no question controller.
            if (checkResult.status == 2 ||
                checkResult.status == 4 ||
                checkResult.status == 5) {
                val labeledRecord = LabeledRecord()
                typedLesson = labeledRecord
                typedLesson.m = Integer.valueOf(questionSpec.modelId)
                typedLesson.s = checkResult.status
                labeledRecord.a = if (questionController != null)
                    questionController.currentAnswer
                else
                    "recover"
            } else {
                typedLesson = ListeningRecord()
                typedLesson.m = Integer.valueOf(questionSpec.modelId)
                typedLesson.s = checkResult.status
            }
            // Left null when there is no question controller.
            typedLesson.dur = questionController?.currentQuestionAnswerDuration
            addProcess(typedLesson)
        } else {
            super.onCheckResult(checkResult)
        }
    }

    /**
     * Left empty, so this class adds nothing to the base session upload.
     */
    override fun fillSession(session: SessionUpload, state: Int) {
    }

    override fun onRecordsUpdated(topicList: MutableList<KnowledgePointState>?) {
    }

    /**
     * Applies the button setup that belongs to the fragment's model.
     */
    override fun onFragmentSpec(result: QuestionFragmentSpec?) {
        ModelConfigHelper.applyBtnConfigByModel(result)
    }

    override fun canCheck(isPending: Boolean) {
        // On the main path a non-pending call after the answer is checked loads the next question
        // before the base handling runs; refresh relies on this to move on.
        if (!isPending && isCharLessonInMainPath && questionManager.isAnswerChecked()) {
            loadNextQuestion(false)
        }
        super.canCheck(isPending)
        if (isFirstLessonInMainPath) {
            // A pending call always sets char_lesson_continue. The first non-pending call switches
            // to announcement_continue 300 ms later, and after that the label is not switched
            // back.
            if (isPending) {
                mContinueBtn.setText(R.string.char_lesson_continue)
            } else if (!setBackToContinue) {
                mContinueBtn.postDelayed({
                    // The view may already be gone when the delayed callback runs.
                    if (mContinueBtn != null) {
                        setBackToContinue = true
                        mContinueBtn.setText(R.string.announcement_continue)
                    }
                }, 300L)
            }
        }
    }

    // Nothing sets it: quitting a char lesson closes it without saving the open question.
    private val mFinishEnabled = false

    override fun canFinish(): Boolean {
        return mFinishEnabled
    }

    private fun syncProgressTypes() {
        // Runs only when CharLessonManager has no stored data. It syncs the four progress types,
        // then, once they finish, syncs the questions for lang unless they are already synced;
        // errors and the sync result are ignored.
        if (!CharLessonManager.hasStoredData()) {
            vm.syncLessonTypes(listOf(
                SyncTimestamp.TYPE_BASIC_PROGRESS,
                SyncTimestamp.TYPE_SRS,
                SyncTimestamp.TYPE_BOOK,
                SyncTimestamp.TYPE_COLLECT_WORD
            ), TaskResultHandler(onFinish = { _, _ ->
                if (!vm.isQuestionSynced(lang)) {
                    vm.syncQuestion(lang, object : CharInfoViewModel.SyncQuestionCallback {
                        override fun onSyncQuestionCallback(isSucc: Boolean) {
                        }
                    })
                }
            }, onError = { _, _ -> }))
        }
    }

    override fun onQuestionSpec(prepared: QuestionFragmentSpec?) {
    }

    override fun onLessonEnd() {
    }

    /**
     * Shows a single selection encourage with EncourageParam(-1, 1), choosing the redo or learn
     * text by isRTC. It uses an empty BasicLessonInfo and no question statics in an XP2 page
     * bundle.
     */
    fun showFinishEncourage(isRTC: Boolean, summary: LessonSummary) {
        val encourages = mutableListOf<EncourageAspect>()
        val encourageParam = EncourageParam(-1, 1)
        encourages.add(UserEncourageManager.generateSimpleResultEncourage(
            this,
            if (isRTC) UserEncourageManager.redoFinishSelection else UserEncourageManager.learnFinishSelection,
            encourageParam
        ))
        val pagesBundle = UserEncourageManager.createXP2PageExpBundle(
            this,
            ExpFragment.ResultArgs(BasicLessonInfo("", 0, 0), summary, QuestionStaticBundle(true, emptyList()), false, encourages, null)
        )
        GeneralEndingActivity.start(
            true,
            null,
            EndingPageOrderManager.getEndingFragments(this, summary, pagesBundle)
        )
    }

    /**
     * lessonState 1 saves progress 1, counts the lesson on the path, stamps the basic-progress
     * sync time, uploads the session on IO and clears the lesson; any other state counts as a
     * redo. The result picks the XP, the summary and the ending pages.
     */
    override fun onLessonPass(isRTC: Boolean) {
        val lsPro = LessonProgressStore(this)
        val mDB = UserLearningDataStore(this)
        val mDBB = UserRepository()
        var originProgress = 0
        var firstToday = false

        if (lessonState == 1) {
            originProgress = lsPro.getLessonProgress(courseId, lessonId)
            lsPro.saveLessonProgress(courseId, lessonId, 1)
            if (isCharLessonInMainPath) {
                PathLessonCountTracker.onLessonCompleted(courseId, stageId, "hz", lessonId, originProgress, 1, 1)
            }
            mDBB.setSyncTime(SyncTimestamp.TYPE_BASIC_PROGRESS, System.currentTimeMillis() / 1000)

            GlobalScope.launch(Dispatchers.IO) {
                LessonSessionStarter(this, this@CharLessonActivity, SrsScopeFlag()).upload()
            }

            // Clears the lesson data through lessonBinder, which comes from lessonConfig.
            lessonBinder.clearLesson(this@CharLessonActivity, courseId)
            if (isCharLessonInMainPath) {
                UserGeneralStaticUtils.saveLatestProgress(courseId, lessonId)
                // The stage reward is keyed by stageId, not by lessonId.
                if (isLastLessonInCurrentStage) {
                    CoinAchievementUtils.resetRewardState()
                    CoinAchievementUtils.rewardGasStation = true
                    CoinAchievementUtils.lessonId = stageId
                }
                // Takes the text before the first "-", so "12-3" gives "12"; an id without "-" is
                // used whole.
                val baseLessonId = lessonId.split("-")[0]
                CourseUtils.pendingAnimationInfo = CourseUtils.AnimationInfo(baseLessonId, stageId, "change")
            } else {
                // Standalone lessons show the finish page once the last unit reports everything
                // learned; an empty list gives null and shows nothing.
                val units = lessonBinder.listItems(this, courseId)
                val lastUnit = units.getOrNull(units.size - 1)
                if (lastUnit is LearnedTopic && lastUnit.isAllLearned()) {
                    HomePageJumper.showCharLessonFinishPage.postValue(true)
                }
            }

            firstToday = false
        } else {
            if (isCharLessonInMainPath) {
                val lastPos = UserDB.getInstance().hc3RedoDao.findIndexInLesson(stageId)
                // Moves the stage's redo index one forward, starting from 0 when none is stored,
                // so the first redo stores 1.
                UserDB.getInstance().hc3RedoDao.insertOneReplace(HcRedoIndex(stageId, (lastPos ?: 0) + 1))
                if (!isLastLessonInCurrentStage) {
                    val baseLessonId = lessonId.split("-")[0]
                    CourseUtils.pendingAnimationInfo = CourseUtils.AnimationInfo(baseLessonId, stageId, "SHOW_SELECT_ITEM_WINDOW")
                }
            }
            firstToday = true
        }

        // True for a type 52 lesson whose model has no components.
        val isAllDecomposition = lessonType == 52
                && (lessonModel?.components.isNullOrEmpty())
        val currentXP = mDB.getCurrentDailyGoal().xp
        // For example, a first pass on the main path (lessonState 1, so firstToday false) gives 20
        // XP, and a redo gives 5; standalone lessons give 10 for an all-decomposition lesson and
        // otherwise the ExpCalculator base for lessonState.
        val addXP = if (isCharLessonInMainPath)
            if (firstToday) 5 else 20
        else
            if (isAllDecomposition) 10
            else ExpCalculator.getLessonExpBasic(lessonState)
        // Adds the XP to the daily goal and returns the new total, while currentXP holds the value
        // from before.
        val total = mDB.recordDailyGoalProgress(addXP)
        val mistakeLastDay = mDB.defaultXp

        // Type 51 lists each stroke's text and translation, type 52 lists the model's components,
        // and other types list nothing.
        val characters: List<Any>? = if (lessonType == 51) {
            lessonModel?.strokes?.map {
                CharacterViewAdapter.PlainData(it.text, it.trans)
            }
        } else if (lessonType == 52) {
            lessonModel?.components
        } else {
            null
        }

        val summary = LessonSummary(currentXP, addXP, 0, total, mistakeLastDay, 1, characters)

        // Types 51 and 52 with components open the full ending pages and the char lesson finish
        // page, type 306 opens the full pages only when some question statics are left after
        // filtering, and every other case shows just the encourage page.
        when (lessonType) {
            52 -> {
                if (isAllDecomposition) {
                    showFinishEncourage(firstToday, summary)
                } else {
                    val pagesBundle = EndingPageOrderManager.getEndingFragments(this, summary, provideBundle(firstToday, summary))
                    GeneralEndingActivity.start(false, null, pagesBundle)
                    PageNavigator.openCharLessonFinish(lessonType, summary)
                }
            }
            306 -> {
                // the ending statistics only count these question types
                val currentQuestion = questionStatics.filter {
                    setOf(3005, 3006, 3017, 3018, 3036, 3037, 3038).contains(it.mid)
                } as ArrayList<QuestionStatic>
                questionStatics = currentQuestion
                if (currentQuestion.isEmpty()) {
                    showFinishEncourage(firstToday, summary)
                } else {
                    val pagesBundle = EndingPageOrderManager.getEndingFragments(this, summary, provideBundle(firstToday, summary))
                    GeneralEndingActivity.start(true, null, pagesBundle)
                }
            }
            51 -> {
                val pagesBundle = EndingPageOrderManager.getEndingFragments(this, summary, provideBundle(firstToday, summary))
                GeneralEndingActivity.start(false, null, pagesBundle)
                PageNavigator.openCharLessonFinish(lessonType, summary)
            }
            else -> {
                showFinishEncourage(firstToday, summary)
            }
        }

        // Closes the lesson right after the ending pages are started.
        finish()
    }

    /**
     * Stores the model id and status of each result; the knowledge point list is not used.
     */
    override fun onResultUpdated(checkResult: AnswerResult?, qp: MutableList<KnowledgePointState>?) {
        if (checkResult != null) {
            questionStatics.add(QuestionStatic(Integer.valueOf(questionSpec.modelId), checkResult.status, 0))
        }
    }

    /**
     * Builds the XP1 page bundle with speed, accuracy and selection encourages, the lesson's basic
     * info and the current questionStatics; isRTC only picks the redo or learn selection text.
     */
    fun provideBundle(isRTC: Boolean, summary: LessonSummary): ExpFragment.PageConfig {
        val encourages = ArrayList<EncourageAspect>()
        val paramSpeed = EncourageParam(1, 1)
        encourages.add(provideTimeEncourage(paramSpeed))
        val paramAccuracy = EncourageParam(2, 1)
        encourages.add(provideAccureateEncourage(false, paramAccuracy))
        val paramSelection = EncourageParam(-1, 2)
        encourages.add(
            UserEncourageManager.generateSimpleResultEncourage(
                this,
                if (isRTC) UserEncourageManager.redoFinishSelection else UserEncourageManager.learnFinishSelection,
                paramSelection
            )
        )
        val basicInfo = provideLessonBasicInfo()
        val questionStaticsBundle = QuestionStaticBundle(true, questionStatics)
        return UserEncourageManager.createXP1PageExpBundle(this, ExpFragment.ResultArgs(basicInfo, summary, questionStaticsBundle, true, encourages, null))
    }

}

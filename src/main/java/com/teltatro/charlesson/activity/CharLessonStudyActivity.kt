/*
 * Runs one character lesson for a book. initLessonComponents reads the book id and optional
 * comma-separated kp ids from the intent, then builds the task, the score counters and the
 * progress bar. isLessonReady wraps the question manager in CharLessonStudyArrange together with
 * up to 30 lesson items. After each answer the score is updated, and each newly learned kp gets a
 * review card due one day later. When the question queue is empty, loadNextQuestion uploads the
 * session, records daily-goal progress and opens the ending pages. The task and the score are
 * saved only when the lesson came from the book's daily task.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.CharLessonQuestionManager
import com.teltatro.charlesson.CharLessonStudyArrange
import com.teltatro.charlesson.FixedLengthLesson
import com.teltatro.charlesson.LessonSessionStarter
import com.teltatro.charlesson.SrsScopeFlag
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.data.bean.unproguard.charlesson.QuizScore
import com.teltatro.data.bean.unproguard.charlesson.WordCard
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.views.dialog.ReviewSettingsDialog
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.MathUtils
import com.zalsalix.utils.UserEncourageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.review2.ReviewModel
import app.review.srs.SrsUtils
import app.db.entity2.SyncTimestamp

class CharLessonStudyActivity : BaseLessonActivity() {

    /**
     * Both values go straight to mProgressBar. initLessonComponents sets them to total and total
     * minus left, and "write again" raises both by one, so 3/10 becomes 4/11.
     */
    var progressMax = 0
    var curProgress = 0

    lateinit var charQuestionManager: CharLessonQuestionManager
    lateinit var task: DailyLearnTask
    /**
     * Holds the answered and right counts. It is a fresh QuizScore when ids came from the intent,
     * and otherwise the book's saved config, so a resumed daily task keeps its earlier counts.
     */
    lateinit var static: QuizScore
    var bookId = ""
    /**
     * Parsed from "intent_kp_id"; a missing extra leaves it empty, and then the book's learning
     * task is used instead.
     */
    var ids: List<String> = listOf()
    val lang: String = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    /**
     * Filled with at most 30 lesson items of the book and handed to CharLessonStudyArrange in
     * isLessonReady.
     */
    val distorb: MutableList<CharPracticeWord> = ArrayList()
    /**
     * True only for the daily-task path. It gates saving the task and the score, and it selects
     * close-dialog type 2.
     */
    var updateDailyTask = false
    var isComponentLesson = false
    var isHanziLesson = false
    var mShowDictButton = false

    override fun showSettingsDialog() {
        // On a successful close the header and check state are refreshed; the dialog is hidden in
        // both cases.
        closeDialog= ReviewSettingsDialog.SettingsDialogBuilder(
            12,
            appContext
            ).setDisplayListener{dialog,isSuccessful->
            if (isSuccessful){
                updateHeaderBar()
                refreshCheckState()
            }
            dialog.hide()
        }.build()
    }




    /**
     *  在切换题目后，将掌握的单词加入复习
     */
    override fun onRecordsUpdated(kps: List<KnowledgePointState>?) {
        // && binds tighter than ||, so this means model 3033 in any lesson, or model 3032 only in
        // component lessons.
        if (questionSpec.modelId == "3033" || isComponentLesson && questionSpec.modelId == "3032") {

            // Seconds, stored as the creation time of each new WordCard.
            val curTime = System.currentTimeMillis() / 1000

            kps?.let {
                val ids = ArrayList<String>()
                val groups = ArrayList<WordCard>()
                for (kp in kps) {
                    // A kp counts only if its state is true, it belongs to this task and it is not
                    // learned yet, so a repeated report never adds a second card.
                    if (kp.state && task.ids.contains(kp.kpid) && !task.learnedIds.contains(kp.kpid)) {
                        // 如果学习的id存在与 `本次课程的id列表` 中
                        task.learnedIds = task.learnedIds.plus(kp.kpid)
                        ids.add(kp.kpid)
                        val model = ReviewModel.getDefaultModel(kp.kpid)
                        // The default model for the kp is rescheduled with an interval of 86400
                        // seconds.
                        SrsUtils.resetSchedule(model, 86400L)// 一天，即24h
                        // The same model instance fills all three schedule slots of the card.
                        groups.add(WordCard(kp.kpid, curTime, model, model, model))
                    }
                }
                // The task is saved after learnedIds has grown; the cards are saved next, and then
                // the same ids are removed from the cached SRS data.
                if (updateDailyTask) {
                    UserRepository().saveDailyLearnTask(bookId, task, true)
                }
                if (groups.isNotEmpty()) {
                    UserRepository().saveSrsGroups(groups, true)
                }
                if (ids.isNotEmpty()) {
                    UserRepository().deleteCachedSrs(ids)
                }
            }
        }
    }

    /**
     * Marks both sync types with the current time in seconds. Every task id counts as 3 toward the
     * daily goal, so 10 ids record 30. It then builds three encouragements, starts the ending
     * activity, opens the char book finish page and closes this activity.
     */
    override fun onLessonPass(isLessonTest: Boolean) {


        val dataStore = UserLearningDataStore(this)

        var userRepository = UserRepository()
        userRepository.saveSyncTime(SyncTimestamp.TYPE_SRS, System.currentTimeMillis() / 1000)
        userRepository.saveSyncTime(SyncTimestamp.TYPE_BOOK, System.currentTimeMillis() / 1000)





        val globalTotalXP = dataStore.currentDailyGoal.xp

        val totalCount = task.ids.size * 3
        val goalTarget = dataStore.recordDailyGoalProgress(totalCount)

        val reviewXP = dataStore.defaultXp


        val lessonSummary = LessonSummary(
            globalTotalXP, totalCount, 0, goalTarget, reviewXP, 1, null);


        val effectList = ArrayList<EncourageAspect>();
        effectList.add(

            UserEncourageManager.generateSimpleResultEncourage(this, UserEncourageManager.learnFinishSelection, EncourageParam(-1, 1))
        );
        // The accuracy encouragement reads static through provideLessonAccurate.
        effectList.add(UserEncourageManager.generateStudyCountEncourage(this, task.ids, EncourageParam(1, 2)));
        effectList.add(provideAccureateEncourage(false, EncourageParam(2, 2)));

        val rxEffectList = UserEncourageManager.createXP1PageExpBundle(this,
            ExpFragment.ResultArgs(BasicLessonInfo("", 0, 0),
                lessonSummary, QuestionStaticBundle(true, listOf()),

                false, effectList, null));

        var pages = EndingPageOrderManager.getEndingFragments(this, lessonSummary, rxEffectList);

        GeneralEndingActivity.start(false, null, pages);
        PageNavigator.openCharBookFinish(isComponentLesson, 1, task.ids, lessonSummary);
        finish();
    }

    override fun initCloseDialog() {
        // Before any question has been shown, the activity closes with finish(2) and no dialog
        // appears.
        val isFinished = canFinish()

        if(!isFinished){
            this.finish(2);
            return;
        }

        // Type 1 is for lessons started with explicit ids, and type 2 is for the daily task.
        var type = if (!updateDailyTask) 1 else 2

        // Confirming the dialog calls startRecording2 and then finishLesson.
        quitDialog = initCloseDialog(type, View.OnClickListener {
            questionController.startRecording2();
            finishLesson();
        }, null)

        if (!isFinishing && quitDialog != null) quitDialog!!.show(this)
    }



    /**
     * Only right answers move the bar forward. The total is set again on each call because "write
     * again" may have raised progressMax.
     */
    override fun updateProgress(isRight: Boolean) {
        if (isRight) {
            curProgress += 1
        }
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(curProgress)
    }

    override fun onResultUpdated(result: AnswerResult?, kps: List<KnowledgePointState>?) {
        // A null result is not counted at all.
        if (result == null) return
        static.totalCount = static.totalCount.plus(1)
        if (result.isRight) {
            static.rightCount = static.rightCount.plus(1)
        }
        if (updateDailyTask) {
            val userRepo = UserRepository()
            // The score is saved after every answer, so an interrupted daily task keeps its
            // counts.
            userRepo.saveCharlessonTask(bookId, static)
        }
    }

    override fun onFragmentSpec(spec: QuestionFragmentSpec?) {
        ModelConfigHelper.applyBtnConfigByModel(spec)
    }

    override fun initCheckPanel() {
        super.initCheckPanel()

        if (mShowDictButton) {
            val btn = checkPanel.findViewById<ImageButton>(R.id.mandarin_bar_dict_btn)!!;
            btn.visibility = View.VISIBLE;
            // Opens the detail of the current question's first knowledge point; an empty id is
            // skipped.
            btn.setOnClickListener { _ ->
                val question = questionManager.getCurrentQuestion();
                if (question != null) {
                    val kpId = (question.kp[0] as KnowledgePoint).Id;
                    if (!TextUtils.isEmpty(kpId)) {
                        CharLessonManager.openCharDetail(kpId!!);
                    }
                }
            }
        }
    }

    override fun updateCheckModeButton() {
        mInputCheckModeButton.applyInputMode(false);
    }

    /**
     * count is unused. The upload runs on the IO dispatcher in GlobalScope, so it is not cancelled
     * when the activity finishes.
     */
    override fun saveLessonRecord(count: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            LessonSessionStarter(
                this,
                this@CharLessonStudyActivity,
                SrsScopeFlag()
            ).upload()
        }
    }


    override fun provideLessonAccurate(): LessonAccurate {
        // The percentage is rightCount out of totalCount, taken from the same counters that
        // onResultUpdated increments.
        val accuracy = MathUtils.convertPercentInt(static.rightCount, static.totalCount)
        return LessonAccurate(
            CourseUtils.getCurrentCourseId(),
            BasicLessonInfo("", 0, 0),
            accuracy,
            static.rightCount,
            static.totalCount
        )
    }


    override fun canFinish(): Boolean {
        // Becomes true on the first loadNextQuestion(false) call.
        return hasShownFragment
    }



    override fun onQuestionSpec(newSpec: QuestionFragmentSpec?) {
    }

    /**
     * Returns false when there is no book id. The type of the lesson info sets the flags: type 1
     * means a component lesson and type 2 means a hanzi lesson.
     */
    override fun initLessonComponents(): Boolean {
        mShowDictButton = true
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        volumeControlStream = AudioManager.STREAM_MUSIC
        voiceManager = SoundEffectEngine.getInstance(this)
        if (AudioPlayController.getInstance(this).audioEntry != null) {
            AudioPlayController.getInstance(this).pause()
        }

        bookId = intent.getStringExtra("intent_payload") ?: ""
        val extraIdString=intent.getStringExtra("intent_kp_id")
        ids = extraIdString?.split(",") ?: listOf()

        if (bookId.isEmpty()) return false

        val compLesson = CharLessonManager.getLessonInfo(bookId, lang)
        isComponentLesson = compLesson != null && compLesson.type == 1
        val hanziLesson = CharLessonManager.getLessonInfo(bookId, lang)
        this.isHanziLesson = hanziLesson != null && hanziLesson.type == 2

        // Intent ids give a task with no learned ids and a new score. Without ids, the book's
        // learning task and its saved score are loaded, and saving is turned on.
        val dailyTask = when {
            ids.isNotEmpty() -> {
                static = QuizScore()
                DailyLearnTask(bookId, ids, ids.size, listOf())
            }
            else -> {
                updateDailyTask = true
                val learningTask = CharLessonManager.getLearningTask(bookId)
                static = CharLessonManager.getCharLessonConfig(bookId)
                learningTask
            }
        }

        task = dailyTask
        val ref = CharLessonManager.getLessonItems(CharLessonManager.getBookIds(bookId), lang)
        distorb.addAll(ref.take(30))

        charQuestionManager = CharLessonQuestionManager(bookId, task, isComponentLesson, this.isHanziLesson)
        val leftCount = charQuestionManager.getLeftSize()
        val total = charQuestionManager.getQuestionMaxSize()
        // The bar starts at the part already done: with a total of 20 and 15 left, it shows 5/20.
        curProgress = total - leftCount
        progressMax = total
        mProgressBar.setTotalProgress(total)
        mProgressBar.setCurrentProgress(curProgress)
        return true
    }

    /**
     * This needs initLessonComponents to run first, because it reads charQuestionManager and
     * distorb.
     */
    override fun isLessonReady(): Boolean {
        questionManager = CharLessonStudyArrange(lang, distorb, charQuestionManager)
        return questionManager.loadQuestions(null)
    }

    override fun loadLessonData() {
        progressCalculator = FixedLengthLesson(0)
    }


    override fun initHeaderAndButtons(){
        super.initHeaderAndButtons()
        // "Done" is treated as a right answer and goes through the same steps as a checked one.
        // The throttle check comes first, so a rapid click does nothing.
        writingDonw.setOnClickListener {
            if(ClickThrottle.isRapidClick()){
                return@setOnClickListener
            }
            val result=AnswerResult(true,1);
            questionManager.setCheckResult(result);
            updateProgress(result.isRight);
            val kps=questionController.toPinyinList(result);

            // These records can add review cards for model 3033, or for model 3032 in component
            // lessons.
            onRecordsUpdated(kps);
            onResultShown(result.isRight);

            onResultUpdated(result, kps)
            reset();
            loadNextQuestion(false);
        }

        // The bar is raised and a wrong result is set before the throttle check, so a rapid click
        // still changes them but does not advance the question.
        writingAgain.setOnClickListener {
            progressMax++
            curProgress++;
            mProgressBar.setTotalProgress(progressMax)
            mProgressBar.setCurrentProgress(curProgress);
            val result = AnswerResult(false, 2);
            questionManager.setCheckResult(result);
            if (!ClickThrottle.isRapidClick()) {
                loadNextQuestion(false);
            }
        }
    }
    /**
     * With false, the current question is finished and the queue moves on; models 3025, 3026 and
     * 3027 also advance the bar as they are passed. The next question is then only peeked at.
     */
    override fun loadNextQuestion(shouldPlaySoundEffect: Boolean) {
        if (!hasShownFragment && !shouldPlaySoundEffect) {
            hasShownFragment = true
        }

        if (!shouldPlaySoundEffect) {
            reset()
            val currentQuestion = questionManager.currentQuestion
            if (currentQuestion != null && listOf(3025, 3026, 3027).contains(currentQuestion.MId)) {
                updateProgress(true)
            }
            questionManager.moveToNextQuestion()
        }
        val question = questionManager.peekNextQuestion()
        val leftSize = questionManager.questionQueueSize

        setPlayable(false)
        // A queued question rebuilds the fragment from its spec. An empty queue runs the end
        // sequence: back handling, upload, lesson end and then the pass pages.
        if (leftSize > 0 && question != null) {
            removeCheckPanel()
            forceStopPlay()
            resetLessonState()
            val spec = QuestionFragmentSpec.getFragmentSpec(question)
            this.hideHeaderBar = spec.mHideHeaderBar
            updateHeaderBar()
            onQuestionSpec(spec)
            applySpec(spec)
            onFragmentSpec(spec)
            val tx = createQuestionTransaction(spec, shouldPlaySoundEffect)
            // commitAllowingStateLoss lets the commit run even after the state has been saved,
            // instead of throwing.
            tx?.commitAllowingStateLoss()

            val fragmentArgs = FragmentArgs()
            fragmentArgs.copyFragmentSpec(spec)
            // onRecordsUpdated reads the modelId of this spec when the question is answered.
            this.questionSpec = fragmentArgs
        } else {
            onBackPressedCustom()
            saveLessonRecord(1)
            onLessonEnd()
            onLessonPass(true)

        }
    }

}

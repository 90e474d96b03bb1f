/*
 * Runs one tone-practice topic as a lesson screen on top of BaseLessonActivity, using a round that
 * must already be cached for the topic and product. initLessonComponents loads the cached round
 * and decides whether this is a first or repeated attempt. isLessonReady then turns it into
 * ordered Question2 items and checks them before play. While the user answers, the per-question
 * hooks keep first results, correct uuids for the progress bar and process records. onLessonPass
 * turns the first results into stars, stores them, syncs and opens the finish screen. The feedback
 * dialog captures a screenshot and uploads it with the question context on a background coroutine.
 */
package com.teltatro.zalnevio.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.teltatro.R
import com.teltatro.charlesson.FixedLengthLesson
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.ShuffleArranger
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.QuestionAttempt
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.lesson.activitys.ZalneVioFinishActivity
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.zalnevio.ToneCourseStructureManager
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.zalnevio.ZalneVioSyncMission
import com.teltatro.zalnevio.ToneTopicId
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.BitmapUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.views.dialog.FeedbackDialog
import com.teltatro.views.dialog.ImageDialog
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.network.tasks.HC3UploadImageTask
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.network.tasks.ZalneVioReportTask
import com.zalsalix.utils.ActivityFinishAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lesson2.Lesson
import app.lesson2.UntypedLesson
import app.data.session.ContentRecord
import app.data.session.ReadingSettings
import app.prefs.AppSettings
import zalnevio.ZalneVioModel
import zalnevio.ZalneVioResult
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ZalneVioActivity : BaseLessonActivity() {

    companion object {
        /**
         * Builds the launch intent; initLessonComponents reads the topic back from the same
         * "intent_t_id" extra.
         */
        fun createIntent(context: Context, topicId: String): Intent {
            // The returned topic is discarded; the call runs only for the checks ToneTopicId.parse
            // applies to the id.
            ToneTopicId.parse(topicId)
            return Intent(context, ZalneVioActivity::class.java).putExtra("intent_t_id", topicId)
        }
    }

    /**
     * Assigned in initLessonComponents; isLessonReady and later code read it, so they rely on that
     * method having returned true first.
     */
    private lateinit var lesson: ZalneVioModel
    /**
     * Set by the first onLessonPass call so that stars, XP and sync run only once per activity.
     */
    private var submitted = false
    private var productId: String = ""
    // 1 for a first attempt, 2 for a repeated topic.
    private var practiceMode = 1
    /**
     * First result recorded for each question uuid, in answer order; onLessonPass counts its true
     * values to get the right count.
     */
    private val answerResults = LinkedHashMap<String, Boolean>()
    /**
     * Uuids of questions answered right; its size is the progress bar's current value.
     */
    private val correctUuids = LinkedHashSet<String>()

    override fun getLessonType() = 12

    /** The header stays visible on every tone question. */
    override fun applySpec(spec: QuestionFragmentSpec?) {
        headerVisible = true
        updateHeaderBar()
    }

    override fun getFragmentSpec(question: Question2): QuestionFragmentSpec {
        return ZalneVioModel.getFragmentSpec(question)
    }

    override fun onQuestionSpec(spec: QuestionFragmentSpec?) {}

    override fun onFragmentSpec(spec: QuestionFragmentSpec?) {}

    /**
     * Non-special questions count as soon as a result is checked right; a later wrong check does
     * not remove a uuid already added.
     */
    override fun updateProgress(isRight: Boolean) {
        // Special question types are not counted here. They are counted in skipQuestion once
        // they have been checked as right.
        if (isCurrentQuestionSpecial()) return
        if (isRight) correctUuids.add(questionManager.currentQuestion.uuid)
        updateProgress()
    }

    override fun onRecordsUpdated(stateList: MutableList<KnowledgePointState>?) {}

    override fun skipQuestion() {
        // correctUuids is a set, so a question counted twice still adds one.
        if (isCurrentQuestionSpecial() && questionManager.checkResult?.isRight == true) {
            correctUuids.add(questionManager.currentQuestion.uuid)
            updateProgress()
        }
        super.skipQuestion()
    }

    /**
     * Results with status 0 are ignored, and only the first result per uuid is kept, so a question
     * retried and then answered right still counts as wrong in onLessonPass.
     */
    override fun onResultUpdated(result: AnswerResult?, kpList: MutableList<KnowledgePointState>?) {
        if (result == null || result.status == 0) return
        val uuid = questionManager.currentQuestion.uuid
        if (!answerResults.containsKey(uuid)) {
            answerResults[uuid] = result.isRight
        }
    }

    /**
     * Builds one ContentRecord per checked answer and appends it with addProcess; saveLessonRecord
     * later sends the list as processList. The answer text goes in only when the status is 2.
     */
    override fun onCheckResult(answerResult: AnswerResult) {
        val playController = this.questionController ?: return
        val currentQuestion = questionSpec
        val bean = ContentRecord().apply {
            q = currentQuestion.questionUid
            uuId = currentQuestion.uuid
            m = currentQuestion.modelId.toInt()
            o = currentQuestion.order.toInt()
            s = answerResult.status
            a = if (answerResult.status == 2) playController.currentAnswer else null
            dur = playController.getCurrentQuestionAnswerDuration()
        }
        addProcess(bean)
    }

    /**
     * Any missing, unready or empty cached round sends the user back to the topic list and returns
     * false, so the lesson does not start.
     */
    override fun initLessonComponents(): Boolean {
        productId = ZalneVioConfig.getProductId()
        val topicId = intent.getStringExtra("intent_t_id").orEmpty()
        val localLesson = EvviLix.getCachedTopic(topicId, productId)
        if (localLesson == null || !localLesson.resourcesReady || localLesson.question.isEmpty()) {
            goToLessonList()
            return false
        }

        lesson = localLesson
        this.topicId = topicId
        lessonId = topicId
        courseId = "tone"
        // The stored value is the star count onLessonPass saved for this topic, or null if the
        // topic was never finished.
        val topicState = LessonProgressStore(this).getCourseProgress(courseId)[topicId]
        // Premium (intro) topics count as repeated once any progress exists. Free topics count as
        // repeated only at 2 or more stars. practiceMode 2 means repeated.
        val repeated = if (ToneTopicId.parse(topicId).isIntro) {
            topicState != null
        } else {
            (topicState ?: -1) >= 2
        }
        practiceMode = if (repeated) 2 else 1
        lessonBinder = ToneCourseStructureManager
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        setVolumeControlStream(3)
        voiceManager = SoundEffectEngine.getInstance(this)
        AudioPlayController.getInstance(this).release()
        return true
    }

    /**
     * Free topics must have exactly 16 questions; the star thresholds in onLessonPass assume this
     * length.
     */
    override fun isLessonReady(): Boolean {
        val isPremium = ToneTopicId.parse(topicId).isIntro
        if (!isPremium && lesson.question.size != 16) {
            goToLessonList()
            return false
        }
        val questions = lesson.question.mapIndexed { index, question ->
            Question2().apply {
                MId = question.MId
                Model = question.Model
                Uid = question.Uid
                // A missing or blank uuid falls back to the topic id and a 1-based position, so
                // the third question of topic "t5" gets "t5-3".
                uuid = question.uuid?.takeIf { !it.isNullOrBlank() } ?: "$topicId-${index + 1}"
                Order = index + 1
                LessonId = topicId
                PackageVersion = lesson.pv.toString()
                Type = question.Type
            }
        }
        // answerResults and correctUuids are keyed by uuid, so duplicate uuids would merge two
        // questions into one entry and make the counts wrong.
        if (questions.map { it.uuid }.distinct().size != questions.size) {
            showErrorToast()
            goToLessonList()
            return false
        }
        try {
            // Every spec is built up front so a question that ZalneVio cannot map fails here,
            // before the lesson starts. Only IllegalArgumentException is caught; any other
            // exception still propagates.
            questions.forEach { ZalneVioModel.getFragmentSpec(it) }
        } catch (e: IllegalArgumentException) {
            showErrorToast()
            goToLessonList()
            return false
        }

        // Each question is asked once, in the lesson's order.
        questionManager = ShuffleArranger(false)
        // The result of loadQuestions becomes the result of isLessonReady.
        return questionManager.loadQuestions(questions.toMutableList())
    }

    override fun loadLessonData() {
        // The progress calculator works on a fixed length equal to the number of questions in the
        // round.
        progressCalculator = FixedLengthLesson(lesson.question.size)
    }

    override fun initHeaderAndButtons() {
        super.initHeaderAndButtons()
        // No settings, hint or feedback buttons and no hearts in a tone lesson.
        mHeaderBar.hideRightOne()
        mHeaderBar.hideRightTwo()
        mHeaderBar.hideRightFour()
        mHeaderBar.setHeartViewVisible(false)
    }

    /**
     * After the base class finishes, the user is returned to the topic list.
     */
    override fun finishLesson() {
        super.finishLesson()
        goToLessonList()
    }

    /**
     * The question and lesson values are read into locals before the dialog is built, so a report
     * sent later carries the question that was on screen when the dialog opened.
     */
    override fun showFeedbackDefault() {
        // The check panel is dimmed to half alpha for the capture. The old alpha is restored in
        // finally, even if captureScreen throws.
        val oldAlpha = checkPanel?.alpha
        try {
            checkPanel?.alpha = 0.5f
            screenshot = BitmapUtils.captureScreen(this)
        } finally {
            oldAlpha?.let { previous ->
                checkPanel?.alpha = previous
            }
        }

        val questionType = questionManager.currentQuestion.MId
        val questionUid = questionManager.currentQuestion.Uid
        val resultStatus = questionManager.checkResult?.status ?: 0
        val answer = questionController?.currentAnswer
        val recordCourseId = courseId
        val recordTopicId = topicId
        val recordPv = lesson.pv
        val appContext = applicationContext
        val activityContext = this
        feedbackDialog = FeedbackDialog.Builder(this)
            .setScreenshot(screenshot)
            .setBitmapListener { bitmap -> showShareDialog(bitmap) }
            .setSendListener { view, allowPicture, anonymous, feedbackText ->
                shareScreenshot(
                    appContext,
                    activityContext,
                    questionType,
                    questionUid,
                    resultStatus,
                    answer,
                    recordCourseId,
                    recordTopicId,
                    recordPv,
                    view,
                    allowPicture,
                    anonymous,
                    feedbackText,
                )
            }
            .create()
            .apply {
                // Closing it frees the image dialog and the screenshot.
                setOnDismissListener { onShareDialogDismissed(activityContext, it) }
            }
        if (!isFinishing) feedbackDialog.show()
    }

    /**
     * Runs when the user presses send. Without a network it shows a toast and returns, leaving the
     * dialog open; otherwise it starts the upload and closes the dialog at once.
     */
    private fun shareScreenshot(
        context: Context,
        activity: ZalneVioActivity,
        questionType: Int,
        questionUid: String?,
        resultStatus: Int,
        answer: String?,
        courseId: String?,
        topicId: String?,
        packageVersion: Int,
        view: View,
        allowPicture: Boolean,
        anonymous: Boolean,
        feedbackText: String?,
    ) {
        if (!HttpRequest.isNetworkAvailable(context)) {
            ToastHelper.createResToast(activity, R.string.uploadTaskNoConnection, Toast.LENGTH_SHORT).show()
            return
        }

        // A screenshot that is null or already recycled, for example after the dialogs were
        // released, ends in the error toast instead of an upload.
        val screenshot = activity.screenshot?.takeIf { !it.isRecycled }?.let { Bitmap.createBitmap(it) }
        if (screenshot == null) {
            activity.showErrorToast()
            return
        }

        ToastHelper.createResToastStyled(activity, R.string.uploadTaskCreateImageTitle, Toast.LENGTH_SHORT, true).show()
        // The upload runs on the IO dispatcher in GlobalScope, so it is not cancelled when the
        // activity finishes.
        GlobalScope.launch(Dispatchers.IO) {
            var path: String? = null
            try {
                val imagePath = BitmapUtils.saveBitmapToTempFile(screenshot)
                path = imagePath
                var imageUrl: String? = null
                // The report is sent only when the upload callback has set imageUrl by the time
                // excute returns.
                HC3UploadImageTask(
                    "feedback",
                    HC3UploadImageTask.makeSign(File(imagePath).length()),
                    imagePath,
                    HC3UploadImageTask.makePart(imagePath),
                ).excute({ url -> imageUrl = url })
                imageUrl?.let { url ->
                    val info = QuestionAttempt(
                        questionType,
                        questionUid,
                        resultStatus,
                        answer,
                        feedbackText!!,
                        url,
                    )
                    ZalneVioReportTask(courseId!!, topicId!!, packageVersion, info).getCode()
                }
            } catch (e: Exception) {
                // Upload and report failures are ignored; the temporary image is still cleaned up.
            } finally {
                // The bitmap is recycled and the temporary file deleted on every path, including
                // failures; path stays null if saving the bitmap failed.
                screenshot.recycle()
                path?.let { FileUtils2.deleteFile(it) }
            }
        }
        feedbackDialog?.dismiss()
    }

    private fun showShareDialog(bitmap: Bitmap) {
        resultDialog = ImageDialog.Builder(this).setBitmap(bitmap).create()
        if (!isFinishing) resultDialog.show()
    }

    private fun onShareDialogDismissed(activity: ZalneVioActivity, dialog: DialogInterface) {
        activity.releaseDialogs(false)
    }

    /**
     * Builds the lesson session JSON; re is 0 for a first attempt and 1 for a repeat, and end_time
     * is in seconds. countSessionIfPassed runs on the calling thread, while the upload to the tone
     * session path runs on IO with failures ignored.
     */
    override fun saveLessonRecord(result: Int) {
        val appSettings = AppSettings.getInstance2(applicationContext)
        val lessonSession = UntypedLesson().apply {
            lid = lessonId
            info = Lesson.LessonInfo().apply {
                pv = lesson.pv
                re = if (practiceMode == 1) 0 else 1
            }
            settings = ReadingSettings()
                .setDisplay(appSettings.displaySetting)
                .setChineseDisplay(appSettings.chineseDisplay)
                .setWritePermission(if (appSettings.characterSetting) 1 else 0)
                .setSpeakingPermission(if (appSettings.speakSetting) 1 else 0)
                .setListeningPermission(if (appSettings.listeningSetting) 1 else 0)
                .setAudioSpeed(appSettings.playSpeed)
            start_time = getTimeEngagementStaticStartAt()
            end_time = System.currentTimeMillis() / 1000
            duration = getTimeEngagementStaticDuration()
            process = this@ZalneVioActivity.processList
            state = result
        }
        val body = JsonUtils.toJsonString(lessonSession)
        SessionTask.countSessionIfPassed(body)
        GlobalScope.launch(Dispatchers.IO) {
            SessionTask(info = body, countLocalSession = false, sessionPath = "v1/session/tone").getCode(onFailBlock = {})
        }
    }

    /**
     * Premium topics finish with code 2 after saving engagement time. Free topics load the course
     * structure to find the next topic and open the finish screen.
     */
    override fun onLessonPass(isPass: Boolean) {
        if (submitted) return
        submitted = true
        forceStopPlay()
        val isPremium = ToneTopicId.parse(topicId).isIntro
        val appSettings = LessonProgressStore(this)
        val oldState = appSettings.getCourseProgress(courseId)[topicId]
        // Counts only first results, because onResultUpdated never overwrites an entry.
        val right = answerResults.values.count { it }
        val a0Repo = UserRepository()
        if (!isPremium) {
            a0Repo.recordAccuracy(courseId, rightCount = right, totalCount = lesson.question.size)
            DailyQuestProgressTracker.recordAccuracy(rightIncrement = right, totalIncrement = lesson.question.size)
            if (right == lesson.question.size) {
                DailyQuestProgressTracker.recordQuest("perfect_core")
                DailyQuestProgressTracker.recordQuest("perfect_hard")
            }
        }

        // With the usual 16 questions: 13 first-try right answers give 2 stars, 16 give 3, and 7
        // give 0.
        val stars = when (right) {
            in 0..7 -> 0
            in 8..11 -> 1
            in 12..15 -> 2
            else -> 3
        }
        // Premium topics always store 1 star, whatever the score.
        val savedStars = if (isPremium) 1 else stars
        // The stored value is read again inside the lock and written only when it is missing or
        // lower, so a worse retry never lowers the stars and the sync timestamp moves only on a
        // real change.
        synchronized(ToneCourseStructureManager) {
            val currentStars = appSettings.getCourseProgress(courseId)[topicId]
            if (currentStars == null || savedStars > currentStars) {
                appSettings.saveLessonProgress(courseId, topicId, savedStars)
                // The progress counts as changed now, so the next sync uploads it.
                a0Repo.saveLastUpdate(ZalneVioSyncMission.PROGRESS_PATH)
            }
        }

        // A finished topic's cached round is dropped, so the next start builds a new one.
        EvviLix.removeTopic(topicId, productId)

        val resultBean = buildResultBean(stars)
        ZalneVioSyncMission(GlobalScope, applicationContext).startSync()
        if (isPremium) {
            saveTimeEngagementIfNeed()
            finish(2)
            return
        }

        ToneCourseStructureManager.loadStructure(this, courseId)
        val lessons = ToneCourseStructureManager.getTopics(this, courseId)
        // If topicId is not in the list, indexOfFirst gives -1 and the first topic is taken; the
        // last topic gives null.
        val nextLesson = lessons.indexOfFirst { it.id == topicId }
            .let { index -> lessons.getOrNull(index + 1) }
        val nextTopicId = nextLesson?.id
        // No message is shown when there is a next topic and this topic had under 2 stars before
        // (or none). Otherwise the message depends on the new stars.
        val finishedMessage = if (nextTopicId != null && (oldState ?: -1) < 2) {
            null
        } else {
            ZalneVioConfig.wrapContext(this).getString(
                when (stars) {
                    2 -> 2131887825
                    3 -> 2131887827
                    else -> 2131887829
                }
            )
        }
        val resultModel = ZalneVioResult(
            topicId,
            right,
            lesson.question.size,
            stars,
            resultBean.xpBasic,
            nextTopicId,
            oldState,
            finishedMessage,
            resultBean.xpBonus,
            resultBean.streakState,
        )
        // The back intent returns to the existing list screen and passes this topic as
        // "tone_retry_topic".
        val backIntent = Intent(this, ZalneVioListActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("tone_retry_topic", topicId)
        ZalneVioFinishActivity.start(
            this,
            resultModel,
            backIntent,
            resultBean,
            ActivityFinishAction(ZalneVioListActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, null),
        )
    }

    /**
     * dailyXp is read before recordDailyGoalProgress adds this lesson's XP, so the summary holds
     * the goal as it was before the lesson.
     */
    private fun buildResultBean(star: Int): LessonSummary {
        val dailyGoal = UserLearningDataStore(this)
        val dailyXp = dailyGoal.currentDailyGoal.xp
        val lessonInfo = ToneTopicId.parse(topicId)
        // Premium earns 10 bonus XP only for index 1. Free lessons with 2 or more stars earn 10
        // bonus XP, or 5 when repeated. Example: a free first attempt with 3 stars gives 10 bonus
        // + 5 basic = 15 passed to recordDailyGoalProgress.
        val bonusXp = when {
            lessonInfo.isIntro -> if (lessonInfo.index == 1) 10 else 0
            star >= 2 -> if (practiceMode == 2) 5 else 10
            else -> 0
        }
        // Basic XP is 5 only for a free topic at 3 stars; with 2 stars on a repeat the total is 5
        // bonus + 0 basic.
        val basicXp = if (lessonInfo.isIntro || star != 3) 0 else 5
        val amp = dailyGoal.recordDailyGoalProgress(bonusXp + basicXp)
        val totalBasicXp = dailyGoal.defaultXp
        return LessonSummary(dailyXp, basicXp, bonusXp, amp, totalBasicXp, 1)
    }

    /**
     * These MId values are counted in skipQuestion rather than in updateProgress(Boolean).
     */
    private fun isCurrentQuestionSpecial(): Boolean {
        return when (questionManager.currentQuestion.MId) {
            1, 2, 3, 4, 8, 9 -> true
            else -> false
        }
    }

    /**
     * The total is set again on every update, so the bar always measures correct uuids against the
     * round's length.
     */
    private fun updateProgress() {
        mProgressBar.setTotalProgress(lesson.question.size)
        mProgressBar.setCurrentProgress(correctUuids.size)
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a list screen already on the stack and closes the screens
     * above it; this activity then finishes.
     */
    private fun goToLessonList() {
        val intent = Intent(this, ZalneVioListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun showErrorToast() {
        ToastHelper.createResToast(this, R.string.commonError, Toast.LENGTH_SHORT).show()
    }

    /**
     * A restored activity is not resumed mid-lesson: super.onCreate still runs with the saved
     * state, then the user is sent back to the topic list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState)
            goToLessonList()
        } else {
            super.onCreate(null)
        }
    }
}

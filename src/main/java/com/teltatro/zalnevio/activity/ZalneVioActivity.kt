package com.teltatro.zalnevio.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.teltatro.R
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.data.LessonDb
import com.teltatro.data.bean.proguard.AnswerPart
import com.teltatro.data.bean.proguard.arrange.LessonArrange
import com.teltatro.data.bean.unproguard.LessonXpResult
import com.teltatro.data.bean.unproguard.ToneFeedbackBean
import com.teltatro.data.bean.unproguard.common.CheckResult
import com.teltatro.data.bean.unproguard.common.FragmentSpec
import com.teltatro.data.bean.unproguard.common.QuestionModel
import com.teltatro.data.business.DailyGoalManager
import com.teltatro.data.business.LessonRecordManager
import com.teltatro.data.business.TopicProgressManager
import com.teltatro.data.business.repo.UserProgressRepository
import com.teltatro.event.SoundEvent
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.kotlin.utils.ZalneVioLoader
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.lesson.activitys.ZalneVioFinishActivity
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.zalnevio.ToneCourseStructureManager
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.zalnevio.ToneResourceUpdater
import com.teltatro.zalnevio.ToneTopic
import com.teltatro.utils.CourseDataUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.CustomToast
import com.teltatro.utils.common.ScreenshotUtils
import com.teltatro.utils.http.task.NetworkUtils
import com.teltatro.views.dialog.FeedbackDialog
import com.teltatro.views.dialog.ImagePreviewDialog
import com.teltatro.voice.tools.VoiceEngine
import com.zalsalix.network.tasks.HC3UploadImageTask
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.network.tasks.ZalneVioReportTask
import com.zalsalix.utils.ActivityFinishAction
import counter.LessonCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lesson2.Lesson
import sessionbean.LessonSession
import sessiondata.AnswerRecord
import app.data.session.ReadingSettings
import tonemodel.ZalneVio
import zalnevio.ZalneVioResult
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ZalneVioActivity : BaseLessonActivity() {

    companion object {
        fun createIntent(context: Context, topicId: String): Intent {
            // The returned topic is discarded; the call runs only for the checks ToneTopic.of
            // applies to the id.
            ToneTopic.of(topicId)
            return Intent(context, ZalneVioActivity::class.java).putExtra("intent_t_id", topicId)
        }
    }

    private lateinit var lesson: ZalneVio
    private lateinit var arrange: LessonArrange
    private var submitted = false
    private var productId: String = ""
    private val answerResults = LinkedHashMap<String, Boolean>()
    private val correctUuids = LinkedHashSet<String>()

    override fun supportClearZero(): Boolean = false

    override fun getLessonType() = 12

    override fun isHeaderVisible() = true

    override fun createQuestionSpec(question: QuestionModel): FragmentSpec {
        return ZalneVio.getFragmentSpec(question)
    }

    override fun onFragmentShown(fragment: FragmentSpec?) {}

    override fun onFragmentHidden(fragment: FragmentSpec?) {}

    override fun onQuestionResult(isRight: Boolean) {
        // Special question types are not counted here. They are counted in onQuestionSkipped once
        // they have been checked as right.
        if (isCurrentQuestionSpecial()) return
        if (isRight) correctUuids.add(arrange.currentQuestion.uuid)
        updateProgress()
    }

    override fun onQuestionChanged(isFirst: Boolean) {
        // Only types 5, 6 and 7 get the base class handling when the question changes.
        when (arrange.currentQuestion.MId) {
            5, 6, 7 -> super.onQuestionChanged(isFirst)
        }
    }

    override fun onQuestionsLoaded(questions: List<AnswerPart>?) {}

    override fun onQuestionSkipped(isUndo: Boolean) {
        // An undo never adds progress. correctUuids is a set, so a question counted twice still
        // adds one.
        if (!isUndo && isCurrentQuestionSpecial() && arrange.checkResult.isRight) {
            correctUuids.add(arrange.currentQuestion.uuid)
            updateProgress()
        }
        super.onQuestionSkipped(isUndo)
    }

    override fun recordAnswerResult(result: CheckResult?, answer: List<AnswerPart>?) {
        // Status 0 results are not recorded.
        if (result == null || result.status == 0) return
        val uuid = arrange.currentQuestion.uuid
        // Only the first result per question is kept, so a later retry cannot change the accuracy
        // or the stars.
        if (!answerResults.containsKey(uuid)) {
            answerResults[uuid] = result.isRight
        }
    }

    override fun reportAnswer(answerResult: CheckResult) {
        // Without a speaking controller nothing is recorded for this answer.
        val playController = this.speakingController ?: return
        val bean = AnswerRecord().apply {
            q = currentQuestion.questionUid
            uuId = currentQuestion.uuid
            m = currentQuestion.modelId.toInt()
            o = currentQuestion.order.toInt()
            s = answerResult.status
            // The spoken answer is sent only when the status is 2; otherwise it is null.
            a = if (answerResult.status == 2) playController.currentAnswer else null
            dur = playController.getCurrentQuestionAnswerDuration()
        }
        saveRecord(bean)
    }

    override fun initLessonData(): Boolean {
        productId = ZalneVioConfig.getProductId()
        val topicId = intent.getStringExtra("intent_t_id").orEmpty()
        val localLesson = ZalneVioLoader.getLesson(topicId, productId)
        // A missing lesson, unready resources or no questions sends the user back to the list, and
        // false stops the base setup.
        if (localLesson == null || !localLesson.resourcesReady || localLesson.question.isEmpty()) {
            goToLessonList()
            return false
        }

        lesson = localLesson
        mTopicId = topicId
        mLessonId = topicId
        mProductId = productId
        mCourseId = "tone"
        mCurrentIndex = 0
        val topicState = TopicProgressManager(this).getProgress(mCourseId)[topicId]
        // Premium topics count as repeated once any progress exists. Free topics count as repeated
        // only at 2 or more stars. practiceMode 2 means repeated.
        val repeated = if (ToneTopic.of(topicId).isPremium()) {
            topicState != null
        } else {
            (topicState ?: -1) >= 2
        }
        practiceMode = if (repeated) 2 else 1
        mCourseData = CourseDataUtils.getCourseData(mCourseId)
        mStructureManager = ToneCourseStructureManager
        mRecordManager = LessonRecordManager()
        mLessonDb = LessonDb()
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        setVolumeControlStream(3)
        mVoiceEngine = VoiceEngine.getInstance(this)
        AudioPlayController.getInstance(this).release()
        mEvviLix = EvviLix()
        return true
    }

    override fun prepareQuestions(): Boolean {
        val isPremium = ToneTopic.of(mTopicId).isPremium()
        // Free lessons must have exactly 16 questions, because the star bands in onLessonFinished
        // assume 16 (16 right gives 3 stars).
        if (!isPremium && lesson.question.size != 16) {
            goToLessonList()
            return false
        }
        val questions = lesson.question.mapIndexed { index, question ->
            QuestionModel().apply {
                MId = question.MId
                Model = question.Model
                Uid = question.Uid
                // Fallback uuid is the topic id plus the 1-based position; for topic "t" the third
                // question becomes "t-3".
                uuid = question.uuid?.takeIf { !it.isNullOrBlank() } ?: "$mTopicId-${index + 1}"
                Order = index + 1
                LessonId = mTopicId
                PackageVersion = lesson.pv.toString()
                Type = question.Type
            }
        }
        // Answers and progress are keyed by uuid, so duplicate uuids would merge questions; the
        // lesson is refused instead.
        if (questions.map { it.uuid }.distinct().size != questions.size) {
            showErrorToast()
            goToLessonList()
            return false
        }
        try {
            // Every spec is built up front so a question that ZalneVio cannot map fails here,
            // before the lesson starts. Only IllegalArgumentException is caught; any other
            // exception still propagates.
            questions.forEach { ZalneVio.getFragmentSpec(it) }
        } catch (e: IllegalArgumentException) {
            showErrorToast()
            goToLessonList()
            return false
        }

        arrange = LessonArrange(handleOptionEvent = true, skipEnabled = true)
        mArrange = arrange
        return arrange.setupQuestions(questions.toMutableList())
    }

    override fun initCounter() {
        counter = LessonCounter(lesson.question.size)
    }

    override fun setupHeaderBar() {
        super.setupHeaderBar()
        mHeaderBar.hideSettingButton()
        mHeaderBar.hideHintButton()
        mHeaderBar.hideFeedbackButton()
        mHeaderBar.hideHeartView()
    }

    override fun onExitLesson() {
        super.onExitLesson()
        goToLessonList()
    }

    override fun showScreenshotShare() {
        setSpeaking(true)
        // The screen is dimmed to half alpha for the capture. The old alpha is restored in
        // finally, even if takeScreenshot throws.
        val oldAlpha = mainView?.alpha
        try {
            mainView?.alpha = 0.5f
            screenshot = ScreenshotUtils.takeScreenshot(this)
        } finally {
            oldAlpha?.let { previous ->
                mainView?.alpha = previous
            }
        }

        // These values are captured now, so the feedback describes the question on screen at
        // capture time, not whatever is current when Send is pressed.
        val questionType = arrange.currentQuestion.MId
        val questionUid = arrange.currentQuestion.Uid
        val resultStatus = arrange.checkResult.status
        val answer = speakingController?.currentAnswer
        val recordCourseId = mCourseId
        val recordTopicId = mTopicId
        val recordPv = lesson.pv
        val appContext = applicationContext
        val activityContext = this
        screenshotDialog = FeedbackDialog.Builder(this)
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
                // Clears the speaking flag that was set at the start of showScreenshotShare.
                setOnDismissListener { onShareDialogDismissed(activityContext, it) }
            }
        if (!isFinishing) screenshotDialog.show()
    }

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
        if (!NetworkUtils.isNetworkConnected(context)) {
            CustomToast.makeText(activity, R.string.uploadTaskNoConnection, Toast.LENGTH_SHORT).show()
            return
        }

        // A missing or recycled screenshot gives an error toast, and nothing is uploaded.
        val screenshot = activity.screenshot?.takeIf { !it.isRecycled }?.let { Bitmap.createBitmap(it) }
        if (screenshot == null) {
            activity.showErrorToast()
            return
        }

        CustomToast.makeIconText(activity, R.string.uploadTaskCreateImageTitle, Toast.LENGTH_SHORT, true).show()
        GlobalScope.launch(Dispatchers.IO) {
            var path: String? = null
            try {
                val imagePath = ScreenshotUtils.saveBitmap(screenshot)
                path = imagePath
                var imageUrl: String? = null
                HC3UploadImageTask(
                    "feedback",
                    HC3UploadImageTask.makeSign(File(imagePath).length()),
                    imagePath,
                    HC3UploadImageTask.makePart(imagePath),
                ).excute({ url -> imageUrl = url })
                // The report is sent only if the upload callback has set a URL by the time excute
                // returns.
                imageUrl?.let { url ->
                    val info = ToneFeedbackBean(
                        questionType,
                        questionUid,
                        resultStatus,
                        answer,
                        feedbackText!!,
                        url,
                    )
                    // A null course or topic id throws here. The catch below swallows it, so the
                    // report is dropped silently.
                    ZalneVioReportTask(courseId!!, topicId!!, packageVersion, info).getCode()
                }
            } catch (e: Exception) {
                // Upload and report failures are ignored; the temporary image is still cleaned up.
            } finally {
                // Runs on success and on failure. The bitmap is recycled and the saved image file
                // is deleted.
                screenshot.recycle()
                path?.let { FileUtils2.deleteFile(it) }
            }
        }
        // The dialog closes at once while the upload carries on in the background.
        screenshotDialog?.dismiss()
    }

    private fun showShareDialog(bitmap: Bitmap) {
        imageDialog = ImagePreviewDialog.Builder(this).setBitmap(bitmap).create()
        if (!isFinishing) imageDialog.show()
    }

    private fun onShareDialogDismissed(activity: ZalneVioActivity, dialog: DialogInterface) {
        activity.setSpeaking(false)
    }

    override fun reportLessonSession(result: Int) {
        val appSettings = AppSettings.getInstance2(applicationContext)
        val lessonSession = LessonSession().apply {
            lid = mLessonId
            info = Lesson.LessonInfo().apply {
                pv = lesson.pv
                // re is 0 for a first attempt and 1 for a repeat.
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
            // Seconds, not milliseconds.
            end_time = System.currentTimeMillis() / 1000
            duration = getTimeEngagementStaticDuration()
            process = this@ZalneVioActivity.mProcess
            state = result
        }
        val body = JsonUtils.toJson(lessonSession)
        // The session is counted before the upload starts. Upload errors are ignored and do not
        // undo the count.
        SessionTask.countSessionIfPassed(body)
        GlobalScope.launch(Dispatchers.IO) {
            SessionTask(body = body, isRetry = false, pathString = "v1/session/tone").getCode(onError = {})
        }
    }

    override fun onLessonFinished(isLose: Boolean) {
        // Guards against a second call, which would save progress and open the finish screen
        // twice.
        if (submitted) return
        submitted = true
        forceStopPlay()
        val isPremium = ToneTopic.of(mTopicId).isPremium()
        val appSettings = TopicProgressManager(this)
        // Read before the new stars are saved, so the finish message and result can compare
        // against the earlier state.
        val oldState = appSettings.getProgress(mCourseId)[mTopicId]
        // Counts first answers only; see recordAnswerResult.
        val right = answerResults.values.count { it }
        val a0Repo = UserProgressRepository()
        if (!isPremium) {
            a0Repo.recordLessonAccuracy(rightCount = right, totalCount = lesson.question.size)
            DailyQuestProgressTracker.recordAccuracy(rightIncrement = right, totalIncrement = lesson.question.size)
            if (right == lesson.question.size) {
                DailyQuestProgressTracker.recordQuest("perfect_core")
                DailyQuestProgressTracker.recordQuest("perfect_hard")
            }
        }

        // With 16 questions: 0–7 right gives 0 stars, 8–11 gives 1, 12–15 gives 2 and 16 gives 3.
        // Example: 12 right gives 2 stars.
        val stars = when (right) {
            in 0..7 -> 0
            in 8..11 -> 1
            in 12..15 -> 2
            else -> 3
        }
        // Premium topics always store 1 star, whatever the score.
        val savedStars = if (isPremium) 1 else stars
        // Stored stars only ever rise; a worse retry leaves the saved value alone. The lock makes
        // the read and the write one step.
        synchronized(ToneCourseStructureManager) {
            val currentStars = appSettings.getProgress(mCourseId)[mTopicId]
            if (currentStars == null || savedStars > currentStars) {
                appSettings.setProgress(mCourseId, mTopicId, savedStars)
                a0Repo.markDataChanged("tone/progress")
            }
        }

        ZalneVioLoader.markLessonFinished(mTopicId, productId)

        val resultBean = buildResultBean(stars)
        ToneResourceUpdater(GlobalScope, applicationContext).update()
        if (isPremium) {
            saveTimeEngagementIfNeed()
            DailyQuestTracker.trackPremiumLesson()
            finish(2)
            return
        }

        ToneCourseStructureManager.loadStructure(this, mCourseId)
        val lessons = ToneCourseStructureManager.getTopics(this, mCourseId)
        val nextLesson = lessons.indexOfFirst { it.id == mTopicId }
            .let { index -> lessons.getOrNull(index + 1) }
        val nextTopicId = nextLesson?.id
        // No message when a next topic exists and this topic had fewer than 2 stars or no record
        // before.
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
            mTopicId,
            right,
            lesson.question.size,
            stars,
            resultBean.xpBasic,
            nextTopicId,
            oldState,
            finishedMessage,
            resultBean.xpBonus,
            resultBean.amp,
        )
        val backIntent = Intent(this, ZalneVioListActivity::class.java)
            .addFlags(603979776)
            .putExtra("tone_retry_topic", mTopicId)
        ZalneVioFinishActivity.start(
            this,
            resultModel,
            backIntent,
            resultBean,
            ActivityFinishAction(ZalneVioListActivity::class.java, 603979776, null),
        )
    }

    private fun buildResultBean(star: Int): LessonXpResult {
        val dailyGoal = DailyGoalManager(this)
        val dailyXp = dailyGoal.currentDailyGoal.xp
        val lessonInfo = ToneTopic.of(mTopicId)
        // Premium earns 10 bonus XP only for index 1. Free lessons with 2 or more stars earn 10
        // bonus XP, or 5 when repeated. Example: a free first attempt with 3 stars gives 10 bonus
        // + 5 basic = 15 passed to calculateAmp.
        val bonusXp = when {
            lessonInfo.isPremium() -> if (lessonInfo.index == 1) 10 else 0
            star >= 2 -> if (practiceMode == 2) 5 else 10
            else -> 0
        }
        // Basic XP is 5 only for a free lesson with 3 stars.
        val basicXp = if (lessonInfo.isPremium() || star != 3) 0 else 5
        val amp = dailyGoal.calculateAmp(bonusXp + basicXp)
        val totalBasicXp = dailyGoal.getTotalXp()
        return LessonXpResult(dailyXp, bonusXp, basicXp, amp, totalBasicXp, 1)
    }

    private fun isCurrentQuestionSpecial(): Boolean {
        return when (arrange.currentQuestion.MId) {
            1, 2, 3, 4, 8, 9 -> true
            else -> false
        }
    }

    private fun updateProgress() {
        mProgressBar.setTotalProgress(lesson.question.size)
        mProgressBar.setCurrentProgress(correctUuids.size)
    }

    private fun goToLessonList() {
        val intent = Intent(this, ZalneVioListActivity::class.java).addFlags(603979776)
        startActivity(intent)
        finish()
    }

    private fun showErrorToast() {
        CustomToast.makeText(this, R.string.commonError, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lesson state lives in fields that are not saved to the bundle, so a restored activity
        // goes back to the list instead of resuming.
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState)
            goToLessonList()
        } else {
            super.onCreate(null)
        }
    }

    /**
     * Runs on an EventBus background thread, not the main thread. Unknown event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSoundEvent(event: SoundEvent) {
        when (event.type) {
            0 -> mVoiceEngine.onPlayStarted()
            1 -> mVoiceEngine.onPlayFinished()
            2 -> mVoiceEngine.onPlayFailed()
        }
    }
}

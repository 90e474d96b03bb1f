/*
 * Base lesson activity that adds a skip-listening headphone icon, combo and perfect-lesson text in
 * the header, and one-time combo celebration pages. initLessonComponents loads the listening
 * setting and the forbidden state. A sticky HeaderBarIconStateEvent with showType 64 may then show
 * the icon, and at most once a day, for the first three times, an intro bubble that a
 * single-thread executor hides after 5 seconds. Confirming the skip dialog stores a timestamp and
 * forbids listening. updateProgressHeader marks a pending page at combo 5 or 10,
 * createCustomFragment consumes that mark, and action event 2 records that the page was shown.
 */
package com.teltatro.lesson.activitys

import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.teltatro.R
import com.teltatro.data.bean.unproguard.PageViewEvent
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.event.HeaderBarIconStateEvent
import com.teltatro.lesson.fragment.display.Combo10Fragment
import com.teltatro.lesson.fragment.display.Combo5Fragment
import com.teltatro.lesson.utils.HC3LessonSessionUtils
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.reading.utils.BubbleUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.cancelSelf
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.isExpire
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.dialog.SkipListeningDialog
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import action.ActionEvent
import app.audio.SpeakingController as ILessonFragment
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppSettings
import app.review2.SubKpDimensions

abstract class HC3BaseLessonActivity : BasicLessonActivity() {

    /**
     * Handle of the pending 5-second bubble hide; onFragmentSpec calls cancelSelf on it when the
     * next question spec arrives.
     */
    private var skipListenFuture: ScheduledFuture<*>? = null
    /**
     * Set by enableSkipListening, initLessonComponents or setListeningForbidInThisSession; while
     * it is true the icon is not offered and enableSkipListening does nothing.
     */
    private var listeningForbidden: Boolean = false
    private var settingsEnableListening: Boolean = false

    // 是否显示过耳机图标
    private var skipListeningHeaderIconShown: Boolean = false
    /**
     * When true, the check panel offers report and skip buttons after three wrong tries, and
     * action event 8 hides the combo text and the fourth header icon.
     */
    var showPreviousErrorQuestionLabel: Boolean = false
    /** Set by the review screens: the session reviews learnt points instead of teaching new ones. */
    var mIsReviewLesson: Boolean = false
    var mCanSkip: Boolean = false
    /** Every question of the session comes from the daily quest. */
    var isOnlyDailyQuestion: Boolean = false
    var mTotalQuestionCount: Int = 0
    var canShowRightIcon: Boolean = false
    var isInitialized: Boolean = false
    /**
     * Set from action event 2 payloads; each flag stops its combo fragment from being created
     * again.
     */
    var combo5Showed: Boolean = false
    var combo10Showed: Boolean = false

    /**
     * Stops the fourth icon's scaling and dismisses the bubble on the UI thread, because the
     * scheduled caller runs on the executor thread.
     */
    private fun hideHeaderBarOnUi() {
        runOnUiThread {
            this.hideHeaderBarAndClearCache()
        }
    }

    private fun hideHeaderBarAndClearCache() {
        this.mHeaderBar.stopScale()
        BubbleUtils.dismiss()
    }

    /**
     * The fourth and fifth arguments are true only when combo is a multiple of 5, so combo 10
     * gives true and combo 7 gives false.
     */
    private fun showComboText(str: String, color: Int, permanent: Boolean) {
        if (activityIsDestroy()) {
            return
        }
        mHeaderBar.hideLabel()
        comboText.showText(
            str,
            color,
            permanent,
            combo % 5 == 0,
            combo % 5 == 0,
            false,
            0
        )
    }

    /**
     * Always shown as permanent text with no stars and a stay of 1300; animate false is used for
     * the last-question text in updateProgressHeader.
     */
    private fun showPerfect(str: String, animate: Boolean = true) {
        if (activityIsDestroy()) {
            return
        }

        mHeaderBar.hideLabel()
        comboText.showText(
            str,
            this.requireColor(R.color.perfectColor),
            true,
            showStars = false,
            isStartOfSentence = true,
            showOrHideAnim = animate,
            stay = 1300
        )
    }

    open fun canSkip(): Boolean = mCanSkip

    abstract fun createQuestionModel(
        requestQuestionId: String?,
        ignoreException: Boolean
    ): PageViewEvent

    /**
     * Returns null when the question or its metaModel is null; otherwise it delegates with the
     * question's MId.
     */
    fun getDimensionLevels(question: Question2?): Map<String, SubKpDimensions>? {
        if (question != null) {
            val metaModel: IQuestionMetaModel? = question.metaModel
            if (metaModel != null) {
                return metaModel.provideDimensionLevel(question.MId)
            }
        }
        return null
    }

    /**
     * 此次交互中听力是否被禁止
     */
    fun setListeningForbidInThisSession(forbidden: Boolean) {
        this.listeningForbidden = forbidden
    }

    fun setSkipListeningHeaderBarIconEverShowed(showed: Boolean) {
        this.skipListeningHeaderIconShown = showed
    }

    fun getAllowShowListeningEar(): Boolean {
        return allowShowListeningEar
    }

    /**
     * 单次课程是否可能展示听力图标
     */
    fun setAllowShowListeningEar(allow: Boolean) {
        allowShowListeningEar = allow
    }

    fun setSettingsEnableListening(enabled: Boolean) {
        settingsEnableListening = enabled
    }

    fun isSettingsListeningEnabled(): Boolean {
        return settingsEnableListening
    }

    fun isListeningForbidden(): Boolean {
        return listeningForbidden
    }

    fun hasSkipListeningHeaderIconShown(): Boolean {
        return skipListeningHeaderIconShown
    }

    /**
     * The icon may show only when listening is not forbidden, the listening setting is on and the
     * icon has not already been shown in this session.
     */
    private val canShowSkipListening: Boolean
        get() {
            return (!listeningForbidden &&
                    isSettingsListeningEnabled() &&
                    !hasSkipListeningHeaderIconShown())
        }

    @Suppress("PropertyName")
    val userGroceriesDBManager: UserPreferenceStore = UserPreferenceStore()

    /**
     * The date and count read here are written in onHeaderBarIconStateEvent each time the bubble
     * is shown.
     */
    private val shouldShowSkipListeningIntro: Boolean
        get() {
            // 今天显示过了，下次学习课程时不显示
            val last = userGroceriesDBManager.getSkipListenLastDate()
            if (DateUtils.getInstance().formatToday().equals(last)) {
                return false
            }
            // 前 3 次需要显示，剩余的不显示。
            val count = userGroceriesDBManager.getSkipListeningIntroShowedTimes()
            return count < 3
        }

    @Suppress("PropertyName")
    private var skipListeningExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun getSkipListengFuture(): ScheduledFuture<*>? {
        return skipListenFuture
    }

    fun setSkipListengFuture(future: ScheduledFuture<*>?) {
        skipListenFuture = future
    }

    fun getSkipListeningExecutor(): ScheduledExecutorService {
        return skipListeningExecutor
    }

    fun setSkipListeningExecutor(executor: ScheduledExecutorService) {
        skipListeningExecutor = executor
    }

    /**
     * Kept as a field so the same lambda is exposed by getSkipListenningCallback and invoked after
     * the dialog is confirmed.
     */
    private val skipListenningCallback: () -> Unit = {
        enableSkipListening()
    }

    fun getSkipListenningCallback(): () -> Unit {
        return skipListenningCallback
    }

    private var allowShowListeningEar = true

    /**
     * Stores the enable time in seconds, which initLessonComponents later checks with isExpire,
     * then moves the question index to 100 and refreshes the header bar.
     */
    private fun enableSkipListening() {
        if (!listeningForbidden) {
            // only remember when enable
            userGroceriesDBManager.setSkipListeningEnableTs(System.currentTimeMillis() / 1000)
            listeningForbidden = true

            questionManager.setCurrentQuestionIndex(100)
            updateHeaderBar()
        }
    }

    /**
     * Cancels any pending bubble hide before the null check, so even a null spec stops the timer;
     * a non-null spec hides the fourth icon and posts model events with the subclass's
     * isOrderValid result for its order.
     */
    override fun onFragmentSpec(orderBean: QuestionFragmentSpec?) {
        skipListenFuture?.let {
            it.cancelSelf()
        }

        if (orderBean == null) {
            return
        }

        mHeaderBar.hideRightFour()
        mHeaderBar.stopScale()
        val qOrder = orderBean.order
        ModelConfigHelper.postEventsForModel(orderBean, isOrderValid(qOrder))
    }

    override fun onLessonEnd() {
        super.onLessonEnd()
        BubbleUtils.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        skipListeningExecutor.shutdownNow()
    }


    fun updateProgressHeader() {
        if (activityIsDestroy()) {
            return
        }
        // With one question left in a perfect lesson, the last-question text replaces any combo
        // text. It is shown without animation, and the progress and star are cleared.
        if (isNowPerfectLesson && (questionManager.getQuestionQueueSize() == 1)) {
            // last question
            showPerfect(getString(R.string.last_question), false)
            mProgressBar.resetProgress()
            mProgressBar.hideStar()
            return
        }
        // For a combo above 1, the progress bar takes the combo colour unless its star is shown;
        // for example, combo 6 gives pinklike_color. Otherwise the star is hidden and the colour
        // is reset to colorPrimary.
        if (combo > 1) {
            if (!mProgressBar.getShowStar()) {
                mProgressBar.setProgressColor(getComboColor())
            }
            mHeaderBar.hideLabel()
            showComboText(
                String.format(
                    getString(R.string.combo_count_hint),
                    combo
                ), getComboColor(), false
            )
        } else {
            mProgressBar.setStarShown(false)
            mProgressBar.setProgressColor(this.requireColor(R.color.colorPrimary))
        }
        // Pending only at exactly 5 or 10. createCustomFragment clears it when it returns a combo
        // fragment.
        insertPageIntoNext = (combo == 5 || combo == 10)
    }

    private fun onCheckLeftClicked(view: View) {
        // An exception from the report dialog is printed, not rethrown, so it does not propagate out
        // of the button's click handler.
        try {
            showDetailDialog(createQuestionModel(null, false))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The cast throws unless questionController implements SpeakingController; the check result,
     * when present, is then marked status 3 and right before the check state is refreshed.
     */
    private fun onCheckRightClicked(view: View) {
        (questionController as ILessonFragment).startRecording2()
        questionManager.getCheckResult()?.apply {
            this.status = 3
            this.isRight = true
        }

        refreshCheckState()
    }

    /**
     * Report and skip buttons are wired only when the previous-error label flag is set and the
     * current question has been answered wrong at least 3 times.
     */
    override fun initCheckPanel() {
        super.initCheckPanel()
        if (showPreviousErrorQuestionLabel) {
            if (questionManager.getCurrentQuestionWrongTime() >= 3) {
                checkPanel?.apply {
                    skipLayoutEnabled = true
                    reportBtn.setOnClickListener {
                        onCheckLeftClicked(it)
                    }
                    skipBtn.setOnClickListener {
                        onCheckRightClicked(it)
                    }
                }

            }
        }
    }

    /**
     * Bands: 0..4 gives colorPrimary, 5..9 gives pinklike_color, and any other value, including 10
     * and above or negatives, gives permission_color2.
     */
    private fun getComboColor(): Int {
        if (this.combo in 0..4) {
            return this.requireColor(R.color.colorPrimary)
        } else if (this.combo in 5..9) {
            return this.requireColor(R.color.pinklike_color)
        } else {
            return this.requireColor(R.color.permission_color2)
        }
    }

    /**
     * True in a perfect lesson with at most 3 questions left and a combo above 1; onResultShown
     * checks the same queue and combo limits again.
     */
    private fun canShowComboHint(): Boolean {
        return isNowPerfectLesson && questionManager.getQuestionQueueSize() <= 3 && combo > 1
    }

    /**
     * showIntro is captured when the icon is set up, so the bubble is dismissed on click only if
     * it was shown at that time.
     */
    private fun onSkipListeningClicked(showIntro: Boolean, view: View) {
        if (showIntro) {
            BubbleUtils.dismiss()
        }
        SkipListeningDialog().apply {
            cb = {
                onSkipListeningConfirmed()
            }
            show(this@HC3BaseLessonActivity)
        }
    }

    /**
     * updateHeaderBar runs before the callback and again inside enableSkipListening when that call
     * takes effect; refresh runs last, after listening is forbidden.
     */
    private fun onSkipListeningConfirmed() {
        mHeaderBar.stopScale()
        updateHeaderBar()
        skipListenningCallback.invoke()
        refresh()
    }

    /**
     * 顺序是否合适，子类覆写
     */
    abstract fun isOrderValid(qOrder: String): Boolean

    /**
     * Sends a session only when the subclass returns a hint for the position; a null hint is
     * ignored.
     */
    override fun saveLessonRecord(position: Int) {
        val hint = getOrderHint(position)
        if (hint != null) {
            HC3LessonSessionUtils.sendSession(hint)
        }
    }

    abstract fun getOrderHint(position: Int): String?

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHeaderBarIconStateEvent(event: HeaderBarIconStateEvent?) {
        // The sticky event is removed before handling, so a later registration does not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(event)

        if (event == null) {
            return
        }

        // Only showType 64 is handled. The icon needs allowShowListeningEar and
        // canShowSkipListening, and setting skipListeningHeaderIconShown blocks it for the rest of
        // the session.
        if (event.showType == 64) {
            if (allowShowListeningEar) {
                if (canShowSkipListening) {            // 如果可以显示跳过听力功能
                    skipListeningHeaderIconShown = true  // 在一次课程中标识显示过了
                    mHeaderBar.showRightFour()        // 声明出现一个新的按钮
                    mHeaderBar.setRightFourDrawable(R.drawable.icon_headphones_slash_solid)
                    mHeaderBar.setRightFourTintColor(R.color.colorPrimary)
                    mHeaderBar.rightFour()?.updateLayoutParams { width = getDp(15); height = getDp(15) }
                    // Read once here, so the click handler and the bubble block agree on whether
                    // the intro was shown.
                    val showIntro = shouldShowSkipListeningIntro
                    mHeaderBar.setRightFourAction {
                        onSkipListeningClicked(showIntro, it);
                    }

                    if (showIntro) {    // 是否需要显示引导 目前逻辑显示3次
                        val button = mHeaderBar.rightFour()  // 获取右上角按钮
                        if (button != null) {
                            val today: String = DateUtils.getInstance().formatToday()
                            val times: Int = userGroceriesDBManager.getSkipListeningIntroShowedTimes()
                            // Storing today's date and the increased count before showing makes
                            // shouldShowSkipListeningIntro return false for the rest of the day
                            // and after the third showing.
                            userGroceriesDBManager.setSkipListenLastDate(today)
                            userGroceriesDBManager.setSkipListeningIntroShowedTimes(times + 1)
                            BubbleUtils.showDarkModeBubble(this@HC3BaseLessonActivity, button)
                            //播放动画
                            mHeaderBar.pulseRightFour()

                            // Runs on the executor thread, so the hide goes through runOnUiThread.
                            // The future is kept so onFragmentSpec can cancel it.
                            skipListenFuture = skipListeningExecutor.schedule(
                                Runnable {
                                    hideHeaderBarOnUi()
                                },
                                5000,
                                TimeUnit.MILLISECONDS
                            )
                        }
                    }

                }
            }
        }
    }

    override fun initLessonComponents(): Boolean {
        this.isInitialized = false
        settingsEnableListening = AppSettings.getInstance().listeningSetting
        // Listening starts forbidden unless isExpire reports the stored skip timestamp, kept in
        // seconds by enableSkipListening, as expired for 900.
        listeningForbidden = !isExpire(userGroceriesDBManager.getSkipListeningEnableTs(), 900L)
        return super.initLessonComponents()
    }

    override fun createCustomFragment(): Fragment? {
        // With animations disabled no fragment is made and insertPageIntoNext is left as it is.
        if (activityIsDestroy() ||
            DeviceUtils.isAnimationsDisabled(this)
        ) {
            return null
        }
        // A fragment is returned only when combo is exactly 5 or 10, the mark from
        // updateProgressHeader is still pending and that page has not been reported shown.
        // Clearing the mark inserts one page per mark; five-combo records two quest keys and
        // ten-combo records one.
        if (combo == 5 && insertPageIntoNext && !combo5Showed) {
            insertPageIntoNext = false
            DailyQuestProgressTracker.recordComboQuest("five_combo_core", lessonId)
            DailyQuestProgressTracker.recordComboQuest("five_combo_hard", lessonId)
            return Combo5Fragment()
        } else if (combo == 10 && insertPageIntoNext && !combo10Showed) {
            insertPageIntoNext = false;
            DailyQuestProgressTracker.recordComboQuest("ten_combo_hard", lessonId)
            return Combo10Fragment()
        } else {
            return null
        }
    }

    override fun onLessonActionEvent(event: ActionEvent?) {
        super.onLessonActionEvent(event)
        if (event == null) {
            return;
        }
        // Action 2 records which combo page was shown, "5" or "10", and refreshes the check state.
        // Action 8 hides the combo text and the fourth icon only when the previous-error label is
        // on. Other ids do nothing beyond super.
        when (event.actionId) {
            2 -> {
                val params: String? = event.payload
                if (params == "5") {
                    combo5Showed = true;
                } else if (params == "10") {
                    combo10Showed = true;
                }
                refreshCheckState()
            }

            8 -> {
                if (showPreviousErrorQuestionLabel) {
                    comboText.invisible()
                    mHeaderBar.hideRightFour()
                }
            }

            else -> {}
        }
    }

    override fun onResultShown(isRight: Boolean) {
        super.onResultShown(isRight)
        if (activityIsDestroy()) {
            return
        }
        // In a perfect lesson with combo 4 and 2 questions left, the star is shown, progress is
        // reset and before_lastn_question is formatted with 2; with 1 left, the last_question_hint
        // text is shown instead.
        if (canShowComboHint()) {
            val left = questionManager.getQuestionQueueSize()
            if (left <= 3 && combo > 1) {
                mProgressBar.setStarShown(true)
                mProgressBar.resetProgress()
                when (left) {
                    1 -> {
                        showPerfect(getString(R.string.last_question_hint))
                    }

                    2, 3 -> {
                        val msg = String.format(
                            getString(R.string.before_lastn_question),
                            left
                        )
                        showPerfect(msg)
                    }

                    else -> {}
                }

            }
        }
    }


    /**
     * Progress counts answered questions as progressMax minus those still queued, plus one when
     * incrementCorrect is true; for example, max 10 with 4 queued and a correct answer gives 7.
     */
    override fun updateProgress(incrementCorrect: Boolean) {
        val incrementTotal = progressMax -
                questionManager.getQuestionQueueSize() +
                (if (incrementCorrect) 1 else 0)
        progressCurrent = incrementTotal
        mProgressBar.setTotalProgress(progressMax)
        mProgressBar.setCurrentProgress(progressCurrent)
    }

}

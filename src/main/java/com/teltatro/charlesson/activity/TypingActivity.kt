/*
 * Runs a typing drill over the words named in intent_kp_id. onCreate loads and shuffles the words,
 * and nextQuestion shows one CharLessonPractiseTypingInputView at a time. currentCorrect moves
 * between STATE_TYPING, STATE_CORRECT and STATE_WRONG: onSubmit checks the answer, the shared text
 * watcher turns a wrong state back into typing on any edit, and the action button, the IME action
 * and the box's own callback advance only from the correct state. Three single-thread schedulers
 * run the delayed UI work (hiding the hint after 5 s, hiding the error hint after 3 s, restoring
 * the done counter's colour after 1.5 s) through runOnUiThread, and onDestroy shuts them all down.
 * Going past the last word calls finishLesson, which builds the summary and the encouragement
 * pages and opens the ending screens.
 */
package com.teltatro.charlesson.activity

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.course.ThemeResources
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.view.CharLessonPractiseTypingInputView
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.TypingPageBinding
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.KeyboardUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.NumberUtils
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.data.lesson.performance.LessonDuration
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.invisible
import com.zalsalix.ext.isDrakMode
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.AccurateEncourage
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.IntentHandleUtils
import com.zalsalix.utils.MathUtils
import com.zalsalix.utils.TimeEncourage
import com.zalsalix.utils.UserEncourageManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

@SuppressLint("Registered")
class TypingActivity : MainActivity(), BackNavigationHandler {
    /**
     * Count of words answered correctly. Each word must be correct before the user can advance, so
     * at the end it equals questionList.size. initCloseDialog also uses it to decide whether to
     * ask before leaving.
     */
    var doneSize = 0
    private var voiceTools: SoundEffectEngine? = null
    lateinit var mAudioAssistence: ResourceAudioController
    /**
     * Reset to 0 for each question, raised by each hint click, and set to 3 after a wrong answer.
     */
    var hintLevel = 0

    // 0 init state
    // 1 correct state
    // 2 wrong state
    var currentCorrect = STATE_TYPING

    /**
     * The box for the current word. nextQuestion replaces it.
     */
    var currentInputView: CharLessonPractiseTypingInputView? = null

    /**
     * The pending jobs that hide the error hint and the answer hint. Keeping them lets the jobs be
     * cancelled when the question or state changes.
     */
    var errorHintFuture: ScheduledFuture<*>? = null
    var hintExecutorFutrue: ScheduledFuture<*>? = null

    val binding: TypingPageBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_typing)
    }

    /**
     * One instance is shared by every box that nextQuestion creates.
     */
    var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // Only the first question re-runs updatePinyinHint, with whether the field is now empty;
            // this pairs with box.updatePinyinHint(currentIndex == 0) in nextQuestion.
            if (currentIndex == 0) {
                currentInputView?.updatePinyinHint(editable.isEmpty())
            }
            // Any edit after a wrong answer clears the error look, so the next submit is checked
            // again instead of replaying the error.
            if (currentCorrect == STATE_WRONG) {
                currentInputView?.hideErrorHint()
                currentCorrect = STATE_TYPING
                currentInputView?.resetInputTextColor()
                binding.hintText.setTextColor(requireAttrColor(R.attr.app_info_secondary_text_color))
            }
        }
    }

    var bookId = ""

    /**
     * Fixed after onCreate. currentIndex starts at -1, so the first nextQuestion shows index 0.
     */
    var questionList: MutableList<CharPracticeWord> = mutableListOf()
    var currentIndex = -1

    /**
     * Three separate schedulers: the hint timeout, the counter colour restore and the error-hint
     * timeout never queue behind one another.
     */
    var hintExecutor = Executors.newSingleThreadScheduledExecutor()
    var colorExecutor = Executors.newSingleThreadScheduledExecutor()
    var errorHintExecutor = Executors.newSingleThreadScheduledExecutor()

    val userRepo = UserRepository()
    /**
     * Holds the answers of words that were answered wrong, so a word missed several times counts
     * once in finishLesson's wrong total.
     */
    val doneWrongQuestion: MutableSet<String> = mutableSetOf()

    companion object {
        const val STATE_TYPING = 0
        const val STATE_CORRECT = 1
        const val STATE_WRONG = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BadgeUtils.refreshSessionId()
        enableTimeEngagementStatic()
        voiceTools = SoundEffectEngine.getInstance(this)

        binding.header.setTitle("")
        binding.header.hideRightButtons()
        bookId = intent.getStringExtra("intent_payload") ?: ""
        mAudioAssistence = ResourceAudioController(this, ThemeResources(this))
        // A comma-separated list of ids. The lesson needs both it and bookId, otherwise it
        // finishes at once.
        val wordKp = intent.getStringExtra("intent_kp_id") ?: ""
        hasKeyboardFunction()
        if (bookId.isEmpty() || wordKp.isEmpty()) {
            finish(2)
            return
        }

        // Keeps the default appear and disappear animations but turns off the change animations,
        // so when the box is swapped the other views jump into place instead of sliding.
        val transition = LayoutTransition()
        transition.setAnimator(LayoutTransition.DISAPPEARING, transition.getAnimator(LayoutTransition.DISAPPEARING))
        transition.setAnimator(LayoutTransition.APPEARING, transition.getAnimator(LayoutTransition.APPEARING))
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null)
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null)
        binding.typingLayout.layoutTransition = transition

        binding.header.setBackAction {
            initCloseDialog()
        }

        binding.header.setLeftBtnVisible(true)
        // The hidden field holds focus when no box is accepting input; disableInput moves focus
        // back to it after a correct answer.
        binding.hideOne.requestFocus()

        questionList.addAll(
            CharLessonManager.getLessonItems(
                wordKp.split(","),
                CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
            )
        )
        if (questionList.isEmpty()) {
            finish(2)
            return
        }
        // An empty word list ends the activity before any question is shown.
        questionList.shuffle(NumberUtils.getRandomSeed())
        binding.hintText.localeChina()

        nextQuestion()
        updateProgress()

        binding.hintBtn.setOnClickListener {
            hintLevel++
            showHint()
        }
        // The same rule as the box's callback: advance when correct, otherwise submit.
        binding.actionBtn.setOnClickListener {
            if (currentCorrect == STATE_CORRECT) {
                nextQuestion()
            } else {
                onSubmit()
            }
        }

        // Enter (IME_NULL) or Next on the hidden field advances only after a correct answer. The
        // event is consumed either way.
        binding.hideOne.setOnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_NEXT) {
                if (currentCorrect == STATE_CORRECT) {
                    nextQuestion()
                }
                true
            } else {
                false
            }
        }

        // Success chain: stopVoice starts storeBox. When storeBox ends, doneBox plays and the
        // counters update. When doneBox starts, the counters animate.
        binding.storeBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) { // some text update for next animation
                binding.doneBox.playAnimation()
                updateProgress()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.doneBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startCountAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Cancels the pending hint jobs, stops all three schedulers and releases the audio player.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelHintTimer()
        cancelErrorHint()
        hintExecutor.shutdownNow()
        colorExecutor.shutdownNow()
        errorHintExecutor.shutdownNow()
        mAudioAssistence.releasePlayer()
    }

    /**
     * cancel(true) also interrupts the job if it is already running.
     */
    private fun cancelErrorHint() {
        if (errorHintFuture != null && (!errorHintFuture!!.isDone || !errorHintFuture!!.isCancelled)) {
            errorHintFuture!!.cancel(true)
        }
    }

    private fun cancelHintTimer() {
        if (hintExecutorFutrue != null && (!hintExecutorFutrue!!.isDone || !hintExecutorFutrue!!.isCancelled)) {
            hintExecutorFutrue!!.cancel(true)
        }
    }

    fun showNextIcon() {
        binding.actionBtn.setImageResource(R.drawable.ic_next)
    }

    fun showSubmitIcon() {
        binding.actionBtn.setImageResource(R.drawable.ic_submit)
    }

    private fun playSuccessAnimation() {
        binding.storeBox.playAnimation()
    }

    /**
     * Both counters animate for 600 ms after a 500 ms delay. When the animation starts, doneNum
     * turns green and TextColorPoster is scheduled to restore its colour 1500 ms later.
     */
    private fun startCountAnimation() {
        val i = 1
        val leftAnim = AnimatorUtils.scaleAnimator(
            600,
            binding.leftNum,
            true,
            true,
            i.toFloat(),
            i.toFloat(),
            i.toFloat()
        )
        val doneAnim = AnimatorUtils.scaleAnimator(
            600,
            binding.doneNum,
            true,
            true,
            i.toFloat(),
            i.toFloat(),
            i.toFloat()
        )
        val op = AnimatorSet()
        op.startDelay = 500
        op.playTogether(doneAnim, leftAnim)
        op.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.doneNum.setTextColor(requireColor(R.color.main_green))
                colorExecutor.schedule(
                    TextColorPoster(this@TypingActivity),
                    1500,
                    TimeUnit.MILLISECONDS
                )
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        op.start()
    }

    /**
     * With nothing answered correctly yet, the activity closes without asking. Otherwise a quit
     * dialog whose confirm action finishes the lesson is shown, as long as the activity is not
     * already finishing.
     */
    private fun initCloseDialog() {
        if (doneSize == 0) {
            finish(2)
            return
        }
        val dialog = initCloseDialog(1, { _: View? ->
            finish(2)
        }, null)
        if (!this.isFinishing) {
            dialog.show(this)
        }
    }

    /**
     * A hide that is still pending leaves everything as it is. Otherwise the answer is hidden, the
     * error hint shown and a hide scheduled in 3000 ms. onSubmit cancels the old job first, so
     * from there the hint always restarts.
     */
    private fun restartErrorHintTimer() {
        if (errorHintFuture != null) {
            if (!errorHintFuture!!.isCancelled && !errorHintFuture!!.isDone) {
                return
            }
            currentInputView?.setAnswerVisible(false)
            currentInputView?.showErrorHint()
            errorHintFuture = errorHintExecutor.schedule({
                runOnUiThread { currentInputView?.hideErrorHint() }
            }, 3000, TimeUnit.MILLISECONDS)
            return
        }
        currentInputView?.setAnswerVisible(false)
        currentInputView?.showErrorHint()
        errorHintFuture = errorHintExecutor.schedule({
            runOnUiThread { currentInputView?.hideErrorHint() }
        }, 3000, TimeUnit.MILLISECONDS)
    }

    /**
     * Example: 8 words with 3 done shows 3 done and 5 left.
     */
    private fun updateProgress() {
        binding.doneNum.text = doneSize.toString()
        binding.leftNum.text = (questionList.size - doneSize).toString()
    }

    /**
     * Greys out the button; the tint is darker in dark mode.
     */
    fun disableHintButton(img: ImageView) {
        img.isEnabled = false
        img.setBackgroundColor(requireAttrColor(R.attr.app_info_bg))
        val color = if (isDrakMode()) "#666666" else "#cbcbcb"
        img.setImageTintList(ColorStateList.valueOf(Color.parseColor(color)))
    }

    fun stopVoice() {
        // Plays sound effect type 0 and starts the storeBox animation, the first step of the
        // success chain.
        voiceTools?.playType0()
        playSuccessAnimation()
    }

    /**
     * Empty input and an already correct answer are ignored. Submitting again after a wrong answer
     * without editing replays the error: the error hint restarts, the box shakes and the answer is
     * shown in red. A field edit resets the state to typing through the watcher.
     */
    fun onSubmit() {
        if (currentInputView != null && !currentInputView!!.hasInput()) {
            return
        }
        if (currentCorrect == STATE_CORRECT) {
            return
        }
        if (currentCorrect == STATE_WRONG) {
            cancelErrorHint()
            restartErrorHintTimer()
            hintLevel = 3
            binding.hintText.setTextColor(requireColor(R.color.main_red))
            currentInputView?.playShakeAnimation()
            showHint()
            return
        }
        // == true sends a null result down the wrong branch.
        if (currentInputView?.isInputCorrect() == true) {
            // Marks the word done: the count rises, the answer is saved as typed, the success
            // chain and the pronunciation play, the hint button is disabled, the next icon is
            // shown and the box is locked.
            doneSize++
            currentCorrect = STATE_CORRECT
            recordAnswerType()
            stopVoice()
            cancelHintTimer()
            cancelErrorHint()
            playHintAudio(false)

            binding.hintText.setTextColor(requireColor(R.color.main_green))
            binding.hintText.visible()
            disableHintButtonView(binding.hintBtn)
            showNextIcon()

            currentInputView?.hideErrorHint()
            currentInputView?.showMask()

            disableInput()
        } else {
            // The wrong branch shows the answer in red at once. Its 5-second hide comes from
            // showHint.
            doneWrongQuestion.add(currentInputView?.answer ?: "")
            currentCorrect = STATE_WRONG
            cancelHintTimer()
            cancelErrorHint()
            hintLevel = 3
            binding.hintText.setTextColor(requireColor(R.color.main_red))
            currentInputView?.playShakeAnimation()
            currentInputView?.hideErrorHint()
            showHint()
        }
    }

    fun disableHintButtonView(img: ImageView) {
        img.isEnabled = false
        img.setBackgroundColor(requireAttrColor(R.attr.app_info_bg))
        val colorStr = if (isDrakMode()) "#666666" else "#cbcbcb"
        img.setImageTintList(ColorStateList.valueOf(Color.parseColor(colorStr)))
    }

    /**
     * xp is the word count. Example: 8 words with 2 distinct wrong answers gives doneSize 8 and a
     * total of 10, so the accuracy is built from 8 of 10. fastPerfectResult is true only when
     * nothing was answered wrong.
     */
    fun finishLesson() {
        val idStateRecords = questionList.map { IdStateRecord(it.uid, null) }
        val xp = questionList.size
        val dataStore = UserLearningDataStore(MainApplication.getContext())
        val currentDailyGoal = dataStore.getCurrentDailyGoal().xp
        val accurateXP = dataStore.recordDailyGoalProgress(xp)
        val defaultXp = dataStore.getDefaultXp()
        val summary = LessonSummary(
            currentDailyGoal, xp, 0, accurateXP, defaultXp, 0, idStateRecords
        )
        val encourageList: MutableList<EncourageAspect> = arrayListOf()

        val timeEncourage = TimeEncourage(this)
        val durationBundle = LessonDuration(
            CourseUtils.getCurrentCourseId(),
            BasicLessonInfo("", 0, 0),
            timeEngagementStaticDuration
        )
        timeEncourage.initAspect(durationBundle)
        timeEncourage.param = EncourageParam(1, 2)

        val finalWrong = doneWrongQuestion.size
        val totalQuestionCount = doneSize + finalWrong
        val accurateEncourage = AccurateEncourage(this, false)
        val lessonAccurate = LessonAccurate(
            CourseUtils.getCurrentCourseId(),
            BasicLessonInfo("", 0, 0),
            MathUtils.convertPercentInt(doneSize, totalQuestionCount),
            doneSize,
            totalQuestionCount
        )
        accurateEncourage.initAspect(lessonAccurate)
        accurateEncourage.param = EncourageParam(2, 2)

        encourageList.add(timeEncourage)
        encourageList.add(accurateEncourage)

        encourageList.add(
            UserEncourageManager.generateSimpleResultEncourage(
                this,
                UserEncourageManager.trainingSelection,
                EncourageParam(-1, 3)
            )
        )

        val encourageBundle = UserEncourageManager.createXP1PageExpBundle(
            this,
            ExpFragment.ResultArgs(
                BasicLessonInfo("", 0, 0),
                summary,
                QuestionStaticBundle(true, emptyList()).also {
                    it.fastPerfectResult = doneWrongQuestion.size == 0
                },
                true,
                encourageList,
                null
            )
        )

        // Two screens are launched: the general ending pages, and the practice finish screen. The
        // finish screen reads the summary from IntentHandleUtils.largeIntentHandler.
        GeneralEndingActivity.start(
            false,
            null,
            EndingPageOrderManager.getEndingFragments(this, summary, encourageBundle)
        )

        IntentHandleUtils.largeIntentHandler = summary
        startActivity(
            Intent(this, CharLessonPractiseFinishActivity::class.java)
                .putExtra("intent_about", xp.toString())
                .putExtra("it_mode", "write")
                .putExtra("intent_title", R.string.char_lesson_writing_practice)
                .putExtra("is_component", false)
        )
        finish()
    }

    fun stopAudio() {
        mAudioAssistence.stopPlayback()
    }

    /**
     * Shows the Hanzi answer, plays the pronunciation and disables the hint button for 5 seconds.
     * Cancelling the old job first means repeated hints restart the 5 seconds rather than
     * stacking.
     */
    fun showHint() {
        cancelHintTimer()
        val btn = binding.hintBtn
        disableHintButton(btn)
        playHintAudio(false)
        binding.hintText.visible()
        binding.hintText.text = currentInputView?.charWord?.hanziAnswer
        hintExecutorFutrue = hintExecutor.schedule(
            {
                // Runs on the UI thread when the 5 seconds are up: the hint hides, its colour
                // resets and the button is enabled again.
                runOnUiThread {
                    binding.hintText.invisible()
                    binding.hintText.setTextColor(requireAttrColor(R.attr.app_info_secondary_text_color))
                    enableHintButton(binding.hintBtn)
                }
            },
            5,
            TimeUnit.SECONDS
        )
    }

    fun enableHintButton(img: ImageView) {
        img.isEnabled = true
        img.setBackgroundColor(requireAttrColor(R.attr.app_info_bg_secondary))
        img.setImageTintList(ColorStateList.valueOf(requireColor(R.color.main_green)))
    }

    /**
     * Clears the timers, the error hint and the audio of the previous word before moving on. An
     * index past the end calls finishLesson instead of building a box.
     */
    fun nextQuestion() {
        currentCorrect = STATE_TYPING
        cancelHintTimer()
        currentInputView?.hideErrorHint()
        cancelErrorHint()
        stopAudio()
        currentIndex++
        val currentWord = questionList.getOrNull(currentIndex)
        if (currentWord == null) {
            finishLesson()
            return
        }
        hintLevel = 0

        binding.hintText.invisible()
        binding.hintText.setTextColor(requireAttrColor(R.attr.app_info_secondary_text_color))
        enableHintButton(binding.hintBtn)
        enableHintButton(binding.actionBtn)
        showSubmitIcon()

        binding.typingLayout.removeAllViews()
        val box = CharLessonPractiseTypingInputView(this)
        box.showWord(
            CharLessonPractiseTypingInputView.CharWordInfo(
                currentWord.trans,
                currentWord.text
            ),
            watcher,
            {
                if (currentCorrect == STATE_CORRECT) {
                    nextQuestion()
                } else {
                    onSubmit()
                }
            }
        )
        // Passes true only for the first word; the watcher then updates the same hint on that word
        // alone.
        box.updatePinyinHint(currentIndex == 0)
        box.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.m_layout_anim)
        // Later replaced by the Hanzi answer when showHint runs.
        binding.hintText.text = currentWord.text

        // some action need to wait input view layout, just
        // add view first, handler action in onGlobalLayout
        if (currentInputView != null) {
            binding.typingLayout.removeView(currentInputView as View?)
        }
        binding.typingLayout.addView(box)
        currentInputView = box
        // Focusing the box and opening the keyboard wait for the layout callback, when the new box
        // is attached.
        addLayoutListener()
    }

    fun addLayoutListener() {
        binding.main.addAndRemoveGlobalLayout {
            currentInputView?.inputView?.requestFocus()
            currentInputView?.inputView?.let { KeyboardUtils.showKeyboard(it) }
        }
    }

    override fun handleBackNavigation() {
        initCloseDialog()
    }

    /**
     * Stops any current playback, then plays the current word's pronunciation. With hideBtn set,
     * the hint button stays disabled while the audio plays and is enabled again on completion,
     * stop or error.
     */
    fun playHintAudio(hideBtn: Boolean) {
        mAudioAssistence.stopPlayback()
        val currentWord = questionList.getOrNull(currentIndex)
        if (currentWord != null) {
            mAudioAssistence.playResourceWithSpeed(
                CharLessonModel.getPronResource(currentWord.pron),
                null,
                -1f
            )
            if (hideBtn) {
                mAudioAssistence.setPlayListener(object : AudioPlayer.PlaybackCallback {
                    override fun onPlayStart() {
                        disableHintButton(binding.hintBtn)
                    }

                    override fun onCompletion() {
                        enableHintButton(binding.hintBtn)
                    }

                    override fun onStopPlaying() {
                        enableHintButton(binding.hintBtn)
                    }

                    override fun onError() {
                        enableHintButton(binding.hintBtn)
                    }
                })
            }
        } else if (hideBtn) {
            enableHintButton(binding.hintBtn)
        }
    }

    // when quiz done, not accept user input anymore
    // just keep soft keyboard open when in start quiz state
    fun disableInput() {
        // Focus moves to the hidden field first, so the locked box no longer holds it.
        binding.hideOne.requestFocus()
        currentInputView?.inputView?.let {
            it.isCursorVisible = false
            it.isFocusable = false
            // TYPE_NULL stops the keyboard from typing into the box, even though it keeps
            // showing.
            it.inputType = InputType.TYPE_NULL
        }
    }

    // records the current word as practised in typing mode
    fun recordAnswerType() {
        val currentWord = questionList.getOrNull(currentIndex)
        if (currentWord != null) {
            userRepo.savePracticeRecord(currentWord.uid, "type")
        }
    }

    /**
     * Scheduled on colorExecutor by startCountAnimation; runs on that executor's thread.
     */
    class TextColorPoster(private val activity: TypingActivity) : Runnable {
        override fun run() {
            // Forwards to the UI thread because doneNum must not be recolored from a background
            // thread.
            activity.runOnUiThread(TextColorRunnable(activity))
        }
    }

    /**
     * Puts doneNum back to its theme colour after the green highlight.
     */
    class TextColorRunnable(private val activity: TypingActivity) : Runnable {
        override fun run() {
            activity.binding.doneNum.setTextColor(activity.requireAttrColor(R.attr.bdColor))
        }
    }
}

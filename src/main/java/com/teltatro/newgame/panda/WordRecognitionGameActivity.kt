/*
 * Runs a word-recognition round in which option cards fall down the screen and the player swipes
 * across the card that matches the prompt in the title. Each question moves through the GameState
 * values: nextQuestion builds the cards, animateOptionFalling keeps each card's hit rectangle in
 * optionTrails, onTrailChanged tests swipes against those rectangles, and checkAnswer scores the
 * cut. Every feedback path queues its follow-up in pendingAction. invokePendingAction runs that
 * step only after the cut, shake or fade animation has reported through onFeedbackReady and any
 * word audio has finished. Delayed callbacks tied to a question capture questionIndex and do
 * nothing once it has moved on. The round ends through openGameEndPage or openEndingPage, which
 * are both guarded by gameEnding and both call stopGame first.
 */
package com.teltatro.newgame.panda

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.model.path.GameStyle
import com.teltatro.utils.AppSettings
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.activity.CharLessonEndingSPActivity
import com.teltatro.data.bean.unproguard.game.GameLesson
import com.teltatro.data.bean.unproguard.game.GamePoint
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.business.CourseSyncManager
import com.teltatro.databinding.NinjaGameBinding
import com.teltatro.game.GameExitDialog
import com.teltatro.game.utils.GameCountDownTimer
import com.teltatro.game.utils.GameSessionTracker
import com.teltatro.game.utils.HomeKeyWatcher
import com.teltatro.game.utils.Stopwatch
import com.teltatro.game.view.CardOptionView
import com.teltatro.game.view.NinjaBladeSurfaceView
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.common.GameEndActivity
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.voice.tools.SoundEffectEngine
import com.kk.taurus.playerbase.utils.TimeUtil
import com.zalsalix.ext.animationDurationFix
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.IntentHandleUtils
import java.util.Random

class WordRecognitionGameActivity : MainActivity(), NinjaBladeSurfaceView.TrailListener,
    BackNavigationHandler {
    /**
     * Exit dialog built again on each pause. Its callbacks resume, restart, quit or start the next
     * game, and onDestroy dismisses it.
     */
    private var resultDialog: GameExitDialog? = null
    /**
     * Turns home, recent-apps, lock and dream events into pauseGame. It is registered in
     * initHomeKeyWatcher and unregistered in onDestroy.
     */
    private var homeKeyWatcher: HomeKeyWatcher? = null
    private var courseId: String? = null
    /**
     * Set to 3dp in initSizes. It is subtracted from the screen height for trackHeight, added to a
     * card's translation when its hit rectangle is placed, and subtracted from each letter's burst
     * target.
     */
    private var textOffsetY = 0f

    /**
     * True only for a swipe that began while a question was open; onTrailChanged plays the swipe
     * sound only then.
     */
    private var touchAnswering = false
    private lateinit var binding: NinjaGameBinding
    private lateinit var mGameControl: WordRecognitionGameControl
    /**
     * Countdown length in milliseconds for mode 1, ticking every countdownInterval ms.
     */
    private val countdownDuration = 90000
    private val countdownInterval = 100
    /**
     * Below this many remaining milliseconds the countdown text switches from the green colour to
     * house_color. The same 10000 ms is taken off the clock for each wrong cut in mode 1.
     */
    private val lowTimeThreshold = 10000
    private var gameNodeId = ""

    /**
     * Lets the bamboo shake play once, 1500 ms after the first question appears.
     */
    var isFirstTime: Boolean = true

    /**
     * Wrong cuts so far in the heart modes (any mode but 0 and 1). Reaching maxWrongTime ends the
     * round through openEndingPage.
     */
    var currentWrongTime = 0
    var maxWrongTime = 3
    /**
     * Bound to the main looper, since the activity is constructed on the main thread, and used for
     * every delayed step of a question. nextQuestion, pauseGame (while answering) and stopGame
     * remove all of its callbacks at once.
     */
    private val mainHandler = Handler()
    private var screenWidth = 0
    /**
     * Maps each option card to the per-character TextViews that sit over it in optionsLayout. Each
     * character is a separate view so it can be thrown apart on a correct cut.
     */
    private var optionTextViews = HashMap<View, List<TextView>>()
    /**
     * Current translation of each card. The x value is set when the fall is first built, and the y
     * value is rewritten on every frame of the fall. A resume restarts the fall from here, and the
     * wrong-cut shake uses the x value as its origin.
     */
    private val optionPositions = HashMap<View, GamePoint>()
    /**
     * Cards of the current question in creation order. The index in this list is the wordIndex
     * that sets each card's start delay and decides which card's landing counts as a miss.
     */
    private var optionViews = mutableListOf<CardOptionView>()
    private var audioController: Stopwatch? = null
    /**
     * PREPARING until both audio sets are loaded, ANSWERING while cards fall, FEEDBACK after a cut
     * or a miss, and FINISHED once stopGame has run. Most callbacks check it before acting.
     */
    private var gameState = GameState.PREPARING
    /**
     * Set while the exit dialog is up. It blocks new questions, falls, swipes and queued steps
     * until resumeGame clears it.
     */
    private var paused = false
    /**
     * Minimum straight-line distance between a swipe's first and last points before the swipe is
     * tested against the cards; initData sets it to 20.
     */
    private var minSwipeLength = 0
    /**
     * Random 0 or 1 per question. Card i starts on the left when startSide + i is even and on the
     * right otherwise, so the cards alternate sides.
     */
    private var startSide = 0
    private var options = mutableListOf<String>()
    /**
     * Chinese display setting from AppSettings: 0 shows Word.Txt in the title and 1 shows
     * Word.Txt_Trad.
     */
    private var displayMode = 0;
    private val batchAudioLoader = PandaAudioPreparation()
    private var screenHeight = 0
    /**
     * Left and right inset for the falling cards, 11% of the screen width.
     */
    private var sideMargin = 0f
    /**
     * Horizontal distance, 6dp, that a wrongly cut card moves each way while it shakes.
     */
    private var shakeOffset = 0f
    /**
     * Spacing passed to WordRecognitionHelper.generateRandomPoints when the letters burst apart.
     */
    private var wordSpacing = 0
    /**
     * Ready flag for one of the two audio preparations started in initData; startGameIfReady
     * starts the round only once both flags are true.
     */
    private var batchAudioReady = false
    private var questionAudioReady = false
    /**
     * Distance a card travels in one full fall: the screen height less textOffsetY. Fall durations
     * are scaled against it.
     */
    private var trackHeight = 0f
    /**
     * Read from the "intent_payload" extra, 1 if absent. Mode 0 shows the score and ends on the
     * first wrong cut, mode 1 runs the countdown, and other values use hearts. Mode 3 also prompts
     * with Word.Trans and expects the card matching Word.Txt.
     */
    private var gameMode = 0;
    private var currentQuestion: WordRecognitionQuestion? = null
    var soundPoolManager: SoundEffectEngine? = null
    private var countdownTimer: GameCountDownTimer? = null
    private var gameEnding = false
    /**
     * Hit rectangle of each card still falling, as two corners (top-left, then bottom-right) moved
     * down every frame with the card. A card's entry is removed when it lands, and the map is
     * replaced for each question.
     */
    private var optionTrails = HashMap<CardOptionView, List<GamePoint>>()
    private lateinit var questionAudio: PandaQuestionAudio
    private var loadingAnimator: AnimatorSet? = null
    /**
     * Milliseconds for one full fall, replaced per question from the game control. It sets the
     * fall duration, the stagger between cards and the word playback speed.
     */
    private var questionTimeLimit = 7000L
    /**
     * Incremented by nextQuestion. Delayed callbacks compare the value they captured with it and
     * do nothing once a newer question has started.
     */
    private var questionIndex = 0
    /**
     * Step to run when feedback ends. enterFeedbackState makes nextQuestion the default, and the
     * correct and wrong paths may replace it. invokePendingAction clears it before running it, so
     * it runs at most once.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * True once the current feedback animation has finished; enterFeedbackState resets it.
     */
    private var feedbackReady = false
    private var optionMaxWidth = 0
    val gameInfo: GameStyle
    /**
     * Holds the queued step after the last correct cut until the word audio reports completion.
     */
    private var audioPending = false

    /**
     * Next id for letter views. The ids only need to be unique within optionsLayout for the
     * RIGHT_OF and BELOW rules, so showOptions resets the counter to 1 after clearing the layout.
     */
    private var viewIdCounter = 0
    /**
     * Falling AnimatorSets built by animateOptionFalling. startRunningAnimators starts them
     * together, and they are cancelled as a group on a pause, a cut or a stop.
     */
    private var runningAnimators: MutableList<AnimatorSet> = ArrayList()
    /**
     * True after the falls have been cancelled. While it is set, onTrailChanged ignores swipes.
     * nextQuestion, showOptions and resumeGame clear it.
     */
    private var animatorsCancelled = false

    init {
        gameInfo = GameManager.getGameConfigFor("recognition")
    }

    /**
     * Any message shakes the bamboo. Only message 1 is sent, by nextQuestion on the first
     * question, and onDestroy removes it.
     */
    private val timerHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            playShakeAnimation()
        }
    }


    /**
     * Records the result and opens GameEndActivity. A higher star rating and a new best score each
     * trigger a CourseSyncManager sync for "game2", so both together sync twice. The gameEnding
     * check lets the shade tap and the 3-second timer of the panda screen open the page only once
     * between them.
     */
    private fun saveAndOpenResult() {
        if (gameEnding) {
            return
        }
        var shouldClearCacheAndCheckAchievement = mGameControl.updateStarIfHigher()
        if (shouldClearCacheAndCheckAchievement) {
            CourseSyncManager(this, courseId, listOf("game2")).fetchAndSync(
                null, null, null
            )
        }
        val pathScore = mGameControl.getGamePassState()
        if (mGameControl.createNewBestScore) {
            CourseSyncManager(this, courseId, listOf("game2")).fetchAndSync(
                null, null, null
            )
        }
        openGameEndPage(pathScore)
    }

    /**
     * Ends a heart-mode round after the last heart is lost, leading to CharLessonEndingSPActivity
     * instead of GameEndActivity. The full result is handed over through
     * IntentHandleUtils.largeIntentHandler. The intent itself carries only the score, the
     * component flag, the mapped pass score and it_mode 0.
     */
    private fun openEndingPage() {
        if (gameEnding) {
            return
        }
        gameEnding = true
        stopGame()

        val pathScore = mGameControl.getGamePassState()
        IntentHandleUtils.largeIntentHandler = mGameControl.buildGameResult(pathScore)
        // Maps the control's pass state to the ending page's scale: 4 gives 5, 5 gives 6, and
        // every other value gives 1.
        var passScore = 5
        when (pathScore) {
            4 -> {
                passScore = 5
            }

            5 -> {
                passScore = 6
            }

            else -> {
                passScore = 1
            }
        }
        val appLanguage = LanguageUtils.getAppCurrentLanguage()
        val lesson = CharLessonManager.getLessonInfo(gameNodeId, appLanguage)
        // The lesson counts as a component when CharLessonManager reports type 1 for this node in
        // the app's current language; a missing lesson gives false.
        val isComponent = lesson?.type == 1
        val intent =
            Intent(this, CharLessonEndingSPActivity::class.java).putExtra(
                "INTENT_SCORE",
                mGameControl.currentScore
            )
                .putExtra("is_component", isComponent)
                .putExtra("game_pass_state", passScore)
                .putExtra("it_mode", 0)

        startActivity(intent)
        this.finish()
    }

    /**
     * Shakes a wrongly cut card and its letters around the card's saved x: to x - shakeOffset,
     * then x + shakeOffset, then back. The shake plays twice (repeatCount 1) at 200 ms per pass.
     * Feedback is reported 500 ms after the shake ends, or on the next loop pass when the card has
     * no saved position.
     */
    private fun animateWrongShake(textView: CardOptionView) {
        // Captured so that a feedback report arriving after the next question has begun is
        // ignored.
        val expectedQuestionIndex = questionIndex
        val animators = ArrayList<ObjectAnimator>()

        val optionPosition = optionPositions.get(textView)
        val textViews = optionTextViews.get(textView)

        optionPosition?.let {
            // 获取当前x坐标作为原点
            val originalX = it.pointX
            // 左移再右移再回到原位
            val leftShift = originalX - shakeOffset
            val rightShift = originalX + shakeOffset

            val textViewShakeAnimator = ObjectAnimator.ofFloat(
                textView,
                "translationX",
                originalX,
                leftShift,
                rightShift,
                originalX
            )
            textViewShakeAnimator.repeatCount=1
            textViewShakeAnimator.interpolator = LinearInterpolator()
            animators.add(textViewShakeAnimator)

            textViews?.let {
                for (textView in it) {
                    val textViewShakeAnimator = ObjectAnimator.ofFloat(
                        textView,
                        "translationX",
                        originalX,
                        leftShift,
                        rightShift,
                        originalX
                    )
                    textViewShakeAnimator.repeatCount=1
                    textViewShakeAnimator.interpolator = LinearInterpolator()
                    animators.add(textViewShakeAnimator)
                }
            }
        }

        if (animators.isEmpty()) {
            mainHandler.post { onFeedbackReady(expectedQuestionIndex) }
            return
        }

        val shakeSet = AnimatorSet()
        shakeSet.interpolator = LinearInterpolator()
        shakeSet.playTogether(*animators.toTypedArray())
        shakeSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mainHandler.postDelayed({ onFeedbackReady(expectedQuestionIndex) }, 500)
            }
        })
        shakeSet.setDuration(animationDurationFix(200)).start()
    }

    /**
     * Bobs and tilts bambooLayout over 500 ms. The keyframes are evenly spaced: it rises 15dp,
     * holds, drops back and rests, while rotating to -3° and then to +3°.
     */
    private fun playShakeAnimation() {
        val shakeDistance: Float = -ScreenUtils.dpToPx(15f).toFloat() // 上下抖动的距离（像素）
        val shakeDuration = 500 // 抖动动画时长

        // 创建平移动画：上下抖动
        val translateY: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.bambooLayout, "TranslationY",
            0f, shakeDistance, shakeDistance, 0f, 0f
        )

        // 创建旋转动画：左右倾斜
        val rotationAngle = 3f // 旋转角度
        val rotate: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.bambooLayout, "Rotation",
            0f, -rotationAngle, 0f, rotationAngle, 0f
        )

        // 组合动画：同时执行平移和旋转
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(animationDurationFix(shakeDuration.toLong()))
        animatorSet.playTogether(translateY, rotate)
        animatorSet.start()
    }


    /**
     * Mode-0 ending after a wrong cut: opens the result page with the control's current pass
     * state.
     */
    private fun finishGame() {
        val pathScore = mGameControl.getGamePassState()
        openGameEndPage(pathScore)
    }

    /**
     * Starts the intro of the next game without finishing this activity. Modes 0 and 1 pass
     * "game_page" as the source, and all other modes pass "charlesson".
     */
    private fun goToNextGamePage() {
        if (listOf(1, 0).contains(gameMode)) {
            startActivity(
                GameManager.createGameIntroIntent(
                    this,
                    "recognition",
                    gameMode,
                    "game_page",
                    false
                )
            )
        } else {
            startActivity(
                GameManager.createGameIntroIntent(
                    this,
                    "recognition",
                    gameMode,
                    "charlesson",
                    false
                )
            )
        }
    }


    /**
     * Freezes the round and shows the exit dialog. The guards skip a repeat call, a finished
     * round, a closing activity and one whose game control was never created. Handler callbacks
     * are dropped only while answering, because resumeGame restarts the falls itself. During
     * feedback the posted invokePendingAction stays queued, returns because the game is paused,
     * and is called again by resumeGame.
     */
    private fun pauseGame() {
        if (paused || gameState == GameState.FINISHED || isFinishing || isDestroyed ||
            !::mGameControl.isInitialized
        ) {
            return
        }
        paused = true
        if (gameState == GameState.ANSWERING) {
            mainHandler.removeCallbacksAndMessages(null)
        }
        cancelRunningAnimators()
        audioController?.pause()
        pauseCountdown()
        updateButtonsVisibility()
        questionAudio.stopAll()

        // onClose resumes just as onContinue does; onRestart recreates the activity for a fresh
        // round.
        resultDialog = GameExitDialog(this, object : GameExitDialog.GameExitDialogCallback {
            override fun onContinue() {
                resumeGame()
            }

            override fun onRestart() {
                recreate()
            }

            override fun onClose() {
                resumeGame()
            }

            override fun onQuit() {
                finish()
            }

            override fun onNextGame() {
                goToNextGamePage()
            }

        }, gameInfo.originKey);
        // The next-game button is offered only in modes 2 and 3.
        if (
            mutableListOf(3, 2).contains(gameMode)
        ) {
            resultDialog?.showNextGameButton()
        }
        resultDialog?.show()
    }

    /**
     * Final screen after the last question: the panda layout slides up from below the screen while
     * the shade fades to half opacity over 800 ms. When the slide ends, the shade becomes
     * clickable, the spinner starts, and 3000 ms later the result page opens. If a tap has already
     * opened it, gameEnding and the handler clearing in stopGame stop the second call.
     */
    private fun showPaningToShade() {
        if (!isFinishing && !isDestroyed) {
            soundPoolManager?.playRawRes(R.raw.sheet)
            binding.pandaLayout?.visibility = View.VISIBLE
            binding.bgShade.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            val translationY = ObjectAnimator.ofFloat(
                binding.pandaLayout,
                "translationY",
                screenHeight.toFloat(),
                0f
            )
            val alpha = ObjectAnimator.ofFloat(binding.bgShade, "alpha", 0f, 0.5f)
            animatorSet.playTogether(translationY, alpha)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.bgShade.isEnabled = true
                    startLoadingSpinner()
                    //量过游戏成绩3秒后跳结算页
                    mainHandler.postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            saveAndOpenResult()
                        }
                    }, 3000)
                }
            })
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.setDuration(animationDurationFix(800)).start()
        }
    }

    /**
     * Spins bgLightView endlessly at one turn per 5000 ms (after animationDurationFix). onDestroy
     * cancels the spin if it is still running.
     */
    private fun startLoadingSpinner() {
        binding.bgLightView.setVisibility(View.VISIBLE)
        loadingAnimator = AnimatorSet()
        val loadingRotate =
            ObjectAnimator.ofFloat(binding.bgLightView, "rotation", 0f, 360f)
        loadingRotate.repeatCount = ValueAnimator.INFINITE
        loadingRotate.repeatMode = ValueAnimator.RESTART
        loadingRotate.interpolator = LinearInterpolator()
        loadingAnimator?.playTogether(loadingRotate)
        loadingAnimator?.setDuration(animationDurationFix(5000))?.start()
    }

    /**
     * Leaves the round for GameEndActivity. It passes a GameLesson holding every question from the
     * control's questionMap, the per-question results, the pass state, and the game and node ids.
     * stopGame runs first so that no timer, handler callback or animator acts during the switch.
     * The payload extra is added only when buildGameResult returns one.
     */
    private fun openGameEndPage(isGameSuccess: Int) {
        if (gameEnding) {
            return
        }
        gameEnding = true
        stopGame()

        val quesionResult = mGameControl.quesionResult
        val payload = mGameControl.buildGameResult(isGameSuccess)
        val intent = Intent(this, GameEndActivity::class.java)
        val gameLesson = GameLesson<WordRecognitionQuestion>()
        gameLesson.questions = mGameControl.questionMap.values.toList()
        intent.putExtra("extra_data", gameLesson)
            .putExtra("question_result_extra_data", quesionResult)
            .putExtra("game_pass_state", isGameSuccess)
            .putExtra("game_id", "recognition")
            .putExtra("game_node_id", gameNodeId)
        if (payload != null) {
            intent.putExtra("intent_payload", payload)
        }

        this.startActivity(intent)
        this.finish()
    }

    /**
     * Full display size in pixels from the default display; card positions and the fall height are
     * laid out against it.
     */
    private fun updateScreenSize() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    private fun initSizes() {
        // For example, a 1080 px wide screen gives a 118.8 px margin on each side.
        sideMargin = (screenWidth * 0.11).toFloat()

        shakeOffset = resources.getDimensionPixelSize(R.dimen.dp6).toFloat()

        textOffsetY = resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
        wordSpacing = resources.getDimensionPixelSize(R.dimen.dp10)
        trackHeight = screenHeight - textOffsetY
    }

    /**
     * Opens the next question. It bumps questionIndex so the previous question's callbacks lapse,
     * clears handler callbacks and hit rectangles, loads the question and sets ANSWERING. If the
     * control has no further question, the game stops and the activity closes with no result page.
     * The cards start falling 700 ms later, through showOptions.
     */
    private fun nextQuestion() {
        if (gameState == GameState.FINISHED || paused || isFinishing || isDestroyed) {
            return
        }
        questionIndex++
        pendingAction = null
        mainHandler.removeCallbacksAndMessages(null)

        optionTrails = HashMap()
        mGameControl.loadNextQuestion()
        currentQuestion = mGameControl.currentQuestion
        if (currentQuestion == null) {
            stopGame()
            finish()
            return
        }

        questionTimeLimit = mGameControl.getQuestionTimeLimitInMilliSecondByGameLevel()
        gameState = GameState.ANSWERING
        animatorsCancelled = false
        updateButtonsVisibility()
        // Resumes a countdown that a mode-1 wrong cut paused during its feedback; it does nothing
        // when the timer is running or absent.
        resumeCountdown()

        audioController?.pause()
        audioController?.start()

        options.clear()
        val gameOptions = mGameControl.options
        options.addAll(gameOptions ?: emptyList())
        // Mode 3 shows the translation at 20sp and lets it shrink to fit, with uniform auto-size
        // from 1 to 20 dip in steps of 1.
        if (gameMode == 3) {
            binding.tvTitle.setText(currentQuestion?.Word?.Trans)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.tvTitle, 1, 20, 1, 1
            )
        } else {
            if (displayMode == 0) {
                binding.tvTitle.setText(currentQuestion?.Word?.Txt)
            } else if (displayMode == 1) {
                binding.tvTitle.setText(currentQuestion?.Word?.Txt_Trad)
            }
        }
        // One card per distractor plus one for the correct answer.
        showOptions((mGameControl.currentDistrctorSize + 1))
        //第一道题时延迟播放抖动动画
        if (isFirstTime) {
            isFirstTime = false
            timerHandler.removeMessages(1)
            timerHandler.sendEmptyMessageDelayed(1, 1500)
        }
    }

    /**
     * Countdown expiry ends the round as a quit, with pass state 0.
     */
    private fun endGameAsQuit() {
        openGameEndPage(0)
    }

    /**
     * Starts the mode-1 countdown of 90 s, ticking every 100 ms. Each tick redraws the time,
     * lowers the star rating when GameManager.getStarRating gives fewer stars for the remaining
     * time, and colours the text by the 10000 ms threshold. A timer created while the game is
     * paused is paused at once.
     */
    private fun startCountdownTimer() {
        releaseCountdownTimer()
        countdownTimer = object : GameCountDownTimer(
            countdownDuration.toLong(), countdownInterval.toLong()
        ) {
            override fun onTick(millisUntilFinished: Long, progress: Int) {
                val time = TimeUtil.getTimeFormat1(millisUntilFinished)
                val starCount = GameManager.getStarRating(millisUntilFinished)
                //分级
                val currentStar = mGameControl.currentStar
                // Stars only go down here. Holding 3 stars, a tick that rates the time at 2 sets 2
                // and animates the header; a later rating of 3 is ignored.
                if (starCount < currentStar) {
                    mGameControl.currentStar = starCount
                    binding.gameHeaderBar.setStar(starCount, true)
                }
                if (millisUntilFinished >= lowTimeThreshold) {
                    binding.countdownBannar.applyTextColor(
                        this@WordRecognitionGameActivity.requireColor(R.color.text_color_green
                        )
                    )
                } else {
                    binding.countdownBannar.applyTextColor(
                        this@WordRecognitionGameActivity.requireColor(R.color.house_color
                        )
                    )
                }
                binding.countdownBannar.setTime(time)
            }

            // Time ran out: an open question is recorded as missed (result 2) before the round
            // closes. A paused game or a finished round ignores the expiry.
            override fun onFinish() {
                if (gameState == GameState.FINISHED || paused) {
                    return
                }
                if (gameState == GameState.ANSWERING) {
                    mGameControl.setAnswerResult(2)
                }
                endGameAsQuit()
            }
        }
        this.countdownTimer?.start()
        if (paused) {
            pauseCountdown()
        }
    }

    /**
     * Shows the time penalty. punishTime slides 58dp left in 200 ms, then waits 600 ms and fades
     * out in 200 ms. The banner background is set with updateBackground(true) as the slide starts
     * and reset at the end. punishTime is then moved back and made opaque so the next penalty can
     * play the same way.
     */
    private fun showCountdownBanner() {
        // 1. 创建 punishTime 从0移动到 -58dp 的动画
        val moveAnimator = ObjectAnimator.ofFloat(
            binding.punishTime, View.TRANSLATION_X,
            0f, -1f * getDp(58)
        )
        moveAnimator.interpolator = DecelerateInterpolator()
        moveAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.countdownBannar.updateBackground(true)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        moveAnimator.setDuration(animationDurationFix(200))

        // 2. 创建 punishTime 透明度变为0的动画
        val alphaAnimator = AnimatorUtils.createAlphaAnimator(
            animationDurationFix(200)
                .toInt(), binding.punishTime, 1.0f, 0.0f
        )
        alphaAnimator.startDelay = animationDurationFix(600)

        // 3. 使用 AnimatorSet 组织动画顺序
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(moveAnimator, alphaAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.countdownBannar.updateBackground(false)
                binding.punishTime.translationX = 0f
                binding.punishTime.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // 启动动画
        animatorSet.start()
    }

    /**
     * Only a running timer is paused and only a paused one is resumed, so repeated calls from the
     * pause, feedback and resume paths do not clash.
     */
    private fun pauseCountdown() {
        if (countdownTimer?.getStatus() == GameCountDownTimer.TimerStatus.playing) {
            countdownTimer?.pause()
        }
    }

    private fun resumeCountdown() {
        if (countdownTimer?.getStatus() == GameCountDownTimer.TimerStatus.paused) {
            countdownTimer?.resume()
        }
    }

    /**
     * After this, pause and resume calls do nothing. startCountdownTimer calls it first so that an
     * older timer does not keep running.
     */
    private fun releaseCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Runs the queued step only when every condition is met: FEEDBACK state, not paused, the
     * feedback animation done and no word audio pending. Each completion path calls it, so
     * whichever of them finishes last triggers the step.
     */
    private fun invokePendingAction() {
        if (gameState != GameState.FEEDBACK || paused || isFinishing || isDestroyed || !feedbackReady) {
            return
        }
        if (audioPending) {
            return
        }
        val action = pendingAction ?: return
        pendingAction = null
        action.invoke()
    }

    /**
     * Refreshes the header after a cut. Mode 1 shows the correct count over the total, whether the
     * cut was right or wrong; other modes update the score and best score only on a correct cut.
     */
    private fun updateHeaderBar(isRight: Boolean) {
        if (gameMode == 1) {
            if (isRight) {
                binding.gameHeaderBar.setCorrectCount(
                    mGameControl.currentCorrectNum,
                    mGameControl.totalQuestionNum
                )
            } else {
                binding.gameHeaderBar.setCorrectCount(
                    mGameControl.currentCorrectNum,
                    mGameControl.totalQuestionNum
                )
            }
        } else {
            if (isRight) {
                binding.gameHeaderBar.setScore(
                    mGameControl.currentScore,
                    mGameControl.currentBestScore
                )
            }
        }
    }

    /**
     * Starts one fall per card, alternating sides from startSide. Side 0 puts the card at
     * sideMargin; side 1 right-aligns it at screenWidth - sideMargin. With a 1080 px screen, a
     * 118.8 px margin and a 300 px card, side 1 gives x = 661.2. The base rectangle passed on
     * starts 48dp down and is one card high. The method serves both a fresh question and a resume
     * after a pause.
     */
    private fun startOptionsFalling() {
        if (gameState != GameState.ANSWERING || paused || isFinishing || isDestroyed) {
            return
        }
        val size = optionViews.size
        for (i in 0 until size) {
            val side = (startSide + i) % 2
            val startX =
                sideMargin + side.toFloat() * (screenWidth - 2 * sideMargin - optionViews[i].getOptionWidth())
            val endX = startX + optionViews[i].getOptionWidth()
            val startY = getDp(48) + 0f
            val endY = optionViews[i].getOptionHeight() + getDp(48)

            animateOptionFalling(
                optionViews[i],
                startX,
                startY,
                endX,
                endY,
                i
            )
        }
        startRunningAnimators()
    }

    /**
     * Starts every set in runningAnimators; each set's stagger delay was applied when it was
     * built.
     */
    private fun startRunningAnimators() {
        val runningAnimatorsCopy: List<AnimatorSet> = runningAnimators
        for (animatorSet in runningAnimatorsCopy) {
            animatorSet.start()
        }
    }

    /**
     * Setting the flag also makes onTrailChanged ignore swipes until a new question or a resume
     * clears it.
     */
    private fun cancelRunningAnimators() {
        animatorsCancelled = true
        for (animatorSet in this.runningAnimators) {
            animatorSet.cancel()
        }
        this.runningAnimators = ArrayList()
    }

    /**
     * Rebuilds the cards. It clears the layout and every per-card map, inflates one card per
     * option (hidden until its fall starts) and lays that card's letter views on top. A missing
     * option text gives an empty card. The falls start after 700 ms only if the same question is
     * still open and the game is not paused. A pause drops this post, and resumeGame starts the
     * falls instead.
     */
    private fun showOptions(optionsCount: Int) {
        optionTrails.clear()
        runningAnimators.clear()
        binding.optionsLayout.removeAllViews()
        optionViews.clear()
        optionTextViews.clear()
        viewIdCounter = 1
        optionPositions.clear()
        // Values up to 0.5 give side 0; all others give side 1.
        startSide = if (Random().nextDouble() <= 0.5) 0 else 1

        for (i in 0 until optionsCount) {
            val inflate = LayoutInflater.from(this).inflate(R.layout.item_wrod_options, null)
            val options = inflate.findViewById<View>(R.id.option_chars) as CardOptionView
            val text = this.options.getOrNull(i) ?: ""
            options.setTextString(text)
            options.setVisibility(View.GONE)
            optionTextViews.put(options, options.getOptionsTextView())
            binding.optionsLayout.addView(inflate)
            optionViews.add(options)
            addOptionTextViews(optionTextViews.get(options), options)
        }
        val expectedQuestionIndex = questionIndex
        mainHandler.postDelayed({
            if (
                expectedQuestionIndex != questionIndex || gameState != GameState.ANSWERING ||
                paused || isFinishing || isDestroyed
            ) {
                return@postDelayed
            } else {
                startOptionsFalling()
                animatorsCancelled = false
            }
        }, 700)
    }

    // 把选项的每个字逐个排在选项框内，多行时换行排列
    private fun addOptionTextViews(textViews: List<TextView>?, optionView: CardOptionView) {
        // A card with no letter views gets nothing added.
        if (textViews == null || textViews.size == 0) {
            return
        }
        val textBaseX = optionView.getTextBaseX()
        val moveMaxValue = optionView.getMoveMaxValue()
        // The first letter sits at the card's text base plus half of getMoveMaxValue, both across
        // and down. Later letters are chained RIGHT_OF the letter before them.
        val marginLeft = (textBaseX + moveMaxValue / 2).toInt()
        val marginTop = (optionView.getMoveMaxValue() / 2 + optionView.getTextBaseY()).toInt()
        val firstParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        firstParams.setMargins(marginLeft, marginTop, 0, 0)
        textViews[0].id = viewIdCounter++
        binding.optionsLayout.addView(textViews[0], firstParams)
        val multiLine = optionView.isMultiLine()
        var onSecondLine = false
        var lineStart = false
        for (i in 1 until textViews.size) {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // A newline view starts a second row on a multi-line card and is not added to the
            // layout itself. On a single-line card it is turned into a space instead.
            if (textViews[i].text.toString() == "\n") {
                if (multiLine) {
                    onSecondLine = true
                    lineStart = true
                    continue
                }
                textViews[i].text = " "
            }
            // Second-row letters sit BELOW the first letter. The first of them takes the left
            // margin, and the rest chain RIGHT_OF the letter before.
            if (multiLine && onSecondLine) {
                params.addRule(RelativeLayout.BELOW, textViews[0].id)
                if (lineStart) {
                    params.setMargins(marginLeft, 0, 0, 0)
                    lineStart = false
                } else {
                    params.addRule(RelativeLayout.RIGHT_OF, textViews[i - 1].id)
                    params.setMargins(0, 0, 0, 0)
                }
            } else {
                if (lineStart) {
                    params.addRule(RelativeLayout.RIGHT_OF, textViews[i - 2].id)
                    lineStart = false
                } else {
                    params.addRule(RelativeLayout.RIGHT_OF, textViews[i - 1].id)
                }
                // First-row letters keep the first letter's top margin so the row stays level.
                params.setMargins(0, marginTop, 0, 0)
            }
            textViews[i].id = viewIdCounter++
            binding.optionsLayout.addView(textViews[i], params)
        }
    }

    // 生成需要移动到的点
    private fun animateOptionText(textView: CardOptionView) {
        // Throws the letters of a correctly cut card out to random points around the centre of its
        // current hit rectangle. Over 400 ms each letter grows to 1.2, spins to a random angle and
        // slows down; ResetTextAnimatorListener then hides it.
        var index = 0
        val views = optionTextViews.get(textView) ?: emptyList<TextView>()
        val filtered = WordRecognitionHelper.filterNonEmptyViews(views)
        val width = textView.getOptionWidth()
        val withoutSpaces = Regex(" ").replace(textView.getTextString(), "")
        // One random point per letter, with spaces and newlines not counted; for "ni hao" the
        // count is 5.
        val letterCount = Regex("\n").replace(withoutSpaces, "").length
        val points = WordRecognitionHelper.generateRandomPoints(
            width,
            letterCount, wordSpacing
        )
        // Uses the card's latest hit rectangle. Its centre is the point the letters fly out
        // around.
        val cardLines = optionTrails.get(textView)!!
        // 获取方框坐标点
        val left = cardLines[0].pointX
        val top = cardLines[0].pointY
        val right = cardLines[1].pointX
        val bottom = cardLines[1].pointY
        val selectedLeft = (left + right) / 2
        val selectedTop: Float = (top + bottom) / 2
        // Letters start from the card's saved translation, which they share with the card while it
        // falls.
        val startPoint: GamePoint? = optionPositions.get(textView)
        val textStartX: Int =
            (textView.getTextBaseX() + textView.getMoveMaxValue() / 2).toInt()
        val textStartY: Int = (textView.getMoveMaxValue() / 2 + ScreenUtils.dpToPx(
            10.0f
        )).toInt()

        // Each letter is laid out to the right of the views before it on its line. Its x target
        // therefore subtracts this view's width once per earlier view on the line, counting
        // letters and spaces. On a multi-line card a newline restarts the count, because the
        // second row starts at the left margin again.
        var spaceCount = 0
        for (view in filtered) {
            if (view.getText().toString() == " ") {
                spaceCount++
            } else if (view.getText().toString() == "\n" && textView.isMultiLine()) {
                spaceCount = 0
            } else {
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        startPoint!!.pointX,
                        (points.get(index).x + selectedLeft) - textStartX - (view.getWidth() * spaceCount)
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        startPoint.pointY,
                        (points.get(index).y + selectedTop) - textStartY - this@WordRecognitionGameActivity.textOffsetY
                    ),
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f),
                    ObjectAnimator.ofFloat(view, "rotation", 0f, (360 * Math.random()).toFloat())
                )
                animatorSet.addListener(ResetTextAnimatorListener(view))
                animatorSet.setInterpolator(DecelerateInterpolator())
                animatorSet.setDuration(animationDurationFix(400)).start()
                index++
                spaceCount++
            }
        }
    }

    override fun handleBackNavigation() {
    }

    /**
     * New stopwatch, started once the audio is ready. nextQuestion, pauses and resumes pause and
     * restart it.
     */
    private fun initAudioController() {
        this.audioController = Stopwatch()
        this.audioController?.start()
    }

    /**
     * Input is live only while answering and not paused: the touch-swallowing blocker is hidden
     * then, and the blade accepts swipes.
     */
    private fun updateButtonsVisibility() {
        val answering = gameState == GameState.ANSWERING && !paused
        binding.inputBlocker.visibility = if (answering) View.GONE else View.VISIBLE
        binding.ninjaBladeView.setInputEnabled(answering)
    }

    /**
     * All four system interruptions pause the game unless it is already paused.
     */
    private fun initHomeKeyWatcher() {
        homeKeyWatcher = HomeKeyWatcher(this)
        homeKeyWatcher?.setOnHomePressedListener(object : HomeKeyWatcher.OnHomePressedListener {
            override fun onHomePressed() {
                if (paused) {
                    return
                }
                pauseGame()
            }

            override fun onRecentApps() {
                if (paused) {
                    return
                }
                pauseGame()
            }

            override fun onLock() {
                if (paused) {
                    return
                }
                pauseGame()
            }

            override fun onDream() {
                if (paused) {
                    return
                }
                pauseGame()
            }
        })
        homeKeyWatcher?.register()
    }

    private fun animateOptionFalling(
        textView: View,
        startX: Float,
        startY: Float,
        endLeft: Float,
        endTop: Float,
        wordIndex: Int
    ) {
        // Builds one card's fall without starting it. The card and all its letters move from the
        // start or saved position down to trackHeight less half of getMoveMaxValue. A fresh fall
        // lasts questionTimeLimit; a resumed fall lasts the share of that time still to travel, so
        // the speed stays the same. The set is added to runningAnimators.
        val expectedQuestionIndex = questionIndex
        val cardOption = textView as CardOptionView
        val maxScroll = cardOption.getMoveMaxValue()
        val animators: MutableList<Animator> = ArrayList()
        val allTextViews = optionTextViews.get(textView)
        var actualStartX = startX - maxScroll / 2
        var actualStartY = -maxScroll / 2
        var duration = questionTimeLimit
        // Stagger step of 10% to 15% of the fall time. With 7000 ms and a random 12, 7000 × 0.1 ×
        // 12 / 10 = 840 ms, so card 2 starts 1680 ms after card 0.
        val delay =
            ((animationDurationFix(duration) *
                    0.1f * (10..15).random()) / 10.0f).toLong()
        val endY = this.trackHeight - maxScroll / 2
        var isRunning = false
        val savedPosition = optionPositions.get(textView)
        // A saved position means the falls are being restarted after a pause.
        if (savedPosition != null) {
            actualStartX = savedPosition.pointX
            actualStartY = savedPosition.pointY
            // Remaining time scales with remaining distance. With trackHeight 2000,
            // getMoveMaxValue 100 and a saved y of 950: (2000 - 950 - 50) / 2000 × 7000 = 3500 ms.
            duration = ((trackHeight - actualStartY - maxScroll / 2) / trackHeight * questionTimeLimit).toLong()
            // A card that had not yet left its start y still waits its stagger delay; a card
            // already moving restarts at once.
            isRunning = actualStartY > -maxScroll / 2
        } else {
            optionPositions.put(textView, GamePoint(actualStartX, actualStartY))
        }

        val translationY = ObjectAnimator.ofFloat(textView, "translationY", actualStartY, endY)
        translationY.addUpdateListener { ani: ValueAnimator ->
            // 记录选项框当前所在区域，供滑动轨迹判断是否切中
            val animY = ani.getAnimatedValue() as Float + maxScroll / 2 + textOffsetY
            val newLines = ArrayList<GamePoint>()
            newLines.add(GamePoint(startX, startY + animY))
            newLines.add(GamePoint(endLeft, endTop + animY))
            optionTrails.put(
                cardOption,
                newLines
            )
            val position = optionPositions.get(textView)
            if (position != null) {
                optionPositions.put(
                    textView,
                    GamePoint(
                        position.pointX,
                        (ani.getAnimatedValue() as Float)
                    )
                )
            }
        }
        translationY.setInterpolator(LinearInterpolator())
        // The landing listener is given the card's index, so only the last card's landing counts
        // as a miss.
        translationY.addListener(
            OptionTrailListener(
                cardOption,
                allTextViews,
                this,
                expectedQuestionIndex,
                wordIndex
            )
        )
        animators.add(translationY)
        // Letters follow the same x and y path as the card so they stay on it; their x animators
        // hold one constant value.
        for (i in allTextViews!!.indices) {
            val animX = ObjectAnimator.ofFloat(
                allTextViews.get(i),
                "translationX",
                actualStartX,
                actualStartX
            )
            val animY = ObjectAnimator.ofFloat(
                allTextViews.get(i),
                "translationY",
                actualStartY,
                endY
            )
            animX.setInterpolator(LinearInterpolator())
            animY.setInterpolator(LinearInterpolator())
            animators.add(animX)
            animators.add(animY)
        }
        val baseX = ObjectAnimator.ofFloat(textView, "translationX", actualStartX, actualStartX)
        baseX.setInterpolator(LinearInterpolator())
        animators.add(baseX)
        val set = AnimatorSet()
        set.setInterpolator(LinearInterpolator())
        set.playTogether(*animators.toTypedArray())
        // Card 0 never waits. Card i waits i stagger steps unless it is resuming mid-fall.
        if (!isRunning && wordIndex != 0) {
            set.setStartDelay(delay * wordIndex)
        }
        set.addListener(TrailSetListener())
        // AnimatorSet.setDuration gives this length to every child animator.
        set.setDuration(animationDurationFix(duration))
        runningAnimators.add(set)
    }

    private fun fadeOutOptions() {
        // Fades every card and letter to transparent in 500 ms after a miss. SoundSetListener then
        // reports feedback ready for the captured question.
        val expectedQuestionIndex = questionIndex
        val set = AnimatorSet()
        val animators = ArrayList<Animator>()
        for (option in optionViews) {
            val alpha = ObjectAnimator.ofFloat(option, "alpha", 1f, 0f)
            animators.add(alpha)
            val textViews = optionTextViews[option]
            for (i in 0 until textViews!!.size) {
                val textAlpha = ObjectAnimator.ofFloat(textViews[i], "alpha", 1f, 0f)
                animators.add(textAlpha)
            }
        }
        set.playTogether(*animators.toTypedArray())
        set.setDuration(animationDurationFix(500))
        set.addListener(SoundSetListener(expectedQuestionIndex, this))
        set.start()
    }

    private fun fadeOutBamboo() {
        // Closing sequence after the last correct answer. bambooLayout fades out and then
        // bambooHatLayout fades in, each for the set's full duration, because setDuration applies
        // to every child. The hat is then hidden and showPaningToShade brings in the panda.
        val animatorSet = AnimatorSet()

        // 淡出动画：bambooLayout 从 alpha 1 → 0
        val fadeOut = ObjectAnimator.ofFloat(binding.bambooLayout, "alpha", 1f, 0f)

        // 淡入动画：bambooHatLayout 从 alpha 0 → 1
        val fadeIn = ObjectAnimator.ofFloat(binding.bambooHatLayout, "alpha", 0f, 1f)

        // 按顺序执行：先淡出，再淡入
        animatorSet.playSequentially(fadeOut, fadeIn)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@WordRecognitionGameActivity.binding.bambooHatLayout!!.visibility = View.GONE
                showPaningToShade()
            }
        })
        // 更改插值器为匀速
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.setDuration(animationDurationFix(600)).start()
    }

    private fun onCorrectAnswer(view: CardOptionView, angle: Double) {
        // Handles a correct cut. The queued step becomes the closing sequence when the control
        // reports the round finished, and the next question otherwise. The falls stop, the letters
        // burst, the card plays a cut matched to the swipe angle, and every other card and its
        // letters are hidden.
        pendingAction = {
            if (mGameControl.isFinished()) {
                stopGame()
                this@WordRecognitionGameActivity.fadeOutBamboo()
            } else {
                nextQuestion()
            }
        }
        cancelRunningAnimators()
        animateOptionText(view)
        setCardCutStatus(view,angle)
        //隐藏其余选项
        for (i in optionViews.indices) {
            if (optionViews[i] != view) {
                optionViews[i].setVisibility(View.GONE)
                val otherViews = optionTextViews[optionViews[i]] ?: emptyList<TextView>()
                for (textView in otherViews) {
                    textView.setVisibility(View.GONE)
                }
            }
        }

        // On the last question the countdown is released so it cannot end the round during the
        // closing sequence, and the step also waits for the word audio.
        if (mGameControl.isFinished()) {
            releaseCountdownTimer()
            audioPending = true
            val expectedQuestionIndex = questionIndex
            questionAudio.setCompletion {
                // Completion is ignored once a newer question or state has taken over. Otherwise
                // the step is posted, and it runs as soon as the cut animation has also reported.
                if (expectedQuestionIndex == questionIndex && gameState == GameState.FEEDBACK) {
                    audioPending = false
                    mainHandler.post { invokePendingAction() }
                }
            }
        }
    }

    private fun setCardCutStatus(textView: CardOptionView, angle: Double) {
        // Chooses the cut from the swipe angle in degrees, from atan2 with y growing downwards
        // (-180 to 180). Angles between 30 and 90, or between -160 and -90, cut left-right at 30%
        // of the card width. Angles between 90 and 160, or between -90 and -30, cut at 70%.
        // Anything else, including edges such as exactly 90, cuts top-bottom. A 45° swipe
        // therefore cuts at 30%.
        if ((angle < -90.0 && angle > -160.0) ||
            (angle > 30.0 && angle < 90.0)
        ) {
            //切换成左右切割
            textView.setStatus(CardOptionView.CardCutStatus.cut_left_and_right)
            textView.setCutLenght(textView.getOptionWidth() * 3 / 10)
        } else if ((angle < -30.0 && angle > -90.0) ||
            (angle > 90.0 && angle < 160.0)
        ) {
            textView.setStatus(CardOptionView.CardCutStatus.cut_left_and_right)
            textView.setCutLenght(textView.getOptionWidth() * 7 / 10)
        } else {
            //其余角度上下切割
            textView.setStatus(CardOptionView.CardCutStatus.cut_up_and_down)
        }
        val expectedQuestionIndex = questionIndex
        // The end of the cut animation reports feedback ready.
        textView.playCut {onFeedbackReady(expectedQuestionIndex)}
    }

    private fun checkAnswer(textView: CardOptionView, angle: Double) {
        // Judges a cut card. Mode 3 compares the card text with Word.Txt; other modes compare it
        // with the word's separated pinyin. Feedback starts at once, and the countdown and
        // stopwatch pause only for a wrong cut outside mode 0. The control records 0 for a right
        // cut and 1 for a wrong one.
        if (gameState != GameState.ANSWERING || paused || isFinishing || isDestroyed) {
            return
        }
        val textString = textView.getTextString()
        val answer: String
        if (gameMode == 3) {
            answer = currentQuestion?.Word?.Txt ?: ""
        } else {
            answer = currentQuestion!!.Word.getSepPinyin()
        }
        val isRight = answer == textString
        enterFeedbackState(!isRight && gameMode != 0)
        if (isRight) {
            // Word playback speeds up for shorter time limits. 7000 ms gives 0.83, which is raised
            // to 1.0; 4500 ms gives 1.25; 3000 ms or less gives the cap of 1.5.
            val speed = (2.0f - (questionTimeLimit / 6000.0f)).coerceIn(1.0f, 1.5f)
            questionAudio.playWord(mGameControl.getCurrentQuestionAudio(), speed)
            mGameControl.setAnswerResult(0)
            updateHeaderBar(true)
            onCorrectAnswer(textView,angle)
            return
        }
        updateHeaderBar(false)
        mGameControl.setAnswerResult(1)
        onWrongAnswer(textView)
    }

    private fun onWrongAnswer(textView: CardOptionView) {
        // Handles a wrong cut: error sound, falls stopped, card tinted and shaken. Heart modes
        // lose a heart and end through openEndingPage on the third loss. Mode 1 loses 10000 ms and
        // shows the penalty. Mode 0 ends the round through finishGame. In every other case the
        // default next-question step runs after the shake.
        soundPoolManager?.playRawRes(R.raw.not)
        cancelRunningAnimators()
        val res = getResources()
        val colorBad =res.getColor(R.color.word_touch_error)
        textView.setBackgroundColorRes(colorBad)
        // 抖动动画
        animateWrongShake(textView)
        if (gameMode != 0 && gameMode != 1) {
            // 失一心
            currentWrongTime++
            binding.heartView.fillHeart()
            if (currentWrongTime>=maxWrongTime){
                val expectedQuestionIndex = questionIndex
                pendingAction = { openEndingPage() }
                // The end step is reported ready at once rather than after the shake. The shake's
                // later report finds the state already changed and does nothing.
                onFeedbackReady(expectedQuestionIndex)
            }
            return
        } else if (gameMode == 1) {
            countdownTimer?.subtractTime(lowTimeThreshold)
            showCountdownBanner()
            return
        }
        // Only mode 0 reaches here: its single wrong cut ends the round.
        val expectedQuestionIndex = questionIndex
        pendingAction = { finishGame() }
        onFeedbackReady(expectedQuestionIndex)
    }

    private fun enterFeedbackState(showCorrect: Boolean) {
        // Moves to FEEDBACK, blocks input, queues the next question as the default step and stops
        // the falls. When showCorrect is true, the countdown and stopwatch also pause until
        // nextQuestion restarts them.
        gameState = GameState.FEEDBACK
        feedbackReady = false
        pendingAction = { nextQuestion() }
        updateButtonsVisibility()
        cancelRunningAnimators()
        if (showCorrect) {
            pauseCountdown()
            audioController?.pause()
        }
    }

    private fun onFeedbackReady(expectedQuestionIndex: Int) {
        // Marks the feedback animation done unless a newer question or state has taken over. The
        // queued step is posted rather than run inside the animation callback.
        if (expectedQuestionIndex != questionIndex || gameState != GameState.FEEDBACK) {
            return
        }
        feedbackReady = true
        mainHandler.post { invokePendingAction() }
    }


    override fun onTrailChanged(trail: List<GamePoint>?) {
        // Tests the blade trail against each falling card. Trails shorter than minSwipeLength end
        // to end are ignored, and so are swipes while the falls are cancelled. For each card the
        // segments are scanned from the newest back, and the first segment crossing the card's
        // rectangle marks a hit. The swipe angle runs from the point two steps before the
        // segment's end up to that end, clamped at the first point. Only one card is judged per
        // call.
        if (gameState != GameState.ANSWERING || paused || isFinishing || isDestroyed || trail == null || trail.isEmpty()) {
            return
        }
        val dx = trail.last().pointX - trail.first().pointX
        val dy = trail.last().pointY - trail.first().pointY
        // A trail from (0,0) to (12,16) is exactly 20 long and passes; one ending at (10,10) is
        // about 14 long and is dropped.
        if (Math.sqrt((dx * dx + dy * dy).toDouble()) < this@WordRecognitionGameActivity.minSwipeLength) {
            return
        }
        //滑动时播放音效
        if (touchAnswering) {
            questionAudio.playCorrect()
        }
        if (animatorsCancelled) {
            return
        }

        var hitTarget = false
        for ((key, value) in optionTrails) {
            val lines = value
            if (lines.isEmpty()) {
                return
            }
            var iniI: Int = trail.size - 1
            while (0 < iniI) {
                val end = trail[iniI]
                if (!WordRecognitionHelper.isLineCrossingRectangle(
                        trail[iniI - 1],
                        trail[iniI],
                        lines
                    )
                ) {
                    iniI--
                    continue
                }
                // 用切中点往前两个点计算滑动角度
                iniI -= 2
                while (iniI < 0) {
                    iniI++
                }
                val start = trail[iniI]
                val angle =
                    Math.atan2(
                        (end.pointY - start.pointY).toDouble(),
                        (end.pointX - start.pointX).toDouble()
                    ) * 180 / Math.PI

                hitTarget = true
                // checkAnswer is run on the UI thread because it changes views and game state.
                runOnUiThread { checkAnswer(key, angle) }
                break
            }
            if (hitTarget) {
                return
            }
        }
    }

    override fun onSwipeStart() {
        // Set for the whole swipe, so the sound plays only for swipes started while a question was
        // open.
        touchAnswering = gameState == GameState.ANSWERING && !paused
    }

    override fun onSwipeEnd() {
        touchAnswering = false
    }

    private fun resumeGame() {
        // Closes the dialog and continues from the saved state. PREPARING retries the start.
        // ANSWERING restarts the clocks and the falls from their saved positions. FEEDBACK retries
        // the queued step that was held back while paused.
        if (isFinishing || isDestroyed || gameState == GameState.FINISHED) {
            return
        }
        resultDialog?.cancel()
        paused = false
        when (gameState) {
            GameState.PREPARING -> {
                startGameIfReady()
            }

            GameState.ANSWERING -> {
                audioController?.start()
                resumeCountdown()
                updateButtonsVisibility()
                animatorsCancelled = false
                startOptionsFalling()
            }

            GameState.FEEDBACK -> {
                invokePendingAction()
            }

            GameState.FINISHED -> {
            }
        }
    }

    private fun startGameIfReady() {
        // Starts the round once both audio preparations have reported, provided the game is not
        // paused and is still PREPARING. Whichever preparation finishes last, or a later resume,
        // gets through. Only mode 1 gets a countdown.
        if (!batchAudioReady || !questionAudioReady || paused || gameState != GameState.PREPARING || isFinishing || isDestroyed) {
            return
        }
        binding.audioLoading.gone()
        initAudioController()
        if (gameMode == 1) {
            startCountdownTimer()
        }
        nextQuestion()
    }

    protected fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_word_recognition_game2)
    }

    protected fun bindListeners() {
        binding.optionsLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        binding.gameHeaderBar.setStopButtonCallback(View.OnClickListener { v: View? -> onStopButtonClicked() })
        // The shade stays disabled until the panda slide ends; a tap then disables it again and
        // opens the result page.
        binding.bgShade.setEnabled(false)
        binding.bgShade.setOnClickListener(View.OnClickListener { v: View? ->
            binding.bgShade.setEnabled(false)
            //点击跳结算页
            saveAndOpenResult()
        })
        binding.ninjaBladeView.setTrailListener(this)
        // The blocker and the loading overlay swallow every touch while they are shown.
        binding.inputBlocker.setOnTouchListener(View.OnTouchListener { _, _ -> true })
        binding.audioLoading.setOnTouchListener(View.OnTouchListener { _, _ -> true })
    }

    protected fun initData(savedInstanceState: Bundle?) {
        // Reads the mode, node id and display setting, and sizes the layout. When a node id is
        // present, it creates the game control, sets up the header for the mode and starts both
        // audio preparations, each of which calls startGameIfReady as it finishes. An empty node
        // id closes the activity.
        this.courseId = CourseUtils.getCurrentCourseId()
        this.gameMode = getIntent().getIntExtra("intent_payload", 1)
        gameNodeId = intent.getStringExtra("game_node_id") ?: ""
        GameSessionTracker.getInstance(this.getApplicationContext()).startSession()
        displayMode = AppSettings.getInstance(this).chineseDisplay
        optionMaxWidth = resources.getDimensionPixelSize(R.dimen.dp120)
        minSwipeLength = 20
        updateScreenSize()
        initSizes()
        this.initHomeKeyWatcher()
        questionAudio = PandaQuestionAudio(this)
        if (gameNodeId.isNotEmpty()) {
            this.mGameControl = WordRecognitionGameControl(this, gameMode, gameNodeId)
            binding.gameHeaderBar.setGameMode(gameMode)
            if (gameMode == 0) {
                binding.countdownBannar.gone()
                val currentScore = mGameControl.currentScore
                binding.gameHeaderBar.setScore(currentScore, mGameControl.currentBestScore)
            } else if (gameMode == 1) {
                binding.countdownBannar.visible()
                binding.gameHeaderBar.setCorrectCount(
                    mGameControl.currentCorrectNum,
                    mGameControl.totalQuestionNum
                )
            } else {
                binding.countdownBannar.gone()
                val currentScore = mGameControl.currentScore
                binding.gameHeaderBar.setScore(currentScore, mGameControl.currentBestScore)
                binding.heartView.visible()
                this.binding.heartView.setHeartNum(3)
                this.binding.heartView.resetHearts()
            }
            binding.audioLoading.visible()
            updateButtonsVisibility()
            questionAudio.prepareAll {
                questionAudioReady = true
                startGameIfReady()
            }
            val nextBatch = mGameControl.getNextBatch()
            // Later batches are prepared as the control hands them over, with no ready callback.
            this.mGameControl.setNextBatchListener { list2 ->
                this.batchAudioLoader.prepare(
                    list2
                )
            }
            this.batchAudioLoader.prepare(nextBatch) {
                batchAudioReady = true
                startGameIfReady()
            }
            this.batchAudioLoader.prepare(this.mGameControl.getNextBatchAudioResources())

            return
        }
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        BadgeUtils.refreshSessionId()
        enableTimeEngagementStatic()
        this.soundPoolManager = SoundEffectEngine.getInstance(this)
        // The binding must exist before bindListeners and initData, because both use it.
        this.setupBinding()
        this.bindListeners()
        this.initData(savedInstanceState)
        ScreenUtils.addStatusBarTopMargin(findViewById<View>(R.id.conleave) as RelativeLayout)
        binding.heartView.activeColor = R.color.red
    }

    override fun onDestroy() {
        // Stops the round and closes the dialog first, then releases the timer, watcher,
        // animators, the bamboo shake message and the spinner.
        stopGame()
        resultDialog?.dismiss()
        super.onDestroy()
        releaseCountdownTimer()
        homeKeyWatcher?.unregister()
        cancelRunningAnimators()
        this.timerHandler.removeMessages(1)
        if (loadingAnimator?.isRunning == true) {
            loadingAnimator?.cancel()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back keeps the default handling and Home pauses. Other keys are reported unhandled
        // without being passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            pauseGame()
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        this.pauseGame()
    }

    private fun onStopButtonClicked() {
        pauseGame()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK from a started activity resumes the round.
        if (resultCode == RESULT_OK) {
            resumeGame()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun stopGame() {
        // Shared teardown: sets FINISHED, drops the queued step and handler callbacks, stops the
        // stopwatch, countdown and falls, blocks input and releases the audio. questionAudio is
        // lateinit, so it is released only once it has been set.
        gameState = GameState.FINISHED
        audioPending = false
        pendingAction = null
        mainHandler.removeCallbacksAndMessages(null)
        audioController?.pause()
        releaseCountdownTimer()
        cancelRunningAnimators()
        updateButtonsVisibility()
        if (::questionAudio.isInitialized) {
            questionAudio.release()
        }
        batchAudioLoader.cancelAll()
    }

    /**
     * Puts a scattered character back, unrotated and unscaled, once its burst has played.
     */
    class ResetTextAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
            view.rotation = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }

    /**
     * Drops an option's finished fall from the running set, so a pause only cancels falls still
     * under way. A fall ended by cancelRunningAnimators stays: that walks the set, then replaces it.
     */
    inner class TrailSetListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!animatorsCancelled) {
                runningAnimators.remove(animation)
            }
        }
    }

    /**
     * The options have faded out after a missed question: the queued step may run.
     */
    class SoundSetListener(
        private val expectedQuestionIndex: Int,
        private val activity: WordRecognitionGameActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            activity.onFeedbackReady(expectedQuestionIndex)
        }
    }

    /**
     * Follows one option's fall. An option that reaches the bottom uncut has fallen away; when the
     * last one of a question lands with nothing cut, the question counts as missed (result 2), the
     * options fade and the next question follows.
     */
    class OptionTrailListener(
        private val option: CardOptionView,
        private val textViews: List<TextView>?,
        private val activity: WordRecognitionGameActivity,
        private val expectedQuestionIndex: Int,
        private val wordIndex: Int
    ) : AnimatorListenerAdapter() {
        /**
         * Set when a pause, cut or stop cancels the fall, so its end is not treated as a landing.
         */
        private var cancelled = false

        // showOptions builds the cards GONE: a card and its letters show when its first fall
        // starts (one that has landed is INVISIBLE and stays hidden on a resume).
        override fun onAnimationStart(animation: Animator) {
            if (option.visibility == View.GONE) {
                option.visibility = View.VISIBLE
                textViews?.forEach { it.visibility = View.VISIBLE }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            // Also ignores ends from an earlier question or ends that come after feedback has
            // begun.
            if (cancelled || activity.isFinishing || activity.questionIndex != expectedQuestionIndex
                || activity.gameState != GameState.ANSWERING) {
                return
            }
            option.visibility = View.INVISIBLE
            textViews?.forEach { it.visibility = View.INVISIBLE }
            activity.optionTrails.remove(option)
            // Only the card at the last index, which has the longest start delay, records the miss
            // (result 2), enters feedback and fades the cards.
            if (wordIndex == activity.optionViews.size - 1) {
                activity.mGameControl.setAnswerResult(2)
                activity.enterFeedbackState(false)
                activity.fadeOutOptions()
            }
        }
    }

    enum class GameState {
        PREPARING,
        ANSWERING,
        FEEDBACK,
        FINISHED
    }
}

/*
 * Runs a matching round in which a board of spoons each shows a question image, option words are
 * cycled onto the spoons, and the player taps a spoon when the word shown is its answer. Startup
 * reads the mode and node ID from the intent, builds the game control and layout helper, and shows
 * the first questions. The spoons are laid out and slid in only on the first window focus, and
 * polling starts after that. Taps, option timeouts and animation ends all go back through
 * gameControl to record a result, update the header bar and place the next question on the freed
 * position. A round ends through finishFailedGame or, after the last correct match, through the
 * finish sound and slide-in into completeGame; both paths open GameEndActivity.
 */
package com.teltatro.newgame.matching

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.CourseSyncManager
import com.teltatro.databinding.GameScreenBinding
import com.teltatro.game.GameExitDialog
import com.teltatro.game.matching.MatchingIntroAnimator
import com.teltatro.game.utils.GameSessionTracker
import com.teltatro.game.utils.HomeKeyWatcher
import com.teltatro.game.utils.Stopwatch
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.common.GameEndActivity
import com.teltatro.utils.CourseSession
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.AppSettings

/**
 * Implementing BackNavigationHandler makes back navigation open the exit dialog, like the stop
 * button, the home key and the system events caught by the watcher.
 */
class MatchingGameActivity : MainActivity(), BackNavigationHandler {
    
    // View Binding
    private lateinit var binding: GameScreenBinding
    
    // Game components
    private lateinit var gameControl: MatchingGameControl
    /**
     * Stays null unless a node ID was passed, because initBoard only runs in that branch;
     * showInitialQuestions relies on it having run first.
     */
    private var layoutHelper: MatchingLayoutHelper? = null
    /**
     * Created in initMatchingHelper; its slide-in is the only caller of completeGame, and
     * onDestroy releases it.
     */
    private var introHelper: MatchingIntroAnimator? = null
    
    // System services
    private var homeKeyWatcher: HomeKeyWatcher? = null
    /**
     * Created before the node-ID check, so it exists even when the activity finishes early;
     * onDestroy still guards its release with isInitialized.
     */
    private lateinit var mediaPlayer: AudioPlayer
    
    // Timing
    private var playTimer: Stopwatch? = null
    
    /**
     * Read by showExitDialog and cancelExitDialog: while it is false, opening the dialog pauses
     * the game and closing it resumes the game.
     */
    private var paused = false
    /**
     * True from the moment the exit dialog opens until cancelExitDialog; the home-key watcher
     * callbacks ignore events while it is set, and resumeGame returns early.
     */
    private var exiting = false
    
    /**
     * Kept so onDestroy can cancel a dialog that is still showing.
     */
    private var exitDialog: GameExitDialog? = null
    
    // Settings
    private var chineseDisplay = 0
    
    /**
     * Set once by finishFailedGame, so the end page opens only once even if several shake or slide
     * animations end after the round is lost.
     */
    var gameFiled = false
    /**
     * Set only by completeGame; it also makes PollingStartListener stop showing options and ignore
     * option timeouts that end afterwards.
     */
    private var gameFinished = false
    
    /**
     * Left empty when the intent lacks the extra, and initGameState then finishes the activity
     * without building the board.
     */
    private var gameNodeId: String = ""
    /**
     * Makes the spoon layout and slide-in in onWindowFocusChanged run on the first focus gain
     * only; later focus changes, such as the dialog closing, do not lay the board out again.
     */
    private var isPendingLayout = true
    /**
     * Taken from the "intent_payload" extra, with 1 as the default; the header setup treats 0 as
     * score mode and 1 as star mode.
     */
    private var gameMode: Int = 1
    
    /**
     * ID of the current course
     */
    private var mCourseId: String = CourseSession.getCurrentCourseId()
    
    /**
     * Looked up with the "matching" key when the activity is constructed; its originKey is handed
     * to the exit dialog.
     */
    val gameInfo = GameManager.getGameConfigFor("matching")

    // Implement BackNavigationHandler interface
    override fun handleBackNavigation() {
        showExitDialog()
    }
    
    /**
     * The order matters: binding must exist before setupStopButton and initGameState touch
     * gameHeaderBar. The status-bar margin step still runs when initGameState has called finish().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupStopButton()
        initGameState(savedInstanceState)
        ScreenUtils.addStatusBarTopMargin(findViewById<RelativeLayout>(R.id.matchingRoot))
    }
    
    /**
     * Initialize view binding
     */
    protected fun initBinding() {
        // DataBindingUtil inflates the layout and sets it as content in one call, which gives
        // access to gameHeaderBar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_matching_game_new)
    }
    
    /**
     * Setup stop button
     */
    protected fun setupStopButton() {
        isPendingLayout = true
        binding.gameHeaderBar.setStopButtonCallback {
            showExitDialog()
        }
    }
    
    /**
     * Initialize game state
     */
    protected fun initGameState(savedInstanceState: Bundle?) {
        // Get game parameters from intent
        gameMode = intent.getIntExtra("intent_payload", 1)
        // A missing extra becomes an empty string, which sends the code below into the finish()
        // branch.
        gameNodeId = intent.getStringExtra("game_node_id") ?: ""
        
        
        // Initialize common components
        GameSessionTracker.getInstance(applicationContext).startSession()
        BadgeUtils.refreshSessionId()
        enableTimeEngagementStatic()
        
        // Initialize system services
        initHomeKeyWatcher()
        // The media player and stopwatch are created before the node-ID check, so onDestroy can
        // release them even when no board was built.
        initMediaPlayer()
        initPlayTimer()
        
        // Get settings
        val appSettings = AppSettings.getInstance(this)
        chineseDisplay = appSettings.chineseDisplay
        
        // gameControl is built in both branches, so pauseGame, showExitDialog and onDestroy can
        // use it safely. initBoard must come before showInitialQuestions, which reads
        // layoutHelper!!.
        gameControl = MatchingGameControl(this, gameMode, gameNodeId)
        
        // If there is a node ID, initialize the game
        if (gameNodeId.isNotEmpty()) {
            // Initialize GameHeaderBar based on game mode
            binding.gameHeaderBar.setGameMode(gameMode)
            
            // Initialize score/star based on game mode
            when (gameMode) {
                0 -> {
                    // Score mode: current score and previous best
                    val currentScore = gameControl.currentScore
                    val previousBest = gameControl.currentBestScore
                    binding.gameHeaderBar.setScore(currentScore, previousBest)
                }
                1 -> {
                    // Star mode: initialize with 0 steps
                    val totalSteps = gameControl.totalQuestionNum
                    // Star mode starts the header at 0 correct out of totalQuestionNum; score mode
                    // shows the control's current and best scores.
                    binding.gameHeaderBar.setCorrectCount(0, totalSteps)
                }
            }
            
            // Initialize layout helper
            initBoard()
            
            // Show initial questions
            showInitialQuestions()
            
            // Initialize intro machine animation
            initMatchingHelper()
        } else {
            // If no node ID, finish activity
            finish()
        }
    }
    
    /**
     * Handle window focus changes
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // isPendingLayout is cleared before any work, so this block runs once. With no
        // layoutHelper (the no-node case) nothing happens.
        if (hasFocus && isPendingLayout) {
            isPendingLayout = false
            layoutHelper?.let { helper ->
                // Initial layout when screen has finished rendering for the first time
                helper.layoutSpoons()
                helper.layoutBunViews()
                
                // Every holder slides in, but only the last one has an end listener. With
                // holderSize 4, positions 0 to 2 slide in with null and the end of position 3
                // starts polling, so polling begins once.
                for (i in 0 until helper.holderSize) {
                    // Check for last question
                    val isLast = (i == helper.holderSize - 1)
                    
                    if (isLast) {
                        helper.animateSpoonSlideDefault(i, object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Wait for the last spoon with animation to end, then start playing
                                gameControl.startPolling(PollingStartListener(this@MatchingGameActivity, helper))
                            }
                        })
                    } else {
                        helper.animateSpoonSlideDefault(i, null)
                    }
                }
            }
        }
    }
    
    /**
     * Initialize home key watcher
     */
    private fun initHomeKeyWatcher() {
        // Home, recent apps, screen lock and daydream all open the exit dialog unless it is
        // already open. The watcher is registered at once and unregistered in onDestroy.
        homeKeyWatcher = HomeKeyWatcher(this).apply {
            setOnHomePressedListener(object : HomeKeyWatcher.OnHomePressedListener {
                override fun onHomePressed() {
                    if (!exiting) {
                        showExitDialog()
                    }
                }

                override fun onRecentApps() {
                    if (!exiting) {
                        showExitDialog()
                    }
                }

                override fun onLock() {
                    if (!exiting) {
                        showExitDialog()
                    }
                }

                override fun onDream() {
                    if (!exiting) {
                        showExitDialog()
                    }
                }
            })
            register()
        }
    }
    
    /**
     * Initialize media player
     */
    private fun initMediaPlayer() {
        mediaPlayer = AudioPlayer(this)
        mediaPlayer.setPlayListener(null)
    }
    
    /**
     * Initialize play timer
     */
    private fun initPlayTimer() {
        // The stopwatch starts at creation, so playtime includes the intro layout. showExitDialog
        // pauses it and cancelExitDialog starts it again.
        playTimer = Stopwatch().apply { start() }
    }
    
    /**
     * Initialize board layout
     */
    private fun initBoard() {
        // bindViews runs before updateLayoutMetrics, and the click listener is attached after
        // both.
        layoutHelper = MatchingLayoutHelper(this, mCourseId).apply { bindViews() }
        layoutHelper?.updateLayoutMetrics()
        layoutHelper?.onOptionClickListener = (object : MatchingLayoutHelper.OnOptionClickListener {
            override fun onOptionClick(position: Int) {
                // A tap on a position with no question is ignored.
                gameControl.findQuestionByPosition(position)?.let { question ->
                    
                    if (question.isAnswered()) {
                        // Taps count only while isAnswered() holds for the question. If isAnswer
                        // accepts the option currently shown, the match path runs; otherwise the
                        // wrong-tap path runs. Either way the spoon's clicks are disabled first,
                        // so a second tap cannot be recorded.
                        if (question.isAnswer(question.showingOption)) {
                            // If user chose the correct solution
                            layoutHelper?.disableImageClick(position)
                            startQuestionTimer(question)
                        } else {
                            // User chose a wrong solution
                            layoutHelper?.disableImageClick(position)
                            handleIncorrectAnswer(question)
                        }
                    }
                }
            }
        })
    }
    
    /**
     * Show initial questions
     */
    private fun showInitialQuestions() {
        // Requests as many questions as one screen holds; showingQuestions is expected to be
        // filled right after this call.
        gameControl.initQuestions(layoutHelper!!.maxQuestionNumPerScreen)
        val questions = gameControl.showingQuestions!!
        for (qs in questions) {
            layoutHelper!!.showQuestionImage(qs)
        }
    }
    
    /**
     * Initialize intro machine animation helper
     */
    private fun initMatchingHelper() {
        introHelper = MatchingIntroAnimator(this).apply { 
            findViews() 
            layoutViews()
        }
    }
    
    /**
     * Handle finish game when user reached max wrong num of times
     *
     * @param passState The pass state
     */
    private fun finishFailedGame(passState: Int) {
        
        // Clicks are disabled on every call, but the pause, end page and log run only the first
        // time, guarded by gameFiled.
        layoutHelper?.disableAllImageClicks()
        
        if (!gameFiled) {
            gameFiled = true
            pauseGame()
            openGameEndPage(passState)
            logGameEvent("failed", playTimer?.playtimeInSecond ?: 0)
        }
    }

    /**
     * Play sound effect from resource
     *
     * @param resId Sound resource ID
     */
    private fun playSoundEffect(resId: Int) {
        // Skips playback once activityIsDestroy reports true, because animation callbacks can
        // still reach here.
        if (activityIsDestroy()) {
            return
        }
        mediaPlayer.playRawResource(resId)
    }
    
    /**
     * Play finish sound and show animation
     */
    private fun playFinishSound() {
        playSoundEffect(R.raw.game_finish)
        // completeGame is reached only from this slide-in's end callback.
        introHelper?.playSlideIn {
            // On animation end, call complete game
            completeGame()
        }
    }

    /**
     * Record the question's result, update the header bar and replace the question
     *
     * @param qs The question state
     */
    private fun handleCorrectAnswer(qs: QuestionState) {
        // Reached from PollingStartListener when the option time ran out while the shown word was
        // the answer. It records result code 2 with answer time 0.
        val position = qs.uiPosition
        
        // Disable click for this spoon while sliding out
        layoutHelper?.disableImageClick(position)
        
        playSoundEffect(R.raw.game_on_wrong)
        
        layoutHelper?.hideOption(qs.uiPosition)
        
        // Score mode records the result at once and refreshes the score. It then slides the spoon
        // out and places a new question on that position.
        when (gameMode) {
            0 -> {
                gameControl.onAnswered(2, qs, 0)
                
                // Update header bar
                val currentSteps = gameControl.currentScore
                val bestSteps = gameControl.currentBestScore
                binding.gameHeaderBar.setScore(currentSteps, bestSteps)
                
                layoutHelper?.animateSpoonSlideOut(position, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layoutHelper?.enableImageClick(position)
                        // qs is reset to state 0 with no option before it is handed back to
                        // placeQuestion. A null result leaves the position empty.
                        qs.questionState = 0
                        qs.showingOption = null
                        val newQuestion = gameControl.placeQuestion(position, qs)
                        if (newQuestion != null) {
                            layoutHelper?.showQuestionImage(newQuestion)
                            layoutHelper?.animateSpoonSlideDefault(position, null)
                        }
                    }
                })
            }
            // Star mode costs one star per missed match. The result is recorded after the
            // slide-out unless this miss takes the stars to zero.
            1 -> {
                gameControl.let { gc ->
                    gc.currentStar = gc.currentStar - 1
                    binding.gameHeaderBar.setStar(gc.currentStar, true)

                    if (gc.currentStar <= 0) {
                        gc.onAnswered(2, qs, 0)
                        finishFailedGame(0)
                        // This return leaves handleCorrectAnswer, so on the losing miss no
                        // slide-out starts and failure opens with pass state 0.
                        return
                    }
                }
                layoutHelper?.animateSpoonSlideOut(position, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layoutHelper?.enableImageClick(position)
                        gameControl.onAnswered(2, qs, 0)
                        qs.questionState = 0
                        qs.showingOption = null
                        val newQuestion = gameControl.placeQuestion(position, qs)
                        if (newQuestion != null) {
                            layoutHelper?.showQuestionImage(newQuestion)
                            layoutHelper?.animateSpoonSlideDefault(position, null)
                        }
                    }
                })
            }
        }
    }
    
    /**
     * Hide the option currently shown for a question
     *
     * @param qs The question state
     */
    private fun hideShowingOption(qs: QuestionState) {
        // The time ran out on a wrong word: nothing is recorded and the spoon stays; the question
        // only moves to state 1 with no option.
        playSoundEffect(R.raw.game_on_change)
        layoutHelper?.hideOption(qs.uiPosition)
        qs.questionState = 1
        qs.showingOption = null
    }
    
    /**
     * Handle incorrect answer
     *
     * @param qs The question state
     */
    private fun handleIncorrectAnswer(qs: QuestionState) {
        // A wrong tap plays the wrong sound, hides the option and shakes the spoon. The result is
        // handled only when the shake ends.
        val position = qs.uiPosition
        playSoundEffect(R.raw.game_on_wrong)
        
        // Hide selected option
        layoutHelper?.hideOption(qs.uiPosition)
        
        // Play shake animation and handle wrong answer
        layoutHelper?.animateShake(position, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                when (gameMode) {
                    // In score mode one wrong tap ends the round. It records result code 1 with
                    // the extra false argument and fails with the control's own pass state.
                    0 -> {
                        gameControl.onAnswered(1, qs, 0, false)
                        finishFailedGame(gameControl.getGamePassState())
                    }

                    // Star mode costs one star per wrong tap. At zero it records and fails with
                    // pass state 0 (the return leaves onAnimationEnd). Otherwise
                    // ShowNextQuestionListener records the miss after the slide-out.
                    1 -> {
                        gameControl.let { gc ->
                            gc.currentStar = gc.currentStar - 1
                            binding.gameHeaderBar.setStar(gc.currentStar, true)

                            if (gc.currentStar <= 0) {
                                gc.onAnswered(1, qs, 0)
                                finishFailedGame(0)
                                return
                            }
                        }

                        layoutHelper?.animateSpoonSlideOut(position, ShowNextQuestionListener(this@MatchingGameActivity, qs, position))
                    }
                }
            }
        })
    }
    
    /**
     * Handle a correct match
     *
     * @param qs The question state
     */
    private fun startQuestionTimer(qs: QuestionState) {
        // Records a correct match. Answer time is the question limit scaled by the holder's
        // progress; a limit of 5000 ms at progress 0.4 gives 2000. A missing holder counts as
        // progress 1.0, which gives the full limit.
        val position = qs.uiPosition
        val itemHolder = layoutHelper?.getItemHolder(position)
        val percent = itemHolder?.progressPercent ?: 1.0f
        
        // Calculate answer time based on animation progress
        val answerTime = (gameControl.getQuestionTimeLimitMillis().toFloat() * percent).toInt()
        
        // Record correct answer
        gameControl.onAnswered(0, qs, answerTime)
        
        // isGameFinish is read right after this answer is recorded, before the reveal animation,
        // and is checked when the animation ends.
        val isGameFinish = gameControl.isFinished()
        
        // Play correct sound
        playSoundEffect(R.raw.game_on_correct)
        
        // Reveal option with animation
        layoutHelper?.revealOption(position, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                
                // Reset item state
                layoutHelper?.resetItem(position)
                
                // Place next question
                val newQuestion = gameControl.placeQuestion(position, null)
                if (newQuestion != null) {
                    layoutHelper!!.showQuestionImage(newQuestion)
                    layoutHelper!!.animateSpoonSlideDefault(position, null)
                } else if (isGameFinish) {
                    gameControl.cancelTimers()
                    gameControl.setAnswerTime(playTimer?.playtimeInSecond ?: 0)
                    playFinishSound()
                }
            }
        })
        
        // The header updates at once, without waiting for the reveal. Star mode shows
        // getNormalScore out of totalQuestionNum.
        when (gameMode) {
            0 -> {
                val totalSteps = gameControl.currentScore
                val bestSteps = gameControl.currentBestScore

                binding.gameHeaderBar.setScore(totalSteps, bestSteps)
            }

            1 -> {
                val totalSteps = gameControl.getNormalScore()
                val maxSteps = gameControl.totalQuestionNum

                binding.gameHeaderBar.setCorrectCount(totalSteps, maxSteps)
            }
        }
    }
    
    /**
     * Open game intro page
     */
    private fun openGamePage() {
        // This activity is not finished here, so it stays underneath the intro page.
        val intent = GameManager.createGameIntroIntent(this, "matching", gameMode, "game_page", false)
        startActivity(intent)
    }
    
    /**
     * Open game end page
     *
     * @param passState The pass state
     */
    private fun openGameEndPage(passState: Int) {
        // The end page gets the result, pass state, game ID and node ID. The payload is added only
        // when getFinishResult returns one. Finishing afterwards means back from the end page does
        // not return to the board.
        val questionResult = gameControl.gameResult
        val finishPayload = gameControl.getFinishResult(passState)
        
        val intent = Intent(this, GameEndActivity::class.java)
        intent.putExtra("question_result_extra_data", questionResult)
        intent.putExtra("game_pass_state", passState)
        intent.putExtra("game_id", "matching")
        intent.putExtra("game_node_id", gameNodeId)
        
        if (finishPayload != null) {
            intent.putExtra("intent_payload", finishPayload)
        }
        
        startActivity(intent)
        finish()
    }
    
    /**
     * Complete game
     */
    private fun completeGame() {
        // gameFinished makes completeGame run once even if the slide-in callback fires again.
        if (gameFinished) {
            return
        }
        
        gameFinished = true
        gameControl.cancelTimers()
        
        // Save and sync progress
        if (gameControl.saveStarProgress()) {
            val syncList: MutableList<String> = ArrayList()
            syncList.add("game2")
            val syncManager = CourseSyncManager(this, mCourseId, syncList)
            syncManager.fetchAndSync(null, null, null)
        }
        
        val passState = gameControl.getGamePassState()
        
        // Sync best score if needed
        if (gameControl.createNewBestScore) {
            val syncList: MutableList<String> = ArrayList()
            syncList.add("game2")
            val syncManager = CourseSyncManager(this, mCourseId, syncList)
            syncManager.fetchAndSync(null, null, null)
        }
        
        openGameEndPage(passState)
    }
    
    private fun logGameEvent(state: String, playtime: Int) {
    }
    
    fun reportPlaytime(playtime: Int): Boolean {
        return true
    }
    
    /**
     * Show exit dialog
     */
    private fun showExitDialog() {
        // Once the control reports the round finished, no dialog is shown.
        if (gameControl.isFinished()) {
            return
        }
        
        // exiting is set before pausing, so resumeGame stays blocked until cancelExitDialog clears
        // it.
        exiting = true
        playTimer?.pause()
        
        if (!paused) {
            pauseGame()
        }
        
        // Create callback object
        val callback = object : GameExitDialog.GameExitDialogCallback {
            override fun onContinue() {
                cancelExitDialog()
            }
            
            override fun onRestart() {
                val playtime = playTimer?.playtimeInSecond ?: 0
                reportPlaytime(playtime)
                logGameEvent("closed", playtime)
                // recreate destroys this instance and builds a new one through onCreate, so the
                // whole round starts over with fresh state.
                recreate()
            }
            
            override fun onStay() {
                cancelExitDialog()
            }
            
            override fun onQuit() {
                val playtime = playTimer?.playtimeInSecond ?: 0
                reportPlaytime(playtime)
                logGameEvent("closed", playtime)
                finish()
            }
            
            override fun onOpenGamePage() {
                openGamePage()
            }
        }
        
        exitDialog = GameExitDialog(this, callback, gameInfo.originKey)
        exitDialog!!.show()
    }
    
    /**
     * Cancel exit dialog and resume game
     */
    private fun cancelExitDialog() {
        exitDialog?.cancel()
        // exiting must be cleared before resumeGame, which returns early while it is true.
        exiting = false
        playTimer?.start()
        
        if (!paused) {
            resumeGame()
        }
    }
    
    /**
     * Pause game
     */
    private fun pauseGame() {
        // Pausing stops taps, the control's timers and the running timer of each showing question
        // where isAnswered() holds.
        layoutHelper?.disableAllImageClicks()
        gameControl.pauseTimers()
        
        // Pause current question timer
        for (qs in gameControl.showingQuestions) {
            if (qs.isAnswered()) {
                layoutHelper?.getItemHolder(qs.uiPosition)?.pause()
            }
        }
    }
    
    /**
     * Resume game
     */
    private fun resumeGame() {
        if (exiting) {
            return
        }
        
        // Resuming mirrors pauseGame: it re-enables taps, the control's timers and the per-spoon
        // timers of questions where isAnswered() holds.
        layoutHelper?.enableAllImageClicks()
        gameControl.resumeTimers()
        
        // Resume current question timer
        for (qs in gameControl.showingQuestions) {
            if (qs.isAnswered()) {
                layoutHelper?.getItemHolder(qs.uiPosition)?.resume()
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK from a launched activity closes the exit dialog and resumes play.
        if (resultCode == RESULT_OK) {
            cancelExitDialog()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Home opens the exit dialog and returns false; back goes to the base class. Every
            // other key returns false without reaching super.
            KeyEvent.KEYCODE_HOME -> {
                showExitDialog()
                false
            }
            KeyEvent.KEYCODE_BACK -> super.onKeyDown(keyCode, event)
            else -> false
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // Clean-up unregisters the watcher, stops the control's timers, cancels a showing dialog,
        // releases the intro helper and player, and clears Glide's memory cache.
        homeKeyWatcher?.unregister()
        gameControl.cancelTimers()
        
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog?.cancel()
            exitDialog = null
        }
        
        // Release introHelper resources
        introHelper?.release()
        
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        
        Glide.get(this).clearMemory()
    }

    /**
     * The board is in place: each question the control picks shows its option word on the spoon
     * for the question time. When that time runs out on the right word, the match was missed;
     * on a wrong word, the word is simply taken away.
     */
    class PollingStartListener(
        private val activity: MatchingGameActivity,
        private val helper: MatchingLayoutHelper
    ) : MatchingGameControl.QuestionListener {
        /**
         * A null pick is ignored, and no option is shown once the round is finished.
         */
        override fun onQuestionPicked(state: QuestionState?) {
            if (state == null || activity.gameFinished) {
                return
            }
            // Shows the picked question's option for the question time limit. When that time ends,
            // finished rounds are ignored; the answer word counts as a missed match through
            // handleCorrectAnswer, while a wrong word is only hidden.
            helper.showOptionForQuestion(state, activity.gameControl.getQuestionTimeLimitMillis(), null,
                object : MatchingLayoutHelper.OnAnimationCompleteListener {
                    override fun onComplete() {
                        if (activity.gameFinished) {
                            return
                        }
                        if (state.isAnswer(state.showingOption)) {
                            activity.handleCorrectAnswer(state)
                        } else {
                            activity.hideShowingOption(state)
                        }
                    }
                })
        }
    }

    /**
     * After a wrong pick the spoon has slid out: the miss is recorded and the spoon comes back
     * with the next question.
     */
    class ShowNextQuestionListener(
        private val activity: MatchingGameActivity,
        private val qs: QuestionState,
        private val position: Int
    ) : AnimatorListenerAdapter() {
        /**
         * Re-enables the position, records result code 1, resets qs to state 0 with no option and
         * hands it to placeQuestion. The spoon slides back in only when a new question comes back.
         */
        override fun onAnimationEnd(animation: Animator) {
            activity.layoutHelper?.enableImageClick(position)
            activity.gameControl.onAnswered(1, qs, 0)
            qs.questionState = 0
            qs.showingOption = null
            val newQuestion = activity.gameControl.placeQuestion(position, qs)
            if (newQuestion != null) {
                activity.layoutHelper?.showQuestionImage(newQuestion)
                activity.layoutHelper?.animateSpoonSlideDefault(position, null)
            }
        }
    }
}

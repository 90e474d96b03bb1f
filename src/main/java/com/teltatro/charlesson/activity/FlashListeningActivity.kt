/*
 * Runs a listening drill over up to 100 words. Each word first runs a countdown on the speaker
 * view for the configured interval. It then reveals translation and pinyin and plays the
 * pronunciation a configured number of times before moving on. Control passes from the countdown's
 * onFinish (or a tap on the card) to scheduleAdvance, which schedules playEvent on a single-thread
 * executor; playEvent moves to the UI thread, checkPlayProgress either plays the audio again or
 * advances, and the audio completion callback schedules the next check one second later. The
 * shared pause flag and currentStage decide whether pausing acts on the countdown (stage 0) or on
 * the scheduled check and audio (stage 1). Leaving the screen turns the number of distinct
 * finished words into daily-goal points.
 */
package com.teltatro.charlesson.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.badge.BadgeUtils
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.view.ReviewSettingsDialog
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.FastListenLayoutBinding
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.game.utils.GameCountDownTimer
import com.teltatro.game.utils.HomeKeyWatcher
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.NumberUtils
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import app.course.ThemeResources
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Back navigation ends the session through finishWithResult.
 */
class FlashListeningActivity : MainActivity(), BackNavigationHandler {
    var mSystemWatcher: HomeKeyWatcher? = null
    /**
     * Index into playList of the word on screen; it wraps around in both directions.
     */
    var currentPlayIndex = 0
    /**
     * Count of completed pronunciations of the current word, raised by the audio completion
     * callback and reset to 0 when a word loads or its answer is revealed.
     */
    var currentPlayedTime = 0
    /**
     * When true, finishing the last word continues with the first instead of stopping at the play
     * button.
     */
    var loop = false
    /**
     * 0 while the countdown runs and translation and pinyin are hidden, 1 once they are revealed
     * and audio playback drives progress.
     */
    var currentStage = 0
    private var pause = false
    /**
     * Pending playEvent from scheduleAdvance; stopPlayback cancels it so a paused or skipped word
     * gets no late playback.
     */
    var currentPlayIntervalFutrue: ScheduledFuture<*>? = null
    lateinit var mAudioAssistence: ResourceAudioController
    private var voicePlayer: SoundEffectEngine? = null
    protected var mCloseDialog: AlertDialog? = null

    private var countDownTimer: GameCountDownTimer? = null
    /**
     * Lazy, so the layout becomes the content view on first access, which happens in initControls
     * after the payload check.
     */
    val binding: FastListenLayoutBinding by lazy {
        DataBindingUtil.setContentView(this, com.teltatro.R.layout.activity_flash_listening)
    }

    /**
     * Plays per word; interval below is the countdown length in seconds; both are reloaded from
     * CharLessonManager for the book.
     */
    var maxPlayedTime = 2
    var interval = 2
    /**
     * One thread, so scheduled playEvents run one after another; each only posts work to the UI
     * thread.
     */
    var playIntervalExecutor = Executors.newSingleThreadScheduledExecutor()

    val playList: MutableList<CharPracticeWord> = ArrayList()

    /**
     * Tick period passed to GameCountDownTimer next to the interval in milliseconds.
     */
    private val tickInterval = 16
    val playEvent = Runnable {
        onPlayTimeUpdate()
    }

    /**
     * Indices of words played the full number of times; being a set, a word repeated in loop mode
     * counts once toward the points in finishWithResult.
     */
    var finishCount: MutableSet<Int> = LinkedHashSet()
    var bookid: String = ""
    val lang: String = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())

    override fun handleBackNavigation() {
        initCloseDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BadgeUtils.refreshSessionId()
        enableTimeEngagementStatic()

        // An empty payload ends the activity before the player, views or list are set up, which is
        // why later code guards mAudioAssistence with isInitialized.
        this.bookid = intent.getStringExtra("intent_payload") ?: ""
        if (this.bookid.isEmpty()) {
            toast(com.teltatro.R.string.error_tip)
            finish()
            return
        }
        this.voicePlayer =
            SoundEffectEngine.getInstance(this)
        if (this.voicePlayer != null) {
            this.voicePlayer!!.preloadType(6)
        }
        this.initControls()
        this.loadPlayList()
        this.initSystemWatcher()

        binding.textView.localeChina()

        // Tapping the card or the speaker mask skips the remaining countdown through startPlay.
        binding.card.setOnClickListener {
            startPlay()
        }

        binding.speakerMask.setOnClickListener {
            startPlay()
        }

        val theme = ThemeResources(this)
        theme.themeAttrValue = requireAttrColor(com.teltatro.R.attr.pageBgColor)
        this.mAudioAssistence = ResourceAudioController(this, theme)
        this.mAudioAssistence.setPlayListener(object : AudioPlayer.PlaybackCallback {
            override fun onPlayStart() {

            }

            // Each finished pronunciation counts once and triggers the next check after a
            // one-second gap.
            override fun onCompletion() {
                currentPlayedTime++
                scheduleAdvance(false)
            }

            override fun onStopPlaying() {
            }

            override fun onError() {
            }
        })

        binding.nextButton.setOnCustomButtonClickListener {
            advance(true)
        }

        binding.lastButton.setOnCustomButtonClickListener {
            moveToPrevious()
        }

        // The play button appears after a non-looping list ends; pressing it restores the control
        // button and resumes.
        binding.playButton.setOnClickListener {
            binding.playButton.gone()
            binding.controlButton.visible()
            pause = false
            showPlayingState()
        }
        binding.controlButton.setOnClickListener {
            // The local holds the old value, so a paused session resumes and a playing one pauses.
            val pause = this.pause
            this.pause = !pause
            if (pause) {
                showPlayingState()
            } else {
                showPausedState()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDownTimer()
        stopPlayback()
        // shutdownNow drops any pending playEvent; onPlayTimeUpdate also checks isDestroyed for
        // one already posted to the UI thread.
        playIntervalExecutor.shutdownNow()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.releasePlayer()
        }
        this.mSystemWatcher?.unregister()
    }

    private fun stopPlayback() {
        this.currentPlayIntervalFutrue?.let {
            // cancel(false) does not interrupt a playEvent already running, which only posts to
            // the UI thread anyway.
            if (it.isDone && it.isCancelled) {

            } else {
                it.cancel(false)
                this.currentPlayIntervalFutrue = null
            }
        }
        // The player is only set up once onCreate got a valid payload
        if (::mAudioAssistence.isInitialized) {
            this.mAudioAssistence.stopPlayback()
        }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    private fun finishWithResult() {
        // Integer division: 25 finished words give 2 points, while fewer than 10 give none, and
        // then the activity simply finishes without ending pages.
        val point = finishCount.size / 10
        if (point > 0) {
            val store = UserLearningDataStore(MainApplication.getContext())

            val xp = store.getCurrentDailyGoal().xp
            // Records the points toward today's goal; the goal's xp used in the summary is read
            // before this call.
            val achieve = store.recordDailyGoalProgress(point)
            val fd = store.getDefaultXp()
            val summary = LessonSummary(xp, point, 0, achieve, fd, 0, null)
            val chooseResult = UserEncourageManager.generateSimpleResultEncourage(
                this,
                UserEncourageManager.trainingSelection,
                EncourageParam(-1, 1))
            val endingBundles = mutableListOf(chooseResult)
            val bundle = UserEncourageManager.createXP2PageExpBundle(
                this,
                ExpFragment.ResultArgs(
                    BasicLessonInfo("", 0, 0),
                    summary,
                    QuestionStaticBundle(true, listOf()),
                    false,
                    endingBundles,
                    null
                )
            )
            GeneralEndingActivity.start(
                true, null,
                EndingPageOrderManager.getEndingFragments(this, summary, bundle))
        }
        finish()
    }

    /**
     * Both back navigation and the header close button end the session here, with no confirmation
     * dialog.
     */
    private fun initCloseDialog() {
        finishWithResult()
    }

    private fun initControls() {
        binding.header.applyDefaultStyle()
        binding.header.setLeftDrawable(com.teltatro.R.drawable.nav_button_close)
        binding.header.setRightOneDrawable(com.teltatro.R.drawable.settings)
        binding.header.showLeft()
        binding.header.showRightOne()
        binding.header.showTitle()
        binding.header.setDividerColorAttr(com.teltatro.R.attr.dividerColor)
        binding.header.setRightOneAction {
            // Captures the state from before the dialog; showPausedState does not change the flag,
            // so the dismiss listener uses this value to decide whether to resume.
            val pause = this.pause
            if (!pause) {
                this.showPausedState()
            }
            val dialog = ReviewSettingsDialog.Builder(
                this,
                this.bookid,
                true,
                null)
                .createDialog()
            dialog.setOnDismissListener {

                var reloadTimer = false

                // Settings are re-read on dismiss; a new plays-per-word value takes effect at the
                // next checkPlayProgress, while a new interval needs a fresh countdown.
                this.loop = CharLessonManager.isListenLoop(bookid)
                val currentMaxPlayedTime = CharLessonManager.getListenTimesPerWord(bookid)
                val currentInterval = CharLessonManager.getListenInterval(bookid)
                if (currentMaxPlayedTime != this.maxPlayedTime) {
                    this.maxPlayedTime = currentMaxPlayedTime
                }
                if (currentInterval != this.interval) {
                    this.interval = currentInterval
                    reloadTimer = true
                }

                when (currentStage) {
                    0 -> {
                        // Example: the interval changes from 2 to 3 during stage 0, and the
                        // countdown restarts at 3 s from zero progress; startCountDown re-pauses
                        // it if the session was paused.
                        if (reloadTimer) {
                            if (!pause) {
                                binding.controlButton.setText(com.teltatro.R.string.practise_btn_pause)
                            }
                            startCountDown()
                        } else {
                            if (!pause) {
                                this.showPlayingState()
                            }
                        }
                    }

                    else -> {
                        // In stage 1, resuming schedules an immediate check and currentPlayedTime
                        // is not reset, so the word continues with its remaining plays.
                        if (!pause) {
                            binding.controlButton.setText(com.teltatro.R.string.practise_btn_pause)
                            this.showPlayingState()
                        }
                    }
                }
            }
            if (!this.isFinishing) {
                dialog.show()
            }
        }
        binding.header.setLeftAction {
            initCloseDialog()
        }
    }

    private fun loadPlayList() {
        // Takes at most 100 random listen items, then shuffles their ids again with NumberUtils'
        // seed before loading word data for the app language.
        val totalNum = 100
        val words = CharLessonManager.getSrsItemsForMode(bookid, "listen")
        val randomList = words.shuffled().take(totalNum)
        var playIds = randomList.map { it.id }
        playIds = playIds.shuffled(NumberUtils.getRandomSeed())
        this.playList.addAll(CharLessonManager.getLessonItems(playIds, lang))
        // Settings must be read before _loadItem, which starts the countdown using interval.
        this.interval = CharLessonManager.getListenInterval(bookid)
        this.maxPlayedTime = CharLessonManager.getListenTimesPerWord(bookid)
        this.loop = CharLessonManager.isListenLoop(bookid)
        this._loadItem()
    }

    private fun initSystemWatcher() {
        this.mSystemWatcher = HomeKeyWatcher(this)
        // Home, dream, lock and recent-apps events all pause a running session the way the control
        // button does, and leave a paused one untouched.
        this.mSystemWatcher?.setOnHomePressedListener(object : HomeKeyWatcher.OnHomePressedListener {
            override fun onHomePressed() {
                if (isPaused()) {
                    return
                }
                setPause(true)
                showPausedState()
            }

            override fun onDream() {
                if (isPaused()) {
                    return
                }
                setPause(true)
                showPausedState()
            }

            override fun onLock() {
                if (isPaused()) {
                    return
                }
                setPause(true)
                showPausedState()
            }

            override fun onRecentApps() {
                if (isPaused()) {
                    return
                }
                setPause(true)
                showPausedState()
            }
        })
        this.mSystemWatcher?.register()
    }

    private fun startPlay() {
        // Stage 0 jumps straight to the reveal that the countdown's onFinish would do; a tap in
        // stage 1 does nothing. When paused, the answer shows but nothing is scheduled until play
        // resumes.
        when (currentStage) {
            0 -> {
                cancelCountDownTimer()
                binding.speaker.setProgress(100f)
                binding.speaker.playPulse()
                currentStage = 1
                showTransAndPinyin()
                if (!pause) {
                    scheduleAdvance(true)
                }
            }
            1 -> {

            }
        }
    }

    private fun moveToPrevious() {
        cancelCountDownTimer()
        stopPlayback()
        // Wraps from the first word to the last.
        currentPlayIndex--
        if (currentPlayIndex < 0) {
            currentPlayIndex = playList.lastIndex
        }
        if (currentPlayIndex > playList.lastIndex) {
            currentPlayIndex = 0
        }
        _loadItem()
    }

    /**
     * forceParam marks a user skip: it stops the countdown and audio and always moves on.
     * Otherwise loop mode moves on. Without loop, finishing the last word pauses, swaps in the
     * play button and reloads the first word without starting its countdown.
     */
    private fun advance(forceParam: Boolean) {

        if (forceParam) {
            cancelCountDownTimer()
            stopPlayback()
        }

        if (forceParam) {
            moveToNextItem()
            return
        }

        if (loop) {
            moveToNextItem()
            return
        }

        if (currentPlayIndex == playList.lastIndex) {
            stopVoicePlayer()
            cancelCountDownTimer()
            pause = true
            showPausedState()
            binding.controlButton.gone()
            binding.playButton.visible()
            currentPlayIndex = 0
            _loadItem()
        } else {
            moveToNextItem()
        }
    }

    private fun stopVoicePlayer() {
        // Plays the sound effect type preloaded in onCreate; called when the list wraps or ends.
        this.voicePlayer?.playType6()
    }

    private fun moveToNextItem() {
        // Past the last word the index wraps to 0 and that sound effect plays.
        currentPlayIndex++
        if (currentPlayIndex < 0) {
            currentPlayIndex = playList.lastIndex
        }
        if (currentPlayIndex > playList.lastIndex) {
            stopVoicePlayer()
            currentPlayIndex = 0
        }
        _loadItem()
    }

    private fun pauseCountDown() {
        // Only a running timer is paused; a paused or finished one is left as it is.
        if (countDownTimer != null && countDownTimer?.status == GameCountDownTimer.TimerStatus.playing) {
            countDownTimer?.pause()
        }
    }

    private fun playCurrentPronunciation() {
        playList.getOrNull(currentPlayIndex)?.let {
            val resource = CharLessonModel.getPronResource(it.pron)
            // Completion reaches the onCompletion callback set in onCreate, which schedules the
            // next check.
            this.mAudioAssistence.playResourceWithSpeed(resource, binding.speaker.binding.iconSpeaker, -1.0f)
        }
    }

    private fun showPausedState() {
        binding.controlButton.setText(com.teltatro.R.string.practise_btn_play)
        // In stage 1 pausing cancels the pending check and stops audio, but currentPlayedTime
        // keeps its count, so resuming continues the word rather than restarting it.
        if (currentStage == 0) {
            pauseCountDown()
        } else {
            stopPlayback()
        }
    }

    private fun showPlayingState() {
        binding.controlButton.setText(com.teltatro.R.string.practise_btn_pause)
        if (currentStage == 0) {
            // A paused timer resumes. If none exists, such as on a word loaded while paused, a new
            // one starts. A running timer is left alone.
            if (countDownTimer != null) {
                if (countDownTimer!!.status == GameCountDownTimer.TimerStatus.paused) {
                    countDownTimer!!.resume()
                }
            } else if (countDownTimer == null) {
                startCountDown()
            }
        } else {
            scheduleAdvance(true)
        }
    }

    private fun scheduleAdvance(forceParam: Boolean) {
        // true checks at once (start of stage 1 or resume); false waits one second between
        // repeated plays.
        if (forceParam) {
            this.currentPlayIntervalFutrue =
                playIntervalExecutor.schedule(playEvent, 0, TimeUnit.SECONDS)
        } else {
            this.currentPlayIntervalFutrue =
                playIntervalExecutor.schedule(playEvent, 1, TimeUnit.SECONDS)
        }
    }

    private fun startCountDown() {
        // The timer runs interval seconds in milliseconds; pausing right after start keeps a
        // paused session's countdown at zero progress.
        binding.speaker.reset()
        countDownTimer = object : GameCountDownTimer(
            (interval * 1000L),
            tickInterval.toLong()
        ) {
            override fun onTick(millisUntilFinished: Long, tickCount: Int) {
                // Fraction elapsed: interval 2 with 500 ms left gives 1 - 500/2000 = 0.75, shown
                // as 75.
                val progress =
                    (1.0f - (millisUntilFinished * 1.0f / (interval * 1000L)))
                binding.speaker.setProgress(progress * 100)
            }

            // Same reveal as startPlay; countDownTimer is cleared so showPlayingState starts a new
            // timer on the next word if needed.
            override fun onFinish() {
                binding.speaker.setProgress(100f)
                binding.speaker.playPulse()
                currentStage = 1
                showTransAndPinyin()
                scheduleAdvance(true)
                countDownTimer = null
            }
        }
        countDownTimer!!.start()
        if (pause) {
            showPausedState()
        }
    }

    private fun showTransAndPinyin() {
        currentPlayedTime = 0
        binding.transText.visible()
        binding.pinyinText.visible()
    }

    fun onPlayTimeUpdate() {
        // playEvent runs on the executor thread, so view work is posted to the UI thread and
        // skipped once the activity is destroyed.
        runOnUiThread {
            if (!isDestroyed) {
                checkPlayProgress()
            }
        }
    }

    fun isPaused(): Boolean {
        return pause
    }

    fun setPause(pause: Boolean) {
        this.pause = pause
    }

    private fun checkPlayProgress() {
        // With maxPlayedTime 2, checks at counts 0 and 1 play audio; at count 2 the word is marked
        // finished, its listen count is stored, and advance(false) picks the next word.
        if (this.currentPlayedTime < this.maxPlayedTime) {
            playCurrentPronunciation()
        } else {

            this.finishCount.add(this.currentPlayIndex)

            playList.getOrNull(currentPlayIndex)?.let {
                val repo = UserRepository()
                repo.incrementCount(it.uid, "listen")

            }

            advance(false)
        }
    }

    private fun updateProgress() {

        var total = this.playList.size
        var i = this.currentPlayIndex

        // One-based position, e.g. index 0 of 100 shows 1 / 100.
        binding.header.setTitle("${i + 1} / ${total}")
    }

    private fun _loadItem() {
        // A paused session loads the word without a timer; showPlayingState creates one later.
        if (!pause) {
            startCountDown()
        }
        currentPlayedTime = 0
        currentStage = 0
        val item = playList[currentPlayIndex]
        binding.textView.text = item.text
        binding.transText.text = item.trans
        binding.pinyinText.text = item.requireValidPinyin()
        // Translation and pinyin stay hidden, keeping their layout space, until
        // showTransAndPinyin.
        binding.transText.invisible()
        binding.pinyinText.invisible()
        binding.speaker.reset()
        this.updateProgress()
    }
}

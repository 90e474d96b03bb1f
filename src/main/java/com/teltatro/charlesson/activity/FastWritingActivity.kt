/*
 * Runs a five-minute writing drill over one book's practice items. onCreate shuffles the book's
 * "write" item ids into questionList. loadNextFragment then takes one id at a time through
 * pollNextKp and swaps in a question fragment, while startTimer updates the clock label. The
 * fragment reports back through the LessonPlayerView methods: setCallback with action 1 adds a
 * point, showResult takes time off the clock, and setPlayable(false) records the word and moves
 * on. Audio requests are stored under lock; a missing or invalid file is downloaded, and
 * futureComplete plays it only if it still matches the latest request. The game ends when the
 * questions run out (finish page, then endGame from its button) or when the timer runs out
 * (showTimeUp's animations, then endGame).
 */
package com.teltatro.charlesson.activity

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.CharacterRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.QuizGameBinding
import com.teltatro.event.EventRegistry
import com.teltatro.event.LayoutConfigEvent
import com.teltatro.game.GameExitDialog
import app.evvilix.DownloadTask2
import com.teltatro.game.utils.GameCountDownTimer
import com.teltatro.game.utils.HomeKeyWatcher
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.lesson.activitys.BasicLessonActivity
import com.teltatro.lesson.utils.PianWuCheckManager
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.PermissionUtils
import com.teltatro.voice.tools.SoundEffectEngine
import com.kk.taurus.playerbase.utils.TimeUtil
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.utils.IntentHandleUtils
import app.audio.LessonPlayerView
import app.audio.LessonViewHelper
import app.audio.SpeakingController
import action.ActionEvent
import kotlin.math.roundToInt
import java.io.File

@SuppressLint("Registered")
class FastWritingActivity : MainActivity(), LessonPlayerView, BackNavigationHandler, DownloadTask2.DownloadListener {

    /**
     * Set by the dialog's restart option just before recreate(). onSaveInstanceState writes it
     * out, so the recreated instance can tell this restart apart from a system restore and keeps
     * running instead of finishing.
     */
    var callRestart = false
    protected var mSoundEffectEngine: SoundEffectEngine? = null
    /**
     * These fields hold the latest audio request. playAudio and playAudioWithSpeed write them
     * under lock. futureComplete reads them to decide whether a finished download is still wanted.
     */
    private var resourcePath: String? = null
    private var resourceUrl: String? = null
    private var resourceLoop: Boolean = false
    private var resourceReplay: Boolean = false
    var mCurrentFragment: Fragment? = null
    private var audioTask: GameCountDownTimer? = null
    /**
     * Values: 0 after forceStopPlay, 1 after a looping play, 2 after a one-shot play.
     * playSoundResource reads it to decide whether a repeated looping request stops the sound
     * instead of restarting it.
     */
    private var playState = 0
    /**
     * True when the activity was restored from saved state. onCreate then finishes at once, unless
     * the restore came from the restart option.
     */
    var isSavedState = false
    var mSystemWatcher: HomeKeyWatcher? = null
    var mCloseDialog: AlertDialog? = null
    /**
     * Keys returned by DownloadHelper.startDownload. onDestroy cancels each of them.
     */
    private val downloadKeys = mutableListOf<String>()
    /**
     * Set while the exit dialog is open and after time runs out. While it is set, the home
     * watcher, the Home key and back navigation do not open the exit dialog again.
     */
    var isStopGame = false
    var isTimeUp = false
    var score = 0
    /**
     * Loaded from UserRepository in onCreate. endGame compares the final score against it: a
     * higher score gives game_pass_state 5, otherwise 6.
     */
    var highScoreInHistory = 0
    var isFinished: Boolean = false
    /**
     * The first access, in onCreate, both inflates fast_writing_activity and makes it the content
     * view. Every later access reuses that binding.
     */
    val binding: QuizGameBinding by lazy {
        DataBindingUtil.setContentView<QuizGameBinding>(this, R.layout.fast_writing_activity)
    }
    /** Language used to load the practised words. */
    val lang: String = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    var bookId: String = ""

    /** Ids of the book's items available for writing practice. */
    var learnedIdInBook: MutableList<String> = mutableListOf()

    /**
     * Queue of ids still to ask. It is filled once from learnedIdInBook and drained from the front
     * by pollNextKp.
     */
    val questionList: MutableList<String> = mutableListOf()
    val characterRepo: CharacterRepository = CharacterRepository()

    /** The word ID currently being shown/practised in the question fragment. */
    var currentKpId: String = ""
    /**
     * Gets the id of every word finished through setPlayable(false), repeats included. endGame
     * removes duplicates before building the summary records.
     */
    var recordMap: MutableList<String> = mutableListOf()
    /**
     * 5 * 60 * 1000 = 300000 ms is the full game length. With the 100 ms tick, the clock label is
     * refreshed ten times a second.
     */
    private val remainTime = 5 * 60 * 1000
    private val tickInterval = 100
    /**
     * Marks fragmentPlayId and lastFragmentPlayId as "no fragment has played yet".
     * resetResourceState puts both back to it.
     */
    private val unsetValue = "-1"
    /**
     * -1 marks a request from playAudio, which plays through playOrStopSound. Any other value came
     * from playAudioWithSpeed and is passed on as the playback speed.
     */
    private var resourceVolume: Float = -1.0f
    private var fragmentPlayId: String = unsetValue
    private var lastFragmentPlayId: String = unsetValue
    /**
     * Guards the resource fields against interleaving between the download callback thread and the
     * UI thread.
     */
    private val lock = Any()
    /**
     * Milliseconds taken off the clock each time showResult runs.
     */
    var reduceTimeWhenHint = 5000

    /**
     * Cancels the countdown and drops it, so no further onTick or onFinish arrives. Called before
     * a new timer starts, on the finish page and in onDestroy.
     */
    private fun releaseAudioTask() {
        if (audioTask != null) {
            audioTask!!.cancel()
            audioTask = null
        }
    }

    /**
     * With score 0 nothing is saved or shown and the activity just finishes. Example: with a best
     * of 10, score 12 gives pass state 5 and score 8 gives 6.
     */
    private fun endGame() {
        if (score > 0) {
            val passState = if (score <= 0) 1 else if (score > highScoreInHistory) 5 else 6
            // save the score
            val userRep = UserRepository()
            userRep.saveWritingScore(bookId, score)
            // distinct() makes a word practised several times appear once among the summary's
            // records.
            val ssCollection = recordMap.distinct().map {
                IdStateRecord(it, null)
            }
            val userLearningDataStore = UserLearningDataStore(MainApplication.getContext())
            // The XP is read before recordDailyGoalProgress adds the score, so the summary carries
            // both the old and the new daily progress.
            val originProgress = userLearningDataStore.currentDailyGoal.xp
            val newProgress = userLearningDataStore.recordDailyGoalProgress(score)
            val dailyGoal = userLearningDataStore.defaultXp
            val lessonSummary = LessonSummary(originProgress, score, 0, newProgress, dailyGoal, 0, ssCollection)
            // The summary goes to the ending screen through this static handler rather than as an
            // intent extra.
            IntentHandleUtils.largeIntentHandler = lessonSummary
            val intent = Intent(this, CharLessonEndingSPActivity::class.java)
                .putExtra("INTENT_SCORE", score)
                .putExtra("is_component", CharLessonManager.getLessonInfo(bookId, LanguageUtils.getAppCurrentLanguage())?.let {
                    it.type == 1
                } ?: false)
                .putExtra("game_pass_state", passState)
                .putExtra("it_mode", 1)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Pausing the game flag and the timer first means no time is lost while the dialog is open.
     * Continue, close and cancel all go back through resumeGame.
     */
    private fun showExitDialog() {
        isStopGame = true
        pauseAudioIfPlaying()

        val exitDialog = GameExitDialog(this, object : GameExitDialog.GameExitDialogCallback {
            override fun onContinue() {
                resumeGame()
            }

            override fun onRestart() {
                // Restart records the engagement time and marks the restart as self-made, so the
                // recreated instance does not finish in onCreate.
                saveTimeEngagementIfNeed()
                callRestart = true
                recreate()
            }

            override fun onExit() {
                finish(2)
            }

            override fun onClose() {
                resumeGame()
            }

            override fun onCancel() {
                resumeGame()
            }
        }
        , "")

        // Kept so onDestroy can dismiss a dialog that is still showing.
        mCloseDialog = exitDialog
        exitDialog.create()
        exitDialog.show()
    }



    /**
     * Reached when pollNextKp has no more questions. Setting isFinished stops the home watcher and
     * the back key from opening the exit dialog. The finish page's button then calls endGame.
     */
    private fun showFinishPage() {
        releaseAudioTask()
        isFinished = true
        binding.finishPage.visible()
    }

    /**
     * Recent apps, screen lock, Home and dream each open the exit dialog, but only while the game
     * is running: not paused, not timed out and not finished.
     */
    private fun setupHomeWatcher() {
        val watcher = HomeKeyWatcher(this)
        mSystemWatcher = watcher
        watcher.setOnHomePressedListener(object : HomeKeyWatcher.OnHomePressedListener {
            override fun onRecentApps() {
                if(!isStopGame && !isTimeUp && !isFinished) {
                    showExitDialog()
                }
            }

            override fun onLock() {
                if(!isStopGame && !isTimeUp && !isFinished) {
                    showExitDialog()
                }
            }

            override fun onHomePressed() {
                if(!isStopGame && !isTimeUp && !isFinished) {
                    showExitDialog()
                }
            }

            override fun onDream() {
                if(!isStopGame && !isTimeUp && !isFinished) {
                    showExitDialog()
                }
            }
        })
        mSystemWatcher?.register()
    }

    /**
     * Acts only on a timer that is playing; resumeAudioIfPaused acts only on one that is paused. A
     * second call to either one therefore does nothing.
     */
    private fun pauseAudioIfPlaying() {
        val task = audioTask
        if(task != null && task.status == GameCountDownTimer.TimerStatus.playing) {
            task.pause()
        }
    }

    private fun resumeGame() {
        isStopGame = false
        resumeAudioIfPaused()
    }

    private fun resumeAudioIfPaused() {
        val task = audioTask
        if(task != null && task.status == GameCountDownTimer.TimerStatus.paused) {
            task.resume()
        }
    }

    /**
     * Any old timer is cancelled first, so at most one countdown drives the clock. Example: a tick
     * with 125000 ms left is formatted by TimeUtil.getTimeFormat1 and shown in binding.time.
     */
    private fun startTimer() {
        releaseAudioTask()
        audioTask = object : GameCountDownTimer(remainTime.toLong(), tickInterval.toLong()) {
            override fun onFinish() {
                showTimeUp()
            }

            override fun onTick(millisUntilFinished: Long, progress: Int) {
                val min = TimeUtil.getTimeFormat1(millisUntilFinished)
                binding.time.text = min
            }
        }
        audioTask?.start()

        // If the game is already paused when the timer is created, the timer is paused straight
        // away so the clock does not run behind the dialog.
        if(isStopGame || isTimeUp) {
            pauseAudioIfPlaying()
        }
    }

    /**
     * Chain of events: a 200 ms slide from half a screen above into place, then playAnimation plus
     * a 1500 ms delay, then 600 ms of pulses, then endGame 2000 ms later. That is about 4.3 s from
     * the timer's onFinish to the ending screen.
     */
    private fun showTimeUp() {
        isFinished = true

        binding.timeUpMask.visible()


        // Blocks the exit dialog while the time-up sequence plays. The mask's empty click listener
        // in onCreate swallows taps on the views beneath it.
        isStopGame = true

        val screenSize = screenSize()
        val animation1 = AnimatorUtils.slideAnimator(200,
                binding.timeUpAnimation, false, screenSize.y * -0.5f, 0f)
        val animation2 = AnimatorUtils.pulseAnimator(600, binding.timeUpBg,
                true, true, 0.0f, 1.1f, 1.0f)

        val animation3 = AnimatorUtils.pulseAnimator(600, binding.timeUpTxt,
                true, true, 0.0f, 1.1f, 1.0f)


        // The background and text become visible only when their pulse actually starts, that is
        // after the set's 1500 ms start delay.
        animation2.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.timeUpBg.visible()
                binding.timeUpTxt.visible()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })

        val set = AnimatorSet()
        set.playTogether(animation2, animation3)
        set.startDelay = 1500
        set.addListener(object: Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Posted through a view so endGame runs on the UI thread after the 2000 ms pause.
                binding.timeLayout.postDelayed({ endGame() }, 2000)
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        animation1.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.timeUpAnimation.visible()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        // This second listener on the slide chains the rest of the sequence: once the slide ends,
        // the view's own animation and the delayed pulse set begin.
        animation1.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.timeUpAnimation.playAnimation()
                set.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        animation1.start()
    }

    /**
     * Stops the current playback first. Registers this activity as the listener, so futureComplete
     * receives the result. Keeps the returned key so onDestroy can cancel the download.
     */
    private fun downloadResource(url: String?, path: String?) {
        mMediaPlayer?.stop()
        val request = DownloadHelper.DefaultDownloadRequest()
        request.setLocation(url)
        request.setDownLoadTarget(path)
        request.setFutureListener(this)
        DownloadHelper.startDownload(request)?.let { downloadKeys.add(it) }
    }
    override fun futureStart() {
    }

    override fun futureInPorgress(completedSize: Long, totalSize: Long) {
    }

    // A finished download plays the resource it was started for, unless a newer request replaced
    // it meanwhile; the speed decides between the two play paths as the request did.
    override fun futureComplete(location: String?) {
        val path: String?
        val url: String?
        synchronized(lock) {
            path = resourcePath
            url = resourceUrl
        }
        // A location that differs from the current url means an older request finished after a
        // newer one replaced it. A missing or non-file path is dropped as well.
        if (location != url || path.isNullOrEmpty() || !File(path).isFile) {
            return
        }
        runOnUiThread {
            // Checked again on the UI thread, because a new request or resetResourceState may have
            // changed resourcePath between the check above and this post.
            synchronized(lock) {
                if (path != resourcePath) return@runOnUiThread
            }
            if (resourceVolume == -1f) {
                playOrStopSound(path, url, resourceLoop, resourceReplay)
            } else {
                playSoundResource(path, resourceLoop, resourceReplay, resourceVolume)
            }
        }
    }

    override fun futureError(code: Int, message: String?) {
    }

    override fun futureCancel() {
    }

    override fun refresh() {

    }

    override fun reset() {

    }

    /**
     * A valid local file plays at once. An invalid file is deleted and downloaded again. A missing
     * file is downloaded. An empty path does nothing. The speed is kept in resourceVolume so a
     * later download plays at the same speed.
     */
    override fun playAudioWithSpeed(resource: MediaSource, loop: Boolean, fragmentPlayId: String, replay: Boolean, speed: Float) {
        synchronized(lock){
            resourcePath = resource.path
            resourceUrl = resource.url
            resourceLoop = loop
            this.fragmentPlayId = fragmentPlayId
            resourceReplay = replay
            resourceVolume = speed
        }

        if(!resourcePath.isNullOrEmpty()) {
            if(FileUtils2.fileExists(resourcePath)) {
                if(FileUtils2.isFileValid(resourcePath)) {
                    playSoundResource(resourcePath, resourceLoop, resourceReplay, resourceVolume)
                    return
                } else {
                    FileUtils2.deleteFile(resourcePath)
                }

            }

            downloadResource(resourceUrl, resourcePath)
        }
    }

    /**
     * Same flow as playAudioWithSpeed. resourceVolume is set to -1, so a delayed download also
     * ends up in playOrStopSound rather than in playSoundResource.
     */
    override fun playAudio(resource: MediaSource, loop: Boolean, fragmentPlayId: String, replay: Boolean) {
        synchronized(lock){
            resourcePath = resource.path
            resourceUrl = resource.url
            resourceLoop = loop
            this.fragmentPlayId = fragmentPlayId
            resourceReplay = replay
            resourceVolume = -1f
        }

        if(!resourcePath.isNullOrEmpty()) {
            if(FileUtils2.fileExists(resourcePath)) {
                if(FileUtils2.isFileValid(resourcePath)) {
                    playOrStopSound(resourcePath, resourceUrl,
                            resourceLoop, resourceReplay)
                    return
                } else {
                    FileUtils2.deleteFile(resourcePath)
                }

            }

            downloadResource(resourceUrl, resourcePath)
        }
    }

    override fun postEvent(event: EventRegistry?) {

    }

    override fun consumeCallback(cb: ActionEvent?): Boolean {
        return false
    }

    override fun canCheck(value: Boolean) {
    }

    override fun setInteractive(interactive: Boolean, forceClear: Boolean) {
    }

    override fun goCheckPermission(callback: PermissionUtils.PermissionCallback?, vararg permissions: Pair<String, String>) {
    }

    /**
     * Action 1 means one correct answer; other ids are ignored. The score goes up at once, but the
     * label shows the new value only when the 200 ms pulse ends.
     */
    override fun setCallback(action: ActionEvent) {
        if(action.actionId == 1) {
            val animator = AnimatorUtils.pulseAnimator(200, binding.score,
                    true, true, 1.0f, 1.1f, 1.0f)
            score++
            animator.addListener(object: Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.score.text = score.toString()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            animator.start()
        }
    }

    override fun startLesson() {

    }

    override fun showTip(content: CharSequence?, target: View?, swipeCloseAllPop: Boolean, duration: Int) {
    }

    override fun showPopup(content: View?, widthDp: Int, heightDp: String?) {
    }

    override fun showHints(hints: MutableList<String>?, view: View?) {
    }

    /**
     * Charges a penalty: the clock turns red and reduceTimeWhenHint (5000 ms) is subtracted from
     * the running timer. Durations: 16.666666 * 10 rounds to 167 ms and * 20 to 333 ms. The mark
     * rises 15 dp while fading in (167 ms), holds (333 ms) and fades out (167 ms), about 667 ms in
     * all.
     */
    override fun showResult() {
        binding.time.setTextColor(requireColor(R.color.error100))
        if(audioTask != null) {
            audioTask!!.subtractTime(reduceTimeWhenHint)
        }

        val set = AnimatorSet()

        val animation1 = AnimatorUtils.pulseAnimator(16.666666f.times(10).roundToInt(), binding.hintWarnMark,
                true, true, 0.5f, 1.0f)

        val animation2 = AnimatorUtils.fadeAnimator(16.666666f.times(10).roundToInt(), binding.hintWarnMark, 0.0f, 1.0f)

        val animation3 = AnimatorUtils.slideAnimator(16.666666f.times(10).roundToInt(), binding.hintWarnMark, false, 0f, 15.dp * -1.0f)

        // step 1
        val part1 = AnimatorSet()
        part1.playTogether(animation1, animation2,animation3)

        // step 2
        val part2 = AnimatorUtils.slideAnimator(16.666666f.times(20).roundToInt(), binding.hintWarnMark, false, 15.dp * -1.0f, 15.dp * -1.0f)



        // step 3
        val part3 = AnimatorUtils.fadeAnimator(16.666666f.times(10).roundToInt(), binding.hintWarnMark, 1.0f, 0.0f)

        set.playSequentially(part1, part2, part3)

        set.addListener(object: Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Puts the mark back to its resting offset, so the next run again starts from 0
                // and rises 15 dp.
                binding.hintWarnMark.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        set.start()

        binding.time.postDelayed({
            // The clock returns to its theme colour one second after turning red.
            binding.time.setTextColor(requireAttrColor(R.attr.text100))
        },1000)
    }

    override fun subscribe(event: LayoutConfigEvent?) {
    }

    // The timed writing game has no skip or per-question finish of its own.
    override fun skipQuestion() {
    }

    override fun onQuestionFinished() {
    }

    override fun showFragment(fragment: Fragment?) {
       LessonViewHelper.onFragmentDetached(this, fragment)
    }

    override fun nextWord() {
    }

    override fun addSpeakingTime(millseconds: Long) {
    }

    override fun onNextQuestion() {
    }

    override fun getLessonType(): Int {
        return 0
    }

    override fun checkAnswer(words: Int, userAnswer: String?, word: Word?): Boolean {
        return false
    }

    /**
     * The flag only chooses which of the engine's two sound effects is played.
     */
    override fun setAutoPlay(isAuto: Boolean) {
        if (isAuto) {
            mSoundEffectEngine?.playType0()
        } else {
            mSoundEffectEngine?.playType1()
        }
    }

    override fun getCurrentIndex(): Int {
        return 0
    }

    /**
     * Resetting playState to 0 makes the next looping request from the same fragment start
     * playback instead of being treated as a repeat.
     */
    override fun forceStopPlay() {
        if(mMediaPlayer != null) {
            mMediaPlayer.stop()
            playState = 0
        }
    }


    /**
     * Example: fragment "a" asks for a looping sound; it plays, playState becomes 1 and
     * lastFragmentPlayId becomes "a". A second looping request from "a" while the sound is still
     * playing stops it. A third request plays it again. With replay false the speed is always 1.0.
     */
    fun playSoundResource(path: String?, loop: Boolean, replay: Boolean, volume: Float) {
        // A looping sound of the same fragment that is still playing gets stopped instead of replayed
        if(mMediaPlayer.isPlaying && playState != 2 && loop && playState != 0 && fragmentPlayId == lastFragmentPlayId) {
            mMediaPlayer.stop()
        } else {
            if (replay) {
                mMediaPlayer.playFileAtSpeed(path, volume)
            }else {
                mMediaPlayer.playFileAtSpeed(path, 1.0f)
            }

            lastFragmentPlayId = fragmentPlayId
        }
        playState = if(loop) 1 else 2
    }

    /**
     * true only hides the continue button. false means the current word is done: its id is
     * recorded, its "write" count is raised, and startRecording2 is called on mCurrentFragment.
     * That fragment must implement SpeakingController, or the cast throws ClassCastException.
     */
    override fun setPlayable(isPlayable: Boolean) {
        if(isPlayable) {
            binding.continueBtn.setVisibility(if (isPlayable) View.GONE else View.VISIBLE)
        } else {
            recordMap.add(currentKpId)
            if (currentKpId.isNotEmpty()) {
                UserRepository().incrementCount(currentKpId, "write")
            }
            (mCurrentFragment as SpeakingController).startRecording2()
            // The next question loads 500 ms later, and only if ClickThrottle does not report a
            // rapid click.
            if (!ClickThrottle.isRapidClick()) {
                binding.main.postDelayed({
                    loadNextFragment(false)
                }, 500)
            }
        }
    }

    /**
     * Takes the next id from [questionList] and builds a question for the
     * matching [CharPracticeWord].
     *
     * Returns null when no further question could be built.
     */
    fun pollNextKp(): Question2? {
        // Both an empty queue and a failed word lookup clear currentKpId and return null.
        // loadNextFragment reads null as "no more questions" and shows the finish page.
        currentKpId = questionList.firstOrNull() ?: run {
            currentKpId = ""
            return null
        }
        // The id leaves the queue before the lookup, so an id whose lookup fails is not tried
        // again.
        questionList.remove(currentKpId)

        val word = characterRepo.getCharLesson(currentKpId, lang) ?: run {
            currentKpId = ""
            return null
        }

        // The question's model is the word's pronunciation model, and it has exactly one knowledge
        // point: the word's uid.
        return Question2().apply {
            MId = 302881
            Model = CharLessonModel.WordPron(word)
            kp = listOf(KnowledgePoint().apply { Id = word.uid })
        }
    }

    /**
     * Playback is stopped and the resource state cleared before the swap. A download still running
     * for the previous question then fails the path check in futureComplete and is not played over
     * the new fragment.
     */
    protected fun loadNextFragment(forward: Boolean) {
        val question = pollNextKp()
        if (question != null) {
            forceStopPlay()
            resetResourceState()
            // The !! throws if no fragment spec exists for the question. A null transaction (spec
            // without a class) commits nothing and leaves the old fragment in place.
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved.
            createFragmentTransaction(QuestionFragmentSpec.getFragmentSpec(question)!!, forward)?.commitAllowingStateLoss()
        } else {
            // No more questions: show the finish page
            showFinishPage()
        }
    }

    /**
     * A backward move (forward = false) uses slide-in/slide-out animations, mirrored for
     * right-to-left languages; a forward move has none. mCurrentFragment points at the new
     * fragment even before the caller commits.
     */
    protected fun createFragmentTransaction(fragment: QuestionFragmentSpec, forward: Boolean): FragmentTransaction? {
        val tran = supportFragmentManager.beginTransaction()
        if(fragment.clazz == null) {
            return null
        }

        val frag = Fragment.instantiate(this, fragment.clazz, fragment.data)
        if(!forward) {
            if (LanguageUtils.isRtlLanguage()) {
                tran.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
            } else {
                tran.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
            }
        }
        mCurrentFragment = frag
        tran.replace(R.id.main_frame, frag)
        return tran
    }

    override fun restart() {

    }

    /**
     * Cancels the timer and every download this game started, unregisters the home watcher and
     * dismisses any open dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseAudioTask()
        downloadKeys.forEach { DownloadHelper.cancelTask(it) }
        mSystemWatcher?.unregister()
        mCloseDialog?.dismiss()
    }

    /**
     * Back goes to the superclass, which routes it to handleBackNavigation. Home opens the exit
     * dialog only while the game runs. Every other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            if(isFinished || isTimeUp || isStopGame) {
                return false
            }
            showExitDialog()
            return false
        }

        return false
    }

    override fun getPianWuCheckManager(): PianWuCheckManager? {
        return LessonViewHelper.getCheckManager(this)
    }

    override fun bindWordViews(
        fragment: Fragment?,
        word: Word?,
        textView: View?,
        els: MutableList<View>?
    ): Boolean {
        return LessonViewHelper.onWordLongPress(this, fragment, word, textView, els)
    }

    /**
     * The saved flag makes a restored instance finish itself in onCreate; the restart flag exempts
     * the recreate() triggered from the exit dialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BasicLessonActivity.KEY_SAVED_STATE, true)
        outState.putBoolean("KEY_CALL_RESTEART_BY_SELF", callRestart)
    }

    override fun handleBackNavigation() {
        if(!isFinished && !isTimeUp && !isStopGame) {
            showExitDialog()
        }
    }

    /**
     * Example: after the process is restored, isSavedState is true and forceRestart is false, so
     * the activity finishes. After the restart option both are true, the game starts again, and
     * the badge session id is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var forceRestart = false
        if(savedInstanceState != null) {
            isSavedState = savedInstanceState.getBoolean(BasicLessonActivity.KEY_SAVED_STATE, false)
            forceRestart = savedInstanceState.getBoolean("KEY_CALL_RESTEART_BY_SELF", false)
        }

        bookId = intent.getStringExtra("intent_payload") ?: ""
        if (bookId.isEmpty() || (isSavedState && !forceRestart)) {
            finish(2)
            return
        }

        if(!forceRestart) {
            BadgeUtils.refreshSessionId()
        }

        enableTimeEngagementStatic()



        // Only the book's items for the writing mode are practised.
        learnedIdInBook.addAll(CharLessonManager.getSrsItemsForMode(bookId, "write").shuffled().map { it.id })
        if (learnedIdInBook.isEmpty()) {
            finish(2)
            return
        }

        binding.main.rootView.setBackgroundColor(
                ThemeResources.getThemeAttrColor(this, R.attr.background130))
        // Clears all downloads still pending from earlier screens before this game queues its own.
        DownloadHelper.cancelAllDownloads()
        setupHomeWatcher()
        mSoundEffectEngine = SoundEffectEngine.getInstance(this)
        val userRep = UserRepository()
        highScoreInHistory = userRep.getWritingScore(bookId)
        binding.score.text = score.toString()
        binding.best.text = highScoreInHistory.toString()

        // The first question is loaded before the timer starts, so the clock does not run on an
        // empty screen.
        questionList.addAll(learnedIdInBook)
        loadNextFragment(true)
        startTimer()

        // startRecording2 runs on every click. A rapid click only skips loading the next question.
        binding.continueBtn.setOnClickListener {
            (mCurrentFragment as SpeakingController).startRecording2()
            if(ClickThrottle.isRapidClick()) {
                return@setOnClickListener
            }
            loadNextFragment(false)
        }
        binding.continueBtn.setBackgroundResource(R.drawable.round_red100_btn_selector)

        // The empty listeners on the time-up mask and the finish page consume taps so the game
        // views underneath cannot be touched.
        binding.timeUpMask.setOnClickListener {
        }

        binding.stopBtn.setOnClickListener {
            showExitDialog()
        }
        binding.finishPage.setOnClickListener {

        }
        binding.btnInFinishPage.setOnClickListener {
            // Skips when the activity is already finishing, so repeated taps do not launch the
            // ending screen twice.
            if (isFinishing) return@setOnClickListener
            endGame()
        }
    }

    override fun setCheckable(isShow: Boolean) {

    }

    /**
     * Empty path and url make futureComplete drop any download still running for the previous
     * question. The reset play ids make the next looping sound start instead of stop.
     */
    protected fun resetResourceState() {
        synchronized(lock) {
            resourcePath = ""
            resourceUrl = ""
            resourceLoop = false
            fragmentPlayId = unsetValue
            lastFragmentPlayId = unsetValue
            resourceReplay = false
            resourceVolume = -1f
        }
    }

    /**
     * Can be run from any thread: it hands endGame over to the UI thread through RefreshRunnable.
     */
    class RefreshPoster(private val activity: FastWritingActivity) : Runnable {
        override fun run() {
            activity.runOnUiThread(RefreshRunnable(activity))
        }
    }

    class RefreshRunnable(private val activity: FastWritingActivity) : Runnable {
        override fun run() {
            activity.endGame()
        }
    }
}

/*
 * Runs one spoken-sentence question: it shows a sentence with its translation, records the learner
 * through VoiceRecordPlayer, scores the recording per character with VoiceScore, and shows the
 * score card. Control flows from onCreateView through createContentView and initQuestion into
 * loadQuestion, which wires the audio controller and creates the recorder and scorer. A mic click
 * runs startRecording, which arms two handler timers. stopRecording, reached by tap or timeout,
 * scores the file and hands the result to onScoreReceived, which locks the question and reports to
 * fragmentListener. The flags isRecording, isPlaying and audioState are shared by the click
 * listeners, the handlers, the blink consumer and the EventBus subscriber, which is registered
 * only between onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.PlainSentenceQuestion
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.SpeakingQuestionBinding3
import com.teltatro.event.AudioStateEvent
import com.teltatro.event.EventRegistry
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.voice.tools.VoiceRecordPlayer
import com.welvetra.VoiceScore
import com.transitionseverywhere.Recolor
import com.transitionseverywhere.TransitionManager
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.gone
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.utils.SpeakingErrorCharReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lesson2.SpeakingScore

/**
 * The fragment is its own word click listener and PlayCallback, so tapping a word on the result
 * card reaches onWordClick and then onBeforePlay here.
 */
class KtQ36Fragment : BaseFragment(), BaseFragment.PlayCallback, TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {
    lateinit var binding: SpeakingQuestionBinding3
    /**
     * Holds an empty placeholder until loadQuestion replaces it with the model's sentence.
     */
    private var sentence= Sentence2();

    /**
     * Holds at most the latest attempt's per-character scores; startRecording clears it and
     * stopRecording refills it.
     */
    private val scoreHistory = ArrayList<FloatArray>()
    /**
     * 此段录音是否上传过
     */
    var everPost = false

    /**
     * 数组计数 记录错误文字的
     */
    var counts = IntArray(5)
    /**
     * Flattened simplified characters of the Type 0 words only; its size fixes the length of
     * counts.
     */
    var quizSentenceWords: List<String> = emptyList()

    var sentenceText: String = ""
    /**
     * Set by loadQuestion; getCurrentSpeakingSentence dereferences it with !! and throws before
     * that.
     */
    private var modelQ36: PlainSentenceQuestion? = null
    private var recorder: VoiceRecordPlayer? = null
    private var voiceScore: VoiceScore? = null
    private var isPlaying = false
    private var isRecording = false
    private var recordedScore = 0f

    /**
     * Counts failing attempts, but only those made before the question locks.
     */
    private var failCount = 0
    /**
     * The what codes 1 (auto-stop) and 0 (blink start) let stopHandler route both timers through
     * one handler.
     */
    private val stopMsgWhat = 1
    private var blinkMsgWhat = 0
    /**
     * Makes onResume auto-play the sentence audio only the first time.
     */
    private var firstResume2 = true
    /**
     * True only for a score of at least 3.0 reached while failCount is still below 3.
     */
    private var questionPassed = false
    /**
     * Once set, later low scores skip failCount, and finishRecordingUi shows the panel instead of
     * hiding it.
     */
    private var retryExhausted = false
    /**
     * Compared with >=, so a later attempt with an equal score replaces the stored data and
     * recording.
     */
    private var bestScore = 0f
    /**
     * Min and max are always set to the same value by loadQuestion: 3 rows with hints, 4 without.
     */
    private var scoreRowsMin = 0
    private var scoreRowsMax = 0
    private var pendingFlag = false

    /**
     * Stays empty until the first scored attempt, and getBestSpeakingData then returns charScores
     * instead.
     */
    private var bestSpeakingData = floatArrayOf()
    private var charScores = floatArrayOf()
    private val speakingScores: MutableList<Float> = ArrayList()
    private val speakingAttemptScores: MutableList<SpeakingScore> = ArrayList()
    private var recordStartTime: Long = 0
    /**
     * Stays null until the first best-score copy; getRecordFilePath uses !! and throws before
     * that.
     */
    private var recordFilePath: String? = null
    /**
     * Created once per loadQuestion, so every new best attempt overwrites the same .pcm copy.
     */
    private var recordId: String? = null
    private var scoreCount = 0

    private var unusedFlag = false
    /**
     * Holds -1 when idle, 0 after sentence audio was requested here, and 1 once a pause was shown;
     * only state-0 events of AudioStateEvent move it from 0 to 1.
     */
    private var audioState = -1
    private var blinkSubscription: Disposable? = null

    /**
     * Toggles playback of the learner's scored recording. The flag flips after the call, and
     * onStopPlayRecord resets it when playback completes.
     */
    private fun playRecord() {
        if (isPlaying) {
            recorder?.stopPlaying()
        } else {
            forceStopPlay()
            recorder?.playScore()
        }
        isPlaying = !isPlaying
    }

    /**
     * Drives both the blink and the auto-stop timers; both are ignored once the fragment is
     * detached. stopRecording and finishRecordingUi remove blinkMsgWhat as well.
     */
    private val stopHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Late messages after detach are dropped, so no view is touched without an attached
            // activity.
            if (activity == null || !isAdded) return
            if (msg.what == blinkMsgWhat) {
                onUserAction()
                // Ticks every 500 ms on the main thread; BlinkConsumer alternates the timer colour
                // and disposes the subscription once recording stops or the fragment detaches.
                blinkSubscription = Observable.interval(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(BlinkConsumer(this@KtQ36Fragment))
            } else if (msg.what == stopMsgWhat) {
                onUserAction()
                stopRecording()
            }
        }
    }

    /**
     * Records one attempt, keeps the best copy, shows the card and decides locking. It returns
     * true on every path.
     */
    private fun onScoreReceived(score: Float, _scores: FloatArray): Boolean {
        scoreCount++
        val value = Math.round(score * 10f) / 10f
        speakingScores.add(value)
        speakingAttemptScores.add(SpeakingScore.from(value, _scores))
        updateScoreStats(value, _scores)
        if (value >= bestScore) {
            bestScore = value
            bestSpeakingData = _scores
            // Copies the scorer's input file to the temp root as <recordId>.pcm, so
            // getRecordFilePath points at the best attempt.
            val recordPath = CacheDirs.getTempRecordRoot()
            File(recordPath).mkdirs()
            recordFilePath = recordPath + recordId + ".pcm"
            val sourceFile = File(recorder?.scoreFilePath)
            val destFile = File(recordFilePath)
            try {
                FileUtils2.copyFile(sourceFile, destFile)
            } catch (e: Exception) {
                // A failed copy is only printed; recordFilePath is still set to the destination
                // path.
                e.printStackTrace()
            }
        }
        // Measures from startRecording to scoring, so the time includes the scorer's own run.
        val timeSpent = System.currentTimeMillis() - recordStartTime
        addSpeakingTime(timeSpent)
        showScoreCard(value, _scores)

        fragmentListener.setAutoPlay(value >= 3.0f)

        if (isShortcut()) {
            setPanelHidden(false)
        }
        // A pass locks the question right away and sends setInteractive(true, false);
        // questionPassed is set only when fewer than three failures came first.
        return if (value >= 3.0f) {
            if (failCount < 3) {
                questionPassed = true
            }
            retryExhausted = true
            lockFragment()
            setPanelHidden(false)
            reportEvents(true)
            fragmentListener.setInteractive(true, false)
            true
        } else {
            // After locking, further low scores only re-show the panel and report again, without
            // counting as failures.
            if (retryExhausted) {
                setPanelHidden(false)
                reportEvents(true)
                fragmentListener.setInteractive(false, false)
                return true
            }
            // A failure before locking raises failCount from 0 to 1, so the branch that locks and
            // sends setInteractive(false, true) is taken.
            failCount++
            if (failCount >= 1) {
                retryExhausted = true
                lockFragment()
                setPanelHidden(false)
                reportEvents(true)
                fragmentListener.setInteractive(false, true)
                true
            } else {
                fragmentListener.setInteractive(false, false)
                true
            }
        }
    }

    private fun replayLastRecording() {
        playWithSlow(sentence.audio, true)
    }

    /**
     * Resets the UI to the recording state and redraws the card without scores, clearing the
     * previous colouring.
     */
    private fun startRecording() {
        setPanelHidden(true)
        binding.audioController.showRecordingState()
        val layoutParams = TextFlowUtils.WordClickOptions()
        layoutParams.clickListener = this
        layoutParams.longClickListener = this
        binding.resultCard.showNormal(sentence, ThemeResources.getThemeAttrColor(context, R.attr.speaking_card_default_text), -1, scoreRowsMin, scoreRowsMax, layoutParams, this, true, false, false, true)
        isRecording = true
        isPlaying = false
        recordStartTime = System.currentTimeMillis()
        binding.recordRemainder.setTextColor(Color.parseColor("#cbcbcb"))
        binding.audioController.visibility = View.GONE
        binding.waveformView.visibility = View.VISIBLE
        binding.recordRemainder.visibility = View.VISIBLE
        scoreHistory.clear()
        recordedScore = 0f
        forceStopPlay()
        recorder?.stopPlaying()
        // Called only after forceStopPlay and stopPlaying, so no playback runs while the
        // microphone records.
        recorder?.startRecording3()
        // Arms the blink after 4 s and the automatic stop after 15 s; stopRecording and
        // finishRecordingUi cancel both.
        if (activity != null && isAdded) {
            stopHandler.sendEmptyMessageDelayed(blinkMsgWhat, 4000L)
            stopHandler.sendEmptyMessageDelayed(stopMsgWhat, 15000L)
        }
    }

    /**
     * Ends an attempt and scores it. It needs loadQuestion to have run first, because voiceScore
     * is dereferenced with !!.
     */
    private fun stopRecording() {
        if (blinkSubscription != null && !blinkSubscription!!.isDisposed) {
            blinkSubscription!!.dispose()
        }
        stopHandler.removeMessages(stopMsgWhat)
        binding.recordRemainder.setTextColor(Color.parseColor("#cbcbcb"))
        isRecording = false
        stopHandler.removeMessages(blinkMsgWhat)
        binding.audioController.visibility = View.VISIBLE
        binding.waveformView.visibility = View.GONE
        binding.recordRemainder.visibility = View.GONE
        recorder?.stopRecording()
        // Sized to the sentence's charCount; scoreFile fills one score per character and returns
        // the overall score.
        val _scores = FloatArray(sentence.charCount)
        recordedScore = voiceScore!!.scoreFile(recorder?.scoreFilePath, sentence.Acoustics, _scores)
        scoreHistory.clear()
        scoreHistory.add(_scores)
        onScoreReceived(recordedScore, _scores)
        // Drops volume messages still queued so the waveform does not update after recording ends.
        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME)
        binding.audioController.setEarPodVisible(true)
    }

    private val volumeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME) {
                // The volume is ignored outside recording, even though the recorder keeps this
                // handler.
                if (isRecording) {
                    updateVolumn(msg.arg1)
                }
            }
        }
    }

    private fun updateVolumn(volumn: Int) {
        // Volumes up to 300 give 0, and the rest scale over 350: 475 gives 0.5, 650 gives 1.0, and
        // anything above 650 gives more than 1.0.
        val progress = if (volumn >= 300) 1.0f * (volumn - 300) / 350 else 0f
        binding.waveformView.setAmplitude(progress)
    }

    // Collects the indices of characters scored below 3; the first passing attempt reports them
    private fun updateScoreStats(v: Float, array: FloatArray) {
        try {
            // Handles the first passing attempt once, guarded by everPost. Each character scored
            // below 3 is counted once, and a mode-0 report is sent only if at least one low
            // character exists.
            if (!everPost && v >= 3) {
                everPost = true
                val countArray = IntArray(quizSentenceWords.size)
                array.mapIndexed { index: Int, fl: Float -> if (fl < 3) IndexedValue(index, fl) else null }
                    .filterNotNull()
                    .apply {
                        var posList = mutableListOf<Int>()
                        forEach {
                            countArray[it.index]++
                            posList.add(it.index)
                        }

                        if (posList.isNotEmpty()) {
                            SpeakingErrorCharReporter.sendReport(sentenceText, quizSentenceWords, countArray, 0)
                        }
                    }
            }
            // Before any report, a failing attempt adds its low-character indices to counts,
            // unless every character failed; with 4 characters all below 3, counts stays
            // unchanged.
            if (!everPost && v < 3) {
                array.mapIndexed { index: Int, fl: Float -> if (fl < 3) IndexedValue(index, fl) else null }.filterNotNull().apply {
                    val posList = mutableListOf<Int>()
                    forEach {
                        posList.add(it.index)
                    }
                    if (posList.size != quizSentenceWords.size) {
                        posList.forEach{
                            counts[it]++
                        };
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val replayHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Only completion is handled; it returns the controller to its playback state and
                // clears isPlaying.
                VoiceRecordPlayer.MSG_COMPLETE -> onStopPlayRecord()
            }
        }
    }

    private fun onStopPlayRecord() {
        isPlaying = false
        binding.audioController.showPlaybackState()
    }

    /**
     * Throws ClassCastException when the model is not PlainSentenceQuestion. initQuestion turns that into -1,
     * and onCreateView then returns null.
     */
    private fun loadQuestion() {
        // The panel is hidden here unless the question is a shortcut or part of a speaking lesson.
        if (!isShortcut() && !speakingLesson) {
            setPanelHidden(true)
        }
        clearPlayUnits()
        try {
            modelQ36 = questionModel!!.Model as PlainSentenceQuestion
        } catch (e: ClassCastException) {
            e.printStackTrace()
            // The exception is rethrown so initQuestion can turn it into -1.
            throw ClassCastException("Wrong model intalled!")
        }
        val skipBtnLayout = binding.tipsLayout
        skipBtnLayout.gone()
        binding.resultCard.setHC3Mode(true)
        sentence = modelQ36!!.Sentence
        val wordList = ArrayList<Word>()
        // Only Type 0 words feed the character list, while sentenceText below joins the text of
        // every word.
        for (w in sentence.Words) {
            if (w.Type == 0) {
                wordList.add(w)
            }
        }
        quizSentenceWords = wordList.flatMap { it -> it.simplifiedChars }.toMutableList()
        sentenceText = sentence.Words.map { it.Txt }.joinToString(separator = "") { it }
        // The count array is rebuilt to match the character list, so failure indices stay in
        // range.
        counts = IntArray(quizSentenceWords.size)
        val layoutParams = TextFlowUtils.WordClickOptions()
        layoutParams.clickListener = this
        layoutParams.longClickListener = this
        if (showHint) {
            scoreRowsMax = 3
            scoreRowsMin = scoreRowsMax
        } else {
            scoreRowsMax = 4
            scoreRowsMin = scoreRowsMax
        }
        binding.resultCard.showNormal(sentence, ThemeResources.getThemeAttrColor(context, R.attr.speaking_card_default_text), -1, scoreRowsMin, scoreRowsMax, layoutParams, this, true, false, false, true)
        val trans = ChineseTextUtils.nullToEmpty(sentence.Trans)
        binding.resultCard.setPlainContent(trans)
        // Recording starts only after the RECORD_AUDIO permission check succeeds and only if the
        // fragment is still added.
        binding.audioController.setMicClickListener {
            fragmentListener.goCheckPermission({
                if (isAdded) {
                    onUserAction()
                    startRecording()
                }
            }, Pair(Manifest.permission.RECORD_AUDIO, "android:record_audio"))
        }
        binding.audioController.setEarPodVisible(false)
        binding.audioController.setMicLongClickListener {
            showTip(it)
            true
        }
        // Returns false so the click and long-click listeners still receive the event.
        binding.audioController.setMicTouchEventListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onUserAction()
            }
            false
        }
        // Plays the learner's own recording. audioState -1 makes state-0 audio events do nothing
        // here.
        binding.audioController.setEarPodClickListener {
            binding.audioController.showIdleState()
            audioState = -1
            playRecord()
        }
        // Sets audioState to 0 so the next state-0 AudioStateEvent shows the paused state.
        binding.audioController.setSpeakerLongListener {
            audioState = 0
            if (isPlaying) {
                recorder?.stopPlaying()
                isPlaying = !isPlaying
            }
            playImmediately(sentence.audio)
            true
        }
        binding.audioController.setSpeakerClickListener {
            audioState = 0
            if (isPlaying) {
                recorder?.stopPlaying()
                isPlaying = !isPlaying
            }
            replayLastRecording()
        }
        // The recorder gets the volume and replay handlers before any recording can start.
        recorder = VoiceRecordPlayer()
        recorder!!.setVolumnHandler(volumeHandler)
        recorder!!.setReplayHandler(replayHandler)
        voiceScore = VoiceScore(this.activity)
        recordId = UUID.randomUUID().toString()
        charScores = FloatArray(sentence.charCount)
        // Tapping the countdown text or the waveform ends the attempt early and scores it.
        binding.recordRemainder.setOnSingleClickCallback { stopRecording() }
        binding.waveformView.setOnSingleClickCallback { stopRecording() }
    }

    /**
     * Shows the scored card and, once showScore calls back, fades the thumb in while sliding it up
     * by half the card height, e.g. a 400 px card gives -200.
     */
    @Synchronized
    private fun showScoreCard(score: Float, speakingData: FloatArray) {
        val layoutParams = TextFlowUtils.WordClickOptions()
        layoutParams.clickListener = this
        layoutParams.longClickListener = this
        binding.resultCard.showScore(score, sentence, -1, -1, speakingData, layoutParams, this, showHint) {
            if (isAdded && !isRemoving) {
                // The hide listener watches the thumb's own animation and hides the thumb when
                // that ends or is cancelled.
                binding.thumbView.addAnimatorListener(AnimationHideListener(this))
                val showAnimator = AnimatorUtils.alphaAnimator(300, binding.thumbView, true, true, 0.0f, 1.0f)
                var delY = 0.0f
                if (binding.resultCard != null) {
                    delY = binding.resultCard.height.toFloat() * 0.5f * -1
                }
                val translateAnimator = AnimatorUtils.translationYAnimator(300, binding.thumbView, false, 0.0f, delY)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(showAnimator, translateAnimator)
                // The show listener makes the thumb visible and starts its animation when the set
                // starts.
                animatorSet.addListener(AnimationShowListener(this))
                animatorSet.start()
            }
        }
    }

    override fun onQuestionLeave() {
        // If no mode-0 report was sent, the failure counts gathered so far go out as mode 2.
        if (!everPost) {
            SpeakingErrorCharReporter.sendReport(sentenceText, quizSentenceWords, counts, 2)
        }
        super.onQuestionLeave()
    }

    override fun onQuestionEnter() {
        super.onQuestionEnter()
        onUserAction()
    }

    /**
     * Returns -1 for a model of the wrong type, so onCreateView returns no view.
     */
    override fun initQuestion(): Int {
        try {
            loadQuestion()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return -1
        }
        return super.initQuestion()
    }

    override fun getScoreTime(): Int {
        return scoreCount
    }

    override fun getCurrentLessonScore(): Float {
        // Truncates rather than rounds to one decimal.
        return (bestScore * 10).toInt() / 10f
    }

    override fun getCurrentSpeakingSentence(): Sentence2 {
        return modelQ36!!.getSentence()
    }

    override fun isSkipAllowed(): Boolean {
        return false
    }

    override fun getBestSpeakingData(): FloatArray {
        // Before any attempt this is the zero-filled charScores array sized to charCount.
        return if (bestSpeakingData.isEmpty()) charScores else bestSpeakingData
    }

    override fun getCurrentAnswer(): String {
        return ""
    }

    override fun onNextStep() {}

    override fun getSpeakingScores(): List<Float> {
        return speakingScores
    }

    override fun getSpeakingAttemptScores(): List<SpeakingScore> {
        return speakingAttemptScores
    }

    override fun getRecordFilePath(): String {
        return recordFilePath!!
    }

    override fun isQuestionPassed(): Boolean {
        return questionPassed
    }

    /**
     * Posts a registry with two fixed entries, and only when the flag is true.
     */
    fun reportEvents(flag: Boolean) {
        if (flag) {
            val eventRegistry = EventRegistry()
            eventRegistry.putEvent(0, 0)
            eventRegistry.putEvent(1, 3)
            fragmentListener.postEvent(eventRegistry)
        }
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val list: MutableList<KnowledgePointState> = mutableListOf()
        // fromIterable without a scheduler emits synchronously, so the list is complete before
        // return; every state carries the same isRight.
        Observable.fromIterable(questionModel!!.kp).subscribe { point ->
            val state = KnowledgePointState()
            state.state  = result.isRight
            state.kpid = point.Id
            list.add(state)
        }
        return list
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangedEvent(event: AudioStateEvent) {
        // Example: a speaker click sets 0, a state-0 event shows paused and sets 1, and a later
        // state-2 event resets to -1 and shows ready. While audioState is 0, states 1 to 3 leave
        // it at 0.
        when (event.state) {
            0 -> if (audioState == 0) {
                binding.audioController.showPlaybackPaused()
                audioState = 1
            }
            1, 2, 3 -> {
                if (audioState != 0) {
                    audioState = -1
                }
                binding.audioController.showReadyState()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createContentView(inflater, R.layout.fragment_q36_hc3, container)
        // Returns null when no view is inflated or the question fails to load.
        return if (view == null || initQuestion() == -1) {
            null
        } else view
    }

    protected override fun createContentView(inflater: LayoutInflater, resID: Int, container: ViewGroup?): View? {
        // Arguments must load first, because questionModel is checked after inflation.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, resID, container, false) as SpeakingQuestionBinding3
        // Redraws the card's pinyin layout whenever the display setting changes, passing true only
        // when display is 1.
        SystemDisplaySettings.textStyle.observe(viewLifecycleOwner, Observer { style: TextStyle ->
            binding.resultCard.updatePinyinLayout(style.display == 1)
        })
        val skipBtnLayout = binding.skipBtnLayout
        skipBtnLayout.gone()
        // Returns null with no question model, before rootView is assigned.
        questionModel ?: return null
        try {
            questionId = "${questionModel?.MId}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rootView = binding.root
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }
        return rootView
    }

    /**
     * Stops an unfinished recording without scoring it and clears every pending timer and volume
     * message before releasing the controller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (blinkSubscription != null && !blinkSubscription!!.isDisposed) {
            blinkSubscription!!.dispose()
        }
        if (isRecording) {
            recorder?.stopRecording()
            isRecording = false
        }
        stopHandler.removeCallbacksAndMessages(null)
        volumeHandler.removeCallbacksAndMessages(null)
        binding.audioController.release()
    }

    override fun onResume() {
        super.onResume()
        // On first resume it auto-plays the sentence audio with audioState 0, so playback events
        // drive the controller state.
        if (firstResume2) {
            firstResume2 = false
            audioState = 0
            if (isPlaying) {
                recorder?.stopPlaying()
                isPlaying = !isPlaying
            }
            replayLastRecording()
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription lives only from onStart to onStop, so audio events while stopped are
        // missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onWordClick(word: Word, which: View, listener: BaseFragment.PlayCallback) {
        if (isRemoving) return
        // For this fragment the listener's onBeforePlay ends any recording UI before the word is
        // looked up.
        listener.onBeforePlay()
        if (isShortcut()) return
        onCheckWord(word, which)
    }

    override fun onWordLongClick(word: Word, which: View) {}

    override fun onQuestionReady() {}

    override fun onBeforePlay() {
        finishRecordingUi()
    }

    /**
     * Cancels recording without calling scoreFile, so an interrupted attempt is discarded rather
     * than scored.
     */
    private fun finishRecordingUi() {
        binding.waveformView.visibility = View.GONE
        binding.audioController.visibility = View.VISIBLE
        blinkSubscription?.takeIf { !it.isDisposed }?.dispose()
        binding.recordRemainder.setTextColor(Color.parseColor("#cbcbcb"))
        binding.recordRemainder.visibility = View.GONE
        // The panel reappears only after the question has locked.
        if (retryExhausted) setPanelHidden(false) else setPanelHidden(true)
        if (isRecording) {
            recorder?.stopRecording()
            isRecording = false
            volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME)
            stopHandler.removeMessages(blinkMsgWhat)
            stopHandler.removeMessages(stopMsgWhat)
        }
        if (isPlaying) {
            recorder?.stopPlaying()
        }
    }

    fun showTip(anchor: View?) {
        showTooltip(resources.getString(R.string.end_record_tip), anchor, true, 0)
    }

    /**
     * Listens to the thumb view's own animation; both end and cancel hide the thumb.
     */
    class AnimationHideListener(private val fragment: KtQ36Fragment) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {
            fragment.binding.thumbView.gone()
        }

        override fun onAnimationEnd(animator: Animator) {
            fragment.binding.thumbView.gone()
        }

        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
    }

    /**
     * Start makes the thumb visible and plays it. On cancel the thumb is hidden, while on normal
     * end it stays visible until its own animation finishes.
     */
    class AnimationShowListener(private val fragment: KtQ36Fragment) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animator: Animator) {
            fragment.binding.thumbView.gone()
            super.onAnimationCancel(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
        }

        override fun onAnimationStart(animator: Animator) {
            fragment.binding.thumbView.visibility = View.VISIBLE
            fragment.binding.thumbView.playAnimation()
            super.onAnimationStart(animator)
        }
    }

    /**
     * Alternates the countdown colour every tick, red first, and animates each change with a
     * Recolor transition.
     */
    class BlinkConsumer(private val fragment: KtQ36Fragment) : Consumer<Long> {
        var isBlack = true
        override fun accept(aLong: Long) {
            // Disposes the subscription itself once the fragment is detached, since nothing else
            // stops the interval then.
            if (!fragment.isAdded) {
                if (fragment.blinkSubscription != null) {
                    if (!fragment.blinkSubscription!!.isDisposed) {
                        fragment.blinkSubscription!!.dispose()
                    }
                }
                return
            }
            if (fragment.isRecording) {
                if (fragment.binding.mainContainer != null) {
                    TransitionManager.beginDelayedTransition(fragment.binding.mainContainer, Recolor())
                    if (isBlack) {
                        fragment.binding.recordRemainder.setTextColor(Color.parseColor("#ed3232"))
                    } else {
                        fragment.binding.recordRemainder.setTextColor(Color.parseColor("#cbcbcb"))
                    }
                    isBlack = !isBlack
                }
            } else {
                fragment.blinkSubscription?.dispose()
            }
        }
    }
}

/*
 * A tone-entry lesson screen: it plays a question's audio, collects tones for the words through a
 * tone keyboard, and reports how the answer was judged. onCreateView must run first, because it
 * loads the question model and creates the Tone7AnswerState that the other methods read. Keyboard,
 * delete and filled-pinyin taps each go to the answer state, and the view is refreshed only when
 * that state reports a change. getAnswerStatus submits the answer, locks the fragment, shows the
 * expected answer and returns the evaluation state. Audio plays at normal or slow speed, and
 * playback callbacks keep the animation on the button whose speed is playing.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.databinding.ToneKeyboardBinding
import com.teltatro.zalnevio.Tone7AnswerState
import com.teltatro.zalnevio.ZalneVioConfig
import zalnevio.Tone7Model

class Tone7Fragment : BaseFragment() {
    /**
     * Set to null in onDestroyView, and every UI method returns early when it is null, so late
     * callbacks after teardown change nothing.
     */
    private var binding: ToneKeyboardBinding? = null
    private lateinit var model: Tone7Model
    private lateinit var answer: Tone7AnswerState
    private var checkResult: AnswerResult? = null
    /**
     * Set before playback starts, so playbackStateChange animates the button for the speed that is
     * actually playing.
     */
    private var slowPlay = false

    /**
     * This and buildKpList both return a new empty list, so this question type adds no knowledge
     * points.
     */
    override fun toPinyinList(result: AnswerResult?) = mutableListOf<KnowledgePointState>()

    override fun onFirstResume() {
        onQuestionReady()
    }

    override fun check(v: View): Any {
        // Repeated checks return the first result, and the base check runs only once per view;
        // onCreateView clears the cache.
        checkResult?.let { return it }
        checkResult = super.check(v) as AnswerResult
        return checkResult!!
    }

    override fun onQuestionReady() {
        playAudio(false)
    }

    override fun getCurrentAnswer(): String {
        // Returns an empty string if the answer state has not been created yet.
        return if (::answer.isInitialized) answer.getDisplayPinyin() else ""
    }

    override fun onNextStep() = playAudio(true)

    override fun buildKpList(result: AnswerResult?) = mutableListOf<KnowledgePointState>()

    override fun getAnswerStatus(): Int {
        // check throws IllegalStateException if submit returns false; updateViewState enables
        // checking only for a complete, unsubmitted answer.
        check(answer.submit()) { "Tone7 can only submit a complete, unsubmitted answer" }
        lockFragment()
        // A successful submit is expected to leave an evaluation, and requireNotNull throws if
        // there is none.
        val evaluation = requireNotNull(answer.evaluation)

        // Content stays hidden when correct; state 2 additionally shows the expected pinyin.
        val displayedAnswer = SentenceBase().apply {
            hideContentWhenCorrect = true
            if (evaluation.state == 2) {
                setPinyin(model.displayedAnswer.Pinyin)
                pinyinTextSizeDp = 48f
                pinyinSingleLineAutoSize = true
            }
        }
        setDispAnswer(displayedAnswer)
        updateViewState()
        return evaluation.state
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments must load before questionModel is read, and the fields after that reset state
        // for a newly created view.
        loadArguments()
        model = questionModel.Model as Tone7Model
        answer = Tone7AnswerState(model)
        questionId = questionModel.MId.toString()
        fragmentState = 1
        checkDisabled = false
        initialized = false
        checkResult = null
        clearPlayUnits()

        val next = ToneKeyboardBinding.inflate(inflater, container, false)
        binding = next
        rootView = next.root
        next.toolTipContainer.setTouchCallBack(this)

        val toneContext = ZalneVioConfig.wrapContext(requireContext())
        next.titleText.setText(
            toneContext.getString(
                if (model.words.count { it.state == 0 } == 1) {
                    R.string.tone7_prompt_singular
                } else {
                    R.string.tone7_prompt_plural
                }
            )
        )
        // Only the bottom padding changes, set to the sum of three dimensions so the keyboard sits
        // clear of the bottom tab bar.
        next.keyboardContainer.setPadding(
            next.keyboardContainer.paddingLeft,
            next.keyboardContainer.paddingTop,
            next.keyboardContainer.paddingRight,
            resources.getDimensionPixelSize(R.dimen.default_lesson_tool_spacing) +
                resources.getDimensionPixelSize(R.dimen.home_bottom_tab_height) +
                resources.getDimensionPixelSize(R.dimen.spacing_2)
        )

        next.pinyinView.setWords(model.words)
        // These callbacks are detached again in onDestroyView.
        next.pinyinView.onFilledClick = ::onFilledClick
        next.keyboardView.onTone = ::onToneClick
        next.keyboardView.onDelete = ::onDeleteClick
        next.playButton.setOnCustomButtonClickListener(::onNormalSpeedClick)
        next.slowButton.setOnCustomButtonClickListener(::onSlowSpeedClick)
        updateViewState()
        return next.root
    }

    override fun onDestroyView() {
        resetButtonStates()
        binding?.pinyinView?.onFilledClick = null
        binding?.keyboardView?.onTone = null
        binding?.keyboardView?.onDelete = null
        binding?.playButton?.clearListeners()
        binding?.slowButton?.clearListeners()
        binding = null
        rootView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resetButtonStates()
    }

    override fun playbackStateChange(state: Int) {
        super.playbackStateChange(state)
        val ui = binding ?: return
        // State 0 clears both buttons and then animates the slow or normal one; states 1 to 3 only
        // clear them, and other values are ignored.
        when (state) {
            // Keep the animation bound to the active slow/normal source.
            0 -> {
                resetButtonStates()
                (if (slowPlay) ui.slowButton else ui.playButton).playAnimation()
            }
            1, 2, 3 -> resetButtonStates()
        }
    }

    override fun getLongSlow() = 0.6f

    private fun playAudio(slow: Boolean) {
        binding ?: return
        if (!::model.isInitialized) return
        // Any current playback stops first, and slowPlay is updated before playWithSpeed, so state
        // callbacks for the new audio read the new speed. Slow playback uses rate 0.6, the same
        // value getLongSlow returns.
        forceStopPlay()
        resetButtonStates()
        slowPlay = slow
        playWithSpeed(
            model.getAudioResource(),
            true,
            "tone7-audio",
            slow,
            if (slow) 0.6f else 1.0f
        )
    }

    private fun onFilledClick(index: Int) {
        // Each input handler redraws only when the answer state returns true.
        if (answer.clearTone(index)) updateViewState()
    }

    private fun onToneClick(tone: Int) {
        if (answer.inputTone(tone)) updateViewState()
    }

    private fun onDeleteClick() {
        if (answer.clearLastTone()) updateViewState()
    }

    private fun onNormalSpeedClick(@Suppress("UNUSED_PARAMETER") view: View?) = playAudio(false)

    private fun onSlowSpeedClick(@Suppress("UNUSED_PARAMETER") view: View?) = playAudio(true)

    private fun updateViewState() {
        val ui = binding ?: return
        ui.pinyinView.applyAnswer(answer)
        // INVISIBLE hides the keyboard after submission but keeps its space in the layout.
        ui.keyboardContainer.visibility = if (answer.submitted) View.INVISIBLE else View.VISIBLE
        ui.keyboardView.setKeysEnabled(!answer.submitted, answer.canDelete)
        // Checking is allowed only when every tone is filled and the answer has not been
        // submitted.
        changeCheckState(answer.complete && !answer.submitted)
    }

    private fun resetButtonStates() {
        binding?.playButton?.resetImage()
        binding?.slowButton?.resetImage()
    }
}

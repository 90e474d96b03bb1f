/*
 * A single true/false question: one statement is picked from a TrueFalseQuestion model, its
 * sentence is rendered as tappable words, and its audio can be played at normal, long-press or
 * capped slow speed. onCreateView loads the arguments and calls bindQuestion, which picks the
 * statement and wires every button. A choice goes through submit, which records it once and locks
 * the fragment. getAnswerStatus then grades it with checkState and fills the result panel, and
 * buildKpList marks every knowledge point with the result. Two audio state fields record which
 * button asked for playback, and AudioStateEvent updates them while the fragment is registered
 * between onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.prefs.AppSettings
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.TrueFalseQuestion
import com.teltatro.databinding.QuestionLayoutBinding3
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.view.setOutsideTouchListener
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getRandomSubListorAll
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * Implements WordClickListener so that words filled into questionFlow report taps to onWordClick.
 */
class KtQ73Fragment : BaseFragment(), TextFlowUtils.WordClickListener {
    private lateinit var binding: QuestionLayoutBinding3

    /**
     * Set only when questionModel.Model is a TrueFalseQuestion, and stays null if bindQuestion
     * exits early.
     */
    private var sentenceModel: TrueFalseQuestion? = null
    /**
     * Picked once: bindQuestion draws a random statement only while this is null, so rebinding
     * keeps the same one.
     */
    private var currentStatement: TrueFalseQuestion.Statement? = null
    /**
     * Null until submit runs, so getCurrentAnswer returns an empty string and checkState receives
     * null.
     */
    private var lastAnswer: Boolean? = null
    private var submitted = false
    /**
     * Makes onResume start the automatic playback only the first time.
     */
    private var firstResume4 = true

    // Audio button states: -1 idle, 0 playback requested, 1 playing
    private var sentenceAudioState = -1
    /**
     * When both states are 0, the sentence state wins in onAudioStateChangeEvent, and this one
     * waits for the next start event.
     */
    private var slowAudioState = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before questionModel is read for the id and the model below.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q73, container, false)
        rootView = binding.root
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout?)!!.setTouchCallBack(this)
        }
        // A tap outside the base container dismisses any open tooltip.
        binding.baseContainer.setOutsideTouchListener { removeToolTip() }
        questionId = questionModel.MId.toString()
        // -1 means the fragment is not added, the model is not a TrueFalseQuestion, or there is no
        // statement; no view is returned then.
        if (bindQuestion() == -1) {
            return null
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun getCheckButtonMode(): Int {
        return 0
    }

    override fun onQuestionReady() {
        playCurrentSentence(false)
    }

    override fun onWordClick(word: Word?, ref: View?, callback: BaseFragment.PlayCallback?) {
        if (isRemoving) {
            return
        }
        // onBeforePlay runs before the shortcut check, so the callback fires even when the word
        // lookup is skipped.
        callback?.onBeforePlay()
        if (isShortcut()) {
            return
        }
        onCheckWord(word, ref)
    }

    override fun getCurrentAnswer(): String {
        // Produces the joined pinyin, then "#", then "1" for true or "0" for false, e.g. "...#1"
        // after choosing true.
        val answer = lastAnswer ?: return ""
        val userAnswer = if (answer) "1" else "0"
        return AnswerHelper.joinPinyinWithSettings(currentStatement?.Sentence?.Words) + "#" + userAnswer
    }

    override fun onResume() {
        super.onResume()
        if (firstResume4) {
            firstResume4 = false
            // Marking the sentence as requested lets the next start event animate the speaker
            // button.
            sentenceAudioState = 0
            sentenceModel?.let { fragmentListener.playAudio(it.Sentence.audio, false, "", true) }
        }
    }

    override fun onNextStep() {
        playCurrentSentence(true)
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val tmpList = ArrayList<KnowledgePointState>()
        // fromIterable over a list with no scheduler emits synchronously, so tmpList is full
        // before it is returned; each point gets the same result.isRight.
        Observable.fromIterable(questionModel.kp).subscribe { appendResultItem(tmpList, result, it) }
        return tmpList
    }

    override fun getAnswerStatus(): Int {
        removeToolTip()
        lockFragment()
        val selectedAnswer = lastAnswer
        // Falls back to 2 when there is no model; only status 0 is treated as correct below.
        val status = sentenceModel?.checkState(selectedAnswer, currentStatement) ?: 2
        selectedAnswer?.let {
            binding.trueFalseOptions.showResult(it, status == 0)
        }
        // This reflects the grading status of the user's choice, so the panel title matches
        // whether the selection was correct.
        val isRight = if (status == 0) 1 else 0
        // Relies on bindQuestion having set both sentenceModel and currentStatement.
        val answerResult = DataConverter.toLessonAnswer(sentenceModel!!.DisplayedAnswer, true, true).apply {
            richSentence = currentStatement!!.Sentence
        }
        val titleResId =
            if (isRight == 1) R.string.question_default_right else R.string.question_default_false
        context?.let { answerResult.setCheckPanelTitle(it.getString(titleResId)) }
        answerResult.hidePlayBtn = false
        setDispAnswer(answerResult)
        revealNextButton()
        return status
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // State 0 means playback started. Any of 1, 2 or 3 ends it: states still at 0 survive, the
        // rest go to -1. For example, sentence 1 and slow 0 become -1 and 0.
        when (event.state) {
            0 -> {
                if (sentenceAudioState == 0) {
                    binding.speakerButton.playAnimation()
                    sentenceAudioState = 1
                } else if (slowAudioState == 0) {
                    binding.slowPlayButton.playAnimation()
                    slowAudioState = 1
                }
            }
            1, 2, 3 -> {
                if (sentenceAudioState != 0) {
                    sentenceAudioState = -1
                }
                if (slowAudioState != 0) {
                    slowAudioState = -1
                }
                binding.speakerButton.resetImage()
                binding.slowPlayButton.resetImage()
            }
        }
    }

    private fun bindQuestion(): Int {
        if (!isAdded) {
            return -1
        }
        if (questionModel.Model !is TrueFalseQuestion) {
            return -1
        }
        val model = questionModel.Model as TrueFalseQuestion
        sentenceModel = model
        if (currentStatement == null) {
            // Takes at most one statement; an empty Statements list makes binding fail with -1.
            currentStatement = model.Statements.getRandomSubListorAll(1).firstOrNull() ?: return -1
        }
        // Starts with the answer panel hidden and checking disabled until an answer arrives.
        setPanelHidden(true)
        changeCheckState(false)

        val options = TextFlowUtils.WordClickOptions().apply { clickListener = this@KtQ73Fragment }
        TextFlowUtils.fillFlowLayout(
            currentStatement!!.Sentence,
            binding.questionFlow,
            ThemeResources.getThemeAttrColor(context, R.attr.question_default_word_color),
            -1,
            -1,
            if (showHint) 3 else 4,
            if (showHint) 3 else 4,
            options,
            null,
            -1,
            false,
            true,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )

        binding.speakerButton.setOnCustomButtonClickListener { playSentenceAudio() }
        // A long press replays at the longSlow speed; returning true at the end consumes the long
        // click.
        binding.speakerButton.setOnCustomButtonLongClickListener { playSentenceAudioSlow() }
        binding.slowPlayButton.setImgBackgroundDefaultColor(
            ThemeResources.getThemeAttrColor(context, R.attr.audio_button_color)
        )
        binding.slowPlayButton.setImgTinit(
            ContextCompat.getColor(requireContext(), R.color.audio_button_color_light)
        )
        binding.slowPlayButton.setOnCustomButtonClickListener { playSentenceAtCustomSpeed() }
        // Picking true or false is routed to submit.
        binding.trueFalseOptions.setOnAnswerSelectedListener { submit(it) }
        // The dialog opens only once an answer is submitted and the fragment is locked.
        binding.textEntryButton.setOnCustomButtonClickListener { showSourceDialog() }
        return 0
    }

    private fun playSentenceAudio() {
        removeToolTip()
        sentenceAudioState = 0
        fragmentListener.playAudio(sentenceModel!!.Sentence.audio, false, "", true)
    }

    private fun playSentenceAudioSlow(): Boolean {
        removeToolTip()
        sentenceAudioState = 0
        fragmentListener.playAudioWithSpeed(
            sentenceModel!!.Sentence.audio,
            false,
            "",
            true,
            longSlow
        )
        return true
    }

    private fun playSentenceAtCustomSpeed() {
        removeToolTip()
        slowAudioState = 0
        // Caps the user's speed setting at 0.6, so a setting of 1.0 plays at 0.6 and 0.5 stays
        // 0.5.
        val speed = min(
            AppSettings.getInstance2(MainApplication.getContext()).playSpeed,
            0.6f
        )
        fragmentListener.playAudioWithSpeed(
            sentenceModel!!.Sentence.audio,
            false,
            "",
            true,
            speed
        )
    }

    private fun showSourceDialog() {
        if (submitted && isInLockState) {
            NewQuestionContentDialogFragment.newSentenceDialog(
                NewQuestionContentDialogFragment.DisplayMode.SOURCE_AND_TRANSLATION,
                sentenceModel!!.Sentence
            ).show(parentFragmentManager)
        }
    }

    private fun playCurrentSentence(immediately: Boolean) {
        // Without statement audio nothing is reset or played.
        val audio = currentStatement?.Sentence?.audio ?: return
        sentenceAudioState = -1
        slowAudioState = -1
        binding.speakerButton.resetImage()
        binding.slowPlayButton.resetImage()
        // Clears queued units and stops current audio so the new request does not overlap the old
        // one. The next step plays at once, while the ready path uses playWithSlow.
        clearPlayUnits()
        forceStopPlay()
        if (immediately) {
            playImmediately(audio)
        } else {
            playWithSlow(audio, true)
        }
    }

    private fun appendResultItem(
        list: MutableList<KnowledgePointState>,
        result: AnswerResult,
        kp: KnowledgePoint
    ) {
        list.add(
            KnowledgePointState().apply {
                state = result.isRight
                kpid = kp.Id
            }
        )
    }

    private fun revealNextButton() {
        // The button is made visible, then faded and scaled to full size over 250 ms.
        binding.textEntryButton.setVisibility(View.VISIBLE)
        binding.textEntryButton.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(250)
            .start()
    }

    private fun submit(value: Boolean) {
        // Accepts one answer only; taps after submission or while locked are ignored.
        if (submitted || isInLockState) {
            return
        }
        submitted = true
        lastAnswer = value
        lockFragment()
        binding.trueFalseOptions.showSelected(value)
        // Called only after the answer is stored and the fragment is locked.
        fragmentListener.startLesson()
    }
}

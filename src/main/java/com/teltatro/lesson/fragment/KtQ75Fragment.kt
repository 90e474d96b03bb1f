/*
 * Runs a true/false reading question: it shows a paragraph and one statement drawn from the model,
 * then records the learner's true/false choice and grades it. onCreateView loads arguments,
 * inflates the layout and calls initQuestion, which fills both flow layouts and wires the speaker
 * and the answer buttons. Choosing an answer goes through submit, which locks the fragment;
 * getAnswerStatus then grades the choice and builds the answer panel. audioState, set by the
 * speaker handlers and onResume, is read by the EventBus handler to animate the speaker icon only
 * for paragraph playback.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.JudgeStatementsQuestion
import com.teltatro.databinding.ReadingQuestionBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.view.FloatingEntryPositioner
import com.teltatro.lesson.view.addCloseIcon
import com.teltatro.lesson.view.setOutsideTouchListener
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRandomSubListorAll
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Q75 — True/False reading exercise.
 */
class KtQ75Fragment : BaseFragment(), TextFlowUtils.WordClickListener {

    private lateinit var binding: ReadingQuestionBinding
    private var model: JudgeStatementsQuestion? = null
    /**
     * Picked once and kept, so a second initQuestion call reuses the same statement instead of
     * drawing a new one.
     */
    private var currentStatement: JudgeStatementsQuestion.Statement? = null
    /**
     * Stays null until submit runs; getCurrentAnswer returns an empty string and getAnswerStatus
     * shows no choice while it is null.
     */
    private var currentAnswer: Boolean? = null
    private var submitted = false

    private var toolTipView: ImageView? = null
    private var toolTipHelper: FloatingEntryPositioner? = null

    // -1: idle, 0: paragraph playback requested, 1: speaker animation running
    private var audioState = -1
    /**
     * Lets onResume auto-play the paragraph only on the first resume.
     */
    private var firstResume5 = true

    override fun initQuestion(): Int {
        // Returning -1 makes onCreateView return a null view.
        if (!isAdded()) return -1
        val model = questionModel.Model
        if (model !is JudgeStatementsQuestion) return -1
        this.model = model
        if (currentStatement == null) {
            // Asks for one random statement; an empty list makes firstOrNull null and aborts with
            // -1.
            val pick = model.Statements.getRandomSubListorAll(1)
            currentStatement = pick.firstOrNull() ?: return -1
        }
        setPanelHidden(true)
        changeCheckState(false)

        renderSentence(model.Paragraph, binding.paragraphView)

        val stmt = checkNotNull(currentStatement) // Checked null at the beginning.
        renderSentence(stmt.Sentence, binding.questionView)

        // Setting audioState to 0 before playing lets the next start event switch the speaker icon
        // to its animation; a long press plays the same paragraph at longSlow speed.
        binding.speakerClickArea.setOnClickListener { removeToolTip(); audioState = 0; fragmentListener.playAudio(checkNotNull(this.model).Paragraph.audio, false, "", true) }
        binding.speakerClickArea.setOnLongClickListener { removeToolTip(); audioState = 0; fragmentListener.playAudioWithSpeed(checkNotNull(this.model).Paragraph.audio, false, "", true, longSlow); true }
        binding.trueFalseOptions.setOnAnswerSelectedListener { choice ->
            submit(choice)
        }
        return 0
    }

    /**
     * Renders a sentence as clickable words routed to onWordClick. Two arguments are 3 when
     * showHint is set and 4 otherwise.
     */
    private fun renderSentence(sentence: Sentence2, layout: PowerFlowLayout) {
        val options = TextFlowUtils.WordClickOptions()
        options.clickListener = this
        val textColor = ThemeResources.getThemeAttrColor(getContext(), R.attr.cn_text_color)
        TextFlowUtils.fillFlowLayout(
            sentence,
            layout,
            textColor,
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
            getContext(),
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )
    }

    /**
     * Plays the statement's own audio, not the paragraph. audioState is reset to -1 first, so the
     * start event for this clip leaves the speaker icon static. Earlier queued units and playback
     * are cleared before starting. onQuestionReady passes false, which calls playWithSlow;
     * onNextStep passes true, which calls playImmediately.
     */
    private fun playSentence(slowMode: Boolean) {
        val sentence = currentStatement?.Sentence ?: return
        val audio = sentence.audio ?: return
        audioState = -1
        binding.speakerIcon.setImageDrawable(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sound_play))
        clearPlayUnits()
        forceStopPlay()
        if (slowMode) {
            playImmediately(audio)
        } else {
            playWithSlow(audio, true)
        }
    }

    private fun submit(choice: Boolean) {
        // Ignores repeat taps and taps while locked, so only the first choice is recorded and
        // startLesson is called once.
        if (submitted || isInLockState) return
        submitted = true
        currentAnswer = choice
        lockFragment()
        binding.trueFalseOptions.showSelected(choice)
        fragmentListener.startLesson()
    }

    override fun getCheckButtonMode(): Int = 0

    override fun onQuestionReady() {
        playSentence(false)
    }

    override fun getCurrentAnswer(): String {
        // Builds the statement's joined pinyin plus "#1" for true or "#0" for false; for a joined
        // value "X" and a true choice the result is "X#1".
        val a = currentAnswer ?: return ""
        var sb = AnswerHelper.joinPinyinWithSettings(currentStatement?.Sentence?.Words)
        sb += "#" + (if (a) 1 else 0)
        return sb
    }

    override fun onNextStep() {
        playSentence(true)
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val list = mutableListOf<KnowledgePointState>()
        // fromIterable with no scheduler emits synchronously on subscribe, so the list is full
        // before it is returned; every knowledge point gets the same isRight flag.
        Observable.fromIterable(questionModel.kp)
            .subscribe { kpInfo ->
                list.add(KnowledgePointState().apply {
                    state = result.isRight
                    kpid = kpInfo.Id
                })
            }
        return list
    }

    override fun getAnswerStatus(): Int {
        removeToolTip()
        lockFragment()
        val m = model
        // Falls back to status 2 when there is no model; showResult marks the choice correct only
        // when the status is 0.
        val status = m?.checkState(currentAnswer, currentStatement) ?: 2
        currentAnswer?.let { binding.trueFalseOptions.showResult(it, status == 0) }

        setupToolTip()
        toolTipHelper?.show()

        // The panel shows the statement sentence, and its title depends on the statement's Answer
        // flag, not on the learner's choice.
        val result = DataConverter.toLessonAnswer(checkNotNull(m).DisplayedAnswer, true, true)
        result.richSentence = checkNotNull(currentStatement).Sentence
        val titleRes = if (checkNotNull(currentStatement).Answer) R.string.judge_correct else R.string.judge_wrong
        getContext()?.let { result.setCheckPanelTitle(it.getString(titleRes)) }
        result.hidePlayBtn = false
        setDispAnswer(result)
        return status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before questionModel is read below and in initQuestion.
        loadArguments()
        binding = DataBindingUtil.inflate<ReadingQuestionBinding>(
            inflater, R.layout.fragment_q75, container, false)
        rootView = binding.root
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }

        binding.baseContainer.setOutsideTouchListener {
            removeToolTip() }

        questionId = questionModel.MId.toString()

        // Returning a null view when the model is not a JudgeStatementsQuestion or has no statements.
        return if (initQuestion() == -1) null else rootView
    }

    override fun onDestroyView() {
        // Hides the floating icon and drops references to views that are about to be destroyed.
        toolTipHelper?.hide()
        toolTipHelper = null
        toolTipView = null
        super.onDestroyView()
    }

    private fun setupToolTip() {
        // Creates the close icon at most once per view.
        if (toolTipView != null) return
        val closeIcon = binding.baseContainer.addCloseIcon {
            removeToolTip()
            // The translation dialog for the paragraph opens only after the learner has submitted
            // and the fragment is still locked.
            if (submitted && isInLockState) {
                NewQuestionContentDialogFragment
                    .newSentenceDialog(NewQuestionContentDialogFragment.DisplayMode.TRANSLATION_ONLY, checkNotNull(model).Paragraph)
                    .show(getParentFragmentManager())
            }
        }
        toolTipView = closeIcon
        toolTipHelper = FloatingEntryPositioner(
            binding.baseContainer,
            binding.paragraphView, closeIcon,
            getDp(10), getDp(10), getDp(10)
        )
    }

    override fun onResume() {
        super.onResume()
        if (firstResume5) {
            firstResume5 = false
            removeToolTip()
            audioState = 0
            // model was set by initQuestion in onCreateView, which runs before the first resume.
            fragmentListener.playAudio(checkNotNull(model).Paragraph.audio, false, "", true)
        }
    }

    override fun onWordClick(word: Word?, view: View?, callback: PlayCallback?) {
        if (isRemoving) return
        callback?.onBeforePlay()
        // Word lookup is skipped in shortcut mode, but the callback's onBeforePlay still runs.
        if (!isShortcut) onCheckWord(word, view)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so audio events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            0 -> {
                // Starts the animation only when paragraph playback was requested; moving to 1
                // stops a later start event from restarting it.
                if (audioState == 0) {
                    val d = AppCompatResources.getDrawable(requireContext(), R.drawable.speaker_animation_006)
                    binding.speakerIcon.setImageDrawable(d)
                    (d as? AnimationDrawable)?.start()
                    audioState = 1
                }
            }
            1, 2, 3 -> {
                // A stop event while audioState is still 0 keeps it at 0, so a later start event
                // can still animate the icon; the icon is reset either way.
                if (audioState != 0) audioState = -1
                binding.speakerIcon.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_sound_play))
            }
        }
    }
}

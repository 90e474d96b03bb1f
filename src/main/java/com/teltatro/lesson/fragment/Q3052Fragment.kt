/*
 * Presents a character-decomposition question: it shows the character's pinyin, text and
 * translation, builds one SplitView from the character's components, and lays out a shuffled grid
 * of component and distractor buttons for the learner to tap. Taps go through pickClickListener
 * into KoMetaSplitQuestionManager. The manager's allFilled state toggles the check state, and its
 * item callback shows a pick button again when that item is clicked inside the split view.
 * getAnswerStatus locks input, scores the manager's answer against the model and, for subtype 2,
 * reveals the hidden character. The speaker icon follows audioState together with AudioStateEvent,
 * which arrives over EventBus only between onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.KoMetaSplitQuestionManager
import com.teltatro.charlesson.view.SplitView
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel.CharDecomposition
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.StrokeComponent
import com.teltatro.data.bean.unproguard.common.TextItem2
import com.teltatro.databinding.QuestionPageBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import kotlin.math.min
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3052Fragment : BaseFragment() {
    private lateinit var binding: QuestionPageBinding
    private var currentChar: CharDecomposition? = null
    private var answerView: SplitView? = null
    private val answerController = KoMetaSplitQuestionManager(true)
    /**
     * Playback state for the speaker icon: -1 idle, 0 playback requested from this fragment, 1
     * icon animation started after event state 0 arrived.
     */
    private var audioState = -1
    /**
     * The TextItem2 objects here serve as button tags and as the values submitted to the manager,
     * so findViewWithTag lookups depend on these same instances.
     */
    private val pickList = ArrayList<TextItem2>()
    /**
     * Hides the tapped button as used. If the manager already reports a current value, that
     * value's button is restored before the new item is submitted, so a replaced choice can be
     * picked again. Taps are ignored while locked or when no split view was created.
     */
    private val pickClickListener = View.OnClickListener { v ->
        if (isInLockState()) return@OnClickListener
        answerView ?: return@OnClickListener
        onUserAction()
        // The tag is read from the view the listener is attached to, which is mContainer, tagged
        // in layoutPickArea.
        val item = v.tag as? TextItem2 ?: return@OnClickListener
        val labelButton = binding.pickArea.findViewWithTag<LabelButton>(item) ?: return@OnClickListener
        resetButtonStyle(labelButton)
        val current = answerController.getCurrentValue() as? TextItem2
        if (current != null) {
            setButtonSelected(current)
        }
        answerController.submitInput(item.Txt, item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3052, container, false)
        rootView = binding.baseContainer
        bindQuestion()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means speaker events only change the icon
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun bindQuestion() {
        val question = questionModel
        // Any other model type fails fast with an exception instead of showing a half-built page.
        val data = question.Model as? CharDecomposition
            ?: throw ClassCastException("Wrong model installed for Q3052Fragment")
        currentChar = data
        questionId = question.MId.toString()
        clearPlayUnits()
        val realText = data.char.getRealText()
        binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(data.char.pinyin)
        binding.hanzi.text = realText
        binding.answer.text = realText
        binding.translation.text = data.char.trans

        binding.hanzi.localeChina()
        binding.answer.localeChina()
        // Subtype 2 hides the character and shows a blank. INVISIBLE keeps the character's space,
        // so showCheckResult can reveal it later without shifting the layout.
        binding.hanzi.visibility = if (data.subtype == 2) View.INVISIBLE else View.VISIBLE
        binding.answerBlank.visibility = if (data.subtype == 2) View.VISIBLE else View.GONE

        binding.speaker.setOnClickListener { playCharAudio() }
        // A long press plays through playImmediately instead of playWithSlow. It also sets
        // audioState to 0 so the icon still animates.
        binding.speaker.setOnLongClickListener {
            audioState = 0
            playImmediately(CharLessonModel.getCharResource(data.char, data.currentCid))
            true
        }
        binding.hanzi.setOnClickListener { playCharAudio() }
        binding.answerBlank.setOnClickListener { playCharAudio() }

        // While locked after checking, changes to allFilled no longer touch the check state.
        answerController.allFilled.observe(this) { filled ->
            if (!isInLockState()) {
                changeCheckState(filled)
            }
        }

        // Only one character is passed, so at most one view is used. If none is returned,
        // answerView stays null and pickClickListener ignores taps.
        val splitView = answerController.createSplitViews(requireContext(), listOf(buildCharDisplay(data)), emptyList()).firstOrNull()
        if (splitView != null) {
            answerView = splitView
            // A successful finish shows the cover and plays the star animation; otherwise the
            // split view's hide board is enabled.
            splitView.onAnimationFinishedCallback = { success ->
                if (success) {
                    binding.answerCover.visible()
                    binding.starView.visible()
                    binding.starView.playAnimation()
                } else {
                    splitView.enableHideBoard()
                }
            }
            splitView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.splitViewContainer.addView(splitView)
        }
        answerController.setItemOnClickCallback { _, item ->
            if (item is TextItem2) {
                setButtonSelected(item)
            }
        }
        layoutPickArea(data)
    }

    private fun layoutPickArea(data: CharDecomposition) {
        pickList.clear()
        binding.pickArea.removeAllViews()
        val componentTexts = data.components.map { it.text }
        // More than 2 components asks for 8 choices, otherwise 6. With 3 components that gives 8
        // total and 5 distractors; with 2 it gives 6 total and 4. coerceAtLeast(0) keeps the
        // request at 0 when components exceed 8, e.g. 9 components.
        val wantedTotal = if (componentTexts.size > CHOICE_LIMIT_SMALL_BASE) CHOICE_COUNT_LARGE else CHOICE_COUNT_SMALL
        val distractors = data.generateDistractors((wantedTotal - componentTexts.size).coerceAtLeast(0))
        // The real components and the distractors are mixed together using a seed from
        // NumberUtils.
        val allTexts = (componentTexts + distractors).shuffled(NumberUtils.getRandomSeed())
        pickList.addAll(allTexts.map { TextItem2().apply { Txt = it } })

        // 6 choices gives 3 columns and 8 gives 4, matching the width calculation below.
        val numCol = if (wantedTotal == CHOICE_COUNT_SMALL) 3 else 4
        val screenWidth = screenSize(requireContext()).x - getDpf(PICK_MARGIN_SIDE_DP) * 2
        // width needed for numCol buttons per row, capped by the screen width
        val buttonMaxWidth = numCol * 74 + 4
        binding.pickArea.layoutParams = binding.pickArea.layoutParams.apply {
            // With 4 columns the wanted width is 300 dp, converted by getDpf. It is compared with
            // the screen width minus 20 dp on each side, and the smaller value is rounded to whole
            // pixels.
            width = min(screenWidth, getDpf(buttonMaxWidth)).roundToInt()
        }
        // The buttons are created inside the global-layout helper, which runs after the area's new
        // width has been laid out.
        binding.pickArea.addAndRemoveGlobalLayout {
            pickList.forEach { item ->
                val labelButton = LabelButton(requireContext()).apply {
                    layoutDirection = View.LAYOUT_DIRECTION_LTR
                    setType(3)
                    setLabelState(1)
                    setNativeString(item)
                    // Throws if the LabelButton has not created its native text view.
                    val tp = nativeTextView!!
                    tp.localeChina()
                    PinyinTypefaceHelper.getInstance(tp.context).setSpccTypeface(tp)
                    tp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_PICK.toFloat())
                    setCardMarginHorizontal(PICK_MARGIN_HORIZONTAL)
                    layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = ScreenUtils.dpToPx(PICK_MARGIN_TOP.toFloat())
                    }
                    // The button tag lets findViewWithTag find the button, and the container tag
                    // is what the click listener reads.
                    tag = item
                    mContainer.tag = item
                    mContainer.setOnClickListener(pickClickListener)
                }
                binding.pickArea.addView(labelButton)
            }
        }
    }

    /**
     * Marks a choice as used: text hidden, white card, not clickable, flat. setButtonSelected
     * applies the opposite settings.
     */
    private fun resetButtonStyle(button: LabelButton) {
        button.setNativeStringInvisible(true)
        button.setCardViewBackgoundColor(R.attr.cardWhiteElevationBackground)
        button.setCardViewClickable(false)
        button.setCardViewElevation(0)
    }

    private fun setButtonSelected(item: TextItem2) {
        val labelButton = binding.pickArea.findViewWithTag<LabelButton>(item) ?: return
        labelButton.setNativeStringInvisible(false)
        labelButton.setCardViewBackgoundColor(R.attr.cardBlueBackground)
        labelButton.setCardViewClickable(true)
        labelButton.setCardViewElevation(2)
    }

    override fun onQuestionReady() {
        val data = currentChar ?: return
        playWithSlow(CharLessonModel.getCharResource(data.char, data.currentCid), true)
    }

    /**
     * The manager's ordered input is joined with "/", or the result is empty when no split view
     * exists.
     */
    override fun getCurrentAnswer(): String = answerView?.getOrderedInput("/") ?: ""

    override fun onNextStep() {
        val data = currentChar ?: return
        playImmediately(CharLessonModel.getCharResource(data.char, data.currentCid))
    }

    override fun onFirstResume() {
        // Clicking the speaker routes the first playback through playCharAudio, so audioState is
        // set and the icon animates.
        binding.speaker.performClick()
    }

    /**
     * Locks the fragment and the manager first, so taps during the result display change nothing.
     * Status 0 means correct, and a missing model yields 2. The shown answer lists the component
     * texts separated by a fullwidth comma.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        answerController.lockClicks()
        val status = currentChar?.checkState(answerController.answer) ?: 2
        showCheckResult(status)
        answerView?.onFilledChanged(status == 0)

        val sentenceBase = SentenceBase().apply {
            text = (currentChar?.components ?: emptyList())
                .joinToString(separator = "\uff0c") { it.text }
            hidePlayBtn = true
        }
        setDispAnswer(sentenceBase)
        return status
    }

    /**
     * Only subtype 2 hides the character, so only that case reveals it, colored by the result.
     */
    private fun showCheckResult(status: Int) {
        if (currentChar?.subtype != 2) return
        binding.hanzi.visibility = View.VISIBLE
        binding.hanzi.setTextColor(requireAttrColor(binding.hanzi.context, if (status == 0) R.attr.answerCorrectColor else R.attr.answerWrongColor))
        binding.answerBlank.visibility = View.GONE
    }

    /**
     * This question reports no knowledge points.
     */
    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState?> = ArrayList()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // Start events only animate the icon when this fragment requested playback, which
            // moves the state from 0 to 1.
            0 -> if (audioState == 0) {
                val context = context
                if (context != null && !isRemoving) {
                    binding.speaker.setImageDrawable(context.resources.getDrawable(R.drawable.ic_speaker_icon))
                    (binding.speaker.drawable as? AnimationDrawable)?.start()
                }
                audioState = 1
            }
            1, 2, 3 -> {
                // A stop-type event resets the state to idle unless the start event has not yet
                // been seen, in which case it stays 0.
                if (audioState != 0) audioState = -1
                val context = context
                if (context != null && !isRemoving) {
                    binding.speaker.setImageDrawable(context.resources.getDrawable(R.drawable.ic_icon_volume_off))
                }
            }
        }
    }

    private fun playCharAudio() {
        val data = currentChar ?: return
        audioState = 0
        playWithSlow(CharLessonModel.getCharResource(data.char, data.currentCid), true)
    }

    /**
     * Each component becomes a StrokeComponent whose id is the component text and which keeps the
     * component's stroke indices. Decorations are left empty.
     */
    private fun buildCharDisplay(data: CharDecomposition): CharacterDecomposition {
        val components = data.components.map {
            StrokeComponent(ComponentInfo().apply { id = it.text }, it.strokeIndices)
        }
        return CharacterDecomposition(
            data.char.pinyin,
            data.char.pron,
            data.char.getRealText(),
            data.char.trans,
            data.char.mnemonic,
            components,
            data.splitType,
            emptyList()
        )
    }

    companion object {
        /**
         * Component count above which the larger set of 8 choices is used.
         */
        private const val CHOICE_LIMIT_SMALL_BASE = 2
        private const val CHOICE_COLUMNS_SMALL = 2
        private const val CHOICE_COUNT_SMALL = 6
        private const val CHOICE_COUNT_LARGE = 8
        private const val HEIGHT_UNUSED_60 = 60
        private const val TEXT_SIZE_PICK = 32
        private const val PICK_MARGIN_HORIZONTAL = 7
        /**
         * Top margin in dp for each pick button, converted with ScreenUtils.dpToPx.
         */
        private const val PICK_MARGIN_TOP = 15
        /**
         * Side margin in dp, subtracted once per side from the screen width.
         */
        private const val PICK_MARGIN_SIDE_DP = 20
    }
}

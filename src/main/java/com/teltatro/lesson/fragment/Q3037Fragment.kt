/*
 * Runs a character-components question: it reads the question model, shows the character with its
 * pinyin and translation, and builds a shuffled pool of component option buttons next to a split
 * view of answer slots. Tapping an option greys out its button, returns the option that held the
 * current slot to the pool, and submits the new option to the slot manager, whose allFilled live
 * data drives the check state. Grading locks input, starts the split view's animation, and that
 * animation's callback shows a star or a hide board. The speaker icon follows audioState, which
 * playback calls set and EventBus audio events advance while the fragment is started.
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
import androidx.lifecycle.Observer
import com.teltatro.charlesson.KoMetaSplitQuestionManager
import com.teltatro.charlesson.view.SplitView
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.TextItem2
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.QuestionDetailBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.dpf
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3037Fragment : BaseFragment() {
    private lateinit var binding: QuestionDetailBinding

    /**
     * Stays null until loadLesson casts the question model, so every playback path returns without
     * playing while it is null.
     */
    private var model: CharLessonModel.CharComponentsQuestion? = null
    /**
     * Holds the first split view created for the character; getAnswerStatus uses it to start the
     * right or wrong animation.
     */
    private var animView: SplitView? = null
    /**
     * Holds the correct component ids joined by spaces, shown as the answer once grading has run.
     */
    private var answerSegment: WordEntry? = null
    private val answerLayout = KoMetaSplitQuestionManager()
    private val optionClickListener = View.OnClickListener { onOptionClick(it) }
    /**
     * Each item is also the tag of its button, so looking up a tag in pickArea with an item finds
     * that item's button.
     */
    val options: MutableList<TextItem2> = mutableListOf()

    // -1 idle, 0 playback requested, 1 playing
    private var audioState: Int = -1

    /**
     * Needs binding to be inflated and questionModel to be loaded first; a model of the wrong type
     * is logged and rethrown as a ClassCastException.
     */
    private fun loadLesson() {
        try {
            model = questionModel.Model as CharLessonModel.CharComponentsQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()
        model?.let {
            binding.translation.text = it.char.trans

            binding.speaker.setOnClickListener {
                playPronunciation()
            }

            // A long press plays at normal speed at once, unlike the slow playback of a tap, and
            // returns true so the press is consumed.
            binding.speaker.setOnLongClickListener {
                audioState = 0

                val res = model?.let { model ->
                    model.char?.let { word ->
                        word.pron?.let { pron ->
                            CharLessonModel.getPronResource(pron, model.currentCid)
                        }
                    }
                }

                res?.let { resource ->
                    playImmediately(resource)
                }
                true
            }

            binding.hanzi.setOnClickListener {
                playPronunciation()
            }

            // Uses the fragment as lifecycle owner, so the observer is removed when the fragment
            // is destroyed.
            answerLayout.allFilled.observe(this, Observer { chose ->
                onSelectChanged(chose)
            })

            // Builds split views for this one character only; only the first view is kept and
            // placed in the container.
            val split =
                answerLayout.createSplitViews(requireContext(), listOf(it.char), emptyList())
            split.firstOrNull()?.let { sv ->
                animView = sv
                sv.onAnimationFinishedCallback = {
                    onAnimationFinished(sv, it)
                }
                sv.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                binding.splitViewContainer.addView(sv)
            }

            // Tapping a filled slot hands its item back, and that option's button is made
            // selectable again.
            answerLayout.setItemOnClickCallback { view, item ->
                onItemClick(view, item)
                Unit
            }

            binding.answerText.text = it.char.text
            binding.hanzi.text = it.char.text
            binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(it.char.pinyin)
            binding.hanzi.localeChina()
            binding.answerText.localeChina()

            val answer =  it.char.components.map { it-> it.component.id }
            options.clear()
            // Adds distractors from the end of the options until there are eight choices. For
            // example, 3 answer ids take the last 5 options, and 8 or more ids take none; the list
            // is then shuffled with the seed from NumberUtils.
            options.addAll(answer.plus(if (8 - answer.size > 0) it.options.toList().takeLast(8 - answer.size) else emptyList()).shuffled(NumberUtils.getRandomSeed()).map {
                val textItem2 = TextItem2()
                textItem2.Txt = it
                return@map textItem2
            })

            // The width is the screen width minus twice 20.dpf, capped at four times 74.dpf plus
            // 4. For example, if 20.dpf is 40 and 74.dpf is 148 on a 1080 wide screen, 1000 is
            // capped to 596.
            val width = screenSize(requireContext()).x
                .minus(20.dpf * 2)
                .coerceAtMost(74.dpf * 4 + 4.toFloat())

            binding.pickArea.layoutParams.width = width.roundToInt()
            // Buttons are added only after the next layout pass, once the new width has been
            // applied.
            binding.pickArea.addAndRemoveGlobalLayout { addOptionButtons() }

            answerSegment = WordEntry().also {
                it.Txt = answer.joinToString(" ")
                it.Txt_Trad = it.Txt
            }
        }
    }

    /**
     * Setting audioState to 0 first lets the next playback start event animate the speaker icon.
     */
    fun playPronunciation() {
        audioState = 0
        val res = model?.let { model ->
            model.char?.let { word ->
                word.pron?.let { pron ->
                    CharLessonModel.getPronResource(pron, model.currentCid)
                }
            }
        }

        res?.let { resource ->
            playWithSlow(resource, true)
        }
    }

    /**
     * Ignored while the fragment is locked; otherwise the filled flag is passed to
     * changeCheckState.
     */
    private fun onSelectChanged(selected: Boolean?) {
        if (!isInLockState()) {
            val selectId = answerLayout.currentSelectIndexInView

            changeCheckState(selected!!)
        }
    }

    private fun onItemClick(view: SplitView, item: Any?) {
        item?.let {
            setOptionAnswered(item as TextItem2)
        }
    }

    private fun onOptionClick(view: View) {
        if (!isInLockState()) {
            onUserAction()
            // Views without a TextItem2 tag are ignored.
            val item = view.tag as? TextItem2 ?: return
            val button = binding.pickArea.findViewWithTag<LabelButton>(item)
            button.setNativeStringInvisible(true)
            button.setCardViewBackgoundColor(2130968916)
            button.setCardViewClickable(false)
            button.setCardViewElevation(0)
            button.setClickable(false)

            // the option that previously filled the slot becomes available again
            answerLayout.getCurrentValue()?.let {
                setOptionAnswered(it as TextItem2)
            }

            val text = item.Txt
            answerLayout.submitInput(text, item)
        }
    }

    /**
     * Success shows the cover and star animation, and failure turns on the split view's hide
     * board.
     */
    private fun onAnimationFinished(splitView: SplitView, success: Boolean) {
        if (success) {
            binding.cover.visible()
            binding.starView.visible()
            binding.starView.playAnimation()
        } else {
            splitView.enableHideBoard()
        }
    }

    /**
     * Gives the button its selectable look again; clicks still arrive through the container's
     * listener, while the button itself stays non-clickable.
     */
    fun setOptionAnswered(id: TextItem2) {
        val button = binding.pickArea.findViewWithTag<View>(id) as LabelButton
        button.setNativeStringInvisible(false)
        button.setCardViewBackgoundColor(2130968919)
        button.setCardViewClickable(true)
        button.setCardViewElevation(2)
        button.setClickable(false)
    }

    /**
     * Both the button and its inner container get the item as tag, so the shared listener on the
     * container can read the item and look the button up again.
     */
    fun addOptionButtons() {
        options.forEach {
            val button = LabelButton(context!!)
            button.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            button.setType(3).setLabelState(1).setNativeString(it)

            val textView = button.getNativeTextView()!!
            textView.localeChina()
            PinyinTypefaceHelper.getInstance(textView.context).setSpccTypeface(textView)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F)
            button.setCardMarginHorizontal(7)

            val LP = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            LP.topMargin = ScreenUtils.dpToPx(15f)
            button.layoutParams = LP

            button.tag = it
            button.mContainer.tag = it
            button.mContainer.setOnClickListener(optionClickListener)
            binding.pickArea.addView(button)
        }
    }

    /**
     * Simulates a tap on the speaker, so the first resume plays the pronunciation slowly.
     */
    override fun onFirstResume() {
        binding.speaker.performClick()
    }

    override fun onQuestionReady() {
        val res = model?.let { model ->
            model.char?.let { word ->
                word.pron?.let { pron ->
                    CharLessonModel.getPronResource(pron, model.currentCid)
                }
            }
        }

        res?.let { resource ->
            playWithSlow(resource, true)
        }
    }

    override fun getCurrentAnswer(): String? {
        return answerLayout.answer
    }

    /**
     * Moving to the next step replays the pronunciation at once, without the slow playback used in
     * onQuestionReady.
     */
    override fun onNextStep() {
        val res = model?.let { model ->
            model.char?.let { word ->
                word.pron?.let { pron ->
                    CharLessonModel.getPronResource(pron, model.currentCid)
                }
            }
        }

        res?.let { resource ->
            playImmediately(resource)
        }
    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    /**
     * Input is locked before grading, so the answer cannot change while the split view animates;
     * the animation shows success only when the status is 0.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        answerLayout.lockClicks()
        val userAnswer = answerLayout.answer
        val status = questionModel.Model.checkState(userAnswer)
        animView?.onFilledChanged(status == 0)
        setDispAnswer(answerSegment?.let { DataConverter.toLessonAnswer(it, false, false) } ?: SentenceBase())
        return status
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadArguments()

        // Inflated without attaching to the container, as onCreateView requires; loadLesson then
        // fills this binding.
        binding = DataBindingUtil.inflate(
            inflater,
            2131558839,
            container,
            false
        )
        rootView = binding.baseContainer

        loadLesson()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Audio events are received only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * For example, after playPronunciation sets 0, a state 0 event starts the icon animation and
     * sets 1, and a later state 1, 2 or 3 event restores the still icon and sets -1. States 1, 2
     * and 3 leave a pending 0 in place, and state 0 does nothing unless playback was requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(message: AudioStateEvent) {
        when (message.state) {
            1, 2, 3 -> {
                if (audioState != 0) {
                    audioState = -1
                }
                context?.let {
                    // The icon is not changed while the fragment is being removed.
                    if (!isRemoving) {
                        binding.speaker.setImageDrawable(it.resources.getDrawable(2131232143))
                    }
                }
            }
            0 -> {
                if (audioState != 0) {
                    return
                }

                context?.let {
                    if (!isRemoving) {
                        binding.speaker.setImageDrawable(it.resources.getDrawable(2131232139))
                        val a = binding.speaker.drawable as AnimationDrawable
                        a.start()
                    }
                }
                audioState = 1
            }
        }
    }

}

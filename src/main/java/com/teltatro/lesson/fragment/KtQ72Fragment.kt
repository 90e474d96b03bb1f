/*
 * Runs a fill-in-the-blank exercise: the sentence is laid out in the answer area with an empty
 * slot button for each valid blank index, and the missing words are shuffled into the pick area as
 * buttons. loadModel builds everything once the question model is known. Tapping a pick button
 * fills the first empty slot with an animated copy of it, and tapping a filled slot animates the
 * word back. Four parallel lists (blankIndices, answerButtons, answerWords, answerViews) share
 * slot positions, and the animating flag blocks new taps while a copy is moving. getAnswerStatus
 * locks the fragment, colours each slot and hands the displayed answer back.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.WordGroup
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.BlankFillQuestion
import com.teltatro.databinding.PickQuestionBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.view.OrderedSlotViewFactory
import com.teltatro.lesson.view.setOutsideTouchListener
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.views.widgets.WordRectData
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fill-in-the-blank question: a sentence with blanks in the answer area and the missing
 * words as buttons in the pick area, which are moved into the blanks and back.
 */
class KtQ72Fragment : BaseFragment(), TextFlowUtils.WordClickListener {

    private lateinit var binding: PickQuestionBinding
    private lateinit var currentModel: BlankFillQuestion
    private lateinit var slotViewFactory: OrderedSlotViewFactory
    /**
     * True from the start of a move animation until its end callback; both click handlers return
     * early while it is set.
     */
    private var animating = false
    /**
     * Positions in Sentence.Words that are blanks, in the order given by the model; a slot's index
     * is its position in this list.
     */
    private val blankIndices = mutableListOf<Int>()
    private val answerButtons = mutableListOf<LabelButton>()
    /**
     * One entry per blank: the word placed there, or null while the slot is empty. The check
     * button is enabled only when no entry is null.
     */
    private val answerWords = mutableListOf<Word?>()
    /**
     * The pick button whose word fills each slot, so it can be shown again when the word is sent
     * back.
     */
    private val answerViews = mutableListOf<View?>()

    /**
     * Set to 0 when this fragment asks for template audio. The next state-0 audio event then
     * starts the speaker animation and moves it to 1; the states 1 to 3 reset it to -1.
     */
    private var audioState = -1
    /**
     * Cleared after the first onResume that finds a loaded model, so the template audio plays
     * automatically only once.
     */
    private var needsAudioOnResume = true

    private fun setupViews() {
        TextFlowUtils.fillFlowLayout(
            currentModel.Template, binding.template,
            ThemeResources.getThemeAttrColor(context, R.attr.colorPrimary),
            -1, -1, 1, 1, createPlaybackHost(), null, -1, false, true, true,
            context, -1, false, TextFontSizeConfig.StrandardSize()
        )
        // Both handlers play the template audio; the long press plays it at the longSlow speed.
        binding.speakerClickArea.setOnClickListener { onTemplateClick(this, it) }
        binding.speakerClickArea.setOnLongClickListener { onTemplateLongClick(this, it) }
    }

    private fun populateAnswerSlots() {
        // Builds the answer area in sentence order. A word whose index is a blank gets an empty
        // slot button tagged with its slot index; any other word is shown as plain text.
        currentModel.Sentence.Words.forEachIndexed { index, word ->
            val slotIndex = blankIndices.indexOf(index)
            if (slotIndex >= 0) {
                val slotView = slotViewFactory.createSlotButton()
                bindButtonTag(slotView, slotIndex)
                // slotIndex is captured per button, so each slot always reports its own position
                // in answerWords.
                slotView.setOnClickListener { onAnswerSlotClick(this, slotIndex, slotView, it) }
                answerButtons.add(slotView)
                binding.answerArea.addView(slotView)
            } else {
                binding.answerArea.addView(slotViewFactory.createWordView(word))
            }
        }
    }

    /**
     * Creates one pick button per blank, holding that blank's correct word, in an order shuffled
     * with NumberUtils' random seed. Each button is tagged with its word.
     */
    private fun populatePickButtons() {
        // Blank indices outside the sentence are already dropped in loadModel, so each slot has
        // a word here.
        blankIndices.mapNotNull { currentModel.Sentence.Words.getOrNull(it) }
            .shuffled(NumberUtils.getRandomSeed())
            .forEach { word ->
                val pickButton = slotViewFactory.createWordListButton(listOf(word))
                // A button that ended up with no word data is left out of the pick area.
                val words = pickButton.words ?: return@forEach
                bindButtonTag(pickButton, word)
                pickButton.setOnClickListener { onPickButtonClick(this, word, pickButton, words, it) }
                binding.pickArea.addView(pickButton)
            }
    }

    private fun onAnswerSlotClick(fragment: KtQ72Fragment, index: Int, slotView: LabelButton, view: View) {
        if (fragment.isInLockState() || fragment.animating) return
        // An empty slot has nothing to send back, so taps on it are ignored.
        if (fragment.answerWords.getOrNull(index) != null) fragment.animateAnswerToOption(index, slotView)
    }

    private fun onPickButtonClick(fragment: KtQ72Fragment, word: Word, pickButton: LabelButton, words: WordRectData, view: View) {
        if (fragment.isInLockState() || fragment.animating) return
        // Fills the leftmost empty slot: with answerWords = [w1, null, null], the word goes to
        // slot 1. When every slot is full the tap does nothing.
        val slotIndex = fragment.answerWords.indexOfFirst { it == null }
        if (slotIndex < 0) return
        val slotView = fragment.answerButtons[slotIndex]
        // The model lists are updated before the animation starts, so a check or another tap sees
        // the new answer at once.
        fragment.answerWords[slotIndex] = word
        fragment.answerViews[slotIndex] = pickButton
        fragment.slotViewFactory.bindWords(slotView, words)
        fragment.bindButtonTag(slotView, word)
        fragment.animateOptionToAnswer(slotIndex, word, words, pickButton, slotView)
    }

    /**
     * Both the button and its inner container carry the tag. Slots hold their Int index while
     * empty and the Word once filled, which is how animateAnswerToOption tells them apart.
     */
    private fun bindButtonTag(button: LabelButton, tag: Any) {
        button.tag = tag
        button.mContainer.tag = tag
    }

    /**
     * Builds the floating copy that is drawn moving between the pick area and a slot.
     */
    private fun createWordButton(words: WordRectData): LabelButton {
        val button = LabelButton(requireContext())
        button.layoutDirection = View.LAYOUT_DIRECTION_LTR
        button.setType(4)
            .setLabelState(1)
            .setWords(words)
        return button
    }

    /**
     * Leaves the pick button in place as an empty, flat, non-clickable card, so the pick area does
     * not reflow while its word sits in a slot.
     */
    private fun hideWordsAndDisable(button: LabelButton) {
        button.setWordsLayoutInvisible(true)
        button.setCardViewBackgoundColor(R.attr.colorSurface)
        button.setCardViewClickable(false)
        button.setCardViewElevation(0)
        button.isClickable = false
    }

    /**
     * Undoes hideWordsAndDisable when the word comes back from a slot.
     */
    private fun markButtonSelectable(button: LabelButton) {
        button.visibility = View.VISIBLE
        button.setWordsLayoutInvisible(false)
        button.setCardViewBackgoundColor(R.attr.colorSelectable)
        button.setCardViewClickable(true)
        button.setCardViewElevation(2)
        button.isClickable = true
    }

    private fun animateOptionToAnswer(blankIndex: Int, word: Word, words: WordRectData, pickButton: LabelButton, slotView: LabelButton) {
        // If the new word will not fit on the current answer line, the scroll view is moved down
        // by one item height after the next layout pass.
        if (binding.answerArea.wouldWrap(pickButton)) addAndRemoveGlobalLayout(binding.scrollView) {
            binding.scrollView.scrollBy(0, binding.answerArea.defaultItemHeight)
        }
        val location = IntArray(2)
        pickButton.getLocationOnScreen(location)
        hideWordsAndDisable(pickButton)

        val startX = location[0]
        // Screen coordinates minus the action bar and status bar heights give the margins used
        // inside baseContainer.
        val startY = location[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
        val movingView = createWordButton(words)
        // Aligned to the parent's left, so the margins alone place the moving copy.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        params.setMargins(startX, startY, 0, 0)
        movingView.layoutParams = params
        binding.baseContainer.addView(movingView)
        // The slot's text stays hidden until the copy lands, so the word does not show twice.
        slotView.setType(4).setLabelState(25)
        slotView.setWordsLayoutVisible(false)
        animating = true

        // Waits for a layout pass, because the slot only reaches its final size and position after
        // bindWords. If the fragment is detached by then, the flag is cleared and nothing moves.
        slotView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isAdded) {
                    slotView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animating = false
                    return
                }
                slotView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val targetLocation = IntArray(2)
                slotView.mContainer.getLocationOnScreen(targetLocation)
                val actionBar = ScreenUtils.getLessonActionBarHeight()
                val statusBar = ScreenUtils.getStatusBarHeight()
                // With the pick button at (100, 900), a 24 px status bar and a 56 px action bar,
                // startY is 820. A slot container at y = 400 gives dy = 400 - 820 - 24 - 56 =
                // -500, and dx is the target x minus 100 minus getDp(2).
                val animation: Animation = TranslateAnimation(
                    0f,
                    (targetLocation[0] - startX - getDp(2)).toFloat(),
                    0f,
                    (targetLocation[1] - startY - statusBar - actionBar).toFloat()
                )
                // fillAfter keeps the copy drawn over the slot until it is hidden in
                // onAnimationEnd.
                animation.setFillAfter(true)
                animation.duration = 100L
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) { speakWord(word) }
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        movingView.clearAnimation()
                        movingView.visibility = View.INVISIBLE
                        // Removal is posted so the view is not taken out of its parent inside its
                        // own animation callback.
                        binding.baseContainer.post { binding.baseContainer.removeView(movingView) }
                        slotView.setWordsLayoutVisible(true)
                        slotView.setLabelState(9)
                        slotView.setCardViewElevation(4)
                        animating = false
                        // Once the animation ends, the check button is enabled only when every
                        // slot holds a word, and not at all while the fragment is locked.
                        if (!isInLockState()) changeCheckState(answerWords.all { it != null })
                    }
                })
                movingView.startAnimation(animation)
            }
        })
    }

    private fun animateAnswerToOption(blankIndex: Int, slotView: LabelButton) {
        // An empty slot's tag is still its Int index, so the cast fails and nothing happens; the
        // same goes for a slot with no pick button recorded.
        val word = slotView.tag as? Word ?: return
        val pickButton = answerViews.getOrNull(blankIndex) as? LabelButton ?: return
        val location = IntArray(2)
        slotView.mContainer.getLocationOnScreen(location)
        val actionBar = ScreenUtils.getLessonActionBarHeight()
        val statusBar = ScreenUtils.getStatusBarHeight()
        // The getDp(2) shift here matches the offset used when the word moved into the slot.
        val startX = location[0] - getDp(2)
        val startY = location[1] - actionBar - statusBar
        val targetLocation = IntArray(2)
        pickButton.getLocationOnScreen(targetLocation)
        val targetY = targetLocation[1] - actionBar - statusBar
        val words = slotView.words ?: return
        val movingView = createWordButton(words)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        params.setMargins(startX, startY, 0, 0)
        movingView.layoutParams = params
        binding.baseContainer.addView(movingView)
        animating = true

        val animation: Animation = TranslateAnimation(0f, (targetLocation[0] - startX).toFloat(), 0f, (targetY - startY).toFloat())
        animation.setFillAfter(true)
        animation.duration = 100L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The slot is cleared as soon as the animation starts. If isTagHidden reports the
                // word, the view first scrolls back up by one item height, and the check button is
                // disabled because a slot is now empty.
                if (binding.answerArea.isTagHidden(word)) binding.scrollView.scrollBy(0, -1 * binding.answerArea.defaultItemHeight)
                answerWords[blankIndex] = null
                answerViews[blankIndex] = null
                slotViewFactory.resetButton(slotView)
                // The slot's tag goes back to its Int index, marking it empty again.
                bindButtonTag(slotView, blankIndex)
                changeCheckState(false)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The pick button only becomes tappable again when the copy reaches it.
                markButtonSelectable(pickButton)
                movingView.visibility = View.GONE
                binding.baseContainer.post { binding.baseContainer.removeView(movingView) }
                animating = false
            }
        })
        movingView.startAnimation(animation)
    }

    override fun onWordClick(word: Word?, view: View?, callback: BaseFragment.PlayCallback?) {
        // Taps on words in the template and in slot views arrive here through createPlaybackHost;
        // they are skipped while the fragment is being removed, and no word check is run in
        // shortcut mode.
        if (isRemoving) return
        callback?.onBeforePlay()
        if (!isShortcut) onCheckWord(word, view)
    }

    override fun onQuestionReady() = playWithSlow(currentModel.Sentence.audio, true)

    override fun onNextStep() {
        playImmediately(currentModel.Sentence.audio)
    }

    override fun getCheckButtonMode(): Int = 0

    /**
     * Joins the sentence into one string in word order. Filled blanks are flagged true, fixed
     * words false, and empty blanks are left out: with words [A, B, C], blank {1} and no answer,
     * only A and C are joined.
     */
    override fun getCurrentAnswer(): String {
        return AnswerHelper.joinWordPinyin(currentModel.Sentence.Words.mapIndexedNotNull { index, word ->
            val blankIndex = blankIndices.indexOf(index)
            if (blankIndex >= 0) answerWords.getOrNull(blankIndex)?.let { WordGroup.ofWord(it, true) }
            else WordGroup.ofWord(word, false)
        })
    }

    override fun getAnswerStatus(): Int {
        removeToolTip()
        lockFragment()
        // The model decides the result from the slot words in slot order.
        val checkState = currentModel.checkState(answerWords.toList())
        answerButtons.forEachIndexed { index, button ->
            val intended = currentModel.Sentence.Words[blankIndices[index]]
            val selected = answerWords[index]
            // For a result of 2, a slot is marked wrong only when its word differs from the
            // intended word in both Id and Txt; for any other result, every slot gets the correct
            // colour.
            val color = if (checkState == 2 && selected?.Id != intended.Id && selected?.Txt != intended.Txt) {
                R.attr.labelTextColorWrong
            } else {
                R.attr.labelTextColorCorrect
            }
            button.setWordsLayoutColor(requireContext().requireAttrColor(color))
        }
        val disp = DataConverter.toLessonAnswer(currentModel.DisplayedAnswer, true, true)
        disp.richSentence = currentModel.Sentence
        disp.usingPlayBtn = true
        disp.hidePlayBtn = false
        disp.showGrammarExplainBtn = currentModel.gid
        setDispAnswer(disp)
        return checkState
    }

    /**
     * Emits one KnowledgePointState for each knowledge point of the question, all carrying the
     * same isRight. fromIterable emits synchronously on subscribe, so the list is full before it
     * is returned.
     */
    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> =
        mutableListOf<KnowledgePointState>().also { list ->
            Observable.fromIterable(questionModel.kp).subscribe { kp: KnowledgePoint -> list.add(KnowledgePointState().apply { state = result.isRight; kpid = kp.Id }) }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            1, 2, 3 -> {
                // A state of 1, 2 or 3 shows the still icon; a pending request (0) is kept so its
                // start event can still animate the speaker.
                if (audioState != 0) audioState = -1
                binding.speaker.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_speaker_icon))
            }
            0 -> {
                // Only playback this fragment asked for starts the animated speaker icon.
                if (audioState == 0) {
                    val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_speaker_on_icon)
                    binding.speaker.setImageDrawable(drawable)
                    (drawable as? AnimationDrawable)?.start()
                    audioState = 1
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are loaded first because questionModel is read just below.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q72, container, false)
        rootView = binding.root
        (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
        binding.baseContainer.setOutsideTouchListener { removeToolTip() }
        questionId = questionModel.MId.toString()
        // A non-BlankFillQuestion model or a detached fragment yields no view.
        if (loadModel() == -1) return null
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check skips playback when loadModel bailed out before setting the
        // model.
        if (needsAudioOnResume && ::currentModel.isInitialized) {
            needsAudioOnResume = false
            removeToolTip()
            audioState = 0
            fragmentListener.playAudio(currentModel.Template.audio, false, "", true)
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment gets audio state events only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Returns -1 without building anything when the fragment is detached or the model is not a
     * BlankFillQuestion, otherwise 0. All four slot lists are cleared first, so a second call
     * starts from an empty state.
     */
    private fun loadModel(): Int {
        if (!isAdded) return -1
        val model = questionModel.Model
        if (model !is BlankFillQuestion) return -1
        currentModel = model
        slotViewFactory = OrderedSlotViewFactory(requireContext(), showHint, createPlaybackHost(), true)
        blankIndices.clear()
        answerButtons.clear()
        answerWords.clear()
        answerViews.clear()
        // Out-of-range blank indices are dropped here, so later lookups into Sentence.Words by
        // blank index stay within bounds.
        blankIndices.addAll(currentModel.BlankIndices.filter { it in currentModel.Sentence.Words.indices })
        // Every slot starts empty; answerWords and answerViews have one entry per remaining blank
        // index.
        repeat(blankIndices.size) {
            answerWords.add(null)
            answerViews.add(null)
        }
        setupViews()
        populateAnswerSlots()
        populatePickButtons()
        // Slot creation has to finish before heights are matched between the two areas, and the
        // check button starts disabled.
        slotViewFactory.matchAnswerHeights(binding.answerArea, binding.pickArea)
        changeCheckState(false)
        return 0
    }

    private fun speakWord(word: Word?) {
        // A word placed into a slot is spoken slowly, except in shortcut mode or when it is null.
        if (word != null && !isShortcut) playWithSlow(word.wordResource, true)
    }

    private fun createPlaybackHost(): TextFlowUtils.WordClickOptions =
        TextFlowUtils.WordClickOptions().apply { clickListener = this@KtQ72Fragment }

    companion object {
        private fun onTemplateClick(fragment: KtQ72Fragment, view: View) {
            fragment.removeToolTip()
            // Setting audioState to 0 before playback lets the next state-0 event start the
            // speaker animation.
            fragment.audioState = 0
            fragment.fragmentListener.playAudio(fragment.currentModel.Template.audio, false, "", true)
        }

        private fun onTemplateLongClick(fragment: KtQ72Fragment, view: View): Boolean {
            fragment.removeToolTip()
            fragment.audioState = 0
            fragment.fragmentListener.playAudioWithSpeed(fragment.currentModel.Template.audio, false, "", true, fragment.longSlow)
            // Returning true consumes the long press, so the normal click does not also play the
            // audio.
            return true
        }
    }
}

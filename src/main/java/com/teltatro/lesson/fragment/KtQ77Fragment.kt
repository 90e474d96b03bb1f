/*
 * Runs a paragraph fill-in-the-blank question. The paragraph is split into word segments: each
 * blank segment becomes an empty slot button in the answer area, and the segment options are
 * shuffled into the pick area. Tapping an option fills the first empty slot and flies a temporary
 * copy onto it; tapping a filled slot flies it back and re-enables that option. answerSegments,
 * answerViews and optionButtons are parallel lists indexed by blank number, and isAnimating blocks
 * taps while a flight runs. initModel, called from onCreateView, must succeed before any other
 * handler reads currentModel.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.WordGroup
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.ParagraphBlankQuestion
import com.teltatro.databinding.QuestionAnswerBinding
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.view.OrderedSlotViewFactory
import com.teltatro.lesson.view.setOutsideTouchListener
import com.teltatro.utils.AppSettings
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.views.widgets.WordRectData
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

/**
 * 段落填空题 标准答题界面
 */
class KtQ77Fragment : BaseFragment(), TextFlowUtils.WordClickListener {

    private lateinit var binding: QuestionAnswerBinding
    private lateinit var currentModel: ParagraphBlankQuestion
    
    private lateinit var slotViewFactory: OrderedSlotViewFactory
    
    /**
     * wordsSegments holds the paragraph as runs of words; blankIndices lists which positions in it
     * are blanks, and a position within blankIndices is that blank's number.
     */
    private var wordsSegments: List<List<Word>> = emptyList()
    private var blankIndices: List<Int> = emptyList()
    
    private val optionButtons = ArrayList<LabelButton>()
    
    /**
     * answerSegments[i] holds the words placed in blank i, or null while it is empty;
     * answerViews[i] holds the pick-area button that supplied them, so that button can be
     * re-enabled when the words are taken back.
     */
    private val answerSegments = ArrayList<List<Word>?>()
    private val answerViews = ArrayList<View?>()
    
    /**
     * Set when a flight animation starts and cleared when it ends; both click handlers ignore taps
     * while it is set.
     */
    private var isAnimating = false

    override fun getCheckButtonMode(): Int {
        return 0
    }

    override fun onQuestionReady() {
        playWithSlow(currentModel.Paragraph.getAudio(), true)
    }

    override fun onNextStep() {
        playImmediately(currentModel.Paragraph.getAudio())
    }

    /**
     * Rebuilds the paragraph in order, putting each blank's chosen words in place of the correct
     * ones. An empty blank yields null and is dropped, so with segments [A, B, C], blank 1 and no
     * answer, only A and C are joined.
     */
    override fun getCurrentAnswer(): String {
        val list = wordsSegments.mapIndexedNotNull { index, segment ->
            val blankIndex = blankIndices.indexOf(index)
            if (blankIndex >= 0) {
                answerSegments.getOrNull(blankIndex)?.let { WordGroup.ofWords(it, true) }
            } else {
                WordGroup.ofWords(segment, false)
            }
        }
        return AnswerHelper.joinWordPinyin(list)
    }

    /**
     * Adds one state per knowledge point of the question, and all of them share the single
     * result.isRight.
     */
    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val states = mutableListOf<KnowledgePointState>()
        questionModel.getKp().forEach { kp ->
            states.add(KnowledgePointState().apply {
                state = result.isRight
                kpid = kp.Id
            })
        }
        return states
    }

    override fun getAnswerStatus(): Int {
        // Removing the tooltip and locking come first, so no tap can move words while results are
        // shown.
        removeToolTip()
        lockFragment()
        // An empty slot is compared as an empty word list rather than skipped.
        val slotAnswers = answerSegments.map { it ?: emptyList() }
        val status = currentModel.checkState(slotAnswers)
        val correctSegments = blankIndices.map { wordsSegments[it] }

        // optionButtons was filled in segment order by buildAnswerSlots, so pairing by index
        // relies on blankIndices being in that same order.
        optionButtons.forEachIndexed { index, btn ->
            val correct = AppSettings.isSameWords(slotAnswers[index], correctSegments[index])
            btn.setWordsLayoutColor(requireContext().requireAttrColor(
                if (correct) R.attr.colorStatusRight else R.attr.colorStatusError))
        }

        // The reveal shows the whole paragraph as its rich sentence, with the play button visible.
        val displayAnswer = DataConverter.toLessonAnswer(currentModel.DisplayedAnswer, true, true)
        displayAnswer.richSentence = currentModel.Paragraph
        displayAnswer.hidePlayBtn = false
        setDispAnswer(displayAnswer)
        return status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are loaded first because questionModel is read further down.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q77, container, false)
        rootView = binding.getRoot()
        (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
        binding.baseContainer.setOutsideTouchListener { removeToolTip() }
        questionId = questionModel.MId.toString()

        // A null view is returned when the fragment is not added or the model is not ParagraphBlankQuestion.
        if (initModel() == -1) return null
        return rootView
    }

    override fun onWordClick(word: Word?, itemView: View?, callback: BaseFragment.PlayCallback?) {
        if (isRemoving) return
        callback?.onBeforePlay()
        // onBeforePlay is still called on the callback when the shortcut check ends handling here.
        if (isShortcut()) return
        onCheckWord(word, itemView)
    }

    /**
     * Returns -1 when the fragment is detached or the model is not a ParagraphBlankQuestion, and 0
     * after building both areas.
     */
    private fun initModel(): Int {
        if (!isAdded) return -1
        val model = (questionModel.Model as? ParagraphBlankQuestion) ?: return -1
        currentModel = model
        currentModel.splitSentence()
        
        slotViewFactory = OrderedSlotViewFactory(requireContext(), showHint, createSlotCallback(), true)
        
        blankIndices = currentModel.blancIndicesInWordsSegments
        wordsSegments = currentModel.wordsSegments
        // one empty answer slot per blank
        answerSegments.clear()
        answerViews.clear()
        optionButtons.clear()
        repeat(blankIndices.size) {
            answerSegments.add(null)
            answerViews.add(null)
        }
        buildAnswerSlots()
        buildOptionButtons()
        
        slotViewFactory.matchAnswerHeights(binding.answerArea, binding.pickArea)
        // Checking stays disabled until every slot has been filled, which onAnimationEnd tests
        // after each placement.
        changeCheckState(false)
        return 0
    }

    /**
     * For segments [A, B, C, D] with blankIndices [1, 3], this adds A's words, a slot tagged 0,
     * C's words, and a slot tagged 1.
     */
    private fun buildAnswerSlots() {
        wordsSegments.forEachIndexed { index, segment ->
            val blankIndex = blankIndices.indexOf(index)
            if (blankIndex >= 0) {
                val slot = slotViewFactory.createSlotButton()
                slot.bindTag(blankIndex)
                slot.setOnClickListener {
                    // A slot gives back its words only when it is filled and the fragment is
                    // neither locked nor mid-animation.
                    if (!isInLockState && !isAnimating && answerSegments.getOrNull(blankIndex) != null) {
                        animateAnswerToOption(blankIndex, slot)
                    }
                }
                optionButtons.add(slot)
                binding.answerArea.addView(slot)
            } else {
                segment.forEach { word ->
                    binding.answerArea.addView(slotViewFactory.createWordView(word))
                }
            }
        }
    }

    private fun buildOptionButtons() {
        val segmentOptions = currentModel.requireSegmentOptions()
        // The options are shuffled with a seed from NumberUtils, so their order in the pick area
        // does not reveal the answer order.
        val shuffled = segmentOptions.shuffled(NumberUtils.getRandomSeed())
        shuffled.forEach { words ->
            val label = slotViewFactory.createWordListButton(words)
            // A label built without words is skipped and never added to the pick area.
            val wordsData = label.words ?: return@forEach
            label.bindTag(wordsData)
            label.setOnClickListener {
                if (isInLockState || isAnimating) return@setOnClickListener
                // The first empty slot from the left is filled; when all are full, the tap is
                // ignored.
                val targetIndex = answerSegments.indexOfFirst { it == null }
                if (targetIndex < 0) return@setOnClickListener
                val targetSlot = optionButtons[targetIndex]
                // The state is updated before the animation starts, so the chosen words are
                // already counted while the copy is still in flight.
                answerSegments[targetIndex] = words
                answerViews[targetIndex] = label
                slotViewFactory.bindWords(targetSlot, wordsData)
                // The slot's tag changes from its blank number to the words, and
                // animateAnswerToOption reads it back from there.
                targetSlot.bindTag(wordsData)
                animateOptionToAnswer(wordsData, label, targetSlot)
            }
            binding.pickArea.addView(label)
        }
    }

    private fun animateOptionToAnswer(wordsData: WordRectData, label: LabelButton, targetSlot: LabelButton) {
        // When the added words would wrap the answer area onto a new line, the scroll view moves
        // down one item height after the next layout.
        if (binding.answerArea.wouldWrap(label)) {
            binding.scrollView.addAndRemoveGlobalLayout { binding.scrollView.scrollBy(0, binding.answerArea.defaultItemHeight) }
        }
        val locations = IntArray(2)
        label.getLocationOnScreen(locations)
        // The source label is greyed and made unclickable, so one option cannot fill two slots.
        label.disableButton()
        val l = locations[0]
        // Screen coordinates become baseContainer coordinates by subtracting the action bar and
        // status bar heights.
        val t = locations[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
        val tempButton = createOptionButton(wordsData)
        
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, 
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            setMargins(l, t, 0, 0)
        }
        tempButton.layoutParams = params
        binding.baseContainer.addView(tempButton)
        
        // The slot shows a placeholder state with its words hidden until the copy lands.
        targetSlot.setType(4)
                .setLabelState(25)
        targetSlot.setWordsLayoutVisible(false)
        isAnimating = true

        // Waits for the next layout so the slot's final position, after bindWords, is known.
        targetSlot.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A detached fragment drops the listener and clears isAnimating, so taps are not
                // blocked afterwards.
                if (!isAdded) {
                    targetSlot.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    isAnimating = false
                    return
                }
                targetSlot.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                val endLocations = IntArray(2)
                targetSlot.mContainer.getLocationOnScreen(endLocations)
                val endL = endLocations[0] - l - getDp(2)
                // Because t already had the bar heights removed, this works out to end y minus
                // start y: a start y of 900, bars of 200 (t = 700) and an end y of 400 give 400 -
                // 700 - 200 = -500. endL is the horizontal difference less 2dp.
                val endTop = endLocations[1] - t - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight()
                val animation = TranslateAnimation(0f, endL.toFloat(), 0f, endTop.toFloat())
                // fillAfter keeps the copy at its end point until onAnimationEnd hides it.
                animation.fillAfter = true
                animation.setDuration(100)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        playAnswerWords(wordsData)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        tempButton.clearAnimation()
                        tempButton.setVisibility(View.INVISIBLE)
                        // Removal of the copy is posted instead of done inside the animation
                        // callback.
                        binding.baseContainer.post { binding.baseContainer.removeView(tempButton) }
                        targetSlot.setWordsLayoutVisible(true)
                        targetSlot.setLabelState(9)
                        targetSlot.setCardViewElevation(4)
                        isAnimating = false
                        // The check button is enabled only once the fragment is unlocked and every
                        // slot is filled.
                        if (!isInLockState) {
                            changeCheckState(answerSegments.all { it != null })
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                tempButton.startAnimation(animation)
            }
        })
    }

    /**
     * card is the blank number; the slot's tag must hold words (meaning the slot is filled), and
     * targetSlot is the pick-area button that supplied them.
     */
    private fun animateAnswerToOption(card: Int, slot: LabelButton) {
        val wordsData = slot.tag as? WordRectData ?: return
        val targetSlot = answerViews.getOrNull(card) as? LabelButton ?: return
        val locations = IntArray(2)
        slot.mContainer.getLocationOnScreen(locations)
        val actionBarH = ScreenUtils.getLessonActionBarHeight()
        val statusBarH = ScreenUtils.getStatusBarHeight()
        val l = locations[0] - getDp(2)
        val b = locations[1] - actionBarH - statusBarH
        val endLocations = IntArray(2)
        targetSlot.getLocationOnScreen(endLocations)
        // Both vertical values subtract the same bar heights, so encoded - b is the plain screen
        // difference.
        val encoded = endLocations[1] - actionBarH - statusBarH
        val tempButton = createOptionButton(wordsData)
        tempButton.setLayoutParams(RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, 
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            setMargins(l, b, 0, 0)
        })
        binding.baseContainer.addView(tempButton)
        isAnimating = true
        val animation = TranslateAnimation(0f, (endLocations[0] - l).toFloat(), 0f, (encoded - b).toFloat())
        animation.fillAfter = true
        animation.setDuration(100)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The scroll view moves back up one item height when the answer area reports these
                // words as hidden.
                if (binding.answerArea.isTagHidden(wordsData)) {
                    binding.scrollView.scrollBy(0, -1 * binding.answerArea.defaultItemHeight)
                }
                // The slot is cleared and re-tagged with its blank number as the flight begins, so
                // it becomes the next empty target and checking is disabled at once.
                answerSegments[card] = null
                answerViews[card] = null
                slotViewFactory.resetButton(slot)
                slot.bindTag(card)
                changeCheckState(false)
            }

            override fun onAnimationEnd(animation: Animation) {
                // The option becomes selectable again only after the copy reaches it.
                targetSlot.enableButton()
                tempButton.setVisibility(View.GONE)
                binding.baseContainer.post { binding.baseContainer.removeView(tempButton) }
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        tempButton.startAnimation(animation)
    }

    /**
     * Greys out a pick-area option and blocks clicks on both the card and the button.
     */
    private fun LabelButton.disableButton() {
        setWordsLayoutInvisible(true)
        setCardViewBackgoundColor(R.attr.colorGridBackground)
        setCardViewClickable(false)
        setCardViewElevation(0)
        setClickable(false)
    }

    /**
     * Reverses disableButton, and also restores visibility.
     */
    private fun LabelButton.enableButton() {
        setVisibility(View.VISIBLE)
        setWordsLayoutInvisible(false)
        setCardViewBackgoundColor(R.attr.colorPrimary)
        setCardViewClickable(true)
        setCardViewElevation(2)
        setClickable(true)
    }

    /**
     * Earlier playback is cleared and stopped, then the words are queued as a chain: with three
     * words the next indices are 1, 2 and -1, and play starts at unit 0.
     */
    private fun playAnswerWords(wordsData: WordRectData) {
        val words = wordsData.words
        if (words.isEmpty()) return
        clearPlayUnits()
        forceStopPlay()
        words.forEachIndexed { index, word ->
            val nextIndex = if (index + 1 <= words.lastIndex) index + 1 else -1
            addPlayUnitAt(1, word.wordResource, null, nextIndex)
        }
        startPlayUnitByIndex(0)
    }

    private fun createOptionButton(wordsData: WordRectData): LabelButton {
        val btn = LabelButton(requireContext())
        // The copy is forced to left-to-right layout.
        btn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        btn.setType(4)
                .setLabelState(1)
                .setWords(wordsData)
        return btn
    }

    /**
     * The button and its container both get the same tag, so a lookup on either view finds the
     * same value.
     */
    private fun LabelButton.bindTag(tag: Any) {
        setTag(tag)
        mContainer.setTag(tag)
    }

    /**
     * Routes word taps from the views built by the factory back to onWordClick.
     */
    private fun createSlotCallback(): TextFlowUtils.WordClickOptions {
        return TextFlowUtils.WordClickOptions().apply {
            clickListener = this@KtQ77Fragment
        }
    }
}

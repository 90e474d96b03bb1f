/*
 * A custom FrameLayout that shows a Chinese word prompt, takes typed input, and checks that input
 * against the word and its backup words. It compares the input in Hanzi or Pinyin first, then by
 * erhua-compatible rules if enabled. Other methods show or hide the mask, answer and error hint
 * views. In HC3 mode it moves the guideline lower and reports geometry changes to one listener.
 * The listener is called through a posted callback whenever visible content changes or onLayout
 * finds new sizes.
 */
package com.teltatro.charlesson.view

import android.animation.Keyframe
import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.TypingInputBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.StringTextUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.utils.TranslationAmbiguityResolver
import kotlin.math.roundToInt

class CharLessonPractiseTypingInputView : FrameLayout {
    private val binding: TypingInputBinding
    /**
     * Set only by showWord in HC3 mode. applyStoredGuideline reuses it, and it stays null
     * otherwise.
     */
    private var guidelinePosition: Int? = null
    /**
     * The last onLayout snapshot of heights and visibilities. It is null until the first HC3
     * layout, so that first pass records a baseline without dispatching.
     */
    private var measuredHeights: List<Int>? = null

    /**
     * Pixel geometry that getHC3LayoutGeometry reads from laid-out children. All values share the
     * coordinate space of this view's children.
     */
    data class HC3LayoutGeometry(
        val titleTop: Int,
        val fixedContentHeight: Int,
        val visibleContentBottom: Int
    )

    data class InputAnswerCheckResult(
        val state: Int,
        val matchedWord: Word?,
        val matchType: CandidateMatchType
    )

    /**
     * Tells which path accepted a candidate: the standard check or one of the two erhua-resolver
     * outcomes. NONE marks a failed check.
     */
    enum class CandidateMatchType {
        NONE,
        STANDARD,
        ER_COMPATIBLE,
        OMITTED
    }

    private data class CandidateCheckResult(
        val state: Int,
        val word: Word,
        val matchType: CandidateMatchType
    )

    private var geometryChangedListener: (() -> Unit)? = null

    /**
     * Dispatches at once, so a new listener gets an initial callback, but only in HC3 mode and
     * only after the posted runnable runs.
     */
    fun setOnHC3GeometryChangedListener(listener: (() -> Unit)?) {
        geometryChangedListener = listener
        dispatchGeometryChanged()
    }

    /**
     * Returns null until layout has placed the input indicator. Example: title.top 40,
     * visibleBottom 300 and topMargin 30 give fixedContentHeight 300-40-30 = 230. A negative
     * result is clamped to 0.
     */
    fun getHC3LayoutGeometry(): HC3LayoutGeometry? {
        if (!isLaidOut || binding.inputIndicator.bottom <= 0) {
            return null
        }
        val inputLayoutParams = binding.inputLayoutContainer.layoutParams as? ConstraintLayout.LayoutParams
            ?: return null
        // Takes the lowest bottom among whichever of the three hint views are VISIBLE. If none
        // are, it uses the input indicator's bottom.
        val visibleBottom = listOf(
            binding.pinyinExampleHint,
            binding.answerView,
            binding.errorHint
        ).filter { it.visibility == VISIBLE }
            .maxOfOrNull { it.bottom }
            ?: binding.inputIndicator.bottom
        val fixedContentHeight = visibleBottom - binding.title.top
        return HC3LayoutGeometry(
            titleTop = binding.title.top,
            fixedContentHeight = (fixedContentHeight - inputLayoutParams.topMargin).coerceAtLeast(0),
            visibleContentBottom = visibleBottom
        )
    }

    /**
     * The title is shown as the prompt and hanziAnswer becomes the exact-match answer. The mutable
     * fields feed the HC3 layout, the Pron hint and candidate checking.
     */
    class CharWordInfo(val title: String, val hanziAnswer: String) {
        var pinyin: String = ""
        var pron: String = ""
        var word: Word? = null
        var inHC3Mode: Boolean = false
        var backUp: List<Word> = emptyList()
        var enableErhuaDisambiguation: Boolean = false
    }

    val input: String
        get() {
            return binding.inputLayout.text.toString().trim()
        }

    val inputView: EditText
        get() = binding.inputLayout

    var charWord: CharWordInfo? = null
    var lockState: Boolean = false
    private var hanziShown: Boolean = true
    var answer: String = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<TypingInputBinding>(inflater, R.layout.charlesson_practise_typing_input_view, this, true)
        // Puts the guideline at 7.4% of screen height. For example, 2000 px gives 148 px. In HC3
        // mode showWord adds 30dp more.
        val pos = (context.screenSize().y * 1.0f * 0.074).roundToInt()
        binding.guideLine.setGuidelineBegin(pos)
        // An empty listener makes the mask clickable, so while it is visible it takes touches that
        // would reach views beneath it.
        binding.mask.setOnClickListener { }
        binding.answerView.localeChina()
    }

    /**
     * Turns the input red and swings it horizontally over 500 ms: -100, +100, -50, +50, returning
     * to 0 between each swing. Nothing here restores the color; resetInputTextColor or
     * refreshWordView does that.
     */
    fun playShakeAnimation() {
        binding.inputLayout.setTextColor(context.requireColor(R.color.red))
        AnimatorUtils.createKeyframeAnimator(
            500,
            binding.inputLayout,
            true,
            false,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.125f, -100f),
            Keyframe.ofFloat(0.25f, 0f),
            Keyframe.ofFloat(0.375f, 100f),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(0.625f, -50f),
            Keyframe.ofFloat(0.75f, 0f),
            Keyframe.ofFloat(0.875f, 50f),
            Keyframe.ofFloat(1f, 0f)
        ).start()
    }

    /**
     * Returns true if either the guideline or the top margin was actually changed. Reassigning
     * layoutParams is what makes the container apply the new margin.
     */
    fun updateLayoutOffsets(guideLineBegin: Int, inputLayoutTopMargin: Int): Boolean {
        var changed = false
        val guideLineParams = binding.guideLine.layoutParams as ConstraintLayout.LayoutParams
        if (guideLineParams.guideBegin != guideLineBegin) {
            binding.guideLine.setGuidelineBegin(guideLineBegin)
            changed = true
        }

        val inputLayoutParams = binding.inputLayoutContainer.layoutParams as ConstraintLayout.LayoutParams
        if (inputLayoutParams.topMargin != inputLayoutTopMargin) {
            inputLayoutParams.topMargin = inputLayoutTopMargin
            binding.inputLayoutContainer.layoutParams = inputLayoutParams
            changed = true
        }
        return changed
    }

    fun showAnswerText(text: String) {
        resetAnswerTextColor()
        binding.answerView.text = text
        dispatchGeometryChanged()
    }

    fun resetAnswerTextColor() {
        binding.answerView.setTextColor(context.requireColor(R.color.def));
    }

    fun getInputState(dst: Boolean, animationOn: Boolean): Int {
        return checkInput(dst, animationOn).state
    }

    /**
     * A plain comparison of trimmed input with answer. It ignores backup words and the erhua rules
     * used by checkInput.
     */
    fun isInputCorrect(): Boolean {
        return binding.inputLayout.text.toString().trim() == this.answer
    }

    /**
     * Builds an ordered candidate list with the primary word first, then backups whose Id is not
     * already present. pickBestCandidate takes the first hit, so this order decides which Word is
     * reported.
     */
    fun checkInput(dst: Boolean, animationOn: Boolean): InputAnswerCheckResult {
        val inputResult = this.input
        val candidates = mutableListOf<Word>()
        charWord?.word?.let { candidates.add(it) }
        val backUpWords = charWord?.backUp.orEmpty()
        for (candidate in backUpWords) {
            if (candidates.none { it.Id == candidate.Id }) {
                candidates.add(candidate)
            }
        }

        // In Pinyin mode, a candidate lacking Pinyin or Pron gets state 2 without being checked.
        val standardResults = candidates.map { candidate ->
            val state = if (dst) {
                ChineseTextUtils.checkChineseAnswer(inputResult, context, candidate)
            } else if (candidate.Pinyin.isNullOrBlank() || candidate.Pron.isNullOrBlank()) {
                2
            } else {
                ChineseTextUtils.checkPinyinAnswer(inputResult, candidate)
            }
            CandidateCheckResult(state, candidate, CandidateMatchType.STANDARD)
        }

        // animationOn is passed as the pickBestCandidate flag. When it is true, only a state 0
        // result returns here and state 3 results are not picked.
        pickBestCandidate(animationOn, standardResults)?.let { return it }

        // Runs only when enabled and no standard check succeeded. Candidates the resolver reports
        // as NONE are dropped.
        if (charWord?.enableErhuaDisambiguation == true) {
            val erhuaResults = candidates.mapNotNull { candidate ->
                val result = TranslationAmbiguityResolver.checkErhuaCompatibleInput(candidate, inputResult, dst)
                val matchType = when (result.matchType) {
                    TranslationAmbiguityResolver.ErhuaInputMatchType.ER_COMPATIBLE -> CandidateMatchType.ER_COMPATIBLE
                    TranslationAmbiguityResolver.ErhuaInputMatchType.OMITTED -> CandidateMatchType.OMITTED
                    TranslationAmbiguityResolver.ErhuaInputMatchType.NONE -> null
                }
                matchType?.let {
                    CandidateCheckResult(result.state, candidate, it)
                }
            }

            // sortedWith is stable, so ER_COMPATIBLE results come before OMITTED ones and each
            // group keeps the original candidate order.
            val prioritizedCandidates = erhuaResults.sortedWith(compareBy<CandidateCheckResult> {
                when (it.matchType) {
                    CandidateMatchType.ER_COMPATIBLE -> 0
                    CandidateMatchType.OMITTED -> 1
                    else -> 2
                }
            })

            // With no pick, the result is state 2 with no word and NONE, the same as when erhua
            // checking is off.
            return pickBestCandidate(animationOn, prioritizedCandidates)
                ?: InputAnswerCheckResult(2, null, CandidateMatchType.NONE)
        }
        return InputAnswerCheckResult(2, null, CandidateMatchType.NONE)
    }

    fun hasInput(): Boolean {
        return binding.inputLayout.text.toString().trim().length > 0
    }

    fun hideErrorHint() {
        gone(binding.errorHint)
        dispatchGeometryChanged()
    }

    /**
     * Hides the mask, stores the word and its hanziAnswer, and applies the HC3 guideline before
     * refreshing. The editor listener consumes IME_ACTION_NEXT by calling nextButtonHandler and
     * returns false for other actions, so they keep default handling.
     */
    fun showWord(word: CharWordInfo, listener: TextWatcher, nextButtonHandler: () -> Unit) {
        val hintView = binding.mask
        hintView.gone()

        this.charWord = word
        this.answer = word.hanziAnswer

        if (word.inHC3Mode) {
            guidelinePosition = (context.screenSize().y * 1.0f * 0.074).roundToInt() + getDp(30)
            binding.guideLine.setGuidelineBegin(guidelinePosition!!)
        }

        refreshWordView()

        binding.inputLayout.addTextChangedListener(listener)
        binding.inputLayout.setOnEditorActionListener{ _, id, _ ->
            if (id == EditorInfo.IME_ACTION_NEXT) {
                nextButtonHandler.invoke()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Resets the input color that playShakeAnimation or showMask may have changed, then shows the
     * title. It does nothing to the title if charWord is null.
     */
    fun refreshWordView() {
        binding.inputLayout.setTextColor(context.requireAttrColor(R.attr.DefaultTextColor))
        charWord?.let {
            binding.title.text = it.title
        }
        dispatchGeometryChanged()
    }

    fun lockInput() {
        this.lockState = true
    }

    /**
     * Dispatches only when a visibility or height differs from the previous HC3 layout. Positions
     * are not compared, so a pure shift with equal sizes triggers nothing.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (charWord?.inHC3Mode != true) {
            return
        }
        val snapshot = listOf(
            binding.title.height,
            binding.inputLayoutContainer.height,
            binding.inputIndicator.height,
            binding.pinyinExampleHint.visibility,
            binding.pinyinExampleHint.height,
            binding.answerView.visibility,
            binding.answerView.height,
            binding.errorHint.visibility,
            binding.errorHint.height
        )
        val changed = measuredHeights != null && measuredHeights != snapshot
        measuredHeights = snapshot
        if (changed) {
            dispatchGeometryChanged()
        }
    }

    fun resetInputTextColor() {
        binding.inputLayout.setTextColor(context.requireAttrColor(R.attr.DefaultTextColor))
    }

    /**
     * Returns false if showWord never stored an HC3 position. Otherwise it reapplies that position
     * with a 30dp top margin and reports whether anything changed.
     */
    fun applyStoredGuideline(): Boolean {
        return guidelinePosition?.let {
            updateLayoutOffsets(it, getDp(30))
        } ?: false
    }

    /**
     * Shows the mask over the input and dims the input text. showWord hides the mask again.
     */
    fun showMask() {
        val hintView = binding.mask
        visible(hintView)
        binding.inputLayout.setTextColor(context.requireColor(R.color.commonDeep))
    }

    /**
     * Unlike showMask, this dispatches a geometry change because answerView is one of the views
     * getHC3LayoutGeometry measures.
     */
    fun setAnswerVisible(visible: Boolean) {
        val hintView = binding.answerView
        changVisible(hintView, visible)
        dispatchGeometryChanged()
    }

    fun showErrorHint() {
        val hintView = binding.errorHint
        visible(hintView)
        dispatchGeometryChanged()
    }

    /**
     * typingHint uses INVISIBLE, so it keeps its space. pinyinExampleHint is always hidden first
     * and shown again only when toShow is true and animationOn is false.
     */
    fun updatePinyinHint(toShow: Boolean, animationOn: Boolean = true) {
        binding.typingHint.visibility = if (toShow) View.VISIBLE else View.INVISIBLE
        val hintView = binding.pinyinExampleHint
        hintView.gone()
        if (!animationOn && toShow) {
            val hintView = binding.pinyinExampleHint
            hintView.visible()
        }
        dispatchGeometryChanged()
    }

    /**
     * Ignored once lockInput has been called. show true displays hanziAnswer, false displays the
     * word's Pron with whitespace removed. Either way the input is cleared and recolored.
     */
    fun updateAnswerHint(show: Boolean) {
        if (lockState) {
            return
        }
        this.hanziShown = show
        if (show) {
            binding.typingHint.setText(R.string.cc_l_tx_set_hide)
            binding.answerView.setText(this.charWord?.hanziAnswer)
        } else {
            binding.typingHint.setText(R.string.cc_l_pyin_set_see)
            binding.answerView.setText(StringTextUtils.removeWhitespace(this.charWord?.word?.Pron))
        }
        resetInputTextColor()
        binding.inputLayout.setText("")
        dispatchGeometryChanged()
    }

    /**
     * Does nothing outside HC3 mode. The listener runs later from the view's message queue, not
     * inside the caller such as onLayout.
     */
    private fun dispatchGeometryChanged() {
        if (charWord?.inHC3Mode != true) {
            return
        }
        post {
            geometryChangedListener?.invoke()
        }
    }

    companion object {
        // Takes the first candidate with state 0; otherwise, unless hasInput is set, the first with state 3.
        private fun pickBestCandidate(
            hasInput: Boolean,
            candidates: List<CandidateCheckResult>
        ): InputAnswerCheckResult? {
            val normalMatch = candidates.firstOrNull { it.state == 0 }
            if (normalMatch != null) {
                return InputAnswerCheckResult(normalMatch.state, normalMatch.word, normalMatch.matchType)
            }
            if (hasInput) {
                return null
            }
            // With several state 3 candidates, list order decides which one is reported.
            val containMatch = candidates.firstOrNull { it.state == 3 }
            return containMatch?.let {
                InputAnswerCheckResult(it.state, it.word, it.matchType)
            }
        }
    }
}

/*
 * Runs a word-ordering exercise: loadSentence puts the question's type-0 words, shuffled, into
 * pickArea as LabelButtons and sets up a SendLabelDragManager over answerArea. checkAnswer reads
 * the words placed in answerArea, compares them with the sentence or one of its subs, colours each
 * placed word and calls the callback. A tap on a pick button calls mTransListener with its
 * shuffled index, and buttons built by wrapButton call mTransBackListener. The init block measures
 * a sample button so answerArea gets its row height. loadSentence must run before checkAnswer,
 * because manager is lateinit and is only set there.
 */
package com.teltatro.scene.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.utils.AppSettings
import app.sentence.SentenceQuestion
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.AnswerPickBinding
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.utils.SendLabelDragManager
import kotlin.jvm.internal.Ref

class SentenceAnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var manager: SendLabelDragManager
    val binding: AnswerPickBinding =
        DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.layout_scene_q1,
            this,
            true,
        )

    init {
        // The sample gets the same type, state, font and bottom spacing as createWordButton, so
        // its height matches a real word button.
        binding.heightTest?.apply {
            val word = LabelButton.getWordForHeightMeasurement()
            setType(1).setLabelState(1)
                .setFontConfig(TextFontSizeConfig.MiniSize())
                .setWord(word)
            setWordLayoutMarginBotton(1)
            setWordLayoutPaddingBottom(1)
        }

        // measuredHeight is zero before the first layout pass, so the height is read from a global
        // layout callback.
        measureHeight()
    }

    private fun updateItemHeight() {
        // The 5dp covers the topMargin createWordButton gives every button; a 30px label at 3x
        // density gives 30 + 15 = 45px.
        val itemHeight = binding.heightTest.measuredHeight + ScreenUtils.dpToPx(5f)
        binding.answerArea.defaultItemHeight = itemHeight
    }

    fun isAllPlaced(): Boolean {
        // Compares only child counts, not which words are placed.
        return binding.pickArea.childCount == binding.answerArea.childCount
    }

    var isInLockState = false

    /**
     * Set by loadSentence; while null, checkAnswer marks nothing and reports true with an empty
     * list.
     */
    var setentce: Sentence2? = null

    // Marks each placed word as right or wrong against the expected words
    private fun applyAnswerStates(
        i: Int, _pass: Ref.BooleanRef, ds: List<Word>?,
    ) {
        // Works position by position; i picks pinyin (0) or hanzi text, and any mismatch clears
        // the shared flag but never sets it back to true. Placing hao, ni against ni, hao colours
        // both words as wrong.
        val count = binding.answerArea.childCount

        for (dw in 0 until count) {
            val v = binding.answerArea.getChildAt(dw) as LabelButton

            // getOrNull returns null when more words are placed than expected, and that word
            // counts as wrong.
            val expected = ds?.getOrNull(dw)

            val text = v.word.let {
                if (i == 0) it.sepPinyin else WordTextUtils.getHanziText(it)
            }
            if (expected != null && text == expected.let {
                    if (i == 0) it.sepPinyin else WordTextUtils.getHanziText(it)
                }) {
                v.setHighlightColor()
            } else {
                _pass.element = false
                v.setSelectedColor()
            }
        }
    }

    fun checkAnswer(answerCb: (Boolean, List<Word>) -> Unit) {
        // Dragging is turned off first, so the placed words stay as they are from the check
        // onward.
        manager.allowDrag = false

        // A BooleanRef lets applyAnswerStates clear the result; it starts true and is only ever
        // cleared.
        val _pass = Ref.BooleanRef()
        _pass.element = true

        val answer = mutableListOf<Word>()

        val instance = AppSettings.getInstance(MainApplication.getContext())
        val displaySetting = instance.displaySetting

        setentce?.run {
            // 正确答案
            val rawString = Words.filter { it.Type == 0 }
            // sub打包
            val shanls = mutableListOf<List<Word>>()
            // Each sub is an alternative accepted order, also reduced to its type-0 words.
            subs?.forEach { _sub ->
                val co = _sub.Words.filter { it.Type == 0 }
                shanls.add(co)
            }

            // joinToString() uses ", ", so ni and hao give "ni, hao" and the comparison is made
            // word by word.
            val line = rawString.map { word ->
                if (displaySetting == 0) word.sepPinyin else WordTextUtils.getHanziText(word)
            }.joinToString()
            val subLines = shanls.map { da ->
                da.map { ds ->
                    if (displaySetting == 0) ds.sepPinyin else WordTextUtils.getHanziText(ds)
                }.joinToString()
            }

            answer.forEachIndexed { _, word ->
                if (displaySetting == 0) word.sepPinyin else WordTextUtils.getHanziText(word)
            }
            val count = binding.answerArea.childCount

            // Collects words in child order; every child must be a LabelButton or the cast throws.
            for (i in 0 until count) {
                val v = binding.answerArea.getChildAt(i)
                val ds = v as LabelButton
                val w = ds.word
                answer.add(w)
            }

            val userLine = answer.map { word ->
                if (displaySetting == 0) word.sepPinyin else WordTextUtils.getHanziText(word)
            }.joinToString()

            // Unlike userLine, userAnswer is joined with no separator.
            userAnswer = answer.map { word ->
                if (displaySetting == 0) word.sepPinyin else WordTextUtils.getHanziText(word)
            }.joinToString("")

            if (line == userLine) {
                applyAnswerStates(displaySetting, _pass, rawString)
            } else {
                // indexOf takes the first sub whose line matches; marking against it keeps the
                // result true.
                val index = subLines.indexOf(userLine)
                if (index >= 0) {
                    applyAnswerStates(displaySetting, _pass, shanls[index])
                } else {
                    applyAnswerStates(displaySetting, _pass, rawString)
                    _pass.element = false
                }
            }
        }
        // The placed words are passed whether the answer passed or not.
        answerCb.invoke(_pass.element, answer)
    }

    var userAnswer: String? = null
    var mTransBackListener: ((View) -> Unit)? = null
    var mTransListener: ((Int, View) -> Unit)? = null
    private fun createWordButton(word: Word): LabelButton {
        val context = this.context
        val button = LabelButton(context)
        button.setLayoutDirection(LAYOUT_DIRECTION_LTR)
        button.setType(1).setLabelState(1)
            .setFontConfig(TextFontSizeConfig.MiniSize())
            .setWord(word)

        val param = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        param.topMargin = ScreenUtils.dpToPx(5f)
        button.layoutParams = param

        // wrapButton later reads the Word back from this tag.
        button.tag = word
        button.mContainer.tag = word

        button.setWordLayoutMarginBotton(1)
        button.setWordLayoutPaddingBottom(1)

        return button
    }

    fun setTransBack(cb: (View) -> Unit) {
        mTransBackListener = cb
    }

    private fun wrapButton(button: LabelButton): LabelButton {
        // Builds a fresh button from the tag instead of reusing the given one. The back listener
        // is captured now, so buttons wrapped before setTransBack get no click listener.
        val w = button.tag as Word
        val button = createWordButton(w)
        val action = mTransBackListener
        val clickListener = if (action != null) OnClickListener { v ->
            action.invoke(v)
        } else null

        button.mContainer.setOnClickListener(clickListener)
        return button
    }

    fun setTransition(cb: (Int, View) -> Unit) {
        mTransListener = cb
    }

    fun measureHeight() {
        binding.heightTest.addAndRemoveGlobalLayout {
            updateItemHeight()
        }
    }

    fun loadSentence(
        data: SentenceQuestion,
    ) {

        val context = this.context
        // The manager receives wrapButton to make buttons for answerArea, plus callbacks that
        // reset a card to default and apply the selected style.
        manager = SendLabelDragManager(context, binding.answerArea, { v ->
            wrapButton(v as LabelButton)
        }, { v ->
            if (v is LabelButton) v.setCardDefault()
        }, { v, _, _ ->
            if (v is LabelButton) v.setSelectedStyle()
        })

        // If toRichSentence returns null, no buttons are added and setentce keeps its old value.
        data.sentence.toRichSentence()?.run {
            setentce = this
            val words = Words.filter { it.Type == 0 }.shuffled()
            for (i in words.withIndex()) {
                val button = createWordButton(i.value)
                button.mContainer.setOnClickListener {
                    // mTransListener is read at tap time, so setTransition can be called before or
                    // after loading; the index is the word's position in the shuffled list.
                    mTransListener?.invoke(i.index, it)
                }
                binding.pickArea.addView(button)
            }
        }
    }
}

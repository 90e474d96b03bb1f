/*
 * Shows one sentence as a list of word cells inside a layout that a data binding inflates.
 * bindSentence fills in the whole and the authentic translations, then adds one WordView per Type
 * 0 word. For each cell, renderWord picks a display by the kind of relative word attached:
 * negative-affirmative, parse, separable, reduplicated, or plain. Plain words get their
 * explanation from buildExplain. The parse branch builds coloured text and pinyin for several
 * sentence words at once, with ellipsis entries between them.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.TransCellsBinding
import com.teltatro.hc3.Hc3Flags.CourseModeUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.StringTextUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.dorsara.cn.bean.unproguard.word.RelativeWord
import app.prefs.AppSettings
import java.util.Locale
import kotlin.collections.reversed
import kotlin.text.lastIndexOf

class LiteralTransCellsView : FrameLayout {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding: TransCellsBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        binding = DataBindingUtil.inflate<TransCellsBinding>(inflater, R.layout.layout_literal_trans_cells_view, this, true)
    }

    private fun renderWord(
        wv: WordView,
        sentence: Sentence2,
        index: Int,
        word: Word
    ) {
        // Read on every call, so each branch below uses the current display setting.
        val displaySetting = AppSettings.getInstance().displaySetting
        val rWord = word.relativeWord
        // 判断是否为 相对 位置关系词语
        if (rWord != null) {

            // This branch passes false in place of word.isForeignWord and null where the other
            // setWord calls pass the translation.
            if (RelativeWord.negativeAffirmtive(rWord.type)) {
                val rW2 = rWord.word.toWord()
                val relativeExplain = RelativeWord.requireAffirmnegativeExplain(displaySetting, context, word, rW2)

                wv.setWord(
                    false,
                    word.wordResource,
                    ChineseTextUtils.getChineseContent(word.Txt, word.Txt_Trad),
                    word.sepPinyin,
                    relativeExplain,
                    null
                )
                return
            }

            if (RelativeWord.isParse(rWord.type)) {

                val rW2 = rWord.word.toWord()
                var relativeTrans2 =  rW2.Trans ?: ""
                // When a split mark is configured, the translation is cut with it, and a null
                // result keeps the uncut text; the separable and reduplicated branches repeat
                // this.
                CourseModeUtils.sentenceBreakdownTransSplitMark?.also {
                    relativeTrans2 = CourseModeUtils.splitTransByMark(relativeTrans2, it) ?: relativeTrans2
                }
                val relativeExplain = ""
                // 生成Trans
                val rWords = mutableListOf<Pair<Word, Boolean>>()
                // Keeps sentence order, and the flag is true only for the word being rendered;
                // with indices [1,3] and index 3 this gives [(w1,false),(w3,true)].
                sentence.Words.forEachIndexed { i, w ->
                    if (rWord.indices.contains(i)) {
                        rWords.add(Pair(w, i == index))
                    }
                }
                // 添加分隔符
                rWord.seps.reversed().forEach {
                    // Type 1 marks the ellipsis entry, and the loop below shows its Txt in both
                    // the text and the pinyin rows.
                    val sepWord =  Word().apply {
                        Txt = "…"
                        Type = 1
                    }
                    // Each insert shifts every later entry one place, so the positions in seps are
                    // applied in the order rWord.seps.reversed() gives, and that order decides where
                    // each ellipsis lands.
                    rWords.add(it, Pair(sepWord, false))
                }

                // Computed after the ellipses are inserted, so it is the current word's shifted
                // position; it stays 0 if no entry is flagged.
                var maxIndex = 0
                rWords.forEachIndexed { i, pair ->
                    if (pair.second) {
                        maxIndex = i
                    }
                }
                // 添加词汇并高亮

                val sb = SpannableStringBuilder()
                val sbp = SpannableStringBuilder()
                rWords.forEachIndexed { i, pair ->
                    val w = pair.first
                    // An ellipsis directly before or after the current word is highlighted too; in
                    // [(w1),(…),(w3 current)], maxIndex is 2 and the ellipsis at 1 matches i+1 ==
                    // maxIndex.
                    val selected = pair.second || (w.Type == 1 && (i+1 == maxIndex || i-1 == maxIndex))
                    val txt = if (w.Type == 1) w.Txt else ChineseTextUtils.getChineseContent(w.Txt, w.Txt_Trad)
                    val pinyin = if (w.Type == 1) w.Txt else w.sepPinyin

                    // Start offsets for each piece, so every span colours only the piece just
                    // appended in its own builder.
                    val si = sb.length
                    val pi = sbp.length
                    sb.append(txt)
                    sbp.append(pinyin)
                    val color = context.requireAttrColor(if (selected) R.attr.word_tip_foreground else R.attr.text_color_sub)
                    sb.setSpan(ForegroundColorSpan(color), si, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sbp.setSpan(ForegroundColorSpan(color), pi, sbp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // The cut translation and the full rW2.Trans are both passed; relativeExplain is
                // empty, so a null Trans becomes an empty string.
                wv.setSpannedWord(
                    word.wordResource,
                    sb,
                    sbp,
                    relativeTrans2,
                    rW2.Trans ?: relativeExplain,
                )
                return

            } else if (RelativeWord.isSeparableWord(rWord.type)) {

                val rW2 = rWord.word.toWord()
                var relativeTrans2 =  rW2.Trans ?: ""
                CourseModeUtils.sentenceBreakdownTransSplitMark?.also {
                    relativeTrans2 = CourseModeUtils.splitTransByMark(relativeTrans2, it) ?: relativeTrans2
                }
                var wTrans =  rW2.Trans ?: ""

                // True only when the last occurrence of word.Txt in the relative text starts at 0;
                // for text "AB", Txt "A" gives true and Txt "B" gives false, and this picks
                // template 1 or 2.
                val containWord = rWord.word.text.lastIndexOf(word.Txt) == 0
                val wordText = ChineseTextUtils.getChineseContent(word.Txt, word.Txt_Trad)
                val relativeText = ChineseTextUtils.getChineseContent(rW2.Txt, rW2.Txt_Trad)
                // display setting 0 shows the pinyin only
                val wordDisplay = if (displaySetting == 0) "${word.sepPinyin}" else "$wordText ${word.sepPinyin}"
                val relativePinyin = rW2.sepPinyin
                val relativeDisplay = if (displaySetting == 0) "$relativePinyin" else "$relativeText $relativePinyin"
                // The template's two slots get this word's display and then the whole relative
                // word's display, each pinyin-only when displaySetting is 0.
                val re = String.format(
                    if (containWord) context.getString(R.string.sentence_breakdown_explain_template_1) else context.getString(
                        R.string.sentence_breakdown_explain_template_2
                    ),
                    wordDisplay,
                    relativeDisplay,
                )

                // Only the current word's own text and pinyin are shown, with no spans, unlike the
                // parse branch.
                val sb = SpannableStringBuilder().append(ChineseTextUtils.getChineseContent(word.Txt, word.Txt_Trad))
                val sbp = SpannableStringBuilder().append(word.sepPinyin)
                // The explanation is the full translation with the filled template on a new line.
                wv.setSpannedWord(
                    word.wordResource,
                    sb,
                    sbp,
                    relativeTrans2,
                    "$wTrans\n$re",
                )
                return

            } else if (RelativeWord.isReduplicatedAdj(rWord.type) || RelativeWord.isReduplicatedSeparable(rWord.type)) {
                val rW2 = rWord.word.toWord()

                // A type that passes both checks gets the separable explanation.
                val relativeExplain = if (RelativeWord.isReduplicatedSeparable(rWord.type))
                    RelativeWord.requireReduplicatedSeparableExplain(displaySetting, context, word, rW2)
                else
                    RelativeWord.requireReduplicatedAdjExplain(displaySetting, context, word, rW2)

                val sb = SpannableStringBuilder().append(ChineseTextUtils.getChineseContent(word.Txt, word.Txt_Trad))
                val sbp = SpannableStringBuilder().append(word.sepPinyin)
                var relativeTrans2 =  rW2.Trans ?: ""
                CourseModeUtils.sentenceBreakdownTransSplitMark?.also {
                    relativeTrans2 = CourseModeUtils.splitTransByMark(relativeTrans2, it) ?: relativeTrans2
                }
                wv.setSpannedWord(
                    word.wordResource,
                    sb,
                    sbp,
                    relativeTrans2,
                    "${rW2.Trans ?: ""}\n$relativeExplain",
                )
                return
            }
            // A relative word whose type matches none of the checks above is rendered the same way
            // as a word without one.
            wv.setWord(
                word.isForeignWord,
                word.wordResource,
                ChineseTextUtils.getChineseContent(word.Txt, word.Txt_Trad),
                word.sepPinyin,
                buildExplain(word),
                word.Trans ?: ""
            )
        } else {
            wv.setWord(
                word.isForeignWord,
                word.wordResource,
                ChineseTextUtils.getChineseContent(word.Txt, word.Txt_Trad),
                word.sepPinyin,
                buildExplain(word),
                word.Trans ?: ""
            )
        }
    }

    /**
     * Pos 14 replaces the explanation with Pron after removeWhitespace and removeDigits,
     * uppercased with Locale.ROOT so the casing does not depend on the device locale. Pos 7 alone
     * keeps the full, uncut translation. Any other word gets the mark-cut translation when both a
     * mark and a cut result exist.
     */
    private fun buildExplain(word: Word) : String {
        var explain = word.Trans ?: ""
        if (word.Pos?.contains(14) == true || word.Pos?.contains(7) == true) {
            explain = if (word.Pos.contains(14))  StringTextUtils.removeDigits(StringTextUtils.removeWhitespace(word.Pron)).uppercase(Locale.ROOT) else explain
        } else {
            CourseModeUtils.sentenceBreakdownTransSplitMark?.also {
                CourseModeUtils.splitTransByMark(word.Trans, it)?.also { r ->
                    explain = r
                }
            }
        }
        return explain
    }

    fun bindSentence(sentence: Sentence2, index: Int) {
        binding.wholeTrans.text = sentence.Trans
        // The authentic translation row is hidden when that text is null or empty; its text is
        // still set, to an empty string wrapped by the helper.
        binding.authenticTrans.changVisible(!sentence.HC3AuthenticTrans.isNullOrEmpty())
        binding.authenticTrans.text =
            PunctuationHelper.wrapWithStyledBrackets(
                sentence.HC3AuthenticTrans ?: "",
                LanguageUtils.getAppCurrentLanguage(),
                false
            )

        // Only Type 0 words get a cell, and i counts all words, so the extra top margin applies
        // only when the sentence's first word is Type 0.
        sentence.Words.forEachIndexed { i, word ->
            if (word.Type == 0) {
                val wv = WordView(context)
                wv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = getDp(4)
                    topMargin = if (i == 0) getDp(4) else 0
                }
                // Every cell gets the sentence index passed to bindSentence, not its own word
                // position.
                wv.setCode(index)
                renderWord(wv, sentence, i, word)
                binding.cells.addView(wv)
            }
        }
    }
}

/*
 * Lays out one example sentence as a ReadingView built from its words, with the translation below
 * it and an optional authentic translation in brackets. setSentence turns each word into a
 * ReadingBlock whose payload is the word itself. It marks highlighted words with the rose colour
 * and flags the first non-Latin word of each sentence as its leading word. Then it appends a new
 * ReadingView to sentenceLayout, so each call adds another one.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.SentenceDotLayoutBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.reading.views.ReadingView
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.highlight
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.visible

class GSentenceView : FrameLayout {

    private val binding= DataBindingUtil.inflate<SentenceDotLayoutBinding>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_g_sentence, this, true
    )
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * process1NOTone runs before the words are read, so the blocks are built from the sentence as
     * it leaves it.
     */
    fun setSentence(s: Sentence2) {
        s.process1NOTone()
        val blocks = mutableListOf<ReadingView.ReadingBlock>()
        // The first non-Latin word at the start or after sentence-ending punctuation leads a sentence
        var isChineseLeading = true
        // Words with Type 1 count as one inner word and the rest as zero; content and padding both
        // use the word's Id, or an empty string when it is null.
        s.Words.forEach { word ->
            val isLatinLike = word.Type == 1
            val block = ReadingView.ReadingBlock(
                innerWordCount = if (isLatinLike) 1 else 0,
                content = word.Id ?: "",
                padding = word.Id ?: ""
            )
            
            // Check if word should be highlighted
            if (word.isHighlight) {
                // The colour is stored on the word, which becomes the block's payload.
                val highlightColor = context.requireHighlightColor(R.color.rose)
                word.selfColor = highlightColor
            }
            
            // For words A (Type 1), 你, 好。, 我: A is skipped because it is Latin-like, 你 becomes
            // leading, and if 好。 counts as containing end punctuation the flag resets after it, so
            // 我 leads the next sentence.
            if (isChineseLeading && !isLatinLike) {
                word.isSentenceLeading = true
                isChineseLeading = false
            }
            block.payload = word
            // Every block gets the same index 0 and no forced line break, so wrapping is left to
            // ReadingView.
            block.forceStartNewLine = false
            block.blockIndex = 0
            blocks.add(block)
            
            if (StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(word))) {
                isChineseLeading = true
            }
        }

        // Full width and wrapping its content in height, like the other card views.
        val readingView = ReadingView(context)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        readingView.layoutParams = layoutParams
        readingView.setConfigAndBlocks(
            ReadingView.ReadingViewConfig(
                true,
                true
            ),
            blocks
        )

        binding.sentenceLayout.addView(readingView)
        binding.transText.text = s.Trans.highlight( context.requireHighlightColor(R.color.rose))

        // The authentic-translation view is made visible only when that text is non-null;
        // otherwise its visibility is left as the layout sets it.
        s.HC3AuthenticTrans?.let {
            binding.transView.visible()
            binding.transView.text = PunctuationHelper.wrapWithBrackets(it)
        }
    }
}

/*
 * Turns Sentence2 data into question options and on-screen reading rows. getSentenceOptions flags
 * the right sentence and mixes in others, wrapSentence pairs each sentence with its IsAnswer flag,
 * and markSentenceHighlight sets IsNewWord on chosen words. The two help overloads and
 * loadRichsentenceIntoOption build one ReadingBlock per Word, with the Word itself as payload,
 * hand the blocks to a new ReadingView and add that view to a PowerFlowLayout;
 * helpParseLightWeight builds the same blocks without any view. Rendering and marking change the
 * passed Word objects in place, so copySentence gives callers a separate set of Word objects to
 * work on.
 */
package com.zalsalix.utils

import android.content.Context
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.reading.views.ReadingView
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.WordRectData
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireColor
import app.model3.ChooseItem

object QuestionHelper {
    /**
     * deep copy
     */
    fun copySentence(richSentence: Sentence2): Sentence2 {
        // Builds a fresh Sentence2 and a fresh Word for every entry of Words. The gids, Pos and
        // CharIds lists are copied with toList, while every other field is assigned as-is. Word
        // fields not listed here, such as selfColor and isSentenceLeading set by the rendering
        // methods, are not carried over.
        val sentence = Sentence2()
        sentence.run {
            Id = richSentence.Id
            LiteralTrans = richSentence.LiteralTrans
            AudioFileName = richSentence.AudioFileName
            PicFileName = richSentence.PicFileName
            Acoustics = richSentence.Acoustics
            AudioUrl = richSentence.AudioUrl
            Trans = richSentence.Trans
            AuthenticTrans = richSentence.AuthenticTrans
            HC3AuthenticTrans = richSentence.HC3AuthenticTrans
            IsAnswer = richSentence.IsAnswer
            Acoustics = richSentence.Acoustics
            Words = richSentence.Words.map {
                Word().apply {
                    Id = it.Id
                    Chars = it.Chars
                    Txt = it.Txt
                    Txt_Trad = it.Txt_Trad
                    Pinyin = it.Pinyin
                    Pron = it.Pron
                    Trans = it.Trans
                    Trans_Trad = it.Trans_Trad
                    LiteralTrans = it.LiteralTrans
                    hanyueci = it.hanyueci
                    GId = it.GId
                    gids = it.gids?.toList()
                    Hsk = it.Hsk
                    Pos = it.Pos?.toList()
                    relativeWord = it.relativeWord
                    IsNewWord = it.IsNewWord
                    IsNewGrammar = it.IsNewGrammar
                    Type = it.Type
                    toneChangedRule = it.toneChangedRule
                    toneChangedPinyin = it.toneChangedPinyin
                    toneChangedPron = it.toneChangedPron
                    isForeign = it.isForeign
                    CharIds = it.CharIds?.toList()
                }
            }
        }
        return sentence
    }

    /**
     * marks the correct sentence as answer and mixes it with random other sentences
     */
    fun getSentenceOptions(
        amountChoice: Int,
        correctSentence: Sentence2?,

        otherSentence: List<Sentence2>?
    ): List<Sentence2> {
        val options = ArrayList<Sentence2>()
        // The correct sentence is changed in place to IsAnswer = true. With a null correctSentence
        // the result is empty, and with a null otherSentence it is a one-item list returned
        // unshuffled. Otherwise amountChoice - 1 others are requested, so amountChoice 4 asks for
        // 3, and the whole list is shuffled so the answer's position varies. The other sentences
        // keep whatever IsAnswer they already had.
        correctSentence?.let {
            it.IsAnswer = true
            options.add(it)
            otherSentence?.let { others ->
                options.addAll(others.getRandomSubListorAll(amountChoice - 1))
                return@getSentenceOptions options.shuffled()
            }
        }
        return options
    }

    /**
     * simple wrapper
     */
    fun help(
        context: Context,
        view: PowerFlowLayout,
        r: Sentence2,
        markNewWords: Boolean = false,
        lineCount: Int? = null,
        selfColor: Int? = null,
        displayMode: Int? = null
    ) {
        // Builds a config from two positional true flags and displayMode as textSize, turns on the
        // check-panel display setting, then delegates to the overload that takes a config, which
        // clears view before drawing.
        val configForGeneralUse = ReadingView.ReadingViewConfig(
            true,
            true,
            textSize = displayMode
        )
            .apply {
                usingCheckPanelDisplayConfig = true
            }
        help(
            context,
            view,
            r,
            markNewWords,
            lineCount,
            selfColor,
            configForGeneralUse
        )
    }

    /**
     * 轻量化解析列表数据
     */
    fun helpParseLightWeight(
        r: List<List<Word>>
    ): List<WordRectData> {
        // Produces one WordRectData per inner list, pairing its words with one ReadingBlock each;
        // for [[a, b], [c]] the result has two entries holding two and one blocks. Unlike the
        // rendering methods it creates no view and sets no colour or sentence-leading marks.
        val lightweightData = ArrayList<WordRectData>(r.size)
        r.forEach { words ->
            val readingBlockWordRects = ArrayList<ReadingView.ReadingBlock>()
            words.forEach { word ->
                val wordId = word.Id ?: ""
                val block = ReadingView.ReadingBlock(
                    innerWordCount = if (word.Type == 1) 1 else 0,
                    content = wordId,
                    padding = wordId
                )
                block.payload = word
                block.forceStartNewLine = false
                block.blockIndex = 0
                readingBlockWordRects.add(block)
            }
            lightweightData.add(
                WordRectData(
                    words = words,
                    rect = readingBlockWordRects
                )
            )
        }
        return lightweightData
    }

    /**
     * 构建 ReadingView 并加入 view
     */
    fun loadRichsentenceIntoOption(
        context: Context,
        view: PowerFlowLayout,
        sentence: Sentence2,
        textFontSizeConfig: TextFontSizeConfig = TextFontSizeConfig.StrandardSize(),
        markLeading: Boolean
    ) {
        // 构建ReadingBlock列表
        val blocks = ArrayList<ReadingView.ReadingBlock>().apply {
            // Unlike help, this does not remove existing children, so each call appends another
            // ReadingView to view; the Words of the given sentence are changed in place.
            val iterator = sentence.Words.iterator()
            var isLeadingSinceLast = true
            while (iterator.hasNext()) {
                val word = iterator.next()
                val wordId = word.Id ?: ""
                val block = ReadingView.ReadingBlock(
                    innerWordCount = if (word.Type == 1) 1 else 0,
                    content = wordId,
                    padding = wordId
                )
                // When markLeading is on, the first word not of Type 1, counted from the start or
                // from just after a word whose Hanzi text containsEndPunctuation accepts, gets
                // isSentenceLeading. For words A (Type 0, ends a sentence), B (Type 1) and C (Type
                // 0): A is marked, the flag resets after A, B is skipped and C is marked. The mark
                // is only ever set, never cleared.
                if (markLeading && isLeadingSinceLast && word.Type != 1) {
                    // 避免标点符号成为句首
                    word.isSentenceLeading = true
                    isLeadingSinceLast = false
                }
                block.payload = word
                block.forceStartNewLine = false
                block.blockIndex = 0
                add(block)
                // Checked after the current word is added, so the word carrying the end
                // punctuation stays in its sentence and only the next eligible word starts a new
                // one.
                if (StringTextUtils.containsEndPunctuation(
                    WordTextUtils.getHanziText(word))) {
                    isLeadingSinceLast = true
                }
            }
        }

        val readingView = ReadingView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Only the font size comes from the caller; processPinyin and offsetInterceptor are always
        // on here.
        val configForGeneralUse = ReadingView.ReadingViewConfig(
            processPinyin = true,
            offsetInterceptor = true
        ).also { it.textFontSizeConfig = textFontSizeConfig }
        readingView.setConfigAndBlocks(configForGeneralUse, blocks)
        view.addView(readingView)
    }

    /**
     * mark sentence new words
     */
    fun markSentenceHighlight(sentence: Sentence2, specialList: List<Int>?): Sentence2 {
        // A null specialList marks every word. Otherwise only words whose zero-based index is
        // listed are marked, so [0, 2] on four words marks the first and third, and indices out of
        // range match nothing. Words are never reset to false, and the same instance is returned.
        specialList?.let {
            sentence.Words.forEachIndexed { index, word ->
                if (specialList.contains(index)) {
                    word.IsNewWord = true
                }
            }
        } ?: run {
            sentence.Words.forEach { it.IsNewWord = true }
        }
        return sentence
    }

    /**
     * wrapper sentence
     */
    fun wrapSentence(
        list: List<Sentence2>
    ): List<ChooseItem<Sentence2>> {
        // Each item takes its second argument from the sentence's IsAnswer, which
        // getSentenceOptions sets on the correct sentence.
        return list.map { sentence ->
            ChooseItem(sentence, sentence.IsAnswer)
        }
    }

    fun help(
        context: Context,
        view: PowerFlowLayout,
        r: Sentence2,
        markNewWords: Boolean = false,
        lineCount: Int? = null,
        selfColor: Int? = null,
        configForGeneralUse: ReadingView.ReadingViewConfig
    ) {

        // Clearing first means repeated calls on the same layout replace the reading row instead
        // of stacking rows.
        view.removeAllViews()
        // 构建ReadingBlock列表
        val blocks = ArrayList<ReadingView.ReadingBlock>().apply {
            // process1NOTone runs on the sentence itself before any block is built, so its changes
            // are already in the words when they become payloads.
            r.process1NOTone()
            val iterator = r.Words.iterator()
            var isLeadingSinceLast = true
            while (iterator.hasNext()) {
                val word = iterator.next()
                val wordId = word.Id ?: ""
                val block = ReadingView.ReadingBlock(
                    innerWordCount = if (word.Type == 1) 1 else 0,
                    content = wordId,
                    padding = wordId
                )
                // 设置颜色相关
                selfColor?.let { word.selfColor = selfColor }
                // Runs after the selfColor assignment above, so new words get yellow even when
                // selfColor is given; with selfColor null and markNewWords off, word colours are
                // left untouched.
                if (markNewWords && word.IsNewWord) {
                    word.selfColor = requireColor(context, R.color.yellow)
                }
                // Same leading-word marking as in loadRichsentenceIntoOption, but applied without
                // a switch.
                if (isLeadingSinceLast && word.Type != 1) {
                    // 避免标点符号成为句首
                    word.isSentenceLeading = true
                    isLeadingSinceLast = false
                }
                block.payload = word
                block.forceStartNewLine = false
                block.blockIndex = 0
                add(block)
                if (StringTextUtils.containsEndPunctuation(
                    WordTextUtils.getHanziText(word))) {
                    isLeadingSinceLast = true
                }
            }
        }

        // The row spans the layout's width and takes its height from its content.
        val readingView = ReadingView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        readingView.setConfigAndBlocks(configForGeneralUse, blocks)
        view.addView(readingView)
    }
}

package com.teltatro.utils

import com.dorsara.cn.bean.unproguard.question.Range
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry

/** Helpers of the question models: paragraph blanks and the displayed answer of key input. */
object QuestionUtils {

    /**
     * Cuts the paragraph's words into segments at the given blanks. Each range is (start, length)
     * in word positions; the words between blanks form the other segments, in paragraph order.
     * first holds, for every range in the order given, the index of its segment (-1 for a range
     * that is empty, outside the words, or overlaps an earlier one); second holds the segments.
     */
    fun splitByRanges(paragraph: Sentence2?, ranges: List<Range>?): Pair<List<Int>, List<List<Word>>> {
        val words = paragraph?.Words.orEmpty()
        val given = ranges.orEmpty()
        // Valid ranges in paragraph order; a range that overlaps the one before it is dropped.
        val valid = ArrayList<Range>()
        var end = 0
        for (r in given.sortedBy { it.start }) {
            if (r.length <= 0 || r.start < end || r.start >= words.size) continue
            valid.add(r)
            end = minOf(words.size, r.start + r.length)
        }
        val segments = ArrayList<List<Word>>()
        val segmentOf = HashMap<Range, Int>()
        var pos = 0
        for (r in valid) {
            if (pos < r.start) segments.add(words.subList(pos, r.start).toList())
            val stop = minOf(words.size, r.start + r.length)
            segmentOf[r] = segments.size
            segments.add(words.subList(r.start, stop).toList())
            pos = stop
        }
        if (pos < words.size) segments.add(words.subList(pos, words.size).toList())
        return Pair(given.map { segmentOf[it] ?: -1 }, segments)
    }

    /**
     * Fills the displayed answer with the question word's text, pinyin and translation; fields the
     * word leaves null keep the answer's own value.
     */
    fun applyWordToDisplayedAnswer(answer: WordEntry?, word: Word?) {
        if (answer == null || word == null) return
        word.Txt?.let { answer.Txt = it }
        word.Txt_Trad?.let { answer.Txt_Trad = it }
        word.Pinyin?.let { answer.Pinyin = it }
        word.Pron?.let { answer.Pron = it }
        word.Trans?.let { answer.Trans = it }
        word.Trans_Trad?.let { answer.Trans_Trad = it }
    }
}

/*
 * Marks tone changes for 不 and 一 in a list of words, storing changed pinyin, a pronunciation
 * string and a rule number on each affected word, and can clear those marks again. Only words with
 * Type 0 are touched. A neighbouring syllable's tone is read from the tone-marked vowels in its
 * pinyin. getToneResId maps tones 1 to 4 to string resources.
 */
package com.teltatro.utils.bussiness

import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word

object ToneChangeUtils {
    private val toneVowelMap = mapOf(
            1 to setOf('ā', 'ē', 'ī', 'ō', 'ū', 'ǖ'),
            2 to setOf('á', 'é', 'í', 'ó', 'ú', 'ǘ'),
            3 to setOf('ǎ', 'ě', 'ǐ', 'ǒ', 'ǔ', 'ǚ'),
            4 to setOf('à', 'è', 'ì', 'ò', 'ù', 'ǜ')
    )

    /**
     * Only the text before the first space is checked. An unknown tone gives false.
     */
    private fun containsToneVowel(s: String,tone:Int):Boolean{
        val set = toneVowelMap[tone]
        val first = s.split(" ")[0]
        if(set!=null){
            for(char in first){
                if(set.contains(char)){
                    return true
                }
            }
        }
        return false
    }

    fun resetToneChanges(words:List<Word>){
        words.filter {
            it.Type==0
        }.forEach {
            it.toneChangedPinyin = null
            it.toneChangedPron = null
            // -1 marks a word with no tone change.
            it.toneChangedRule = -1
        }
    }

    fun getToneResId(tone:Int?):Int {
        return when(tone) {
            1->R.string.audio_tone_1
            2->R.string.audio_tone_2
            3->R.string.audio_tone_3
            4->R.string.audio_tone_4
            else -> -1
        }
    }

    fun setWordsToneChange(words:List<Word>) {
        val wordSet = setOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "百", "千", "万", "亿")
        val unitSet = setOf("百", "千", "万", "亿")
        // index is incremented before use, so inside the loop words[index] is the next word and
        // words[index - 2] the previous one.
        var index = 0
        for (word in words) {
            index++
            if (word.Type == 0) {
                if (word.Txt == "不") {
                    // 不 before a fourth-tone syllable, such as shì, becomes bú under rule 4.
                    val pinyin = words.getOrNull(index)?.Pinyin
                    if (pinyin?.let { containsToneVowel(it, 4) } == true) {
                        word.toneChangedPinyin = "bú"
                        word.toneChangedPron = "bu2"
                        word.toneChangedRule = 4
                    }
                } else if (word.Txt == "一") {
                    val h = words.getOrNull(index - 2)?.Txt ?: ""
                    val t = words.getOrNull(index)?.Txt ?: ""
                    val pinyin = words.getOrNull(index)?.Pinyin
                    // Rule 1 leaves 一 unchanged: 第一 not before a unit, before 月 or 号, 月一日, or next
                    // to another numeral or unit.
                    if (h == "第" && t !in unitSet || t in setOf("月", "号") || h == "月" && t == "日" || h in wordSet || (t in wordSet.union(unitSet))) {
                        word.toneChangedRule = 1
                    } else if (pinyin?.let{ containsToneVowel(it,  4) } == true) {
                        word.toneChangedPinyin = "yí"
                        word.toneChangedPron = "yi2"
                        word.toneChangedRule = 2
                    } else if (pinyin != null) {
                        word.toneChangedPinyin = "yì"
                        word.toneChangedPron = "yi4"
                        word.toneChangedRule = 3
                    }
                }
            }
        }
    }
}

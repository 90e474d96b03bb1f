package com.teltatro.utils

import android.content.Context
import com.teltatro.data.bean.unproguard.common.Word

/**
 * Key sets of the pinyin and character input questions. A pinyin key is one letter as written in
 * the pinyin, tone mark included ("nǐ hǎo" has the keys n, ǐ, h, ǎ, o). Keyboards are filled up to
 * [KEY_COUNT] keys with look-alike distractors: the other tones of the same vowel first, then
 * consonants that are easily confused with the word's own, then other letters.
 */
object PinyinChoiceUtils {

    const val KEY_COUNT = 12

    private val TONE_GROUPS = listOf(
        "aāáǎà", "eēéěè", "iīíǐì", "oōóǒò", "uūúǔù", "üǖǘǚǜ"
    )

    private val CONSONANT_GROUPS = listOf(
        "bp", "dt", "gkh", "jqx", "zcs", "nlr", "mn", "fh", "wy"
    )

    private const val LETTERS = "abcdefghijklmnopqrstuwxyz"

    /**
     * The letters of [pinyin] in order, duplicates kept, without spaces, apostrophes or tone
     * digits.
     */
    @JvmStatic
    fun splitPinyinChars(pinyin: String?): List<String> {
        return pinyin.orEmpty()
            .filter { !it.isWhitespace() && it != '\'' && it != '’' && it != '`' && it !in '0'..'9' }
            .map { it.toString() }
    }

    /**
     * The keyboard of a pinyin answer: its distinct letters plus distractors, [KEY_COUNT] keys in
     * all (more when the answer alone has more distinct letters). With [keepOrder] the answer's
     * letters come first in the order they are written, followed by the distractors; otherwise
     * all keys are shuffled.
     */
    @JvmStatic
    fun getPinyinCharStrings(context: Context?, pinyin: String?, keepOrder: Boolean): List<String> {
        val own = splitPinyinChars(pinyin).map { it.lowercase() }.distinct()
        val keys = LinkedHashSet<String>(own)
        fun addFrom(candidates: Iterable<String>) {
            for (c in candidates) {
                if (keys.size >= KEY_COUNT) return
                keys.add(c)
            }
        }
        // Other tones of the answer's vowels.
        addFrom(own.flatMap { key -> TONE_GROUPS.firstOrNull { it.contains(key) }?.map { it.toString() } ?: emptyList() }.shuffled())
        // Consonants confused with the answer's consonants.
        addFrom(own.flatMap { key -> CONSONANT_GROUPS.filter { it.contains(key) }.flatMap { g -> g.map { it.toString() } } }.shuffled())
        // Any other letters.
        addFrom(LETTERS.map { it.toString() }.shuffled())
        val distractors = keys.toList().drop(own.size)
        return if (keepOrder) own + distractors else keys.toList().shuffled()
    }

    /** The pinyin keys of a word for the character lessons, in the word's own order first. */
    @JvmStatic
    fun generateWordPinyinKeyList(context: Context?, pinyin: String?, keepOrder: Boolean): List<String> =
        getPinyinCharStrings(context, pinyin, keepOrder)

    /**
     * The characters of a word as shown to the user (simplified or traditional by the display
     * setting), one string per character.
     */
    @JvmStatic
    fun getWordCharStrings(context: Context?, word: Word?): List<String> {
        if (word == null) return emptyList()
        val text = ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad) ?: word.Txt ?: return emptyList()
        val out = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            val s = String(Character.toChars(cp))
            if (s.isNotBlank()) out.add(s)
            i += Character.charCount(cp)
        }
        return out
    }
}

/*
 * Turns words into one-character codes so that a character diff of two encoded strings works as a
 * word diff. Each distinct word string gets the next code point from 0xE000. A word's position in
 * the encoded string then matches its index in the word list and its child index in the button
 * container. The companion helpers run TextDiffer on plain text or on encoded words and color the
 * parts of the user's input that the diff deletes.
 */
package com.teltatro.lesson.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.TextDiffer
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.ext.requireAttrColor

/* Encode words into special characters strings which is much easier to be processed sequentially 
 * For example: ["我"] will be converted to [\uE000] and converted map will be kept in decodeMap
 * @nextCode: Map will start from code point [0xE000]
 **/
class WordCodec {
    private val encodeMap: MutableMap<String, String> = mutableMapOf()
    private val decodeMap: MutableMap<String, String> = mutableMapOf()
    private var nextCode = 0xE000

    private fun encode(s: String): String {
        if (encodeMap.containsKey(s)) {
            return encodeMap.get(s)!!
        }

        val c = String(Character.toChars(nextCode))
        nextCode += 1
        decodeMap[c] = s
        encodeMap[s] = c
        return c
    }

    /**
     * Returns null for a code this instance never issued.
     */
    fun decode(code: String) = decodeMap.get(code)

    fun encodeWords(words: List<Word>): String = words.joinToString("") { encode(it.Txt) }

    companion object {
        // Highlight the will-be-deleted words
        fun highlightDiff(context: Context, userInput: String, answer: String): SpannableString {
            val differ = TextDiffer()
            val wellDiff = differ.diff(userInput, answer)

            // pos marks the last user-input index consumed. Only non-INSERT segments move it,
            // because INSERT text exists only in the answer. For EQUAL "ab", DELETE "c", EQUAL
            // "d", pos becomes 1, then 2 (index 2 marked), then 3.
            var pos = -1
            var deletedIndices = mutableListOf<Int>()
            for (i in wellDiff.filter { it.op != TextDiffer.Op.INSERT }) {
                pos += i.text.length
                if (i.op == TextDiffer.Op.DELETE) {
                    // This walks back over the deleted run from pos to pos-len+1, and adding each
                    // index at the front keeps the list in ascending order.
                    for (j in pos downTo maxOf(0, pos - i.text.length + 1)) {
                        deletedIndices.add(0, j)
                    }
                }
            }

            return colorIndices(context, userInput, deletedIndices)
        }

        // Color the characters at the given indices
        fun colorIndices(
            context: Context,
            text: String,
            indices: Collection<Int>,
            color: Int = context.requireAttrColor(R.attr.colorSilverChalice)
        ): SpannableString {
            val builder = SpannableString(text)
            // distinct gives each index a single span, and indices outside the text are skipped.
            for (i in indices.distinct()) {
                if (i >= 0 && i < text.length)
                    builder.setSpan(ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }

        // Highlight the buttons whose words will be deleted by the diff
        fun colorDiffButtons(context: Context, userInput: List<Word>, answer: List<Word>, vp: ViewGroup) {
            // Any exception, such as a child that is not a LabelButton, is caught and printed.
            // Buttons already colored stay colored and the rest are skipped.
            try {
                val codec = WordCodec()
                val encodedInput = codec.encodeWords(userInput)
                val encodedAnswer = codec.encodeWords(answer)

                val differ = TextDiffer()
                val pos = differ.diff(encodedInput, encodedAnswer)
                var i = -1

                for (x in pos.filter { it.op != TextDiffer.Op.INSERT }) {
                    // The same walk as in highlightDiff, but each index is a word position, so it
                    // is used directly as a child index of vp.
                    i += x.text.length
                    if (x.op == TextDiffer.Op.DELETE) {
                        for (j in i downTo maxOf(0, i - x.text.length + 1)) {
                            val button = vp.getChildAt(j) as LabelButton
                            button.setWordLayoutColor(context.requireAttrColor(R.attr.colorSilverChalice))
                        }
                    }
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }

        // Highlight the buttons at the given indices
        fun colorButtons(context: Context, indices: Set<Int>, vp: ViewGroup) {
            val color = context.requireAttrColor(R.attr.colorSilverChalice)
            for (i in indices) {
                // Children that are missing or are not LabelButtons are skipped by the as? cast.
                val button = vp.getChildAt(i)
                (button as? LabelButton)?.setWordLayoutColor(color)
            }
        }
    }
}

/*
 * Holds a relation between words (a type code, index lists, separator positions and a CHWord) plus
 * companion helpers. The helpers read a relation from JSON, build explanation text for two related
 * words, and render word lists as sized Spanned text. The predicates map codes to kinds: 1 parse,
 * 2 negativeAffirmtive, 3 separable, 4 reduplicated adjective, 5 reduplicated separable. decode
 * returns null for any code outside 1 to 5. pharseWords builds a Word list with ellipsis separator
 * words, which toStyledString then draws as plain text.
 */
package com.dorsara.cn.bean.unproguard.word

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Pair
import android.view.View
import com.google.gson.stream.JsonReader
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.ErrorLogUtils
import com.zalsalix.ext.getDp
import com.zalsalix.utils.interfaces.WordSiblingRegister
import java.io.Serializable

class RelativeWord: Serializable {
    var type: Int = 0
    var indices: List<Int> = emptyList()
    /**
     * Positions at which pharseWords inserts ellipsis separator words into the collected word
     * list.
     */
    var seps: List<Int> = emptyList()
    var word: CHWord = CHWord()

    companion object {
        fun isSeparableWord(type: Int): Boolean {
            return type == 3
        }

        fun negativeAffirmtive(type: Int): Boolean {
            return type == 2
        }

        fun isReduplicatedAdj(type: Int): Boolean {
            return type == 4
        }

        fun isReduplicatedSeparable(type: Int): Boolean {
            return type == 5
        }

        fun isSupport(type: Int): Boolean {
            return setOf(1,2,3,4,5).contains(type)
        }

        fun isParse(type: Int): Boolean {
            return type == 1
        }

        // Streams one JSON object. Once a "type" outside 1 to 5 is read, later indices, seps and
        // word values are skipped and null is returned. isSupport starts true, so keys that appear
        // before "type" are still parsed. For example, {"indices":[0],"type":9} reads indices and
        // then returns null.
        fun decode(reader: JsonReader): RelativeWord? {

            var relative = RelativeWord()
            var isSupport = true
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "indices" -> {
                        if (isSupport) {
                            val data = mutableListOf<Int>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                data += reader.nextInt()
                            }
                            reader.endArray()
                            relative.indices = data
                        } else {
                            reader.skipValue()
                        }

                    }
                    "seps" -> {
                        if (isSupport) {
                            val data = mutableListOf<Int>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                data += reader.nextInt()
                            }
                            reader.endArray()
                            relative.seps = data
                        } else {
                            reader.skipValue()
                        }
                    }
                    "type" -> {
                        val type = reader.nextInt()
                        isSupport = isSupport(type)
                        relative.type = type
                    }
                    "word" -> {
                        if (isSupport) {
                            // CHWord.decode reads the nested value from the same reader, and the
                            // loop then resumes at the next name.
                            relative.word = CHWord.decode(reader)
                        } else {
                            reader.skipValue()
                        }
                    }
                    else -> {
                        reader.skipValue()

                    }
                }
            }
            reader.endObject()

            return if (isSupport) {
                relative
            } else {
                null
            }
        }

        // Setting 0 gives only the separated pinyin. Any other value puts the display form chosen
        // by ChineseTextUtils from Txt and Txt_Trad before it, separated by a space.
        private fun handleWordsBySettings(word: Word, setting: Int): String {
            return if (setting == 0) {
                "${word.getSepPinyin()}"
            } else {
                "${ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad)} ${word.getSepPinyin()}"
            }
        }

        // Renders the word and its related word through handleWordsBySettings and passes them as
        // the two format arguments of the string resource. The two functions below follow the same
        // steps with their own resources.
        fun requireAffirmnegativeExplain(setting: Int, context: Context, word: Word, rword: Word): String {
            val _wordA = handleWordsBySettings(word, setting)
            val _wordB = handleWordsBySettings(rword, setting)

            return String.format(context.getString(R.string.cons_realtive_affirme_neg), _wordA, _wordB)
        }

        fun requireReduplicatedAdjExplain(setting: Int, context: Context, word: Word, rword: Word): String {
            val _wordA = handleWordsBySettings(word, setting)
            val _wordB = handleWordsBySettings(rword, setting)
            return String.format(context.getString(R.string.cons_realtive_redul_adj), _wordA, _wordB)
        }

        fun requireReduplicatedSeparableExplain(setting: Int, context: Context, word: Word, rword: Word): String {
            val _wordA = handleWordsBySettings(word, setting)
            val _wordB = handleWordsBySettings(rword, setting)
            return String.format(context.getString(R.string.cons_realtive_redul_sep), _wordA, _wordB)
        }

        // Builds one SpannedString from words in list order. Type 1 words become their Txt plus a
        // space at textDp. Other words become pinyin at pinyinDp when setting is 0; otherwise they
        // become hanzi at textDp, then pinyin at pinyinDp, then a space at textDp. Every size
        // passes through getDp before AbsoluteSizeSpan.
        fun toStyledString(
            setting: Int,
            words: List<Word>,
            textDp: Int,
            pinyinDp: Int
        ): SpannedString {
            val res: List<SpannedString>
            if (setting == 0) {
                res = words.map {
                    if (it.Type == 1) {
                        // separator word followed by a space
                        val txt = SpannableString("${it.Txt} ")
                        txt.setSpan(AbsoluteSizeSpan(textDp.getDp()), 0, txt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        SpannedString(txt)
                    } else {
                        val pinyin = SpannableString(it.getSepPinyin(true))
                        pinyin.setSpan(AbsoluteSizeSpan(pinyinDp.getDp()), 0, pinyin.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // With two arguments, one of them spanned, concat builds a new
                        // SpannedString, which the cast relies on. The empty string adds no
                        // characters.
                        TextUtils.concat(pinyin, "") as SpannedString
                    }
                }
            } else {
                res = words.map {
                    if (it.Type == 1) {
                        // separator word followed by a space
                        val txt = SpannableString("${it.Txt} ")
                        txt.setSpan(AbsoluteSizeSpan(textDp.getDp()), 0, txt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        SpannedString(txt)
                    } else {
                        val hanzi = SpannableString(ChineseTextUtils.getDisplayChinese(it.Txt, it.Txt_Trad))
                        hanzi.setSpan(AbsoluteSizeSpan(textDp.getDp()), 0, hanzi.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val pinyin = SpannableString(it.getSepPinyin(true))
                        pinyin.setSpan(AbsoluteSizeSpan(pinyinDp.getDp()), 0, pinyin.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val space = SpannableString(" ")
                        space.setSpan(AbsoluteSizeSpan(textDp.getDp()), 0, space.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        TextUtils.concat(hanzi, "", pinyin, space) as SpannedString
                    }
                }
            }

            // The trailing empty argument means an empty words list still produces an empty
            // SpannedString.
            return SpannedString(TextUtils.concat(*res.toTypedArray(), ""))
        }

        // Works only for a parse-type relation (type 1) and returns null for a missing relation or
        // any other type. It collects the Word from each view that is a WordSiblingRegister,
        // dropping other views and null results. It then inserts an ellipsis Word of Type 1 at
        // each seps position.
        fun pharseWords(word: Word, views: List<View>): List<Word>? {
            val relative = word.relativeWord
            return if (relative != null && isParse(relative.type)) {
                var data: MutableList<Word>? = null
                try {
                    data = views.map { (it as? WordSiblingRegister)?.provideWordRegister() }
                        .filter { it != null }.map { it!! }.toMutableList()

                    // When seps is ascending, reversing it inserts from the back, so the earlier
                    // positions still refer to the original list. For example, seps [1,3] over A B
                    // C D gives A B C … D after inserting at 3, then A … B C … D after inserting
                    // at 1.
                    relative.seps.reversed().forEach {
                        data.add(it, Word().apply {
                            Txt = "…"
                            Type = 1
                        })
                    }
                } catch (e: Exception) {
                    // Logs the word's Id and the exception message. The function then returns null
                    // if collecting the views failed, or the list with whatever insertions
                    // finished before the exception.
                    ErrorLogUtils.logError("parseError", "20250002", Pair("id", word.Id), Pair("message", "${e.message}"))
                }
                data
            } else {
                null
            }
        }



    }

}

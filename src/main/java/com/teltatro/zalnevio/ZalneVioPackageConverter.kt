/*
 * Turns the JSON intro pages of a tone course into a ZalneVioModel of Question2 entries, and turns
 * pinyin text into Word objects. loadIntro reads "<productId>/intro<index>.json" from the assets,
 * and convertIntro walks its pages in order. Each page's key chooses the question model. The
 * pinyin helpers (buildPinyin, formatSyllable, getToneNumber) build the numbered-tone Pron for the
 * words in choice pages.
 */
package com.teltatro.zalnevio

import android.content.Context
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.Checkable2
import com.teltatro.utils.PinyinUtils2
import zalnevio.HighlightRange
import zalnevio.TextIntroModel
import zalnevio.ToneChoice
import zalnevio.ZalneVioModel
import zalnevio.WordChoice
import org.json.JSONArray
import java.text.Normalizer
import java.util.Locale

object ZalneVioPackageConverter {
    fun convertFirstPages(pages: JSONArray): ZalneVioModel = convertIntro(pages, 1)

    fun convertSecondPages(pages: JSONArray): ZalneVioModel = convertIntro(pages, 2)

    /**
     * Returns the first nonzero tone found, or 0 when no character is in TONED_VOWELS. The tone is
     * the character's position modulo 5, so position 7 gives tone 2, and positions 0, 5, 10 give
     * no tone and the scan goes on.
     */
    fun getToneNumber(syllable: String): Int {
        for (char in syllable) {
            val index = PinyinUtils2.TONED_VOWELS.indexOf(char)
            if (index >= 0) {
                val tone = index % 5
                if (tone != 0) {
                    return tone
                }
            }
        }
        return 0
    }

    fun loadIntro(
        context: Context,
        topicId: String,
        productId: String = ZalneVioConfig.getProductId(),
    ): ZalneVioModel {
        val type = ToneTopicId.parse(topicId)
        val content = ZalneVioAssets.openAssetStream(
            context,
            "$productId/intro${type.index}.json",
        ).bufferedReader().use { it.readText() }
        val pages = JSONArray(content)
        // Any index other than 1 is converted as the second intro.
        return if (type.index == 1) {
            convertFirstPages(pages)
        } else {
            convertSecondPages(pages)
        }
    }

    /**
     * Pinyin keeps the trimmed NFC text as given. Pron lowercases it, splits it on any run of
     * whitespace, and rewrites each syllable with its tone marks removed and its tone digit
     * appended, then rejoins the syllables with single spaces.
     */
    fun buildPinyin(pinyin: String): Word {
        val normalized = Normalizer.normalize(pinyin.trim(), Normalizer.Form.NFC)
        return Word().apply {
            Pinyin = normalized
            Pron = Regex("\\s+").split(normalized.lowercase(Locale.ROOT)).joinToString(" ") {
                formatSyllable(it)
            }
        }
    }

    private fun convertIntro(array: JSONArray, introIndex: Int): ZalneVioModel {
        // Counts highlight pages (key 3) across the whole array, so each highlight's range, colour
        // and Uid depend on how many highlights came before it.
        var highlightIndex = 0
        return ZalneVioModel().also { model ->
            model.lid = "intro-$introIndex"
            repeat(array.length()) { questionIndex ->
                val page = array.getJSONObject(questionIndex)
                // Only the first key of each page object is read; an empty object makes next()
                // throw. The key must be "tone" plus an integer, such as "tone3" giving 3, or
                // toInt throws.
                val key = page.keys().next()
                val toneKey = key.removePrefix("tone").toInt()
                val paragraph = page.getJSONArray(key)
                val lines = List(paragraph.length()) { index -> paragraph.getString(index) }
                val mainModel: Checkable2 = when (toneKey) {
                    1, 2, 4, 8, 9 -> TextIntroModel.create(toneKey).apply {
                        content = lines
                    }
                    3 -> {
                        highlightIndex++
                        HighlightRange().apply {
                            content = lines
                            // Highlight n gets the range 2n-1..2n: the first is 1..2, the fourth
                            // 7..8. From the fifth on, start is 0, end is null and the colour
                            // falls back to primary.
                            start = if (highlightIndex <= 4) highlightIndex * 2 - 1 else 0
                            end = if (highlightIndex <= 4) highlightIndex * 2 else null
                            colorResId = when (highlightIndex) {
                                1 -> R.color.cyan_300
                                2 -> R.color.orange_300
                                3 -> R.color.green_300
                                4 -> R.color.red_300
                                else -> R.color.primary
                            }
                        }
                    }
                    5 -> {
                        // Only the first line is used. The first space-separated syllable becomes
                        // the word asked about and the rest become its options.
                        val words = lines.first().split(' ').map { syllable ->
                            buildPinyin(syllable)
                        }
                        ToneChoice().apply {
                            word = words.first()
                            options = words.drop(1)
                        }
                    }
                    6 -> WordChoice().apply {
                        words = lines.first().split(' ').map { syllable ->
                            buildPinyin(syllable)
                        }
                    }
                    else -> error("Intro conversion is not defined for $key")
                }
                model.question.add(
                    Question2().apply {
                        MId = toneKey
                        // Order is 1-based, so the uuid of the third page of intro 1 is
                        // "intro-1-3".
                        Order = questionIndex + 1
                        uuid = "${model.lid}-${Order}"
                        Uid = when (toneKey) {
                            3 -> highlightIndex.toString()
                            // For tone choices the Uid is the text after the last '/' of the first
                            // line, or the whole line if it has no '/'.
                            5 -> lines.first().substringAfterLast('/')
                            6, 8 -> lines.first()
                            else -> null
                        }
                        LessonId = model.lid
                        Type = 0
                        Model = mainModel
                    },
                )
            }
        }
    }

    private fun formatSyllable(syllable: String): String {
        val tone = getToneNumber(syllable)
        // A syllable with tone 0 gets no digit.
        return PinyinUtils2.removeTones(syllable) + if (tone == 0) "" else tone.toString()
    }
}

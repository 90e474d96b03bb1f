/*
 * Holds one cloze question read from JSON: a sentence, blank ranges, groups of option words, an
 * optional picture and a subtype. decode fills the fields from a Gson JsonReader, and the lateinit
 * fields must be set by it before any other member runs, or Kotlin throws
 * UninitializedPropertyAccessException. The IQuestionMetaModel overrides derive media, knowledge
 * points and dimension levels from the sentence, options and blank ranges. toModelQ50, toModelQ61
 * and toModelQ69 each build a ClozeSegmentQuestion; they differ in display flags, requested
 * distractor count and how blank positions are chosen from subtype.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.ClozeSegmentQuestion
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import kotlin.math.ceil

class T50AModel<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    /**
     * Stays 1 when the JSON has no "subtype" key; it selects the dimension table and the blank and
     * distractor rules in each conversion.
     */
    var subtype = 1
    /**
     * Each Range is destructured as (start, length) in provideMainKp, so it covers the word
     * positions start until start + length.
     */
    lateinit var blankIndices: List<Range>
    /**
     * Null when the JSON carries no "fixedOptions"; only optionsWithFixedOptions reads it.
     */
    var fixedOptions: List<List<T>>? = null
    lateinit var options: List<List<T>>

    // 固定选项在前，其后随机取部分普通选项
    val optionsWithFixedOptions: List<List<T>> get() {
        val fixedOpList = fixedOptions ?: emptyList()
        // The fixed count is subtracted from both ends of the range drawn below, so more fixed
        // groups mean fewer random ones.
        var randomSize = fixedOpList.size
        // The bounds run from minOf(1, options.size) - fixed count to options.size - fixed count;
        // with 5 options and 2 fixed that is a value drawn from -1..3. The lower bound never
        // exceeds the upper, so random() always has a value to pick.
        val randomOpList = options.getRandomSubListorAll((minOf(1, options.size) - randomSize..options.size - randomSize).random())
        return fixedOpList + randomOpList
    }

    var picFilename: String? = null
    companion object {
        /**
         * Reads one JSON object whose keys may come in any order; a key given twice overwrites the
         * earlier value, and a key that never appears leaves its field at its default or
         * uninitialized.
         */
        fun <T : IWord> decode(`in`: JsonReader): T50AModel<T> {
            val model = T50AModel<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "picFilename" -> model.picFilename = `in`.nextString()
                    "options" -> {
                        val opts = mutableListOf<List<T>>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            val blockop: MutableList<T> = mutableListOf()
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                // Each inner array is one option group, and each element is
                                // decoded as a single word of type T.
                                blockop.add(decodeWord(`in`))
                            }
                            `in`.endArray()
                            opts.add(blockop)
                        }
                        `in`.endArray()
                        model.options = opts
                    }
                    "subtype" -> {
                        model.subtype = `in`.nextInt()
                    }
                    "fixedOptions" -> {
                        val fixedOptions = mutableListOf<List<T>>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            val blockop: MutableList<T> = mutableListOf()
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                blockop.add(decodeWord(`in`))
                            }
                            `in`.endArray()
                            fixedOptions.add(blockop)
                        }
                        `in`.endArray()
                        model.fixedOptions = fixedOptions
                    }
                    "blankIndices" -> {
                        val indices = mutableListOf<Range>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            // Range.decode reads one range per element, keeping the JSON order.
                            indices.add(Range.decode(`in`))
                        }
                        `in`.endArray()
                        model.blankIndices = indices
                    }
                    "sentence" -> model.sentence = Sentence.decode(`in`)
                    else -> `in`.skipValue()
                }
            }
            `in`.endObject()

            return model
        }

    }

    /**
     * Combines the sentence's resources, the picture looked up by file name and the resources of
     * every word in options; words that appear only in fixedOptions add nothing here.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val basic = setOf<MediaSource>().let {
            val sentenceM = sentence.requireResource(repo, true)
            it + sentenceM
        }.let {
            it + repo.getImage(picFilename)
        }
        // Flattening twice turns the option groups into one word list and then merges each word's
        // resource collection into a single set, so duplicates collapse.
        val disturbanceM = options.flatten().map { it.provideResources(repo) }.flatten().toSet()
        return basic + disturbanceM
    }

    override fun provideAllKp(): Set<String> {
        return sentence.provideAllKp()
    }
    override fun provideMainKp(): Set<String> {
        // Expands every blank range to word positions, e.g. (2, 3) gives 2, 3 and 4, then keeps
        // the knowledge points of the sentence words at those positions; positions past the
        // sentence end match no word and overlapping ranges count once.
        return blankIndices.map { (start, len) ->
            // 对于所有的Range来说
            (start until start + len)
        }.flatten().toSet().let { indiceSet ->
            sentence.words.filterIndexed { i, _ ->
                indiceSet.contains(i)
            }
        }.map { it.provideAllKps() }.flatten().toSet()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }


    /**
     * Gives every knowledge point from provideAllKp the same SubKpDimensions, chosen by
     * sIManipulate and then by subtype; 50 and all other values use different per-subtype tables,
     * and only subtype 3 maps to the same values in both.
     */
    override fun provideDimensionLevel(sIManipulate: Int): Map<String, SubKpDimensions>? {
        val allKp = provideAllKp()
        return when (sIManipulate) {
            50 -> {
                allKp.associateWith {
                    when (subtype) {
                        1 -> SubKpDimensions(
                            wm = 6,
                            gm = 5,
                            l = 1,
                        )
                        2 -> SubKpDimensions(
                            wm = 6,
                            gm = 1,
                            l = 1,
                        )
                        3 -> SubKpDimensions(
                            wm = 7,
                            gm = 5,
                            l = 1,
                        )
                        else -> SubKpDimensions(
                            wm = 1,
                            gm = 6,
                            l = 1,
                        )
                    }
                }
            }
            // For 69 the subtype is ignored and every knowledge point gets the same values.
            69 -> {
                allKp.associateWith {
                    SubKpDimensions(
                        wm = 1,
                        gm = 1,
                        l = 3,
                    )
                }
            }
            else -> {
                allKp.associateWith {
                    when (subtype) {
                        1 -> SubKpDimensions(
                            wm = 2,
                            gm = 6,
                            l = 1,
                        )
                        2 -> SubKpDimensions(
                            wm = 7,
                            gm = 1,
                            l = 1,
                        )
                        3 -> SubKpDimensions(
                            wm = 7,
                            gm = 5,
                            l = 1,
                        )
                        else -> SubKpDimensions(
                            wm = 6,
                            gm = 5,
                            l = 1,
                        )
                    }
                }
            }
        }
    }

    /**
     * Assigns Sentence and subtype before BlankIndices because the blank computation below reads
     * both from the question being built.
     */
    fun toModelQ50(): ClozeSegmentQuestion {
        return ClozeSegmentQuestion().apply {
            Sentence = this@T50AModel.sentence.toRichSentence()
            // Answers come from the sentence's substitutes, or an empty list when there are none.
            Answers = this@T50AModel.sentence.substitutes?.map { it.toRichSentence(true) } ?: emptyList()
            Options = options.map { movop ->
                movop.map {
                    it.toWord()
                }
            }
            picFilename = this@T50AModel.picFilename

            subtype = this@T50AModel.subtype

            allKpIds = provideAllKp().toList()

            // Subtype 4 asks for as many distractors as there are option groups; every other
            // subtype asks for 4.
            requestDisturbSize = if (this@T50AModel.subtype == 4) {
                this@T50AModel.options.size
            } else {
                4
            }
            // Inside apply this subtype is the question's, copied from the model just above, so it
            // holds the same value. Subtype 1 requests 2 blanks, subtype 3 a computed count, and
            // any other subtype keeps the decoded ranges unchanged.
            BlankIndices = if (subtype == 1) {
                AppSettings.buildBlankIndices(this.Sentence.Words, this@T50AModel.blankIndices, 2, true, true)
            } else if (subtype == 3) {
                // Half the words whose Type is 0, rounded up and clamped to 3..5: 7 such words
                // give ceil(3.5) = 4, 2 give 1 which rises to 3, and 12 give 6 which drops to 5.
                val blankSize = this.Sentence.Words.count { it.Type == 0 }.let {
                    ceil(it * 0.5f).toInt().coerceAtLeast(3).coerceAtMost(5)
                }
                AppSettings.buildBlankIndices(this.Sentence.Words, this@T50AModel.blankIndices, blankSize, true, true)
            } else {
                this@T50AModel.blankIndices
            }
        }
    }

    /**
     * Like toModelQ50 but with translations hidden; subtype 1 here keeps the decoded blank ranges
     * instead of requesting 2 blanks.
     */
    fun toModelQ61(): ClozeSegmentQuestion {
        return ClozeSegmentQuestion().apply {
            Sentence = this@T50AModel.sentence.toRichSentence()
            Options = options.map { movop ->
                movop.map {
                    it.toWord()
                }
            }
            picFilename = this@T50AModel.picFilename
            Answers = this@T50AModel.sentence.substitutes?.map { it.toRichSentence(true) } ?: emptyList()
            hideTrans = true

            subtype = this@T50AModel.subtype

            allKpIds = provideAllKp().toList()

            // Subtypes 1 and 2 request one distractor per option group; all others request 4.
            requestDisturbSize = if (setOf(1, 2).contains(this@T50AModel.subtype)) {
                this@T50AModel.options.size
            } else {
                4
            }
            // Only subtype 3 recomputes blanks, using the same half-rounded-up count clamped to
            // 3..5 as toModelQ50.
            BlankIndices = if (subtype == 3) {
                val blankSize = this.Sentence.Words.count { it.Type == 0 }.let {
                    ceil(it * 0.5f).toInt().coerceAtLeast(3).coerceAtMost(5)
                }
                AppSettings.buildBlankIndices(this.Sentence.Words, this@T50AModel.blankIndices, blankSize, true, true)
            } else {
                this@T50AModel.blankIndices
            }
        }
    }

    /**
     * Unlike the other two conversions it sets no Answers, shows a play button, always requests 4
     * distractors and always recomputes blanks whatever the subtype.
     */
    fun toModelQ69(): ClozeSegmentQuestion {
        return ClozeSegmentQuestion().apply {
            Sentence = this@T50AModel.sentence.toRichSentence()
            Options = options.map { movop ->
                movop.map {
                    it.toWord()
                }
            }
            picFilename = this@T50AModel.picFilename
            hideTrans = true
            showPlayBtn = true

            subtype = this@T50AModel.subtype

            allKpIds = provideAllKp().toList()

            requestDisturbSize = 4
            // Fewer than 6 words whose Type is 0 give 2 blanks, otherwise 3: 5 such words give 2,
            // 6 give 3.
            val blankSize = this.Sentence.Words.count { it.Type == 0 }.let {
                if (it < 6) 2 else 3
            }
            // Passes false for both flags, which the other conversions set to true.
            BlankIndices = AppSettings.buildBlankIndices(this.Sentence.Words, this@T50AModel.blankIndices, blankSize, false, false)
        }
    }

}

/*
 * Holds one question definition read from JSON: a sentence, word options, optional fixed options
 * and an optional set of knowledge-point ids. decode fills the fields from a JsonReader. The
 * IQuestionMetaModel overrides then derive knowledge points, char ids, dimension weights and media
 * resources from the sentence and options, and toModel20 turns the model into a PictureQuestion.
 * The lateinit sentence and options must be set by decode before any other method reads them.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.PictureQuestion
import com.teltatro.lesson.utils.InputCheckManager
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException
import kotlin.math.min

class T20Model<T : IWord> : IQuestionMetaModel {
    lateinit var options: List<T>
    /**
     * Optional words that getOptionsWithFixedOptions always puts first; null is treated as an
     * empty list.
     */
    var fixedOptions: List<T>? = null

    lateinit var sentence: Sentence<T>
    /**
     * Knowledge-point ids checked by provideDimensionLevel; when null, no id counts as outside the
     * set.
     */
    var kps: Set<String>? = null

    /**
     * Returns the fixed options followed by a random pick from options. The count requested from
     * getRandomSubListorAll is drawn at random from min(1, options.size) - fixedCount up to
     * options.size - fixedCount. For example, with 5 options and 1 fixed option the count is drawn
     * from 0..4, and with no fixed options it is drawn from 1..5.
     */
    fun getOptionsWithFixedOptions(): List<T> {
        val fixedOptions = fixedOptions ?: listOf()
        val fixedOptionsSize = fixedOptions.size
        // 随机一个 策略： 干扰项至少一个 最多包括所有选项
        // totalOptions = fixedOptionSize + disTurb
        return fixedOptions + options.getRandomSubListorAll((min(1, options.size) - fixedOptionsSize .. options.size -
                    fixedOptionsSize).random()
        )
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val baseDimension = SubKpDimensions(8, 8, 1)
        val outKpDimension = SubKpDimensions(7, 8, 1)
        val inputDimension = SubKpDimensions(9, 9, 1)
        // Input mode overrides the knowledge-point check and gives every id the same
        // inputDimension.
        val isInputMode = InputCheckManager.questionIsInputMode
        return provideAllKp().associateWith {
            if (isInputMode) {
                inputDimension
            } else {
                // When kps is null, contains yields null, which is not false, so every id gets
                // baseDimension. Only ids missing from a non-null kps get outKpDimension.
                if (kps?.contains(it) == false) {
                    outKpDimension
                } else baseDimension
            }
        }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // The resources of every option are gathered into one list and added to the sentence's
        // set. Set plus Iterable returns a set, so a source shared by several words appears once.
        return sentence.requireResource(repo) + options.fold(mutableListOf<MediaSource>()) {
            acc, word ->
            acc.apply {
                addAll(word.provideResources(repo))
            }
        }
    }

    fun toModel20(): PictureQuestion {
        return PictureQuestion().apply {
            Sentence = this@T20Model.sentence.toRichSentence(true)
            // Uses the full options list, not the fixed-plus-random selection.
            Options = this@T20Model.options.map { t -> t.toWord() }
            // A sentence without substitutes gives an empty answer list rather than null.
            Answers = this@T20Model.sentence.substitutes?.map { it.toRichSentence(true) }?: listOf()
            DisplayedAnswer = this@T20Model.sentence.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
            requestDisturbSize = 3
        }
    }

    companion object {
        @Throws(IOException::class)
        fun <T : IWord> decode(inputReader: JsonReader): T20Model<T> {
            val t20Model = T20Model<T>()

            inputReader.beginObject()

            // Keys may come in any order and unknown keys are skipped. If "sentence" or "options"
            // is absent, reading that lateinit field later throws.
            while (inputReader.hasNext()) {
                when (inputReader.nextName()) {
                    "sentence" -> t20Model.sentence = Sentence.decode(inputReader)
                    "options" -> t20Model.options = mutableListOf<T>().apply {
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            add(inputReader.decodeWord<T>())
                        }
                        inputReader.endArray()
                    }
                    "fixedOptions" -> t20Model.fixedOptions = mutableListOf<T>().apply {
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            add(inputReader.decodeWord<T>())
                        }
                        inputReader.endArray()
                    }

                    "kps" -> t20Model.kps = mutableSetOf<String>().apply {
                        // Read into a set, so a repeated id is kept once.
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            add(inputReader.nextString())
                        }
                        inputReader.endArray()
                    }
                    else -> inputReader.skipValue()
                }
            }

            inputReader.endObject()

            return t20Model
        }
    }
}

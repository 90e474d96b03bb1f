/*
 * Holds a question that pairs an asking string with a sentence and options, where each option is
 * itself a list of words. The companion decode fills it from a JSON object, and toModelQ57 turns
 * it into an AskingSentenceQuestion. The knowledge points come only from the sentence, each gets
 * the same fixed dimensions, and media is asked for only on behalf of the sentence. toModelQ57
 * takes its options through getOptionsWithFixedOptions, so fixed options stay in front of the
 * drawn ones. decode must set asking, sentence and options before toModelQ57 runs, since all three
 * are lateinit.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.AskingSentenceQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException
import kotlin.math.max

class T57Model<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    lateinit var options: List<List<T>>
    var fixedOptions: List<List<T>>? = null
    lateinit var asking: String

    // fixed options first, then random options up to three in total
    fun getOptionsWithFixedOptions(): List<List<T>> {
        val fo = fixedOptions ?: emptyList()
        val fixedSize = fo.size
        // randomSize fills the list up to three. One fixed option asks for 2 more, and 3 or more
        // fixed options ask for 0. With 4 fixed options all 4 are still returned, so the total
        // goes past three.
        val randomSize = max(3 - fixedSize, 0)

        return fo + options.getRandomSubListorAll(randomSize)
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideDimensionLevel(forStage: Int): Map<String, SubKpDimensions>? {
        return provideAllKp().associate {
            // Neither forStage nor the kp id affects the result, so every kp maps to the same
            // dimensions.
            val dim = SubKpDimensions(5, 4, 1)
            it to dim
        }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // Only the sentence is asked for resources, through the one-argument requireResource. The
        // picture model instead passes true and also adds option and image resources.
        return sentence.requireResource(repo)
    }

    companion object {
        @Throws(IOException::class)
        fun <T : IWord> decode(inn: JsonReader): T57Model<T> {
            var res = T57Model<T>()

            inn.beginObject()
            while (inn.hasNext()) {
                when (inn.nextName()) {
                    "asking" -> {
                        res.asking = inn.nextString()
                    }

                    "sentence" -> {
                        res.sentence = Sentence.decode(inn)
                    }

                    "options" -> {
                        // Options are an array of arrays. Each inner array becomes one option as a
                        // list of words of type T, and the outer loop keeps the JSON order.
                        res.options =
                            buildList {
                                inn.beginArray()
                                while (inn.hasNext()) {
                                    add(buildList {
                                        inn.beginArray()
                                        while (inn.hasNext()) add(inn.decodeWord<T>())
                                        inn.endArray()
                                    })
                                }
                                inn.endArray()
                            }
                    }

                    "fixedOptions" -> {
                        // Has the same nested shape as options. When the key is absent,
                        // fixedOptions stays null and getOptionsWithFixedOptions treats it as
                        // empty.
                        res.fixedOptions =
                            buildList {
                                inn.beginArray()
                                while (inn.hasNext()) {
                                    add(buildList {
                                        inn.beginArray()
                                        while (inn.hasNext()) add(inn.decodeWord<T>())
                                        inn.endArray()
                                    })
                                }
                                inn.endArray()
                            }
                    }

                    else -> inn.skipValue()
                }
            }
            inn.endObject()
            return res
        }
    }

    fun toModelQ57(): AskingSentenceQuestion {
        val ori = this
        val o_ = AskingSentenceQuestion()
        o_.asking = ori.asking
        o_.DisplayedAnswer = ori.sentence.toDisplayedAnswer()
        o_.Sentence = ori.sentence.toRichSentence(true)

        // Each option's words become one Sentence2 marked as not the answer, and process1NOTone is
        // applied to it. The correct sentence is carried separately in Sentence and
        // DisplayedAnswer.
        o_.ktOptions = ori.getOptionsWithFixedOptions().map {
            Sentence2().apply {
                Words = it.map { item ->
                    item.toWord()
                }
                IsAnswer = false
            }.process1NOTone()
        }
        o_.allKpIds = ori.provideAllKp().toList()

        return o_
    }
}

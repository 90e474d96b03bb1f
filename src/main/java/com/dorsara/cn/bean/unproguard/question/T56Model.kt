/*
 * Holds a picture question made of a sentence, a word list of options, optional fixed options and
 * an optional picture file name. The companion decode fills it from a JSON object whose keys may
 * come in any order. The knowledge points come only from the sentence and feed both provideAllKp
 * and provideDimensionLevel. requireResources gathers media from the sentence, the options and the
 * picture. decode must set sentence and options before toModelQ56 or any kp method is called,
 * because both are lateinit.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.PictureQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException
import kotlin.math.min

class T56Model<T : IWord> : IQuestionMetaModel {
    var subtype: Int = 1
    var picFilename: String? = null
    lateinit var sentence: Sentence<T>
    lateinit var options: List<T>
    var fixedOptions: List<T>? = null

    // fixed options first, followed by a random number of the regular options
    fun getOptionsWithFixedOptions(): List<T> {
        val fo = fixedOptions ?: emptyList()
        val fixedSize = fo.size

        // minLen is 1 when there is at least one option and 0 when options is empty. The count
        // range is shifted down by fixedSize, so 4 options with 1 fixed option give a count drawn
        // from 0..3. The lower bound drops below zero once fixedSize exceeds minLen: 2 fixed
        // options with 4 options give -1..2.
        val maxLen = options.size
        val minLen = min(1, maxLen)

        return fo + options.getRandomSubListorAll((minLen - fixedSize..maxLen - fixedSize).random())
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideDimensionLevel(forStage: Int): Map<String, SubKpDimensions>? {
        return provideAllKp().associate {
            // Every kp gets the same dimensions, chosen only by subtype. Subtypes 1 and 2 share
            // one triple, and any other subtype takes the last one. forStage plays no part.
            val dim = when (subtype) {
                1 -> SubKpDimensions(1, 1, 5)
                2 -> SubKpDimensions(1, 1, 5)
                else -> SubKpDimensions(1, 1, 4)
            }

            it to dim
        }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val fromSent = sentence.requireResource(repo, true)
        val fromOpt = options.flatMap { it.provideResources(repo) }
        // picFilename is still null here if the JSON had no such key. Whatever getImage returns is
        // merged into the set with the sentence and option resources.
        val fromPic = repo.getImage(picFilename)
        return fromSent + fromOpt + fromPic
    }

    companion object {
        @Throws(IOException::class)
        fun <T : IWord> decode(inn: JsonReader): T56Model<T> {
            var res = T56Model<T>()

            inn.beginObject()
            // Unknown keys are skipped. If sentence or options is missing from the JSON, it stays
            // uninitialised and a later read throws UninitializedPropertyAccessException. A
            // missing subtype keeps its default of 1.
            while (inn.hasNext()) {
                when (inn.nextName()) {
                    "subtype" -> {
                        res.subtype = inn.nextInt()
                    }

                    "picFilename" -> {
                        res.picFilename = inn.nextString()
                    }

                    "sentence" -> {
                        res.sentence = Sentence.decode(inn)
                    }

                    "options" -> {
                        // Each array element is decoded as a word of type T, in JSON order.
                        res.options = buildList {
                            inn.beginArray()
                            while (inn.hasNext()) {
                                add(inn.decodeWord<T>())
                            }
                            inn.endArray()
                        }
                    }

                    "fixedOptions" -> {
                        // Uses the same loop as options, but this field stays null when the key is
                        // absent, and getOptionsWithFixedOptions then treats it as empty.
                        res.fixedOptions = buildList {
                            inn.beginArray()
                            while (inn.hasNext()) {
                                add(inn.decodeWord<T>())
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

    fun toModelQ56(): PictureQuestion {
        val ori = this
        val o_ = PictureQuestion()
        o_.DisplayedAnswer = ori.sentence.toDisplayedAnswer()
        // A null substitutes list gives an empty Answers list rather than null.
        o_.Answers = ori.sentence.substitutes?.map { it.toRichSentence() }.orEmpty()
        o_.picFilename = ori.picFilename
        o_.Sentence = ori.sentence.toRichSentence(true)
        // All decoded options are passed in their decoded order, and fixedOptions is not read
        // here.
        o_.Options = ori.options.map { it.toWord() }
        o_.subtype = ori.subtype
        o_.allKpIds = ori.provideAllKp().toList()
        o_.requestDisturbSize = 3
        return o_
    }
}

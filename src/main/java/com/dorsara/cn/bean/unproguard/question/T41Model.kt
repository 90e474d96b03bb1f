/*
 * Holds a word question made of a target word, candidate options and optional fixed options, reads
 * it from a streaming JSON object, and turns it into a WordBooleanQuestion. decode must set word
 * and options before any other member is used, because both are lateinit. Character ids, knowledge
 * points and resources all come from the decoded word alone. When the question is built, every
 * fixed option is kept and some other options are added from options, with their number bounded by
 * how many fixed ones there are.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.WordBooleanQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.numLevel
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo

class T41Model<T : IWord> : IQuestionMetaModel {
    lateinit var word: T
    lateinit var options: List<T>
    var fixedOptions: List<T>? = null

    /**
     * This is recomputed on every read, so two reads can pick different options, and fixed options
     * always come first. Both bounds shrink as fixed options grow: with one fixed option they are
     * 0 and 2, and with none they are 1 and 3.
     */
    val optionsWithFixedOptions: List<T>
        get() = (fixedOptions ?: emptyList()).let {
            val fixedOptionsCount = it.size
            val randomOptionsCount = options.size.numLevel(
                1 - fixedOptionsCount, 3 - fixedOptionsCount
            )
            it + options.getRandomSubListorAll(randomOptionsCount)
        }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(word)
    }

    override fun provideMainKp(): Set<String> {
        return word.provideAllKps()
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return word.provideResources(repo)
    }

    /**
     * level is ignored, and each knowledge point from provideAllKp is mapped to the same
     * SubKpDimensions(2, 0, 1).
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        return provideAllKp().associateWith { SubKpDimensions(2, 0, 1) }
    }

    /**
     * optionsWithFixedOptions is read only once here, so the options it picks are exactly the ones
     * stored in the question.
     */
    fun toModelQ41(): WordBooleanQuestion {
        return WordBooleanQuestion().apply {
            Word = word.toWord()
            Options = optionsWithFixedOptions.map { it.toWord() }
            DisplayedAnswer = word.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
        }
    }

    companion object {
        /**
         * Keys may come in any order, unknown keys are skipped, and a repeated key replaces the
         * earlier value. If "word" or "options" is missing, that lateinit stays unset and a later
         * read throws. A missing "fixedOptions" stays null and is treated as empty when options
         * are built.
         */
        fun <T : IWord> decode(reader: JsonReader): T41Model<T> {
            return T41Model<T>().apply {
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "word" -> word = reader.decodeWord()
                        "options" -> {
                            options = mutableListOf<T>().apply {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    add(reader.decodeWord())
                                }
                                reader.endArray()
                            }
                        }

                        "fixedOptions" -> {
                            fixedOptions = mutableListOf<T>().apply {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    add(reader.decodeWord())
                                }
                                reader.endArray()
                            }
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
            }
        }
    }
}

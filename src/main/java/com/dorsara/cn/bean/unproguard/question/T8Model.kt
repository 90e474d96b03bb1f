/*
 * Holds a word-choice question read from JSON: a target word, a pool of options and optional fixed
 * options, which toModel8 converts into a WordChoiceQuestion3. Knowledge points and char ids come
 * only from the target word, while resources also cover every option. word and options are
 * lateinit, so decode must have set both before any other member is read.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion3
import com.zalsalix.ext.decodeList
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.numLevel
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo

class T8Model<T : IWord> : IQuestionMetaModel {
    /**
     * Rebuilt on every read: the fixed options come first, followed by a random pick from options.
     * numLevel derives the pick's size from options.size and from bounds that are shifted by the
     * fixed count. With two fixed options the bounds are -1 and 1; with none they are 1 and 3.
     */
    val optionsWithFixedOptions: List<T>
        get() {
            val fos = fixedOptions ?: listOf()
            val adjustMin = 1 - fos.size
            val adjustMax = 3 - fos.size
            val level = options.size.numLevel(adjustMin, adjustMax)
            return (fos + options.getRandomSubListorAll(level))
        }
    lateinit var word: T
    lateinit var options: List<T>
    var fixedOptions: List<T>? = null



    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return word.provideAllKps()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(word)
    }

    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        // The level argument is ignored, and every knowledge point gets the same
        // SubKpDimensions(3, 0, 1).
        return provideAllKp().associateWith { SubKpDimensions(3, 0, 1) }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // A null fixedOptions adds nothing, and because the resources are merged as sets, repeats
        // collapse.
        return word.provideResources(repo) + options.flatMap { it.provideResources(repo) } +
                (fixedOptions?.flatMap { it.provideResources(repo) }?:setOf())
    }



    fun toModel8(): WordChoiceQuestion3 {
        return WordChoiceQuestion3().also {
            it.Word = word.toWord()
            // optionsWithFixedOptions is read here, so the random pick is made per call and two
            // toModel8 calls can return different options.
            it.Options = optionsWithFixedOptions.map { it.toWord() }
            it.DisplayedAnswer = word.toDisplayedAnswer()
            it.allKpIds = provideAllKp().toList()
        }
    }

    companion object {
        /**
         * Keys other than word, options and fixedOptions are skipped, and a missing fixedOptions
         * leaves it null.
         */
        fun <T : IWord> decode(reader: JsonReader): T8Model<T> {
           return T8Model<T>().also {
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "word" -> it.word = reader.decodeWord()
                        "options" -> it.options = reader.decodeList(JsonReader::decodeWord)
                        "fixedOptions" -> it.fixedOptions = reader.decodeList(JsonReader::decodeWord)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
            }
        }
    }

}

/*
 * A sentence question model with text options. decode reads a sentence plus fixed and pooled
 * option lists from streamed JSON, the IQuestionMetaModel overrides delegate resources, char IDs
 * and knowledge points to the sentence, and toModel15 builds a SentenceKtOptionsQuestion. sentence
 * and options are lateinit, so JSON lacking either leaves them unset and any later access throws.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.questionmodels.SentenceKtOptionsQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import com.teltatro.data.bean.unproguard.interfaces.MediaSource

class T15Model<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    var fixedOptions: List<String>? = null
    lateinit var options: List<String>

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideDimensionLevel(
        level: Int,
    ): Map<String, SubKpDimensions>? {
        // A single SubKpDimensions(4, 3, 4) instance is shared by every knowledge point in the
        // map, and level is not consulted.
        val dimension = SubKpDimensions(4, 3, 4)
        return provideAllKp().associateWith { _ ->
            dimension
        }
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    fun getOptionsWithFixedOptions(): List<String> {
        // Fixed options fill up to three slots and the remainder is taken from options: with 1
        // fixed option extra is 2, while with 4 fixed extra is -1, clamped to 0, so only the 4
        // fixed ones are returned.
        val extra = 3 - (fixedOptions?.size ?: 0)
        return (fixedOptions ?: emptyList()) + options.getRandomSubListorAll(if (extra < 0) 0 else extra)
    }

    fun toModel15(): SentenceKtOptionsQuestion {
        val model = SentenceKtOptionsQuestion()
        model.sentence = sentence.toRichSentence(
            true,
        )
        // Fixed options first, then random ones (getOptionsWithFixedOptions).
        model.ktOptions = getOptionsWithFixedOptions().map {
            // Every option is marked as not being the answer.
            TextSegment().apply {
                Text = it
                isAnswer = false
            }
        }
        model.displayedAnswer = sentence.toDisplayedAnswer()
        model.allKpIds = provideAllKp().toList()
        return model
    }

    companion object {
        fun <T : IWord> decode(reader: JsonReader): T15Model<T> {
            val model = T15Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "sentence" -> model.sentence = Sentence.decode(reader)
                    "fixedOptions" -> {
                        val fixedOptions = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            fixedOptions.add(reader.nextString())
                        }
                        reader.endArray()
                        model.fixedOptions = fixedOptions
                    }
                    "options" -> {
                        val options = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            options.add(reader.nextString())
                        }
                        reader.endArray()
                        model.options = options

                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return model
        }
    }
}

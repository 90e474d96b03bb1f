/*
 * Holds a picture-text question: a sentence, one main picture filename and a list of PicText
 * options. The companion decode reads these from a JSON object in any key order, and toModelQ65
 * copies them into a PicTextQuestion. Main and all knowledge points are the same set, both taken
 * from the sentence.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.PicTextQuestion
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

/**
 * sentences + options
 */
class T65Model<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    /**
     * Unlike the lateinit fields, this has a default, so an object without a picFilename key still
     * leaves it readable.
     */
    var picFilename: String = ""
    lateinit var options: List<PicText>

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideAllKp(): Set<String> {
        // Delegates to provideMainKp, so both queries return the sentence's knowledge points.
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // Combines the sentence's media, the main picture, and the picture of each option into one
        // set.
        return sentence.requireResource(repo) + repo.getImage(picFilename) + options.flatMap { repo.getImage(it.picFilename) }
    }

    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        // One SubKpDimensions instance is shared by every knowledge point, and the level argument
        // is not read.
        val sub = SubKpDimensions(1, 0, 1)
        return provideAllKp().associateWith { sub }
    }

    /**
     * Needs sentence and options to be set, because both lateinit fields are read here.
     */
    fun toModelQ65(): PicTextQuestion {
        val model = PicTextQuestion()
        model.Sentence = sentence.toRichSentence(false)
        model.PicFilename = picFilename
        model.Options = options
        model.allKpIds = provideAllKp().toList()
        return model
    }

    companion object {
        /**
         * Consumes one whole object from the reader. Unknown keys are skipped, and a missing
         * sentence or options key leaves that field unset.
         */
        fun <T : IWord> decode(reader: JsonReader): T65Model<T> {
            val model = T65Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "sentence" -> {
                        model.sentence = Sentence.decode<T>(reader)
                    }
                    "options" -> {
                        val options = mutableListOf<PicText>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            options.add(PicText.decode(reader))
                        }
                        reader.endArray()
                        model.options = options
                    }
                    "picFilename" -> {
                        model.picFilename = reader.nextString()
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return model
        }
    }
}

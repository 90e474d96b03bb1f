/*
 * A question model pairing one word with a picture and optional character key strings. decode
 * fills it from streamed JSON, the IQuestionMetaModel overrides report its resources, char IDs and
 * knowledge points, and toModel11 converts it to a WordKeyInputQuestion. picFilename and word must
 * be assigned before any other method runs.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.WordKeyInputQuestion
import com.zalsalix.ext.decodeWord
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo

class T11Model<T: IWord> : IQuestionMetaModel {
    /**
     * lateinit, so reading picFilename or word before decode assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var picFilename: String
    lateinit var word: T
    var charKeysTrad: String? = null
    var charKeys: String? = null

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // The picture's image is joined into the same set as the word's own resources.
        return word.provideResources(repo) + repo.getImage(picFilename)
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(word)
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return word.provideAllKps()
    }

    override fun provideDimensionLevel(
        level: Int,
    ): Map<String, SubKpDimensions>? {
        // Every knowledge point gets the same SubKpDimensions(9, 0, 1) values, and level is not
        // consulted.
        return provideAllKp().associateWith { SubKpDimensions(9, 0, 1) }
    }

    fun toModel11(): WordKeyInputQuestion {
        val model = WordKeyInputQuestion()
        // The picture filename is set on the converted word rather than on the question model
        // itself.
        model.Word = word.toWord().apply {
            PicFileName = picFilename
        }
        model.CharKeys = charKeys
        model.CharKeys_Trad = charKeysTrad
        model.DisplayedAnswer = word.toDisplayedAnswer()
        model.allKpIds = provideAllKp().toList()
        return model
    }

    companion object {
        fun <T: IWord> decode(reader: JsonReader): T11Model<T> {
            val model = T11Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "picFilename" -> model.picFilename = reader.nextString()
                    "word" -> model.word = reader.decodeWord()
                    "charKeysTrad" -> model.charKeysTrad = reader.nextString()
                    "charKeys" -> model.charKeys = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return model
        }
    }
}

/*
 * Holds a picture question with a target word, candidate options and optional fixed options,
 * decoded from JSON and converted to a WordAudioQuestion by toModelQ54. Knowledge points and
 * character ids come only from the target word. requireResources collects media from the picture,
 * the word and both option lists. getOptionsWithFixedOptions builds the options the question
 * shows, always putting the fixed ones ahead of those sampled from options.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.WordAudioQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.numLevel
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo

class T54Model<T :IWord>: IQuestionMetaModel {

    companion object {
        /**
         * decodeWord reads each element of both option arrays. A missing fixedOptions stays null,
         * while a missing picFilename, options or word leaves a lateinit field unset.
         */
        fun <T: IWord> decode(input: JsonReader): T54Model<T> {
            val entity = T54Model<T>()
            input.beginObject()
            while (input.hasNext()) {
                when (input.nextName()) {
                    "picFilename" -> entity.picFilename = input.nextString()
                    "options" -> {
                        val list = mutableListOf<T>()
                        input.beginArray()
                        while (input.hasNext()) {
                            list.add(decodeWord(input))
                        }
                        input.endArray()
                        entity.options = list
                    }
                    "word" -> entity.word = decodeWord(input)
                    "fixedOptions" -> {
                        val list = mutableListOf<T>()
                        input.beginArray()
                        while (input.hasNext()) {
                            list.add(decodeWord(input))
                        }
                        input.endArray()
                        entity.fixedOptions = list
                    }
                    else -> input.skipValue()
                }
            }
            input.endObject()
            return entity
        }
    }

    lateinit var picFilename: String

    lateinit var options: List<T>

    var fixedOptions: List<T>? = null

    lateinit var word: T

    override fun provideMainKp(): Set<String> {
        return word.provideAllKps()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(word)
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // 图片 word 自身资源
        val set1 = repo.getImage(picFilename) + word.provideResources(repo)
        val set2 = options.flatMap {
            it.provideResources(repo)
        }

        // A null fixedOptions contributes an empty set, so it adds no media.
        val set3 = fixedOptions?.flatMap {
            it.provideResources(repo)
        } ?: emptySet()
        // The result is a set, so media shared between the picture, the word and the options
        // appears once.
        return set1 + set2 + set3
    }

    fun toModelQ54(): WordAudioQuestion {
        val q = WordAudioQuestion()
        // The picture file name goes on the converted word, not on the question.
        val newWord = word.toWord()
        newWord.PicFileName = picFilename
        q.Word = newWord
        q.DisplayedAnswer = word.toDisplayedAnswer()
        q.Options = getOptionsWithFixedOptions().map {
            it.toWord()
        }
        q.allKpIds = provideAllKp().toList()
        return q
    }

    fun getOptionsWithFixedOptions(): List<T> {
        val fixed = fixedOptions.orEmpty()
        // Fixed options come first. The numLevel bounds are lowered by the fixed count: with one
        // fixed option the call becomes options.size.numLevel(0, 2), and with none it is
        // numLevel(1, 3).
        return fixed + options.getRandomSubListorAll(options.size.numLevel(1 - fixed.size, 3 - fixed.size))
    }

    override fun provideDimensionLevel(questionType: Int): Map<String, SubKpDimensions>? {
        // Every knowledge point of the word gets its own SubKpDimensions(3, 0, 1), whatever the
        // question type.
        return provideAllKp().associateWith {
            SubKpDimensions(3, 0, 1)
        }
    }

}

/*
 * Holds a question made of several sentences and one picture, decoded from JSON and converted to a
 * MultiSentenceQuestion by toModelQ55. Character ids, resources and the converted sentences cover
 * every sentence, but knowledge points come only from the first sentence.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.MultiSentenceQuestion
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T55Model<T: IWord>: IQuestionMetaModel {
    companion object {
        /**
         * Sentence.decode reads each element of the sentences array. Unknown keys are skipped, and
         * a missing sentences or picFilename key leaves that lateinit field unset.
         */
        fun <T: IWord> decode(input: JsonReader): T55Model<T> {
            val entity = T55Model<T>()
            input.beginObject()
            while (input.hasNext()) {
                when (input.nextName()) {
                    "sentences" -> {
                        val list = mutableListOf<Sentence<T>>()
                        input.beginArray()
                        while (input.hasNext()) {
                            list.add(Sentence.decode(input))
                        }
                        input.endArray()
                        entity.sentences = list
                    }
                    "picFilename" -> entity.picFilename = input.nextString()
                    else -> input.skipValue()
                }
            }
            input.endObject()
            return entity

        }
    }


    lateinit var sentences: List<Sentence<T>>

    lateinit var picFilename: String

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        // The sentences list must not be empty, since first() throws NoSuchElementException on an
        // empty list. Later sentences add no knowledge points.
        return sentences.first().provideAllKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentences)
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // The resources of all sentences are merged into one set, so media repeated across
        // sentences appears once. The picture's image is added after that.
        val set = sentences.flatMap {
            it.requireResource(repo, true)
        }.toSet()
        // 图片
        return set + repo.getImage(picFilename)
    }

    fun toModelQ55(): MultiSentenceQuestion {
        val q = MultiSentenceQuestion()
        q.Sentences = sentences.map {
            it.toRichSentence(true)
        }
        q.picFilename = picFilename
        // provideAllKp delegates to provideMainKp, so allKpIds holds only the first sentence's
        // knowledge points.
        q.allKpIds = provideAllKp().toList()
        return q
    }

    override fun provideDimensionLevel(questionType: Int): Map<String, SubKpDimensions>? {
        // Each knowledge point gets its own SubKpDimensions(8, 7, 1), regardless of question type.
        return provideAllKp().associateWith {
            SubKpDimensions(8, 7, 1)
        }
    }

}

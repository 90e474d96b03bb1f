/*
 * Reads a JSON object holding a words array and a subtype, exposes the knowledge points, media
 * resources and character ids of every word, and builds a DivideOptionsQuestion from them. Because
 * words is lateinit, decode or a direct assignment must fill it before any query method runs.
 * Otherwise reading it throws.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.DivideOptionsQuestion
import com.zalsalix.ext.decodeWord
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo

class T46Model<T : IWord> : IQuestionMetaModel {
    lateinit var words: List<T>
    var subtype = 1
    /**
     * Collects the point ids of every word into a list first, and toSet then drops ids shared
     * between words, so two words naming the same id give one entry.
     */
    override fun provideMainKp(): Set<String> {
        val set = mutableListOf<String>()
        words.forEach {
            set.addAll(it.provideAllKps())
        }
        return set.toSet()
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val set = mutableListOf<MediaSource>()

        words.forEach {
            set.addAll(it.provideResources(repo))
        }

        return set.toSet()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(words)
    }

    /**
     * The level argument is not read. Every point gets the same dimension, whose third value is 2
     * for subtype 2 and 1 for anything else, so subtype 3 gives 1.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val pos = if (subtype == 2) 2 else 1
        val dimensionInfo = SubKpDimensions(2, 0, pos)
        return provideAllKp().associateWith { dimensionInfo }
    }

    fun toModel(): DivideOptionsQuestion {
        return DivideOptionsQuestion().apply {
            Options = words.map {
                it.toWord()
            }
            subtype = this@T46Model.subtype
            allKpIds = provideAllKp().toList()
            divideBaseCount = 5
        }
    }

    companion object {
        fun <T : IWord> decode(inputReader: JsonReader): T46Model<T> {
            val m = T46Model<T>()
            inputReader.beginObject()
            while (inputReader.hasNext()) {
                when (inputReader.nextName()) {
                    "words" -> {
                        val list = mutableListOf<T>()
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            // Each array element is read by decodeWord and cast to T. Keys may
                            // come in any order, unknown keys are skipped below, and a missing
                            // subtype keeps the default of 1.
                            list.add(decodeWord(inputReader) as T)
                        }
                        inputReader.endArray()
                        m.words = list
                    }

                    "subtype" -> {
                        m.subtype = inputReader.nextInt()
                    }

                    else -> {
                        inputReader.skipValue()
                    }
                }
            }
            inputReader.endObject()
            return m
        }
    }


}

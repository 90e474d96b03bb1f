/*
 * Holds a video cloze question read from JSON: a sentence, ranges of word positions to blank out,
 * answer options where each option is a list of words, and video names. The companion decode fills
 * the fields from one JSON object. The knowledge-point and resource queries and toModelQ64 read
 * those fields afterwards, so each lateinit field must have been set by decode or directly before
 * any of them is called. toModelQ64 then builds the VideoClozeQuestion, computing the final blank
 * positions from the rich sentence.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.VideoClozeQuestion
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.toVideo
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T64Model<T : IWord> : IQuestionMetaModel {

    lateinit var sentence: Sentence<T>
    lateinit var blankIndices: List<Range>
    lateinit var options: List<List<T>>
    lateinit var videos: List<String>
    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideAllKp(): Set<String> {
        return sentence.provideAllKp()
    }

    /**
     * Each Range covers indices start through start + length - 1. For example, start 2 and length
     * 3 give 2, 3 and 4, and a length of 0 gives no index. Only words at those sentence positions
     * add their knowledge points, and the results are merged into one set.
     */
    override fun provideMainKp(): Set<String> {
        // 空所在结构范围内的所有kp
        val range = blankIndices.flatMap { IntRange(it.start, it.start + it.length - 1) }.toSet()
        return sentence.words.filterIndexed { index, word ->
            range.contains(index)
        }.flatMap { it.provideAllKps() }.toSet()
    }

    /**
     * Merges the sentence's media with every source the repo returns for each video name; the set
     * union drops duplicates.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo) + videos.flatMap { repo.getVideo(it) }.toSet()
    }

    /**
     * The level argument is not read; every knowledge point maps to the same SubKpDimensions(1, 1,
     * 3).
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        return provideAllKp().associateWith { SubKpDimensions(1, 1, 3) }
    }

    /**
     * Reads all four lateinit fields, so it fails if any was never assigned.
     */
    fun toModelQ64() : VideoClozeQuestion {
        val model = VideoClozeQuestion()
        model.Sentence = sentence.toRichSentence()
        // isq64 性质的所有选项都是一个option
        model.Options = options.map { it.map { it.toWord() } }
        model.videos = videos.map { it.toVideo() }
        model.allKpIds = provideAllKp().toList()
        model.requestDisturbSize = 4
        // let only scopes the block here, and its result becomes BlankIndices. The spacing depends
        // on how many rich-sentence words have Type 0: 5 such words give a space of 2, and 6 or
        // more give 3.
        model.BlankIndices = let {
            val wordCnt = model.Sentence.Words.count { it.Type == 0 }
            val space = if (wordCnt < 6) 2 else 3
            AppSettings.computeBlankIndices(model.Sentence.Words, blankIndices, space, false, true)
        }
        return model
    }

    companion object {
        /**
         * Expects the reader to sit at the start of an object and consumes it through its closing
         * brace. Keys may come in any order, and a key that never appears leaves its field
         * uninitialised.
         */
        fun <T : IWord> decode(reader: JsonReader): T64Model<T> {
            val model = T64Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "options" -> {
                        // Options arrive as an array of arrays: [[a, b], [c]] yields two options,
                        // the first holding two words.
                        val options = mutableListOf<List<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val option = mutableListOf<T>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                option.add(decodeWord(reader))
                            }
                            reader.endArray()
                            options.add(option)
                        }
                        reader.endArray()
                        model.options = options
                    }

                    "videos" -> {
                        val videos = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            videos.add(reader.nextString())
                        }
                        reader.endArray()
                        model.videos = videos
                    }

                    "blankIndices" -> {
                        val blankIndices = mutableListOf<Range>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            blankIndices.add(Range.decode(reader))
                        }
                        reader.endArray()
                        model.blankIndices = blankIndices
                    }

                    "sentence" -> {
                        model.sentence = Sentence.decode(reader)
                    }

                    else -> {
                        // Skipping the value of an unknown key keeps the reader aligned for the
                        // next name.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return model
        }
    }

}

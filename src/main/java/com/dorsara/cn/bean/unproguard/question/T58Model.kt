/*
 * Holds one asking-and-answer question read from JSON and turns it into an AskingAnswerQuestion.
 * decode fills the lateinit fields from a JSON object. After that, the knowledge-point, char-id
 * and resource queries all delegate to sentence, and toModel builds the output with options taken
 * from getOptionsWithFixedOptions. decode, or direct assignment of sentence, answer, asking and
 * options, must happen before any other call, because reading an unset lateinit field throws.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.AskingAnswerQuestion
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T58Model<T : IWord> : IQuestionMetaModel {
    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    /**
     * Every knowledge point from provideAllKp maps to the same fixed dimensions (wm 4, gm 3, l 6).
     * An empty key set gives an empty map, not null.
     */
    override fun provideDimensionLevel(
        baseKtr: Int
    ): Map<String, SubKpDimensions>? {
        val kps = provideAllKp()
        val dimensions = SubKpDimensions(
            wm = 4,
            gm = 3,
            l = 6
        )
        return kps.associateWith { dimensions }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(
        repo: ResourceRepo
    ): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    lateinit var sentence: Sentence<T>
    lateinit var answer: String
    lateinit var asking: String
    lateinit var options: List<String>
    var fixedOptions: List<String>? = null

    /**
     * Fixed options come first, then maxOf(3 - fixed.size, 0) more are requested from options.
     * With one fixed option that is 2; with four, maxOf clamps -1 to 0. An absent fixedOptions
     * counts as empty, so 3 are requested.
     */
    fun getOptionsWithFixedOptions(): List<String> {
        val fixed = fixedOptions ?: emptyList()
        return fixed + options.getRandomSubListorAll(maxOf(3 - fixed.size, 0))
    }

    /**
     * Every option segment is marked isAnswer = false, so the correct text is carried only in
     * Answer.
     */
    fun toModel(): AskingAnswerQuestion {
        return AskingAnswerQuestion().apply {
            Sentence = sentence.toRichSentence(true)
            Answer = answer
            Asking = asking
            ktOptions = getOptionsWithFixedOptions().map {
                TextSegment().apply {
                    Text = it
                    isAnswer = false
                }
            }

            this.displayedAnswer = sentence.toDisplayedAnswer()
            this.allKpIds = provideAllKp().toList()
        }
    }

    companion object {
        /**
         * Reads one JSON object key by key, so field order does not matter. Unknown keys are
         * skipped, and a repeated key overwrites the earlier value. A missing required key leaves
         * its lateinit field unset until first use throws.
         */
        fun <T : IWord> decode(`in`: JsonReader): T58Model<T> {
            val obj = T58Model<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "sentence" -> {
                        obj.sentence = Sentence.decode(`in`)
                    }

                    "answer" -> {
                        obj.answer = `in`.nextString()
                    }

                    "asking" -> {
                        obj.asking = `in`.nextString()
                    }

                    "options" -> {
                        val options = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            options.add(`in`.nextString())
                        }
                        `in`.endArray()
                        obj.options = options
                    }

                    "fixedOptions" -> {
                        val options = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            options.add(`in`.nextString())
                        }
                        `in`.endArray()
                        obj.fixedOptions = options
                    }

                    else -> `in`.skipValue()
                }
            }
            `in`.endObject()
            return obj
        }
    }
}

/*
 * Holds a missing-sentence question read from JSON, made of a main sentence and a missing
 * sentence, and converts it into a MissingSentenceQuestion. Knowledge points, char ids and
 * resources are unions over both sentences. Dimension levels depend on which sentence a point
 * comes from. decode fills the lateinit fields and must run before the other methods. toModelQ60
 * draws options through getOptionsWithFixedOptions, where each option is a list of words rather
 * than a string.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.MissingSentenceQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T60Model<T : IWord> : IQuestionMetaModel {
    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence, missingSentence)
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideDimensionLevel(
        baseKtr: Int
    ): Map<String, SubKpDimensions>? {
        // Points from sentence get (4, 3, 6) and points from missingSentence get (5, 4, 1). Map
        // plus lets the right side win, so a point found in both sentences ends up with the
        // missing-sentence dimensions.
        val kps = sentence.provideAllKp()
        val missingKps = missingSentence.provideAllKp()

        val sentenceDimensions = SubKpDimensions(
            wm = 4,
            gm = 3,
            l = 6
        )
        val missingDimensions = SubKpDimensions(5, 4, 1)
        return kps.associateWith { sentenceDimensions } + missingKps.associateWith { missingDimensions }
    }

    override fun provideMainKp(): Set<String> {
        // Set plus removes duplicates, so a point shared by both sentences appears once here and
        // once in allKpIds.
        return sentence.provideAllKp() + missingSentence.provideAllKp()
    }

    override fun requireResources(
        repo: ResourceRepo
    ): Set<MediaSource> {
        return sentence.requireResource(repo) + missingSentence.requireResource(
            repo
        )
    }

    lateinit var sentence: Sentence<T>
    lateinit var missingSentence: Sentence<T>
    lateinit var options: List<List<T>>
    var fixedOptions: List<List<T>>? = null

    /**
     * Uses the same selection as the string-option model: fixed options first, then maxOf(3 -
     * fixed.size, 0) more requested from options. For example, two fixed options request one more.
     */
    fun getOptionsWithFixedOptions(): List<List<T>> {
        val fixed = fixedOptions ?: emptyList()
        return fixed + options.getRandomSubListorAll(maxOf(3 - fixed.size, 0))
    }

    fun toModelQ60(): MissingSentenceQuestion {
        return MissingSentenceQuestion().apply {
            // DisplayedAnswer comes from missingSentence, not sentence. The two rich sentences are
            // built with different flags: false for sentence and true for missingSentence.
            this.DisplayedAnswer = missingSentence.toDisplayedAnswer()
            this.Sentence = sentence.toRichSentence(false)
            this.MissingSentence = missingSentence.toRichSentence(true)
            // Built from getOptionsWithFixedOptions. Every option is flagged as not the answer.
            this.ktOptions = getOptionsWithFixedOptions().map { opt ->
                Sentence2().apply {
                    // Each word of the option is converted with toWord. process1NOTone is then
                    // applied to the whole Sentence2, and its result becomes the option.
                    Words = opt.map {
                        it.toWord()
                    }
                    IsAnswer = false
                }.process1NOTone()
            }

            this.allKpIds = provideAllKp().toList()
        }
    }

    companion object {
        /**
         * Reads keys in any order, skips unknown keys, and lets a repeated key overwrite the
         * earlier value. An absent fixedOptions stays null and later counts as empty.
         */
        fun <T : IWord> decode(`in`: JsonReader): T60Model<T> {
            val obj = T60Model<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "sentence" -> {
                        obj.sentence = Sentence.decode(`in`)
                    }

                    "missingSentence" -> {
                        obj.missingSentence = Sentence.decode(`in`)
                    }

                    "options" -> {
                        // options is an array of arrays. Each inner array is one option, read word
                        // by word with decodeWord, so an empty inner array gives an option with no
                        // words.
                        val options = mutableListOf<List<T>>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            val opt = mutableListOf<T>()
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                opt.add(`in`.decodeWord())
                            }
                            `in`.endArray()
                            options.add(opt)
                        }
                        `in`.endArray()
                        obj.options = options
                    }

                    "fixedOptions" -> {
                        val options = mutableListOf<List<T>>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            val opt = mutableListOf<T>()
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                opt.add(`in`.decodeWord())
                            }
                            `in`.endArray()
                            options.add(opt)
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

/*
 * Holds one dialogue question definition read from JSON: a shown sentence, the sentence to fill
 * in, which role is missing, and candidate options that are each a list of words. decode fills the
 * fields. The IQuestionMetaModel overrides derive knowledge points, char ids, dimension weights
 * and media from the two sentences. toModelQ24 builds a DialogueCompletionQuestion whose options
 * come from getOptionsWithFixedOptions. The lateinit sentence, missingSentence and options must be
 * set by decode before these methods run.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.DialogueCompletionQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException
import kotlin.math.max

class T24Model<T: IWord>: IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    lateinit var missingSentence: Sentence<T>
    /**
     * True when the missing line belongs to role A; toModelQ24 passes its negation as IsRoleA.
     */
    var missingRoleA: Boolean = false
    /**
     * Each entry is one option made of several words; fixed options are always kept and placed
     * before the random ones.
     */
    var fixedOptions: List<List<T>>? = null
    lateinit var options: List<List<T>>


    /**
     * Fixed options come first, then random options are requested with a count of 3 minus the
     * fixed count. For example, 1 fixed option asks for 2 random ones. With 3 or more fixed
     * options, max clamps the request to 0.
     */
    fun getOptionsWithFixedOptions(): List<List<T>> {
        val fixedOptions = this.fixedOptions?: listOf()
        val fixedOptionsSize = fixedOptions.size
        val options = this.options.getRandomSubListorAll(max(3 - fixedOptionsSize, 0))
        return fixedOptions + options
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence, missingSentence)
    }

    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val sentenceDimension = SubKpDimensions(3, 3, 1)
        val missingDimension = SubKpDimensions(5, 4, 1)
        // Map plus lets the right-hand entries win, so a knowledge point found in both sentences
        // gets missingDimension rather than sentenceDimension.
        return sentence.provideAllKp().associateWith {
            sentenceDimension
        } + missingSentence.provideAllKp().associateWith {
            missingDimension
        }
    }

    override fun provideMainKp(): Set<String> {
        // Union of both sentences' ids, so an id shared by the two sentences appears once.
        return sentence.provideAllKp() + missingSentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // Only the two sentences add media here; the option words add none.
        return sentence.requireResource(repo) + missingSentence.requireResource(repo)
    }

    fun toModelQ24(): DialogueCompletionQuestion {
        return DialogueCompletionQuestion().apply {
            IsRoleA = !missingRoleA
            MissingSentence = missingSentence.toRichSentence()
            Sentence = this@T24Model.sentence.toRichSentence()
            // Options are drawn anew on every call, so repeated conversions can carry different
            // option sets. Each option's word list becomes one Sentence2 before process1NOTone
            // runs on it.
            Options = getOptionsWithFixedOptions().map { oList ->
                Sentence2().apply {
                    Words = oList.map {
                        it.toWord()
                    }
                }.process1NOTone()
            }
            DisplayedAnswer = missingSentence.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun <T : IWord> decode(inputReader: JsonReader): T24Model<T> {
            val t24Model = T24Model<T>()

            inputReader.beginObject()

            while (inputReader.hasNext()) {
                // Keys may come in any order and unknown keys are skipped. "sentence",
                // "missingSentence" and "options" must be present, or reading them later throws.
                // missingRoleA stays false when absent.
                when (inputReader.nextName()) {
                    "missingSentence" -> t24Model.missingSentence = Sentence.decode(inputReader)
                    "options" -> t24Model.options = mutableListOf<List<T>>().apply {
                        // The outer array holds the options, and each inner array holds the words
                        // of one option.
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            add(mutableListOf<T>().apply {
                                inputReader.beginArray()
                                while (inputReader.hasNext()) {
                                    add(inputReader.decodeWord<T>())
                                }
                                inputReader.endArray()
                            })
                        }
                        inputReader.endArray()
                    }
                    "missingRoleA" -> t24Model.missingRoleA = inputReader.nextBoolean()
                    "fixedOptions" -> t24Model.fixedOptions = mutableListOf<List<T>>().apply {
                        // Uses the same nested layout as options, one inner word array per fixed
                        // option.
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            add(mutableListOf<T>().apply {
                                inputReader.beginArray()
                                while (inputReader.hasNext()) {
                                    add(inputReader.decodeWord<T>())
                                }
                                inputReader.endArray()
                            })
                        }
                        inputReader.endArray()
                    }
                    "sentence" -> t24Model.sentence = Sentence.decode(inputReader)
                    else -> inputReader.skipValue()
                }
            }

            inputReader.endObject()

            return t24Model
        }
    }


}
